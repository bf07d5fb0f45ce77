/*
 * Loads one app open ad at a time and shows it when the whole process comes back to the
 * foreground. The constructor registers the same object for two kinds of events: per-activity
 * callbacks keep currentActivity on the last started activity, and process lifecycle events lead
 * from onStart through onMoveToForeground to showAdIfAvailable. Loading is gated by a count in the
 * preference manager checked against a remote-config limit, and a loaded ad stays usable for four
 * hours. After a show ends or fails, the ad is dropped and a new load starts, so appOpenAd,
 * isLoadingAd, isShowingAd and loadTime carry the state between these calls.
 */
package com.calbedor.tvcast.screenmirroring.admob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.calbedor.tvcast.screenmirroring.App;
import com.calbedor.tvcast.screenmirroring.firebase.RemoteConfig;
import com.calbedor.tvcast.screenmirroring.ui.MainActivity;
import com.calbedor.tvcast.screenmirroring.ui.SplashActivity;
import com.calbedor.tvcast.screenmirroring.ui.dialog.LoadingAdsDialog;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public String TAG = "ConnectThephoneToTVAppOpenAdManager";

    public static volatile AppOpenAdManager INSTANCE;

    public static AppOpenAdManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AppOpenAdManager.class) {
                if (INSTANCE == null) {
                    // The first call builds the instance from App.INSTANCE, so the application
                    // object must exist before getInstance is used. The volatile field and the
                    // second null check inside the lock keep two threads from both constructing
                    // it.
                    INSTANCE = new AppOpenAdManager(App.INSTANCE);
                }
            }
        }
        return INSTANCE;
    }


    public final String DEMO_APP_OPEN_AD_UNIT = "ca-app-pub-3940256099942544/9257395921";
    public Activity currentActivity = null;
    public AppOpenAd appOpenAd = null;
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    public long loadTime = 0;


    public AppOpenAdManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd(Context context, AppOpenAdListener appOpenAdLoadCallback) {

        // The count is checked before anything else. Once it reaches the remote limit, no request
        // is made and the listener is not called.
        if (App.getPrefManager().getCountShowOpenAds() >= RemoteConfig.getLong("max_app_open_ad_per_day")) {
            return;
        }
        // A load in flight or a still-fresh ad also ends the call here without calling the
        // listener, so a second request is not started while one is pending or usable.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }

        String adsUnit = RemoteConfig.getString("app_open_ad_unit_id");

        Log.d(TAG, "Ads Unit ID: " + adsUnit);

        // Set before the request, so a repeat call that arrives before either callback returns
        // early at the guard above.
        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, adsUnit, request, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError e) {
                Log.d(TAG, "loadfail: " + e.getMessage());
                isLoadingAd = false;
                appOpenAdLoadCallback.onAdFailedToLoad(e);
            }

            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                Log.d(TAG, "loaded");
                AppOpenAdManager.this.appOpenAd = appOpenAd;
                isLoadingAd = false;
                // Epoch milliseconds at load, the base for the four-hour freshness check.
                loadTime = (new Date()).getTime();
                appOpenAdLoadCallback.onAdLoaded(appOpenAd);
                // The count rises when an ad loads, not when it is shown, so each successful load
                // uses one unit of the remote-config limit.
                App.getPrefManager().setCountShowOpenAds(
                        App.getPrefManager().getCountShowOpenAds() + 1
                );
            }
        });
    }

    /**
     * Load that ignores both outcomes; it is used when no ad was available and after a show ends.
     */
    public void loadAd(Context context) {

        loadAd(context, new AppOpenAdListener() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {

            }

        });
    }

    public final boolean isAdAvailable() {
        // An ad held longer than four hours counts as unavailable, and because loadAd's guard
        // calls this method, a replacement can then be requested.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);

    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    public final boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        // Example: with numHours 4 the limit is 3,600,000 × 4 = 14,400,000 ms, so an ad loaded
        // 14,399,999 ms ago passes and one loaded exactly 14,400,000 ms ago fails. While loadTime
        // is still 0, the difference is the full epoch time and the result is false.
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void showAdIfAvailable(@NonNull final Activity activity) {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.

        this.showAdIfAvailable(activity, () -> {
        });
    }

    public void showAdIfAvailable(
            @NonNull final Activity activity,
            @NonNull OnShowAdCompleteListener onShowAdCompleteListener) {

        // While an ad is on screen, a second call returns without calling the completion listener.
        if (isShowingAd) {
            return;
        }

        // With nothing to show, the caller continues at once and a load starts for next time.
        if (!isAdAvailable()) {
            onShowAdCompleteListener.onShowAdComplete();
            loadAd(activity);
            return;
        }

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The ad is cleared before loadAd because loadAd returns early while
                        // isAdAvailable still sees an ad.
                        appOpenAd = null;
                        isShowingAd = false;

                        onShowAdCompleteListener.onShowAdComplete();
                        loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Log.d(TAG, "error: " + adError.getMessage());
                        // A failed ad is dropped like a dismissed one, and a fresh one is loaded.
                        appOpenAd = null;
                        isShowingAd = false;

                        onShowAdCompleteListener.onShowAdComplete();
                        loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }
                };

        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // Marked as showing now, two seconds before the ad appears, so a foreground event during
        // the delay does not start a second show.
        isShowingAd = true;
        LoadingAdsDialog loadingAdsDialog = null;
        // A finishing activity gets no dialog, but the ad is still shown after the delay.
        if (!activity.isFinishing()) {
            loadingAdsDialog = new LoadingAdsDialog(activity);
            loadingAdsDialog.show();
        }
        LoadingAdsDialog finalLoadingAdsDialog = loadingAdsDialog;
        // The 2000 ms delay keeps the loading dialog on screen first; appOpenAd is read when the
        // delay ends, not when it is posted.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // show the app open ad after the loading dialog
            appOpenAd.show(activity);
            if (finalLoadingAdsDialog != null)
                finalLoadingAdsDialog.dismiss();

        }, 2000);
    }

    /**
     * LifecycleObserver methods
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);

        // Process-wide foreground entry. The check runs 300 ms later on the main thread and reads
        // VIP status and currentActivity at that moment; VIP members never get an ad from this
        // path.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!App.isVipMember()) {
                onMoveToForeground();
            }
        }, 300);
    }

    public final void onMoveToForeground() {
        Log.d(TAG, "onMoveToForeground");

        // With open_ads_main on, MainActivity is excluded too. Both branches skip the splash
        // screen and the ads SDK's AdActivity, so returning to an ad already on screen does not
        // start another. Classes are matched by full name.
        if (RemoteConfig.getBoolean("open_ads_main")) {

            if (currentActivity != null &&
                    !currentActivity.getClass().getName().equals(SplashActivity.class.getName()) &&
                    !currentActivity.getClass().getName().equals(MainActivity.class.getName()) &&
                    !currentActivity.getClass().getName().equals(AdActivity.class.getName())

            ) {
                showAdIfAvailable(currentActivity);
            }
        } else {
            if (currentActivity != null &&
                    !currentActivity.getClass().getName().equals(SplashActivity.class.getName())
                    &&
                    !currentActivity.getClass().getName().equals(AdActivity.class.getName())
            ) {
                showAdIfAvailable(currentActivity);
            }
        }

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Only started events update the field, and nothing clears it, so it keeps the last
        // activity that started.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }


    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Receives the result of a load made through the two-argument loadAd; it is not called when
     * that load returns early.
     */
    public interface AppOpenAdListener {
        void onAdLoaded(AppOpenAd appOpenAd);

        void onAdFailedToLoad(LoadAdError error);
    }

}
