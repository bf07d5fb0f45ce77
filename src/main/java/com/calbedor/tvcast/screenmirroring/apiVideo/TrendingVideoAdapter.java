/*
 * Shows trending videos as image tiles. For users who are not VIP members and have at least two
 * videos, it inserts one native ad tile at adapter position 2. setData replaces the list and
 * redraws everything. getItemCount adds the extra slot and getItemViewType marks position 2 as the
 * ad, so onBindViewHolder shifts later positions back by one to index the list. Tapping a tile
 * reports the entry and its adapter position to OnClickTrendingVideo.
 */
package com.calbedor.tvcast.screenmirroring.apiVideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.admob.NativeAdManager;
import com.calbedor.tvcast.screenmirroring.databinding.ItemNativeAdsBinding;
import com.calbedor.tvcast.screenmirroring.databinding.ItemTrendingVideoBinding;
import com.calbedor.tvcast.screenmirroring.databinding.NativeAdmobAdFullBinding;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.bumptech.glide.Glide;

import java.util.List;

public class TrendingVideoAdapter extends RecyclerView.Adapter {

    private static final String TAG = "11TrendingAdapter";
    private final Activity activity;
    private final int ADS_POSITION = 7;
    private final OnClickTrendingVideo onClickTrendingVideo;
    private List<TrendingVideo> trendingVideoList;

    public TrendingVideoAdapter(Activity activity, OnClickTrendingVideo onClickTrendingVideo) {
        this.activity = activity;
        this.onClickTrendingVideo = onClickTrendingVideo;
    }

    /**
     * Keeps the caller's list reference as is and redraws all rows. A null or empty list makes the
     * adapter show nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<TrendingVideo> trendingVideoList) {
        this.trendingVideoList = trendingVideoList;
        notifyDataSetChanged();
    }

    public List<TrendingVideo> getTrendingVideoList() {
        return trendingVideoList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is the ad tile. It inflates both the ad container and the full native ad layout
        // that the holder fills.
        if (viewType == 0) {
            ItemNativeAdsBinding itemNativeAdsBinding = ItemNativeAdsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            NativeAdmobAdFullBinding nativeAdmobAdFullBinding = NativeAdmobAdFullBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AdsItemViewHolder(itemNativeAdsBinding, nativeAdmobAdFullBinding);
        }

        ItemTrendingVideoBinding binding = ItemTrendingVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new TrendingVideoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad tiles need no binding here, because their ad is requested once, when the holder is
        // created.
        if (holder instanceof AdsItemViewHolder) {
            Log.d("11AdmobHelper", "onBindViewHolder: ");
        } else {
            TrendingVideoViewHolder trendingVideoViewHolder = ((TrendingVideoViewHolder) holder);
            // Example with 5 videos and no VIP: the count is 6, positions 0 and 1 show videos 0
            // and 1, position 2 is the ad, and positions 3 to 5 show videos 2 to 4.
            if (position < 2) {
                trendingVideoViewHolder.binData(trendingVideoList.get(position), position);
            } else {
                // Items after the ad slot are shifted by one
                if (getItemCount() > trendingVideoList.size()) {
                    trendingVideoViewHolder.binData(trendingVideoList.get(position - 1), position - 1);

                } else {
                    trendingVideoViewHolder.binData(trendingVideoList.get(position), position);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if ((trendingVideoList != null && !trendingVideoList.isEmpty())) {
            // With fewer than two videos, or for VIP members, no ad slot is added. VIP status is
            // read from preferences on every call rather than cached.
            if (App.getPrefManager().isVipMember() || trendingVideoList.size() < 2) {
                return trendingVideoList.size();
            } else {
                return trendingVideoList.size() + 1;
            }
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The native ad occupies position 2 when an extra slot is present
        if (getItemCount() > trendingVideoList.size() && position == 2) {
            return 0;
        }
        return 1;
    }

    public interface OnClickTrendingVideo {

        void clickTrendingVideo(TrendingVideo trendingVideo, int pos);
    }

    public class TrendingVideoViewHolder extends RecyclerView.ViewHolder {
        ItemTrendingVideoBinding binding;

        public TrendingVideoViewHolder(ItemTrendingVideoBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }


        /**
         * Loads the thumbnail when there is one, and otherwise hands the video URL itself to
         * Glide. The click reports getAbsoluteAdapterPosition at tap time rather than pos. After
         * the ad slot, that position is one more than the list index.
         */
        public void binData(TrendingVideo trendingVideo, int pos) {

            if (TextUtils.isEmpty(trendingVideo.getUrlThumbVideo())) {
                Log.d(TAG, "url video: " + trendingVideo.getUrlThumbVideo());
                Glide.with(activity).load(trendingVideo.getUrlVideo()).into(binding.ivTrendingVideo);
            } else {
                Log.d(TAG, "thumb video: " + trendingVideo.getUrlThumbVideo());
                Glide.with(activity).load(trendingVideo.getUrlThumbVideo()).into(binding.ivTrendingVideo);
            }

            binding.ivTrendingVideo.setOnClickListener(view -> {
                    onClickTrendingVideo.clickTrendingVideo(trendingVideo, getAbsoluteAdapterPosition());
            });
        }
    }

    public class AdsItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * As soon as the holder is built, it passes the remote-config unit id, the full native ad
         * layout and adViewContainer to NativeAdManager. A recycled ad holder therefore does not
         * request again.
         */
        public AdsItemViewHolder(@NonNull ItemNativeAdsBinding binding, NativeAdmobAdFullBinding nativeAdmobAdFullBinding) {
            super(binding.getRoot());
            NativeAdManager.getInstance().loadAndShowAd(activity, RemoteConfig.getString("native_ad_trending_video_unit_id"), nativeAdmobAdFullBinding.getRoot(), binding.adViewContainer);
        }
    }
}
