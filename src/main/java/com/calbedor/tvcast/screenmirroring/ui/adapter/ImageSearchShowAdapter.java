/*
 * Shows image search results as thumbnail cells loaded with Glide and forwards taps to an
 * OnClickImageSearchListener. setImages replaces the list and redraws. RecyclerView counts rows
 * via getItemCount and fills each through ImageItemHolder.binData. A tap sends the bound
 * ImageSearch and its current adapter position.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ItemPhotoShowBinding;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickImageSearchListener;
import com.calbedor.tvcast.screenmirroring.model.ImageSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class ImageSearchShowAdapter extends RecyclerView.Adapter {

    public final Context mContext;
    public final OnClickImageSearchListener mOnClickImageSearchListener;
    /**
     * Empty until setImages is called; a null list set later counts as zero rows.
     */
    public List<ImageSearch> mImages = new ArrayList<>();
    /**
     * Read on every bind as the placeholder drawable shown while an image loads.
     */
    public BitmapDrawable placeholder;

    public ImageSearchShowAdapter(Context mContext, OnClickImageSearchListener onClickImageSearchListener) {
        this.mContext = mContext;
        this.mOnClickImageSearchListener = onClickImageSearchListener;
    }

    /**
     * Keeps the caller's reference and rebinds all visible rows.
     */
    public void setImages(List<ImageSearch> mImages) {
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
        public void binData(ImageSearch image) {

            // Only the load is guarded, so a failure prints a stack trace and the tap listener
            // below is still attached.
            try {

                // Caches source and transformed data on disk, raises this load's priority, crops
                // to fill ivImage and falls back to img_default on error.
                Glide.with(mContext)
                        .load(image.getImageURL())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .centerCrop()
                        .error(R.drawable.img_default)
                        .placeholder(placeholder)
                        .into(itemPhotoShowBinding.ivImage);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Replaces any listener left from the row's previous binding, so taps report the
            // current image.
            itemPhotoShowBinding.itemPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time and is NO_POSITION if the row has been
                    // removed.
                    mOnClickImageSearchListener.onClickItemImage(image, getBindingAdapterPosition());
                }
            });
        }
    }
}
