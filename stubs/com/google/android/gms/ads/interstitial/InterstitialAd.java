// Stand-in for Google Mobile Ads (only 25.x is served, whose API artifact is not): an interstitial ad.
// Loads succeed with a plain ad; show(Activity) reports shown, then dismissed, on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd {
    private final AdsStandIn.FullScreen ad;

    private InterstitialAd(String adUnitId) {
        ad = new AdsStandIn.FullScreen("Interstitial", adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback loadCallback) {
        AdsStandIn.load("Interstitial", adUnitId, request,
                () -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId)),
                loadCallback::onAdFailedToLoad);
    }

    /**
     * Nothing is drawn: show only posts the callback sequence of AdsStandIn.FullScreen, with a
     * zero-value paid event.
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
}
