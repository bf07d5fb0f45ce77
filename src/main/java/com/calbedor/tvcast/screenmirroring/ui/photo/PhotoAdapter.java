/*
 * Feeds a photo grid in which adapter position 0 is always a camera tile and each later position
 * shows one ImageFile from the list given to setImageFiles. Positions are shifted by one between
 * the adapter and the list: onBindViewHolder reads index position - 1, and photo clicks report
 * getBindingAdapterPosition() - 1, so the listener receives list indices. Thumbnails load through
 * Glide from each file's path, and the camera tile reports the folder path passed to the
 * constructor.
 */
package com.calbedor.tvcast.screenmirroring.ui.photo;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ItemCameraBinding;
import com.calbedor.tvcast.screenmirroring.databinding.ItemPhotoBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.ImageFile;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickPhotoListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter {
    public final int VIEW_TYPE_ITEM = 0;
    public final int VIEW_TYPE_FIRST_ITEM = 1;
    /**
     * A raw list expected to hold ImageFile entries; it is cast on bind and may be null until
     * setImageFiles runs, a case getItemCount allows for.
     */
    public List mImageFiles;
    public final Context mContext;
    public final OnClickPhotoListener mOnClickPhotoListener;
    public final String TAG = "ConnectThePhoneToTV:PhotoAdapter";
    public final String mFolderPath;
    public BitmapDrawable placeholder;

    public PhotoAdapter(Context context, OnClickPhotoListener onClickPhotoListener, String mFolderPath) {
        mContext = context;
        mOnClickPhotoListener = onClickPhotoListener;
        this.mFolderPath = mFolderPath;
    }

    /**
     * Replaces the list by reference, without copying it, and redraws every row.
     */
    public void setImageFiles(List imageFiles) {
        mImageFiles = imageFiles;
        notifyDataSetChanged();
    }

    public class ImageItemHolder extends RecyclerView.ViewHolder {


        public final ItemPhotoBinding itemPhotoBinding;

        public ImageItemHolder(ItemPhotoBinding itemPhotoBinding) {
            super(itemPhotoBinding.getRoot());
            this.itemPhotoBinding = itemPhotoBinding;
        }

        public void binData(ImageFile imageFile) {
            try {

                Glide.with(mContext).load("file://" + imageFile.getPath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                        .centerCrop()
                        .error(R.drawable.img_default)
                        .placeholder(placeholder)
                        .into(itemPhotoBinding.ivImage);

            } catch (Exception e) {
                Log.d(TAG, "Image get error");
            }

            // The listener is set again on every bind so a recycled holder reports its current
            // file; for example, adapter position 3 reports list index 2.
            itemPhotoBinding.itemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClickPhotoListener.onClickPhotoItem(imageFile, getBindingAdapterPosition()-1);
                }
            });
        }
    }

    public class CameraItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemCameraBinding itemCameraBinding;

        public CameraItemViewHolder(ItemCameraBinding itemCameraBinding) {
            super(itemCameraBinding.getRoot());
            this.itemCameraBinding = itemCameraBinding;
            // Set once here, because the camera tile's action depends only on mFolderPath and not
            // on its position.
            itemCameraBinding.itemCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClickPhotoListener.onClickCameraItem(mFolderPath);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the camera tile; onCreateViewHolder turns every other type into a
        // photo row.
        if (position == 0) {
            return VIEW_TYPE_FIRST_ITEM;
        }
        return VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            ItemPhotoBinding photoBinding = ItemPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ImageItemHolder(photoBinding);
        } else {
            ItemCameraBinding cameraBinding = ItemCameraBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CameraItemViewHolder(cameraBinding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageItemHolder) {
            ((ImageItemHolder) holder).binData((ImageFile) mImageFiles.get(position - 1));
        } else {
            CameraItemViewHolder cameraItemViewHolder = ((CameraItemViewHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        // The camera tile is always counted: a null or empty list gives 1, and 5 files give 6.
        return mImageFiles == null || mImageFiles.isEmpty() ? 1 : mImageFiles.size() + 1;
    }
}
