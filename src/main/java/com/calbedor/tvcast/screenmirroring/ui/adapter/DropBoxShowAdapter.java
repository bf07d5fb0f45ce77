/*
 * Displays Dropbox images as image-only rows in a RecyclerView and reports row taps to an
 * OnClickDropBoxListener. Each image is loaded through Picasso from a URI built by
 * FileThumbnailRequestHandler. setImages replaces the list and redraws it. onBindViewHolder casts
 * each entry to Metadata, and binData casts it again to FileMetadata to build the URI.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.databinding.ItemPhotoShowBinding;
import com.calbedor.tvcast.screenmirroring.help.dropbox.FileThumbnailRequestHandler;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickDropBoxListener;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.Metadata;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DropBoxShowAdapter extends RecyclerView.Adapter {
    public final Context mContext;
    public final OnClickDropBoxListener mOnClickDropBoxListener;
    /**
     * Raw list whose entries must be Metadata for the bind cast, and FileMetadata for an image to
     * load.
     */
    public List mImages = new ArrayList<>();
    public final Picasso mPicasso;

    public DropBoxShowAdapter(Context context, Picasso picasso, OnClickDropBoxListener onClickDropBoxListener) {
        this.mContext = context;
        this.mPicasso = picasso;
        this.mOnClickDropBoxListener = onClickDropBoxListener;
    }

    /**
     * Stores the caller's list by reference. A null list counts as zero items.
     */
    public void setImages(List images) {
        this.mImages = images;
        this.notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPhotoShowBinding photoShowBinding = ItemPhotoShowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ImageItemHolder(photoShowBinding);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Metadata file = (Metadata) mImages.get(position);
        ((ImageItemHolder) holder).binData(file);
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

        public ImageItemHolder(@NonNull ItemPhotoShowBinding photoShowBinding) {
            super(photoShowBinding.getRoot());
            this.itemPhotoShowBinding = photoShowBinding;

        }

        public void binData(Metadata file) {
            // Only the image load is guarded. A non-file entry or a URI failure leaves the image
            // unloaded and prints the exception.
            try {

                mPicasso
                        .load(FileThumbnailRequestHandler.buildPicassoUri((FileMetadata) file))
                        .into(itemPhotoShowBinding.ivImage);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // This is set outside the try, so a tap is still reported even when the image load
            // threw. The position is read at tap time and is NO_POSITION if the row is unbound.
            itemPhotoShowBinding.itemPhoto.setOnClickListener(v ->
                    mOnClickDropBoxListener.onClickFileDropBox(file, getBindingAdapterPosition())
            );

        }
    }

}
