// Stand-in for Google Mobile Ads (only 25.x is served, whose API artifact is not): an app open ad.
// Loads succeed with a plain ad; show(Activity) reports shown, then dismissed, on the main looper.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;

    private final AdsStandIn.FullScreen ad;

    private AppOpenAd(String adUnitId) {
        ad = new AdsStandIn.FullScreen("AppOpen", adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            final AppOpenAdLoadCallback loadCallback) {
        AdsStandIn.load("AppOpen", adUnitId, request,
                () -> loadCallback.onAdLoaded(new AppOpenAd(adUnitId)),
                loadCallback::onAdFailedToLoad);
    }

    /**
     * The orientation is ignored here, and the load runs exactly as the four-argument form does.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            final AppOpenAdLoadCallback loadCallback) {
        load(context, adUnitId, request, loadCallback);
    }

    /**
     * Nothing is drawn: show only posts the callback sequence of AdsStandIn.FullScreen.
     */
    public void show(Activity activity) {
        ad.show(activity, null);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        ad.setCallback(callback);
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return ad.getCallback();
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        ad.setPaidListener(listener);
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return ad.getPaidListener();
    }

    public String getAdUnitId() {
        return ad.getAdUnitId();
    }

    public ResponseInfo getResponseInfo() {
        return ad.getResponseInfo();
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
