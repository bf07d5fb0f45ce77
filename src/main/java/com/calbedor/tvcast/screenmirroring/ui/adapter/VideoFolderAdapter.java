/*
 * Backs a RecyclerView of video folders, one row per Directory and no header row, so adapter
 * positions index straight into the visible list. setDirectories makes a list both the searchable
 * source and the visible list. getFilter replaces the visible list with folders whose names
 * contain the query. Each row shows the folder name, its file count and a Glide thumbnail, and a
 * tap reports the Directory and its position to the shared listener.
 */
package com.calbedor.tvcast.screenmirroring.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.R;
import com.calbedor.tvcast.screenmirroring.databinding.ItemFolderBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.Directory;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.VideoFile;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickVideoFolderListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class VideoFolderAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Visible list read by getItemCount and onBindViewHolder; it starts empty, so no rows show
     * before setDirectories.
     */
    public List mDirectoriesFiltered = new ArrayList<>();
    /**
     * Source list that every filter pass searches; a blank query returns this same object as the
     * visible list.
     */
    public List mDirectories = new ArrayList<>();
    public final Context mContext;
    public final OnClickVideoFolderListener mOnClickVideoFolderListener;
    /**
     * Glide placeholder; nothing in this class assigns it, so it stays null unless a caller sets
     * it.
     */
    public BitmapDrawable placeholder;

    public VideoFolderAdapter(Context context, OnClickVideoFolderListener onClickVideoFolderListener) {
        this.mContext = context;
        mOnClickVideoFolderListener = onClickVideoFolderListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDirectories(List directories) {
        // Both fields share one list object, which drops any earlier filter result.
        this.mDirectories = directories;
        this.mDirectoriesFiltered = directories;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type, so every row uses the folder layout.
        return new FolderItemHolder(ItemFolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FolderItemHolder) holder).binData((Directory) mDirectoriesFiltered.get(position));
    }

    @Override
    public int getItemCount() {
        // Gives zero rows for a null or empty visible list, so onBindViewHolder is never asked for
        // a position in it.
        int count = 0;
        if (mDirectoriesFiltered != null && !mDirectoriesFiltered.isEmpty()) {
            count = mDirectoriesFiltered.size();
        }
        return count;
    }

    @Override
    public Filter getFilter() {
        // Matching runs on a worker thread and publishing on the main thread, as with any Android
        // Filter; only publishResults changes the visible list.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                if (charSequence == null || charSequence.length() == 0) {
                    // No filter, return the whole list
                    filterResults.count = mDirectories.size();
                    filterResults.values = mDirectories;
                } else {
                    // We perform filtering operation
                    List<Directory> albumFiles = new ArrayList<>();
                    for (Object objectDirectory : mDirectories) {
                        Directory directory = (Directory) objectDirectory;
                        // Case-insensitive substring test on the folder name; for example, the
                        // query "DCIM" keeps a folder named "dcim" because both lower to "dcim".
                        if (directory.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            albumFiles.add(directory);
                        }
                        filterResults.count = albumFiles.size();
                        filterResults.values = albumFiles;
                    }
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the visible list and redraws every row.
                mDirectoriesFiltered = (List) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class FolderItemHolder extends RecyclerView.ViewHolder {
        public final ItemFolderBinding itemFolderBinding;

        public FolderItemHolder(ItemFolderBinding binding) {
            super(binding.getRoot());
            this.itemFolderBinding = binding;
        }

        public void binData(Directory directory) {
            itemFolderBinding.tvFolderName.setText(directory.getName());
            // Adding an empty string turns the int count into text; passing the int alone would be
            // read as a string resource id.
            itemFolderBinding.tvCountItem.setText(directory.getFiles().size() + "");
            // The folder thumbnail is taken from its first video
            try {
                // The first file is cast to VideoFile. A folder with no files throws here, and the
                // catch absorbs it, so the row keeps its text and listener and shows the default image.
                Glide.with(mContext)
                        .load("file://" + ((VideoFile) directory.getFiles().get(0)).getPath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .centerCrop()
                        .error(R.drawable.img_default)
                        .placeholder(placeholder)
                        .into(itemFolderBinding.ivThumb);

            } catch (Exception e) {
                e.printStackTrace();
                // Cancels any load still attached to this recycled view, so an earlier folder's
                // thumbnail cannot arrive after the default image is set.
                Glide.with(mContext).clear(itemFolderBinding.ivThumb);
                itemFolderBinding.ivThumb.setImageResource(R.drawable.img_default);
            }
            // The listener is reassigned on each bind, so a recycled row reports the folder it now
            // shows.
            itemFolderBinding.itemFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No offset is needed because there is no header row: position 0 is the first
                    // folder.
                    mOnClickVideoFolderListener.onClickFolderItem(directory, getBindingAdapterPosition());
                }
            });

        }
    }
}
