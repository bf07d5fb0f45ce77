/*
 * RecyclerView adapter showing one row per image directory, with its name, its file count and the
 * first file as a thumbnail. Tapping a row reports the Directory and its current adapter position
 * to the OnClickPhotoFolderListener given at construction.
 */
package com.calbedor.tvcast.screenmirroring.ui.photo;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ItemFolderBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.Directory;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.ImageFile;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickPhotoFolderListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class PhotoFolderAdapter extends RecyclerView.Adapter{
    /**
     * Starts as an empty list so getItemCount and binding work before the first scan result
     * arrives.
     */
    public List<Directory<ImageFile>> mDirectories = new ArrayList<>();
    public final Context mContext;
    public final OnClickPhotoFolderListener mOnClickPhotoFolderListener;
    public BitmapDrawable placeholder;

    public PhotoFolderAdapter(Context mContext, OnClickPhotoFolderListener onClickPhotoFolderListener) {
        this.mContext = mContext;
        this.mOnClickPhotoFolderListener = onClickPhotoFolderListener;
    }

    /**
     * Stores the given list as is and redraws every row. A null list is tolerated, because
     * getItemCount then reports 0.
     */
    public void setDirectories(List directories) {
        mDirectories = directories;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFolderBinding binding = ItemFolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent,false);
        return new FolderItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FolderItemHolder folderItemHolder = (FolderItemHolder) holder;
        folderItemHolder.binData(mDirectories.get(position));
    }

    @Override
    public int getItemCount() {
        // For example, a null or empty list gives 0 rows, and three directories give 3 rows.
        return (mDirectories != null && !mDirectories.isEmpty()) ? mDirectories.size() : 0;
    }



    public class FolderItemHolder extends RecyclerView.ViewHolder {

        public final ItemFolderBinding itemFolderBinding;

        public FolderItemHolder(ItemFolderBinding itemFolderBinding) {
            super(itemFolderBinding.getRoot());
            this.itemFolderBinding = itemFolderBinding;
        }

        /**
         * The count is concatenated with an empty string because setText with a plain int would be
         * taken as a string resource id.
         */
        public void binData(final Directory directory){
            itemFolderBinding.tvFolderName.setText(directory.getName());
            itemFolderBinding.tvCountItem.setText(directory.getFiles().size()+"");

            try {
                Glide.with(mContext)
                        .load("file://" + ((ImageFile)directory.getFiles().get(0)).getPath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .centerCrop()
                        .error(R.drawable.img_default)
                        .placeholder(placeholder)
                        .into(itemFolderBinding.ivThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }

            itemFolderBinding.itemFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not captured at bind time, so it follows
                    // later moves. It is NO_POSITION (-1) while the item is being removed.
                    mOnClickPhotoFolderListener.onClickFolderItem(directory,getBindingAdapterPosition());
                }
            });
        }
    }
}
