/*
 * Shows trending videos on the home screen as image tiles, with the last list entry replaced by a
 * see-more tile instead of its video. setData swaps in a list and redraws. Each bind chooses
 * between the video tile and the see-more tile by comparing its position with the list size. Taps
 * on a video report the entry and its adapter position, and taps on see-more reach onClickSeeMore
 * through the ripple view.
 */
package com.calbedor.tvcast.screenmirroring.apiVideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.calbedor.tvcast.screenmirroring.databinding.ItemTrendingVideoHomeBinding;
import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class TrendingVideoHomeAdapter extends RecyclerView.Adapter {

    private final Activity activity;
    private final OnClickTrendingVideo onClickTrendingVideo;
    private List<TrendingVideo> trendingVideoList;

    public TrendingVideoHomeAdapter(Activity activity, OnClickTrendingVideo onClickTrendingVideo) {
        this.activity = activity;
        this.onClickTrendingVideo = onClickTrendingVideo;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<TrendingVideo> trendingVideoList) {
        this.trendingVideoList = trendingVideoList;
        notifyDataSetChanged();
    }

    public List<TrendingVideo> getTrendingVideoList() {
        return trendingVideoList;
    }

    @NonNull
    @NotNull
    @Override
    public TrendingVideoViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {

        ItemTrendingVideoHomeBinding binding = ItemTrendingVideoHomeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new TrendingVideoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        ((TrendingVideoViewHolder) holder).binData(trendingVideoList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows. No ad slot is added, so positions map straight onto list
        // indexes.
        if (trendingVideoList != null) {
            return trendingVideoList.size();
        } else {
            return 0;
        }
    }

    public interface OnClickTrendingVideo {

        void clickTrendingVideo(TrendingVideo trendingVideo, int pos);

        void onClickSeeMore();
    }

    public class TrendingVideoViewHolder extends RecyclerView.ViewHolder {
        ItemTrendingVideoHomeBinding binding;

        public TrendingVideoViewHolder(ItemTrendingVideoHomeBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }


        /**
         * Both branches set the visibility of itemMain and itemSeeMore explicitly, because a
         * recycled holder may still show the other state. With 4 videos, positions 0 to 2 show
         * videos and position 3 shows see-more. A single-entry list shows only see-more.
         */
        public void binData(TrendingVideo trendingVideo, int pos) {
            // The last item is shown as a "see more" entry
            if (pos == (trendingVideoList.size() - 1)){

                binding.itemMain.setVisibility(View.GONE);
                binding.itemSeeMore.setVisibility(View.VISIBLE);

                // The see-more callback is tied to the ripple's completion, and that listener is
                // registered only inside the click. onClickSeeMore therefore fires only if the
                // ripple completes after the listener is set.
                binding.itemSeeMore.setOnClickListener(view -> {
                    binding.itemSeeMore.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                        @Override
                        public void onComplete(RippleView rippleView) {
                            onClickTrendingVideo.onClickSeeMore();
                        }
                    });
                });

            }else {

                binding.itemMain.setVisibility(View.VISIBLE);
                binding.itemSeeMore.setVisibility(View.GONE);

                // Uses the video URL for the image when the thumbnail URL is null or empty.
                if (TextUtils.isEmpty(trendingVideo.getUrlThumbVideo())) {
                    Glide.with(activity).load(trendingVideo.getUrlVideo()).into(binding.ivTrendingVideo);
                } else {
                    Glide.with(activity).load(trendingVideo.getUrlThumbVideo()).into(binding.ivTrendingVideo);
                }

                binding.ivTrendingVideo.setOnClickListener(view -> {
                    onClickTrendingVideo.clickTrendingVideo(trendingVideo, getAbsoluteAdapterPosition());
                });

            }
        }
    }
}
