/*
 * Shows Google Drive photo files as RecyclerView rows with a name and a Picasso-loaded thumbnail,
 * and forwards row taps to an OnClickGoogleDriveListener. setFiles swaps in a list and triggers a
 * full redraw. RecyclerView then calls getItemCount, inflates rows in onCreateViewHolder and fills
 * each row through FileItemHolder.binData.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;
import com.calbedor.tvcast.screenmirroring.databinding.ItemPhotoCloudBinding;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickGoogleDriveListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GoogleDrivePhotoAdapter extends RecyclerView.Adapter {
    public final Context mContext;
    public final OnClickGoogleDriveListener mOnClickGoogleDriveListener;
    /**
     * Starts empty so zero rows show before setFiles is called; if a null list is set later,
     * getItemCount treats it as empty.
     */
    public List<GoogleDriveFile> mFiles = new ArrayList<>();

    public GoogleDrivePhotoAdapter(Context mContext, OnClickGoogleDriveListener onClickGoogleDriveListener) {
        this.mContext = mContext;
        this.mOnClickGoogleDriveListener = onClickGoogleDriveListener;
    }

    /**
     * Keeps the caller's list reference and asks RecyclerView to rebind every visible row.
     */
    public void setFiles(List<GoogleDriveFile> files) {
        this.mFiles = files;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileItemHolder(ItemPhotoCloudBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * The raw cast holds because onCreateViewHolder only ever creates FileItemHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FileItemHolder) holder).binData(mFiles.get(position));
    }

    @Override
    public int getItemCount() {
        if (mFiles == null || mFiles.isEmpty()) {
            return 0;
        }
        return mFiles.size();
    }

    public class FileItemHolder extends RecyclerView.ViewHolder {

        public final ItemPhotoCloudBinding itemPhotoCloudBinding;

        public FileItemHolder(ItemPhotoCloudBinding itemPhotoCloudBinding) {
            super(itemPhotoCloudBinding.getRoot());
            this.itemPhotoCloudBinding = itemPhotoCloudBinding;
        }

        @SuppressLint("SetTextI18n")
        public void binData(GoogleDriveFile file) {
            // One try wraps every step, so if setting the name or starting the load throws, the
            // click listener is not attached for this binding and only a stack trace is printed.
            try {
                itemPhotoCloudBinding.tvName.setText(file.getName());
                Picasso.get().load(file.getThumbnailLink()).into(itemPhotoCloudBinding.ivThumb);

                itemPhotoCloudBinding.itemPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time, so it follows moves made after
                        // binding; it is NO_POSITION once the row has been removed.
                        mOnClickGoogleDriveListener.onClickFileGoogleDrive(file, getBindingAdapterPosition());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
