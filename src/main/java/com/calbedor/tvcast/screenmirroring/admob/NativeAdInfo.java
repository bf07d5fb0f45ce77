/*
 * Holds one native ad along with a loading flag, a timestamp that defaults to the moment the
 * holder is created, and whether an impression was recorded. The fields are public, and each
 * setter only assigns its field, so callers may read or write either way.
 */
package com.calbedor.tvcast.screenmirroring.admob;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdInfo {
    public boolean isLoading = false;
    public NativeAd nativeAd;
    public long adLoadingTimeStamp = System.currentTimeMillis();
    public boolean iSAdImpressionRecorded = false;

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public long getAdLoadingTimeStamp() {
        return adLoadingTimeStamp;
    }

    public void setAdLoadingTimeStamp(long adLoadingTimeStamp) {
        this.adLoadingTimeStamp = adLoadingTimeStamp;
    }

    public void setAdImpressionRecorded(boolean adImpressionRecorded) {
        iSAdImpressionRecorded = adImpressionRecorded;
    }
}
