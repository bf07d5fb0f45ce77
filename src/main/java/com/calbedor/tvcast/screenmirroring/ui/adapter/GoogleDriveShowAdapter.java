/*
 * Shows Google Drive images as thumbnail-only RecyclerView cells loaded with Picasso, and reports
 * taps to an OnClickGoogleDriveListener. setImages replaces the list and redraws all rows.
 * RecyclerView sizes the list through getItemCount and fills each cell through
 * ImageItemHolder.binData.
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
import com.calbedor.tvcast.screenmirroring.databinding.ItemPhotoShowBinding;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickGoogleDriveListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GoogleDriveShowAdapter extends RecyclerView.Adapter {
    public final Context mContext;
    public final OnClickGoogleDriveListener mOnClickGoogleDriveListener;
    /**
     * Starts empty so the grid shows nothing until setImages is called; a null list set later is
     * counted as zero items.
     */
    public List<GoogleDriveFile> mImages = new ArrayList<>();

    public GoogleDriveShowAdapter(Context mContext, OnClickGoogleDriveListener mOnClickGoogleDriveListener) {
        this.mContext = mContext;
        this.mOnClickGoogleDriveListener = mOnClickGoogleDriveListener;
    }

    /**
     * Stores the given reference rather than a copy, and asks RecyclerView to rebind all rows.
     */
    public void setImages(List<GoogleDriveFile> mImages) {
        this.mImages = mImages;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageItemHolder(ItemPhotoShowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder only returns ImageItemHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ImageItemHolder) holder).binData(mImages.get(position));
    }

    @Override
    public int getItemCount() {
        if (mImages == null || mImages.isEmpty()) {
            return 0;
        }
        return mImages.size();
    }

    public class ImageItemHolder extends RecyclerView.ViewHolder {
        public final ItemPhotoShowBinding itemPhotoShowBinding;

        public ImageItemHolder(ItemPhotoShowBinding itemPhotoShowBinding) {
            super(itemPhotoShowBinding.getRoot());
            this.itemPhotoShowBinding = itemPhotoShowBinding;
        }

        @SuppressLint("SetTextI18n")
        public void binData(GoogleDriveFile file) {

            // Only the image load is guarded, so a failed load prints a stack trace but the row
            // still becomes clickable.
            try {
                Picasso.get().load(file.getThumbnailLink()).into(itemPhotoShowBinding.ivImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A new listener replaces the one from the row's previous binding, so a recycled row
            // reports its current file.
            itemPhotoShowBinding.itemPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position comes from getBindingAdapterPosition at tap time, which gives
                    // NO_POSITION if the item was removed.
                    mOnClickGoogleDriveListener.onClickFileGoogleDrive(file, getBindingAdapterPosition());
                }
            });

        }
    }
}
