package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ItemPhotoShowBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.ImageFile;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickPhotoListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class PhotoShowAdapter extends RecyclerView.Adapter {
    public final Context mContext;
    public final OnClickPhotoListener mOnClickPhotoListener;
    /**
     * Raw list whose elements must be ImageFile, since onBindViewHolder casts each one; null is
     * accepted and getItemCount treats it as empty.
     */
    public List mImageFiles = new ArrayList<>();

    /**
     * Read at each bind, so a value assigned later only reaches rows bound after that.
     */
    public BitmapDrawable placeholder;

    public PhotoShowAdapter(Context context, OnClickPhotoListener onClickPhotoListener) {
        this.mContext = context;
        this.mOnClickPhotoListener = onClickPhotoListener;
    }

    public void setImageFiles(List imageFiles) {
        this.mImageFiles = imageFiles;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPhotoShowBinding itemPhotoShowBinding =
                ItemPhotoShowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ImageItemHolder(itemPhotoShowBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ImageItemHolder, so this cast holds.
        ImageItemHolder imageItemHolder = (ImageItemHolder) holder;
        ImageFile imageFile = (ImageFile) mImageFiles.get(position);
        imageItemHolder.binData(imageFile);

    }

    /**
     * Null and empty lists both give 0 rows.
     */
    @Override
    public int getItemCount() {
        return mImageFiles != null && !mImageFiles.isEmpty()
                ? mImageFiles.size() : 0;
    }


    public class ImageItemHolder extends RecyclerView.ViewHolder {

        public final ItemPhotoShowBinding itemPhotoShowBinding;

        public ImageItemHolder(@NonNull ItemPhotoShowBinding itemPhotoShowBinding) {
            super(itemPhotoShowBinding.getRoot());

            this.itemPhotoShowBinding = itemPhotoShowBinding;
        }

        public void binData(ImageFile imageFile) {
            try {
                Glide.with(mContext)
                        .load("file://" + imageFile.getPath()).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).centerCrop()
                        .error(R.drawable.img_default).placeholder(placeholder)
                        .into(itemPhotoShowBinding.ivImage);

            } catch (Exception e) {
                e.printStackTrace();
            }


            // Replaces any listener from an earlier bind of this recycled row.
            itemPhotoShowBinding.itemPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, so it follows later moves of the
                    // row; it is RecyclerView.NO_POSITION if the row is no longer bound.
                    mOnClickPhotoListener.onClickPhotoItem(imageFile, getBindingAdapterPosition());
                }
            });
        }
    }
}
