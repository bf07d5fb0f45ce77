/*
 * Shows trending videos in a RecyclerView, loading each entry's thumbnail with Glide, or its video
 * URL when no thumbnail is set, and reporting taps to a callback. Unless App.isAdFree() returns
 * true, a list of two or more items gets one extra slot, which getItemCount, getItemViewType and
 * onBindViewHolder detect by comparing the count with the list size. The list stays null until
 * setData is called.
 */
package com.calbedor.tvcast.screenmirroring.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.databinding.ItemTrendingVideoBinding;
import com.bumptech.glide.Glide;

import java.util.List;

public class TrendingVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "TrendingAdapter";
    private final Activity activity;
    private List<TrendingVideo> trendingVideoList;
    private final OnClickTrendingVideo onClickTrendingVideo;
    private final int ADS_POSITION = 7;

    public TrendingVideoAdapter(final Activity activity, OnClickTrendingVideo onClickTrendingVideo) {
        this.activity = activity;
        this.onClickTrendingVideo = onClickTrendingVideo;
    }


    /**
     * Example: 5 items with ads shown give 6 slots; 1 item or the ad-free state gives exactly the
     * list size; a null or empty list gives 0.
     */
    @Override
    public int getItemCount() {
        if (trendingVideoList == null || trendingVideoList.isEmpty())
            return 0;
        // One extra slot is reserved when ads are shown
        if (App.isAdFree() || trendingVideoList.size() < 2)
            return trendingVideoList.size();
        else
            return trendingVideoList.size() + 1;
    }

    /**
     * Returns 0 only for position 2 when the extra slot exists, and 1 otherwise;
     * onCreateViewHolder inflates the same item layout for either value.
     */
    @Override
    public int getItemViewType(int position) {

        if (getItemCount() > trendingVideoList.size() && position == 2)
            return 0;
        else
            return 1;

    }

    public List<TrendingVideo> getTrendingVideoList() {
        return trendingVideoList;
    }

    /**
     * Below position 2 the position and list index match; from 2 on they shift back by one when
     * the extra slot exists. Example: 5 items in 6 slots, position 5 binds item 4 and position 2
     * binds item 1.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TrendingVideoViewHolder trendingVideoViewHolder = (TrendingVideoViewHolder) holder;
        if (position < 2) {
            trendingVideoViewHolder.binData(trendingVideoList.get(position), position);
        } else {
            if (getItemCount() > trendingVideoList.size()) {
                trendingVideoViewHolder.binData(trendingVideoList.get(position - 1), position - 1);
            } else {
                trendingVideoViewHolder.binData(trendingVideoList.get(position), position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemTrendingVideoBinding binding = ItemTrendingVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TrendingVideoViewHolder(binding);

    }

    /**
     * Stores the given list and redraws every row, since no item-level change is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<TrendingVideo> trendingVideoList) {
        this.trendingVideoList = trendingVideoList;
        notifyDataSetChanged();
    }

    public interface OnClickTrendingVideo {
        void clickTrendingVideo(TrendingVideo video, int position);
    }

    public class TrendingVideoViewHolder extends RecyclerView.ViewHolder {
        ItemTrendingVideoBinding binding;
        public TrendingVideoViewHolder(@NonNull ItemTrendingVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * TextUtils.isEmpty treats null and empty alike, so either sends the video URL to Glide.
         * The tap reports the holder's adapter position at tap time, not the list index; with the
         * extra slot, from position 2 on the two differ by one.
         */
        public void binData(TrendingVideo trendingVideo, int position) {
            if (TextUtils.isEmpty(trendingVideo.getUrlThumbVideo())) {
                Log.d(TAG, "url video: " + trendingVideo.getUrlThumbVideo());
                Glide.with(activity).load(trendingVideo.getUrlVideo()).into(binding.ivTrendingVideo);
            } else {
                Log.d(TAG, "thumb video: " + trendingVideo.getUrlThumbVideo());
                Glide.with(activity).load(trendingVideo.getUrlThumbVideo()).into(binding.ivTrendingVideo);
            }

            binding.ivTrendingVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickTrendingVideo.clickTrendingVideo(trendingVideo, TrendingVideoViewHolder.this.getAbsoluteAdapterPosition());
                }
            });
        }
    }


}
