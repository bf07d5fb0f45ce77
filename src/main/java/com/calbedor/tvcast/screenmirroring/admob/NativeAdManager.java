/*
 * Loads Google Mobile Ads native ads per ad unit id and binds them into a native ad layout. A
 * shared map keyed by ad unit id holds one NativeAdInfo per id, recording the current ad, whether
 * a load is in flight, when the last reload began and whether an impression was seen.
 * loadAndShowAd reuses the stored ad when canShowAdWithMinTime allows it; otherwise it calls
 * loadAd, whose callback passes the new ad to showAd. getInstance creates the singleton on first
 * use without locking.
 */
package com.calbedor.tvcast.screenmirroring.admob;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calbedor.tvcast.screenmirroring.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.HashMap;

public class NativeAdManager {
    public final String DEMO_NATIVE_AD_UNIT = "ca-app-pub-3940256099942544/2247696110";
    public final String DEMO_NATIVE_VIDEO_AD_UNIT = "ca-app-pub-3940256099942544/1044960115";

    /**
     * Raw map from ad unit id to NativeAdInfo, cast on every read; entries are added or replaced
     * but never removed here.
     */
    public HashMap nativeAdInfoHashMap = new HashMap();

    public static NativeAdManager INSTANCE = null;

    public static NativeAdManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NativeAdManager();
        }
        return INSTANCE;
    }

    public NativeAdManager() {
    }

    /**
     * True only when the key has an entry whose ad is non-null and whose stored load timestamp is
     * less than period milliseconds old. With period 60000, an ad whose load began 45000 ms ago
     * passes and one from 70000 ms ago fails. loadAd stamps the time when a request starts, so the
     * age counts from the request, not from the ad's arrival.
     */
    public boolean canShowAdWithMinTime(String key, long period) {
        nativeAdInfoHashMap.get(key);
        return nativeAdInfoHashMap.containsKey(key) && nativeAdInfoHashMap.get(key) != null && ((NativeAdInfo) nativeAdInfoHashMap.get(key)).getNativeAd() != null && System.currentTimeMillis() - ((NativeAdInfo) nativeAdInfoHashMap.get(key)).getAdLoadingTimeStamp() < period;
    }

    public void loadAndShowAd(Context context, String id, final ViewGroup unifiedNativeAdView, final ViewGroup container) {
        // A stored ad younger than 60000 ms (one minute) is shown again instead of requesting a
        // new one.
        if (canShowAdWithMinTime(id, 60000)) {
            showAd(((NativeAdInfo) nativeAdInfoHashMap.get(id)).getNativeAd(), unifiedNativeAdView, container);
        } else {
            // Only onAdLoaded is overridden, so a failed load leaves the container as it was.
            loadAd(context, id, new NativeAdLoadListener() {
                public void onAdLoaded(NativeAd ad) {
                    showAd(ad, unifiedNativeAdView, container);
                }
            });
        }
    }

    /**
     * Starts an asynchronous native ad request for the id and keeps that id's map entry in step:
     * the entry is created or reset here, filled when the ad arrives, replaced on failure and
     * flagged on impression. The listener must be non-null, because both success and failure call
     * it without a check.
     */
    public void loadAd(Context context, final String id, final NativeAdLoadListener nativeAdLoadListener) {
        AdLoader.Builder builder = new AdLoader.Builder(context, id);
        // Stores the ad only if an entry exists for the id; the listener is told either way.
        builder.forNativeAd(ad -> {
            NativeAdInfo nativeAdInfo = (NativeAdInfo) nativeAdInfoHashMap.get(id);
            if (nativeAdInfo != null) {
                nativeAdInfo.setLoading(false);
                nativeAdInfo.setNativeAd(ad);
            }
            nativeAdLoadListener.onAdLoaded(ad);
        });
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).setAdChoicesPlacement(1).build();
        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(LoadAdError errorCode) {
                // A failed load replaces the entry with a fresh one, dropping any earlier
                // timestamp and impression flag, and canShowAdWithMinTime is false for this id
                // until a later load succeeds.
                NativeAdInfo nativeAdInfo1 = new NativeAdInfo();
                nativeAdInfo1.setLoading(false);
                nativeAdInfoHashMap.put(id, nativeAdInfo1);
                nativeAdLoadListener.onAdFailedToLoad(errorCode);
            }

            public void onAdImpression() {
                NativeAdInfo nativeAdInfo1 = (NativeAdInfo) nativeAdInfoHashMap.get(id);
                if (nativeAdInfo1 != null) {
                    nativeAdInfo1.setAdImpressionRecorded(true);
                }
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
        // This bookkeeping runs after the request is issued. Reloading a known id destroys and
        // clears the previous ad, so a second call for the same id discards what the first
        // delivered. It also restamps the load time for the one-minute reuse check.
        if (nativeAdInfoHashMap.containsKey(id)) {
            NativeAdInfo nativeAdInfo2 = (NativeAdInfo) nativeAdInfoHashMap.get(id);
            if (nativeAdInfo2 != null) {
                nativeAdInfo2.setLoading(true);
                if (nativeAdInfo2.getNativeAd() != null) {
                    nativeAdInfo2.getNativeAd().destroy();
                }
                nativeAdInfo2.setNativeAd((NativeAd) null);
                nativeAdInfo2.setAdLoadingTimeStamp(System.currentTimeMillis());
                nativeAdInfo2.setAdImpressionRecorded(false);
            }
        } else {
            // A first load for an id gets an entry with no timestamp set here, so its age in
            // canShowAdWithMinTime depends on NativeAdInfo's default.
            NativeAdInfo nativeAdInfo3 = new NativeAdInfo();
            nativeAdInfo3.setLoading(true);
            nativeAdInfoHashMap.put(id, nativeAdInfo3);
        }
    }

    /**
     * The root of the given view is cast to NativeAdView, so the view must sit in a detached
     * hierarchy whose top is a NativeAdView. A view attached to a window would have a different
     * root and fail the cast. Because a root has no parent, it can be added to the container below
     * without first being removed elsewhere.
     */
    public void showAd(NativeAd nativeAd, ViewGroup unifiedNativeAdView, ViewGroup container) {
        if (nativeAd == null) {
            return;
        }
        NativeAdView nativeAdView = (NativeAdView) unifiedNativeAdView.getRootView();
        // Each asset follows the same steps: find the view by id and skip it if the layout lacks
        // it. Otherwise, register it with the NativeAdView so clicks and tracking apply, then fill
        // it when the ad supplies that asset.
        MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.ad_media);
        if (mediaView != null) {
            nativeAdView.setMediaView(mediaView);
            if (nativeAd.getMediaContent() != null) {
                mediaView.setVisibility(View.VISIBLE);
                mediaView.setMediaContent(nativeAd.getMediaContent());
            } else {
                // Media and icon views are hidden when their asset is missing, whereas text views
                // keep whatever text they already had.
                mediaView.setVisibility(View.GONE);
            }
        }
        TextView headlineView = (TextView) nativeAdView.findViewById(R.id.ad_headline);
        if (headlineView != null) {
            nativeAdView.setHeadlineView(headlineView);
            if (nativeAd.getHeadline() != null) {
                headlineView.setText(nativeAd.getHeadline());
            }
        }
        TextView tvBody = (TextView) nativeAdView.findViewById(R.id.ad_body);
        if (tvBody != null) {
            nativeAdView.setBodyView(tvBody);
            if (nativeAd.getBody() != null) {
                tvBody.setText(nativeAd.getBody());
            }
        }
        TextView cbtnCallToAction = (TextView) nativeAdView.findViewById(R.id.ad_call_to_action);
        if (cbtnCallToAction != null) {
            nativeAdView.setCallToActionView(cbtnCallToAction);
            if (nativeAd.getCallToAction() != null) {
                cbtnCallToAction.setText(nativeAd.getCallToAction());
            }
        }
        ImageView mAppIconImageView = (ImageView) nativeAdView.findViewById(R.id.ad_app_icon);
        if (mAppIconImageView != null) {
            nativeAdView.setIconView(mAppIconImageView);

            if (nativeAd.getIcon() != null && nativeAd.getIcon().getDrawable() != null) {
                mAppIconImageView.setVisibility(View.VISIBLE);
                mAppIconImageView.setImageDrawable(nativeAd.getIcon().getDrawable());
            } else {
                mAppIconImageView.setVisibility(View.GONE);
            }
        }
        TextView price = (TextView) nativeAdView.findViewById(R.id.ad_price);
        if (price != null) {
            nativeAdView.setPriceView(price);
            if (nativeAd.getPrice() != null) {
                price.setText(nativeAd.getPrice());
            }
        }
        RatingBar rb = (RatingBar) nativeAdView.findViewById(R.id.ad_stars);
        if (rb != null) {
            nativeAdView.setStarRatingView(rb);

            // The rating bar is made visible when a rating exists but is not hidden when it is
            // absent, so its layout default stands in that case.
            if (nativeAd.getStarRating() != null) {
                rb.setVisibility(View.VISIBLE);
                rb.setRating(nativeAd.getStarRating().floatValue());
            }
        }
        TextView store = (TextView) nativeAdView.findViewById(R.id.ad_store);
        if (store != null) {
            nativeAdView.setStoreView(store);
            if (nativeAd.getStore() != null) {
                store.setText(nativeAd.getStore());
            }
        }
        TextView advertiser = (TextView) nativeAdView.findViewById(R.id.ad_advertiser);
        if (advertiser != null) {
            nativeAdView.setAdvertiserView(advertiser);
            if (nativeAd.getAdvertiser() != null) {
                advertiser.setText(nativeAd.getAdvertiser());
            }
        }
        // The ad is assigned only after every asset view is registered, so the NativeAdView can
        // tie it to those views.
        nativeAdView.setNativeAd(nativeAd);
        VideoController mVideoController = null;
        MediaContent mediaContent = nativeAd.getMediaContent();
        if (mediaContent != null) {
            mVideoController = mediaContent.getVideoController();
        }
        // Lifecycle callbacks are attached only when the media has video; each one just passes
        // through to the default.
        if (mVideoController != null && mediaContent.hasVideoContent())
            mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                public void onVideoEnd() {
                    super.onVideoEnd();
                }

                public void onVideoMute(boolean isMuted) {
                    super.onVideoMute(isMuted);
                }

                public void onVideoPause() {
                    super.onVideoPause();
                }

                public void onVideoPlay() {
                    super.onVideoPlay();
                }

                public void onVideoStart() {
                    super.onVideoStart();
                }
            });
        // Clearing the container first leaves it holding only this ad view, replacing any earlier
        // one.
        container.removeAllViews();
        container.addView(nativeAdView);
    }


    /**
     * The methods default to empty, so callers override only the events they need, as
     * loadAndShowAd does with onAdLoaded.
     */
    public static abstract class NativeAdLoadListener {
        public void onAdLoaded(NativeAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }

    }
}
