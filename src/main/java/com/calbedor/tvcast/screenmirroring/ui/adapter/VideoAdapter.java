/*
 * Backs a RecyclerView of one folder's video files, with an extra camera row fixed at position 0
 * and the videos after it. setVideoFiles stores the full list and makes it the visible list.
 * getFilter narrows the visible list by name, and every position lookup subtracts one to skip the
 * camera row. Rows show a name, a duration and a Glide thumbnail. Taps go to the shared listener:
 * video taps pass an index into the visible list, and camera taps pass the folder path given at
 * construction.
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
import com.calbedor.tvcast.screenmirroring.databinding.ItemCameraVideoBinding;
import com.calbedor.tvcast.screenmirroring.databinding.ItemVideoBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.Util;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.VideoFile;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickVideoListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter implements Filterable {

    public final Context mContext;
    public final OnClickVideoListener mOnClickVideoListener;
    /**
     * Handed unchanged to onClickCameraItem when the camera row is tapped.
     */
    public final String mFolderPath;
    /**
     * Full unfiltered list that every filter pass searches, so each new query starts again from
     * all videos rather than from the previous result.
     */
    public List mVideoFiles;
    /**
     * Visible list that row positions index into. It starts empty, so only the camera row shows
     * before setVideoFiles, and the filter may later replace it with its own result list.
     */
    public List mVideoFilesFiltered = new ArrayList<>();
    public final int VIEW_TYPE_ITEM = 0;
    public final int VIEW_TYPE_FIRST_ITEM = 1;
    /**
     * Shown by Glide while a thumbnail loads; nothing in this class assigns it, so it stays null
     * unless a caller sets it.
     */
    public BitmapDrawable placeholder;


    public VideoAdapter(Context context, OnClickVideoListener onClickVideoListener, String folderPath) {
        this.mContext = context;
        this.mOnClickVideoListener = onClickVideoListener;
        this.mFolderPath = folderPath;

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setVideoFiles(List videoFiles) {
        // Both fields point at the same list object, which drops any earlier filter result; a
        // later blank query also hands back this same object.
        mVideoFiles = videoFiles;
        mVideoFilesFiltered = videoFiles;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns VIEW_TYPE_ITEM for every position except 0, so only the first
        // row gets the camera layout.
        if (viewType == VIEW_TYPE_ITEM) {
            return new VideoItemHolder(ItemVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new CameraItemViewHolder(ItemCameraVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    /**
     * Camera holders need no per-position binding because their click listener is set once in
     * their constructor, so only video holders are filled here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the camera item, so video items are shifted by one
        if (holder instanceof VideoItemHolder) {
            ((VideoItemHolder) holder).binData((VideoFile) mVideoFilesFiltered.get(position - 1));
        }

    }

    @Override
    public int getItemCount() {
        // Starts at 1 so the camera row shows even when the list is null or empty; for example,
        // three visible videos give 4 rows, and positions 1 to 3 read indices 0 to 2.
        int count = 1;
        if (mVideoFilesFiltered != null && !mVideoFilesFiltered.isEmpty()) {
            count = 1 + mVideoFilesFiltered.size();
        }
        return count;
    }


    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Android runs performFiltering on a worker thread and
        // publishResults on the main thread, so mVideoFiles is read off the main thread, while
        // only the main thread replaces mVideoFilesFiltered.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                if (charSequence == null || charSequence.length() == 0) {
                    // No filter, return the whole list
                    filterResults.count = mVideoFiles.size();
                    filterResults.values = mVideoFiles;
                } else {
                    // We perform filtering operation
                    List<VideoFile> albumFiles = new ArrayList<>();
                    for (Object videoFile : mVideoFiles) {
                        VideoFile video = (VideoFile) videoFile;
                        // Case-insensitive substring match in the default locale: the query "Trip"
                        // and a name "summer trip" both lower to contain "trip", so that video is
                        // kept.
                        if (video.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            albumFiles.add(video);
                        }
                        filterResults.count = albumFiles.size();
                        filterResults.values = albumFiles;
                    }
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the result list whole and redraws every row; the camera row stays at
                // position 0 whatever the result.
                mVideoFilesFiltered = (List) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_FIRST_ITEM;
        }
        return VIEW_TYPE_ITEM;
    }

    public class VideoItemHolder extends RecyclerView.ViewHolder {
        public final ItemVideoBinding itemVideoBinding;

        public VideoItemHolder(ItemVideoBinding binding) {
            super(binding.getRoot());
            this.itemVideoBinding = binding;
        }

        /**
         * Sets the file name with its extension and the formatted duration, then starts an
         * asynchronous thumbnail load from the local file path, with img_default shown if the load
         * fails.
         */
        public void binData(VideoFile videoFile) {
            itemVideoBinding.tvName.setText(Util.extractFileNameWithSuffix(videoFile.getPath()));
            itemVideoBinding.tvTimeDuration.setText(Util.getDurationString(videoFile.getDuration()));
            // The catch only covers exceptions thrown while building or starting the request;
            // failures during the load itself show the error drawable instead.
            try {
                Glide.with(mContext)
                        .load("file://" + videoFile.getPath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .centerCrop()
                        .error(R.drawable.img_default)
                        .placeholder(placeholder)
                        .into(itemVideoBinding.ivThumb);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener is replaced on each bind, so a recycled row reports the file it
            // currently shows.
            itemVideoBinding.itemVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Subtracting one turns the adapter position into an index of
                    // mVideoFilesFiltered; for example, the row at position 4 reports index 3.
                    mOnClickVideoListener.onClickVideoItem(videoFile, getBindingAdapterPosition() - 1);
                }
            });

        }
    }

    public class CameraItemViewHolder extends RecyclerView.ViewHolder {
        public ItemCameraVideoBinding itemCameraListBinding;

        public CameraItemViewHolder(@NonNull ItemCameraVideoBinding itemView) {
            super(itemView.getRoot());
            itemCameraListBinding = itemView;
            itemCameraListBinding.itemCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClickVideoListener.onClickCameraItem(mFolderPath);
                }
            });
        }
    }
}
