// Stand-in for Google Mobile Ads (only 25.x is served, whose API artifact is not): a rewarded ad.
// Loads succeed with a plain ad; show(Activity, listener) reports shown, the earned reward, then dismissed, on the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdsStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public class RewardedAd {
    /**
     * Every ad gives this same fixed reward of one "Reward", not a reward configured for the ad
     * unit.
     */
    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "Reward";
        }
    };

    private final AdsStandIn.FullScreen ad;

    private RewardedAd(String adUnitId) {
        ad = new AdsStandIn.FullScreen("Rewarded", adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            final RewardedAdLoadCallback loadCallback) {
        AdsStandIn.load("Rewarded", adUnitId, request,
                () -> loadCallback.onAdLoaded(new RewardedAd(adUnitId)),
                loadCallback::onAdFailedToLoad);
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        // The reward is posted right after the shown and impression events, with no viewing
        // required.
        ad.show(activity, () -> {
            if (listener != null) {
                listener.onUserEarnedReward(REWARD);
            }
        });
    }

    public RewardItem getRewardItem() {
        return REWARD;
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
