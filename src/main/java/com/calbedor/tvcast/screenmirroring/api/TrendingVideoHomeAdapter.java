/*
 * Shows trending videos in a RecyclerView where the final row is a "see more" entry instead of a
 * video. binData compares each position with the list size and toggles two views in the item
 * layout, sending video taps and the see-more tap to separate callbacks. Rows map one to one to
 * list entries, and the list stays null, giving zero rows, until setData is called.
 */
package com.calbedor.tvcast.screenmirroring.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.databinding.ItemTrendingVideoHomeBinding;
import com.bumptech.glide.Glide;

import java.util.List;

public class TrendingVideoHomeAdapter extends RecyclerView.Adapter<TrendingVideoHomeAdapter.TrendingVideoViewHolder> {
    private final Activity activity;
    private List<TrendingVideo> trendingVideoList;
    private final OnClickTrendingVideo onClickTrendingVideo;

    public TrendingVideoHomeAdapter(final Activity activity, OnClickTrendingVideo onClickTrendingVideo) {
        this.activity = activity;
        this.onClickTrendingVideo = onClickTrendingVideo;
    }

    @Override
    public int getItemCount() {
        if (trendingVideoList != null)
            return trendingVideoList.size();
        else
            return 0;
    }

    public List<TrendingVideo> getTrendingVideoList() {
        return trendingVideoList;
    }

    @Override
    public void onBindViewHolder(@NonNull TrendingVideoViewHolder holder, int position) {
        holder.binData(trendingVideoList.get(position), position);
    }

    @NonNull
    @Override
    public TrendingVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemTrendingVideoHomeBinding binding = ItemTrendingVideoHomeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TrendingVideoViewHolder(binding);
    }
    /**
     * Replaces the list and redraws every row, so the see-more row moves to the new last index.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<TrendingVideo> trendingVideoList) {
        this.trendingVideoList = trendingVideoList;
        notifyDataSetChanged();
    }

    public interface OnClickTrendingVideo {
        void clickTrendingVideo(TrendingVideo video, int position);
        void onClickSeeMore();
    }

    public class TrendingVideoViewHolder extends RecyclerView.ViewHolder {
        ItemTrendingVideoHomeBinding binding;
        public TrendingVideoViewHolder(@NonNull ItemTrendingVideoHomeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Example: 4 items give rows 0 to 2 as videos and row 3 as see-more, so the last item's
         * own data is never drawn; a single item shows only see-more.
         */
        public void binData(TrendingVideo trendingVideo, int position) {
            // The last item is shown as a "see more" entry
            if (position == trendingVideoList.size() - 1) {
                // Both branches set both visibilities because holders are recycled, and a holder
                // last used for see-more would otherwise keep its video view hidden.
                binding.itemMain.setVisibility(View.GONE);
                binding.itemSeeMore.setVisibility(View.VISIBLE);
                binding.itemSeeMore.setOnClickListener(view -> onClickTrendingVideo.onClickSeeMore());
            } else {
                binding.itemMain.setVisibility(View.VISIBLE);
                binding.itemSeeMore.setVisibility(View.GONE);
                // A null or empty thumbnail falls back to the video URL.
                if (TextUtils.isEmpty(trendingVideo.getUrlThumbVideo())) {
                    Glide.with(activity).load(trendingVideo.getUrlVideo()).into(binding.ivTrendingVideo);
                } else {
                    Glide.with(activity).load(trendingVideo.getUrlThumbVideo()).into(binding.ivTrendingVideo);
                }

                binding.ivTrendingVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's current position at tap time, not the position bound
                        // earlier.
                        onClickTrendingVideo.clickTrendingVideo(trendingVideo, TrendingVideoViewHolder.this.getAbsoluteAdapterPosition());
                    }
                });
            }
        }
    }
}
