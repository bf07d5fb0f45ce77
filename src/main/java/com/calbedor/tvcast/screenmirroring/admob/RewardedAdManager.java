/*
 * Loads and shows one rewarded ad at a time, using an ad unit id read from remote config under the
 * key rewarded_ad_unit_id. The singleton keeps the loaded ad in a single field, which loadAd fills
 * or clears. showAndLoadRewardedAd shows that ad at once or first loads one behind a loading
 * dialog. showAd plays it; on dismissal it clears the field and starts loading the next ad, so a
 * later call can show without waiting.
 */
package com.calbedor.tvcast.screenmirroring.admob;

import android.app.Activity;
import android.content.Context;

import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.ui.dialog.LoadingAdsDialog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdManager {
    public final String DEMO_REWARDED_AD_UNIT = "ca-app-pub-3940256099942544/5224354917";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static RewardedAdManager INSTANCE = null;

    public RewardedAdManager() {
    }

    public RewardedAd rewardedAd = null;

    public FullScreenContentListener fullScreenContentListener = null;

    public static RewardedAdManager getInstance() {
        if (INSTANCE == null) {
            synchronized (RewardedAdManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RewardedAdManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Both outcomes update the shared field before the listener runs, so a failure also drops any
     * ad cached earlier. A null listener is accepted, which is how the reload after dismissal
     * preloads silently.
     */
    public void loadAd(Context context, RewardedAdLoadListener rewardedAdLoadListener) {

        RewardedAd.load(context, RemoteConfig.getString("rewarded_ad_unit_id"), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        RewardedAdManager.this.rewardedAd = rewardedAd;
                        if (rewardedAdLoadListener != null) {
                            rewardedAdLoadListener.onAdLoaded(rewardedAd);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        RewardedAdManager.this.rewardedAd = null;
                        if (rewardedAdLoadListener != null) {
                            rewardedAdLoadListener.onAdFailedToLoad(loadAdError);
                        }
                    }
                });

    }

    public void showAndLoadRewardedAd(Activity activity, RewardedAdLoadListener rewardedAdLoadListener,
                                      FullScreenContentListener fullScreenContentListener) {
        // With an ad already cached, the load listener is never called; only the content listener
        // hears about the show.
        if (rewardedAd != null) {
            showAd(activity, fullScreenContentListener);
        } else {
            // The dialog is dismissed on both success and failure. On failure nothing is shown,
            // and the caller learns of it only through its load listener.
            LoadingAdsDialog loadingAdsDialog = new LoadingAdsDialog(activity);
            loadingAdsDialog.show();
            loadAd(activity, new RewardedAdManager.RewardedAdLoadListener() {
                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    RewardedAdManager.this.rewardedAd = rewardedAd;
                    loadingAdsDialog.dismiss();
                    if (rewardedAdLoadListener != null) {
                        rewardedAdLoadListener.onAdLoaded(rewardedAd);
                    }
                    showAd(activity, fullScreenContentListener);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    loadingAdsDialog.dismiss();
                    if (rewardedAdLoadListener != null) {
                        rewardedAdLoadListener.onAdFailedToLoad(loadAdError);
                    }
                }
            });
        }
    }

    /**
     * Does nothing, and fires no callback, unless an ad is cached and a content listener is given.
     */
    public final void showAd(Activity activity, FullScreenContentListener fullScreenContentListener) {
        if (rewardedAd != null && fullScreenContentListener != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Clearing the field before reloading keeps a dismissed ad from being shown
                    // twice. The reload passes no listener, so its result only lands in the field.
                    RewardedAdManager.this.rewardedAd = null;
                    loadAd(activity, null);
                    fullScreenContentListener.onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show leaves the ad cached, so the next showAd call tries the same
                    // ad again.
                    fullScreenContentListener.onAdFailedToShowFullScreenContent(adError);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    fullScreenContentListener.onAdShowedFullScreenContent();
                }

                @Override
                public void onAdImpression() {
                    fullScreenContentListener.onAdImpression();
                }

                @Override
                public void onAdClicked() {
                    fullScreenContentListener.onAdClicked();
                }
            });
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // The RewardItem's type and amount are not passed on; the listener only learns
                    // that a reward was earned.
                    fullScreenContentListener.onUserEarnedReward();
                }
            });
        }
    }

    /**
     * Only onUserEarnedReward must be implemented; the other events default to doing nothing.
     */
    public static abstract class FullScreenContentListener {

        public void onAdShowedFullScreenContent() {

        }

        public void onAdFailedToShowFullScreenContent(AdError adError) {

        }

        public void onAdImpression() {

        }

        public void onAdDismissedFullScreenContent() {

        }

        public void onAdClicked() {
        }

        public abstract void onUserEarnedReward();
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing RewardedAdManager.
     * Code outside this class creates one in the form manager.new RewardedAdLoadListener() { ...
     * }.
     */
    public abstract class RewardedAdLoadListener {
        public abstract void onAdLoaded(RewardedAd rewardedAd);

        public abstract void onAdFailedToLoad(LoadAdError loadAdError);
    }
}
