/*
 * Backs a plain RecyclerView of video files with no header row and no filtering, so adapter
 * positions match list indices one to one. setVideoFiles replaces the list and redraws. Each row
 * shows the file name, the formatted duration and a Glide thumbnail loaded from the local path,
 * and a tap sends the VideoFile and its adapter position to onClickVideoItem.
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
import com.calbedor.tvcast.screenmirroring.databinding.ItemVideoBinding;
import com.calbedor.tvcast.screenmirroring.filepicker.Util;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.VideoFile;
import com.calbedor.tvcast.screenmirroring.interfaces.OnClickVideoListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class VideoRecentAdapter extends RecyclerView.Adapter {

    public final Context mContext;
    public final OnClickVideoListener mOnClickVideoListener;
    /**
     * Null until setVideoFiles runs; getItemCount reports zero rows until then, so
     * onBindViewHolder is not reached with a null list.
     */
    public List mVideoFiles;
    /**
     * Glide placeholder; nothing in this class assigns it, so it stays null unless a caller sets
     * it.
     */
    public BitmapDrawable placeholder;


    public VideoRecentAdapter(Context context, OnClickVideoListener onClickVideoListener) {
        this.mContext = context;
        this.mOnClickVideoListener = onClickVideoListener;

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setVideoFiles(List videoFiles) {
        // The caller's list is stored as given, so later changes the caller makes to it appear
        // only after another notify.
        mVideoFiles = videoFiles;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // There is only one view type, so every row uses the video item layout.
        return new VideoItemHolder(ItemVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VideoItemHolder) holder).binData((VideoFile) mVideoFiles.get(position));

    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (mVideoFiles != null && !mVideoFiles.isEmpty()) {
            count = mVideoFiles.size();
        }
        return count;
    }


    public class VideoItemHolder extends RecyclerView.ViewHolder {
        public final ItemVideoBinding itemVideoBinding;

        public VideoItemHolder(ItemVideoBinding binding) {
            super(binding.getRoot());
            this.itemVideoBinding = binding;
        }

        /**
         * A failed load shows img_default, and exceptions thrown while building the request are
         * only logged, so the row keeps its text and listener.
         */
        public void binData(VideoFile videoFile) {
            itemVideoBinding.tvName.setText(Util.extractFileNameWithSuffix(videoFile.getPath()));
            itemVideoBinding.tvTimeDuration.setText(Util.getDurationString(videoFile.getDuration()));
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
            // The listener is reassigned on each bind, so a recycled row reports the file it now
            // shows.
            itemVideoBinding.itemVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is passed unchanged because there is no header row; the first
                    // row reports 0.
                    mOnClickVideoListener.onClickVideoItem(videoFile, getBindingAdapterPosition());
                }
            });

        }
    }

}
