// Stand-in for Google Mobile Ads (only 25.x is served, whose API artifact is not): a loaded native ad.
// A plain ad with a headline, body and call to action, no icon and no video.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoController;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }

    private final String headline;
    private final String body;
    private final String callToAction;
    private final AdListener adListener;
    private final ResponseInfo responseInfo;
    private final VideoController videoController = new VideoController();
    private final MediaContent mediaContent = new MediaContent() {
        @Override
        public boolean hasVideoContent() {
            return false;
        }

        @Override
        public VideoController getVideoController() {
            return videoController;
        }

        @Override
        public float getAspectRatio() {
            // This is a fixed 16:9 ratio whatever the ad, while the real MediaContent reports the
            // ratio of the ad's own media.
            return 16f / 9f;
        }

        @Override
        public float getDuration() {
            return 0f;
        }

        @Override
        public float getCurrentTime() {
            return 0f;
        }
    };
    private boolean impressionRecorded;
    private boolean destroyed;

    public NativeAd(String headline, String body, String callToAction, AdListener adListener,
                    ResponseInfo responseInfo) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.adListener = adListener;
        this.responseInfo = responseInfo;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Only the flag is set. It later stops the impression and click callbacks, and nothing else is
     * released.
     */
    public void destroy() {
        destroyed = true;
    }

    /** Called when a NativeAdView shows the ad: the first time, the AdListener hears onAdImpression. */
    void recordImpression() {
        if (impressionRecorded || destroyed) {
            return;
        }
        impressionRecorded = true;
        if (adListener != null) {
            AdsStandIn.post(adListener::onAdImpression);
        }
    }

    /** Called when the call-to-action view is clicked. */
    void performClick() {
        if (destroyed || adListener == null) {
            return;
        }
        AdsStandIn.post(() -> {
            adListener.onAdClicked();
            adListener.onAdOpened();
        });
    }
}
