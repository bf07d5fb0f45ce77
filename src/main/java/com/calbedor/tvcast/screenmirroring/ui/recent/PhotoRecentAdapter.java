package com.calbedor.tvcast.screenmirroring.ui.recent;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ItemPhotoBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.ImageFile;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickPhotoListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class PhotoRecentAdapter extends RecyclerView.Adapter {

    public final Context mContext;
    /**
     * Null until setImageFiles is called; getItemCount treats null the same as an empty list.
     */
    public List<ImageFile> mImageFiles;

    public BitmapDrawable placeholder;

    public final OnClickPhotoListener mOnClickPhotoListener;

    public PhotoRecentAdapter(Context context, OnClickPhotoListener onClickPhotoListener) {
        this.mContext = context;
        this.mOnClickPhotoListener = onClickPhotoListener;
    }

    /**
     * Stores the caller's list reference and redraws every row.
     */
    public void setImageFiles(List<ImageFile> mImageFiles) {
        this.mImageFiles = mImageFiles;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPhotoBinding itemImageBinding = ItemPhotoBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new ImageItemHolder(itemImageBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageFile mImage = this.mImageFiles.get(position);
        // The cast holds because onCreateViewHolder only ever creates ImageItemHolder.
        ImageItemHolder mForegroundHolder = (ImageItemHolder) holder;
        mForegroundHolder.binData(mImage);
    }

    @Override
    public int getItemCount() {
        // Null or empty gives 0 rows, so onBindViewHolder is never called on a null list.
        return (mImageFiles != null && !mImageFiles.isEmpty()) ? mImageFiles.size() : 0;
    }

    public class ImageItemHolder extends RecyclerView.ViewHolder {

        public final ItemPhotoBinding itemPhotoBinding;

        public ImageItemHolder(ItemPhotoBinding itemPhotoBinding) {
            super(itemPhotoBinding.getRoot());
            this.itemPhotoBinding = itemPhotoBinding;
        }

        /**
         * Each bind loads the thumbnail, falling back to img_default on error, and replaces the
         * click listener for the recycled view.
         */
        public void binData(final ImageFile imageFile) {
            try {
                Glide.with(mContext)
                        .load("file://" + imageFile.getPath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .centerCrop()
                        .error(R.drawable.img_default)
                        .placeholder(placeholder)
                        .into(itemPhotoBinding.ivImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemPhotoBinding.itemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // matches the current list even after rows move; it is
                    // RecyclerView.NO_POSITION (-1) if the row is no longer bound.
                    mOnClickPhotoListener.onClickPhotoItem(imageFile, getBindingAdapterPosition());
                }
            });
        }
    }
}
