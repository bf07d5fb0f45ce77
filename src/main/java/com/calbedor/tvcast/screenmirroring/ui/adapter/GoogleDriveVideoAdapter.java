/*
 * Lists Google Drive video files as RecyclerView rows with a title and a Picasso thumbnail. Row
 * taps pass the tapped file and its position to an OnClickGoogleDriveListener. setFiles replaces
 * the list and redraws. RecyclerView sizes the list via getItemCount and fills each row through
 * FileItemHolder.binData.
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
import com.calbedor.tvcast.screenmirroring.databinding.ItemVideoCloudBinding;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickGoogleDriveListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GoogleDriveVideoAdapter extends RecyclerView.Adapter {

    public final Context mContext;
    public final OnClickGoogleDriveListener mOnClickGoogleDriveListener;
    /**
     * Empty before setFiles, so no rows show; a null list set later is treated as zero rows.
     */
    public List<GoogleDriveFile> mFiles = new ArrayList<>();

    public GoogleDriveVideoAdapter(Context mContext, OnClickGoogleDriveListener onClickGoogleDriveListener) {
        this.mContext = mContext;
        this.mOnClickGoogleDriveListener = onClickGoogleDriveListener;
    }

    /**
     * Keeps the caller's reference and rebinds every visible row instead of diffing the old and
     * new lists.
     */
    public void setFiles(List<GoogleDriveFile> mFiles) {
        this.mFiles = mFiles;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileItemHolder(ItemVideoCloudBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder only makes FileItemHolder.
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

        public final ItemVideoCloudBinding itemVideoCloudBinding;

        public FileItemHolder(ItemVideoCloudBinding itemVideoCloudBinding) {
            super(itemVideoCloudBinding.getRoot());
            this.itemVideoCloudBinding = itemVideoCloudBinding;
        }

        @SuppressLint("SetTextI18n")
        public void binData(GoogleDriveFile file) {

            // The name, thumbnail and listener share one try, so an exception in an earlier step
            // skips the listener for this binding and only prints a stack trace.
            try {
                itemVideoCloudBinding.tvName.setText(file.getName());
                Picasso.get().load(file.getThumbnailLink()).into(itemVideoCloudBinding.ivThumb);

                // Attached to the itemVideo view, where it replaces the listener a recycled row
                // had for its previous file.
                itemVideoCloudBinding.itemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the position when tapped, so it tracks moves made after binding
                        // and is NO_POSITION for a removed row.
                        mOnClickGoogleDriveListener.onClickFileGoogleDrive(file, getBindingAdapterPosition());
                    }
                });

            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
