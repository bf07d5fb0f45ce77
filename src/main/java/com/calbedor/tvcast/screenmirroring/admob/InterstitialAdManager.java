/*
 * Holds at most one loaded interstitial ad and shows it between screens, keeping a minimum
 * interval between shows. A load is skipped while one is running or an ad is already held. showAd
 * checks for a held ad and the interval, shows a loading dialog for two seconds, then hands over
 * to showInterstitialAd, which attaches callbacks and shows the ad. When the ad is dismissed or
 * fails to show, it is dropped, a replacement starts loading and onNavigateToNextScreen is called,
 * so callers put their navigation in that callback rather than after showAd returns.
 */
package com.calbedor.tvcast.screenmirroring.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.ui.dialog.LoadingAdsDialog;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager {


    public static volatile InterstitialAdManager INSTANCE;

    public static InterstitialAdManager getInstance() {
        /**
         * If instance is initially created then don't need to get the lock on this class
         */
        if (INSTANCE == null) {
            synchronized (InterstitialAdManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new InterstitialAdManager();
                }
            }
        }

        return INSTANCE;
    }

    public final String DEMO_INTERSTITIAL_AD_UNIT = "ca-app-pub-3940256099942544/1033173712";
    public final String DEMO_INTERSTITIAL_VIDEO_AD_UNIT = "ca-app-pub-3940256099942544/8691691433";

    public LoadingAdsDialog loadingDialog;

    public FullScreenContentListener fullScreenContentListener = null;

    /**
     * Epoch milliseconds of the last show call. While it is 0, the first ad passes the interval
     * check.
     */
    public long lastInterstitialAdTime = 0;
    public long minTimeBetweenInterstitialAd;

    public InterstitialAd interstitialAd = null;
    public boolean isLoadingAd = false;

    public InterstitialAdLoadListener interstitialAdLoadListener = null;

    /**
     * True from the start of a show until its two-second delay ends, which blocks a second show in
     * that window.
     */
    private boolean isShowPending = false;

    public InterstitialAdManager() {
        // The remote value is in seconds and is read only once, here; for example, 30 becomes
        // 30,000 ms. Later remote-config changes do not reach this instance.
        minTimeBetweenInterstitialAd = RemoteConfig.getLong("interstitial_ad_interval") * 1000;
    }

    public void loadAd(Context context) {

        String adsUnit = RemoteConfig.getString("interstitial_ad_unit_id");

        loadAd(context, adsUnit);
    }

    public void loadAd(Context context, String adsUnitId) {
        // Loads with a listener whose methods only run the base class's empty bodies.
        loadAd(context, adsUnitId, new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    public void loadAd(Context context, String adsUnitId, InterstitialAdLoadListener interstitialAdLoadListener) {
        // Returns without calling the listener when a load is running or an ad is already held.
        if (isLoadingAd || interstitialAd != null) {
            return;
        }
        isLoadingAd = true;

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, adsUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                isLoadingAd = false;
                InterstitialAdManager.this.interstitialAd = interstitialAd;

                if (interstitialAdLoadListener != null)
                    interstitialAdLoadListener.onAdLoaded(interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                isLoadingAd = false;
                // Leaves the manager with no ad, so the next loadAd call can request one.
                interstitialAd = null;

                if (interstitialAdLoadListener != null)
                    interstitialAdLoadListener.onAdFailedToLoad(loadAdError);

            }
        });
    }

    public boolean canShowInterstitialAd() {
        long currentTime = System.currentTimeMillis();
        // Example: with a 30,000 ms interval and a show at t = 100,000, a check at 130,000 fails
        // and one at 130,001 passes, because the gap must be strictly greater.
        return interstitialAd != null && (currentTime - lastInterstitialAdTime > minTimeBetweenInterstitialAd);
    }

    /**
     * Either shows the ad after 2 s or calls onNavigateToNextScreen at once. After a show,
     * navigation happens on dismissal or when the ad fails to show.
     */
    public void showAd(Activity activity,
                       FullScreenContentListener fullScreenContentListener) {

        // A call during a pending show, with no ad, or inside the interval goes to the else branch
        // and navigates at once.
        if (!isShowPending && canShowInterstitialAd()) {
            isShowPending = true;

            // Show loading dialog
            if (loadingDialog == null) {
                // An existing dialog is reused. A null or finishing activity gets none, and the ad
                // is still shown after the delay.
                if (activity != null && !activity.isFinishing()) {
                    loadingDialog = new LoadingAdsDialog(activity);
                    loadingDialog.show();
                }
            }

            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Cleared first, so later calls are not blocked whatever happens when showing.
                isShowPending = false;
                if (loadingDialog != null) {
                    // The dialog is dismissed only while its activity is alive, but the reference
                    // is dropped either way, so the next show builds a new one.
                    if (activity != null && !activity.isDestroyed()) {
                        loadingDialog.dismiss();
                    }
                    loadingDialog = null;
                }

                showInterstitialAd(activity, fullScreenContentListener);
            }, 2000);

        } else {
            // otherwise just invoke the navigateToNextScreen method
            fullScreenContentListener.onNavigateToNextScreen();
        }

    }

    public final void showInterstitialAd(Activity activity, FullScreenContentListener fullScreenContentListener) {

        // If no ad is held at this point, nothing happens and no listener method is called,
        // including navigation.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    fullScreenContentListener.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {

                    // The ad is cleared before reloading because loadAd returns early while one is
                    // held. The reload passes a null listener, which loadAd's null checks allow.
                    interstitialAd = null;
                    InterstitialAdManager.this.loadAd(activity, RemoteConfig.getString("interstitial_ad_unit_id"), null);
                    fullScreenContentListener.onAdDismissedFullScreenContent();
                    // In both the dismiss and failure paths, navigation comes after the specific
                    // callback.
                    fullScreenContentListener.onNavigateToNextScreen();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    interstitialAd = null;
                    InterstitialAdManager.this.loadAd(activity, RemoteConfig.getString("interstitial_ad_unit_id"), null);
                    fullScreenContentListener.onAdFailedToShowFullScreenContent(adError);
                    fullScreenContentListener.onNavigateToNextScreen();
                }

                @Override
                public void onAdImpression() {
                    fullScreenContentListener.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    fullScreenContentListener.onAdShowedFullScreenContent();
                }
            });

            interstitialAd.show(activity);
            // The interval is timed from when show is called, not from dismissal.
            lastInterstitialAdTime = System.currentTimeMillis();
        }
    }


    /**
     * Only onNavigateToNextScreen must be implemented; the other methods do nothing by default.
     */
    public interface FullScreenContentListener {

        void onNavigateToNextScreen();

        default void onAdClicked() {
            // Called when a click is recorded for an ad.
        }

        default void onAdDismissedFullScreenContent() {
            // Called when ad is dismissed.
        }

        default void onAdFailedToShowFullScreenContent(AdError adError) {
            // Called when ad fails to show.
        }

        default void onAdImpression() {
            // Called when an impression is recorded for an ad.
        }

        default void onAdShowedFullScreenContent() {
            // Called when ad is shown.
        }
    }

    /**
     * A non-static inner class, so each instance belongs to a manager. Both methods are empty, so
     * subclasses override only the outcomes they need.
     */
    public abstract class InterstitialAdLoadListener {

        public void onAdLoaded(InterstitialAd interstitialAd) {

        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {

        }

    }
}
