/*
 * Runs when the Firebase Remote Config fetch-and-activate started in
 * PageMultiDexApplication.initFirebase completes. On success it copies remote values into
 * PageMultiDexApplication's static fields (ad rules, ad unit IDs, SKU names, URLs and feature
 * flags), so code reading them afterwards sees remote values while earlier reads saw the field
 * initializers. It compares the version code and ad unit IDs with values persisted in preferences
 * to act only on changes. It then starts a country lookup whose result is logged once, and
 * subscribes to two messaging topics whose outcomes SalesTopicListener and
 * LocalizationTopicListener report. A failed fetch changes nothing.
 */
package com.calbedor.tvcast.screenmirroring;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.calbedor.tvcast.screenmirroring.data.entity.Country;
import com.calbedor.tvcast.screenmirroring.data.remote.RemoteClient;
import com.calbedor.tvcast.screenmirroring.data.repository.CountryRepository;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ac.AndroidSchedulers;

import g5.AdManager;
import g5.AnalyticsTracker;
import g5.FetchLogger;

import xc.Schedulers;

public class RemoteConfigListener implements OnCompleteListener<Boolean> {
    /**
     * Held so handleCountry and the topic listeners can reach the application's content resolver
     * for the Android ID.
     */
    public final PageMultiDexApplication application;

    public RemoteConfigListener(PageMultiDexApplication application) {
        this.application = application;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // Each getter returns the activated remote value, else the in-app default set in
        // initFirebase, else the library's static default (empty string, 0 or false), so an absent
        // key can turn a field such as internAdsId into an empty string or internFrequencyMs into
        // 0.
        if (task.isSuccessful()) {
            task.toString();
            FetchLogger.logFetchSuccess();
            // adsTrackingFlag starts false and is set to true here, once a fetch succeeds.
            PageMultiDexApplication.adsTrackingFlag = true;
            // Replaces the comma-separated rule that isFullScreenAdsEnabled parses, such as
            // 5,10,15,20.
            PageMultiDexApplication.fullScreenAdsRule = FirebaseRemoteConfig.getInstance().getString("BIG_RC_ADS_FULL_SCREEN");
            PageMultiDexApplication.bannerAdsId = FirebaseRemoteConfig.getInstance().getString("BIG_BANNER_ADS_ID");
            PageMultiDexApplication.videoTrendingEnabled = FirebaseRemoteConfig.getInstance().getBoolean("BIG_VIDEO_TRENDING_FUNCTION");
            Log.d("11PageMulti", "onComplete: "+PageMultiDexApplication.videoTrendingEnabled);
            // These SKU fields are what getCurrentSkuCount and incrementSkuCount compare
            // currentSku against; currentSku itself is not reassigned here, so it keeps its
            // initial value.
            PageMultiDexApplication.weeklySku = FirebaseRemoteConfig.getInstance().getString("BIG_WEEKLY_SKU");
            PageMultiDexApplication.weeklySaleSku = FirebaseRemoteConfig.getInstance().getString("BIG_WEEKLY_SALE_OFF_SKU");
            PageMultiDexApplication.weeklyNotificationSku = FirebaseRemoteConfig.getInstance().getString("BIG_WEEKLY_NOTIFICATION_SKU");
            PageMultiDexApplication.monthlySku = FirebaseRemoteConfig.getInstance().getString("BIG_MONTHLY_SKU");
            PageMultiDexApplication.monthlySaleSku = FirebaseRemoteConfig.getInstance().getString("BIG_MONTHLY_SALE_OFF_SKU");
            PageMultiDexApplication.monthlyNotificationSku = FirebaseRemoteConfig.getInstance().getString("BIG_MONTHLY_NOTIFICATION_SKU");
            PageMultiDexApplication.yearlySku = FirebaseRemoteConfig.getInstance().getString("BIG_YEARLY_SKU");
            PageMultiDexApplication.yearlySaleSku = FirebaseRemoteConfig.getInstance().getString("BIG_YEARLY_SALE_OFF_SKU");
            PageMultiDexApplication.yearlyNotificationSku = FirebaseRemoteConfig.getInstance().getString("BIG_YEARLY_NOTIFICATION_SKU");
            PageMultiDexApplication.freeTrialSku = FirebaseRemoteConfig.getInstance().getString("BIG_FREE_TRIAL_SKU");
            PageMultiDexApplication.freeTrialSaleSku = FirebaseRemoteConfig.getInstance().getString("BIG_FREE_TRIAL_SALE_OFF_SKU");
            PageMultiDexApplication.lifetimeSku = FirebaseRemoteConfig.getInstance().getString("BIG_LIFETIME_SKU");
            PageMultiDexApplication.lifetimeSaleSku = FirebaseRemoteConfig.getInstance().getString("BIG_LIFETIME_SALE_OFF_SKU");
            PageMultiDexApplication.oldSubscriptionSkus = FirebaseRemoteConfig.getInstance().getString("BIG_SUBSCRIPTION_OLD_SKU");
            PageMultiDexApplication.internFrequencyMs = FirebaseRemoteConfig.getInstance().getLong("BIG_INTERN_FREQUENCY");
            PageMultiDexApplication.openAdsLimit = FirebaseRemoteConfig.getInstance().getLong("BIG_OPEN_ADS_LIMIT");
            PageMultiDexApplication.baseUrl = FirebaseRemoteConfig.getInstance().getString("BIG_BASE_URL");
            PageMultiDexApplication.worldCupUrl = FirebaseRemoteConfig.getInstance().getString("BIG_WORLD_CUP_URL");
            PageMultiDexApplication.restButtonText = FirebaseRemoteConfig.getInstance().getString("BIG_REST_BUTTON_TEXT");
            PageMultiDexApplication.homeNativeCase = FirebaseRemoteConfig.getInstance().getString("BIG_HOME_NATIVE_CASE");
            PageMultiDexApplication.webSmCase = FirebaseRemoteConfig.getInstance().getLong("BIG_WEB_SM_CASE");
            PageMultiDexApplication.yearlyFreeTrial50Sku = FirebaseRemoteConfig.getInstance().getString("YEARLY_FREE_TRIAL_50");
            PageMultiDexApplication.monthly999Sku = FirebaseRemoteConfig.getInstance().getString("MONTHLY_9_99");
            PageMultiDexApplication.lifetime2999Sku = FirebaseRemoteConfig.getInstance().getString("LIFETIME_NEW_29_99");
            PageMultiDexApplication.showGameButton = FirebaseRemoteConfig.getInstance().getBoolean("SHOW_BUTTON_GAME");
            // The version sync flag is reset only when the remote code exceeds 83 and differs from
            // the stored one: remote 90 with stored 85 clears the flag and stores 90, while remote
            // 80 or a repeated 90 changes nothing.
            long fetchedVersionCode = FirebaseRemoteConfig.getInstance().getLong("BIG_VERSION_CODE");
            if (fetchedVersionCode > 83 && fetchedVersionCode != PageMultiDexApplication.getPreferences().getSavedVersionCode()) {
                PageMultiDexApplication.getPreferences().setVersionSynced(false);
                PageMultiDexApplication.getPreferences().setSavedVersionCode(fetchedVersionCode);
            }
            // The rewarded-ad preload starts only when BIG_REWARD_CASE is exactly preload.
            if (FirebaseRemoteConfig.getInstance().getString("BIG_REWARD_CASE").equals("preload")) {
                AdManager.getInstance().preload(PageMultiDexApplication.getAppContext());
            }
            // Each of the five ad unit IDs follows one pattern: take the remote value and, if it
            // differs from the one persisted in preferences, log it through
            // AnalyticsTracker.logAdId and persist it, so an ID is logged once per change rather
            // than on every launch.
            PageMultiDexApplication.internAdsId = FirebaseRemoteConfig.getInstance().getString("BIG_INTERN_ADS_ID");
            if (!PageMultiDexApplication.getPreferences().getInternAdsId().equals(PageMultiDexApplication.internAdsId)) {
                AnalyticsTracker.logAdId(PageMultiDexApplication.internAdsId);
                PageMultiDexApplication.getPreferences().setInternAdsId(PageMultiDexApplication.internAdsId);
            }
            PageMultiDexApplication.internSplashAdsId = FirebaseRemoteConfig.getInstance().getString("BIG_INTERN_SPLASH_ADS_ID");
            if (!PageMultiDexApplication.getPreferences().getInternSplashAdsId().equals(PageMultiDexApplication.internSplashAdsId)) {
                AnalyticsTracker.logAdId(PageMultiDexApplication.internSplashAdsId);
                PageMultiDexApplication.getPreferences().setInternSplashAdsId(PageMultiDexApplication.internSplashAdsId);
            }
            PageMultiDexApplication.openAdsId = FirebaseRemoteConfig.getInstance().getString("BIG_OPEN_ADS_ID");
            if (!PageMultiDexApplication.getPreferences().getOpenAdsId().equals(PageMultiDexApplication.openAdsId)) {
                AnalyticsTracker.logAdId(PageMultiDexApplication.openAdsId);
                PageMultiDexApplication.getPreferences().setOpenAdsId(PageMultiDexApplication.openAdsId);
            }
            PageMultiDexApplication.nativeAdsMainId = FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_MAIN_ID");
            if (!PageMultiDexApplication.getPreferences().getNativeAdsMainId().equals(PageMultiDexApplication.nativeAdsMainId)) {
                AnalyticsTracker.logAdId(PageMultiDexApplication.nativeAdsMainId);
                PageMultiDexApplication.getPreferences().setNativeAdsMainId(PageMultiDexApplication.nativeAdsMainId);
            }
            PageMultiDexApplication.rewardedAdsId = FirebaseRemoteConfig.getInstance().getString("BIG_REWARDED_ADS_ID");
            if (!PageMultiDexApplication.getPreferences().getRewardedAdsId().equals(PageMultiDexApplication.rewardedAdsId)) {
                AnalyticsTracker.logAdId(PageMultiDexApplication.rewardedAdsId);
                PageMultiDexApplication.getPreferences().setRewardedAdsId(PageMultiDexApplication.rewardedAdsId);
            }

            // The country lookup runs on the io scheduler and delivers on the main thread;
            // exceptions thrown while building the repository or subscribing are caught and
            // logged, while errors emitted by the observable go to logError, which drops them.
            try {
                CountryRepository repository = CountryRepository.getInstance(RemoteClient.getInstance().getCountryService());
                repository.getCountryObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::handleCountry,
                                RemoteConfigListener::logError
                        );
            } catch (Exception e) {
                Log.d("11PageMulti", "CountryRepository: err " + e.getMessage());
            }
            // Topic subscriptions are requested on every successful fetch, and each listener logs
            // an analytics event for its outcome.
            FirebaseMessaging.getInstance().subscribeToTopic("sales")
                    .addOnCompleteListener(new SalesTopicListener(this));
            FirebaseMessaging.getInstance().subscribeToTopic("global")
                    .addOnCompleteListener(new LocalizationTopicListener(this));
        }
    }

    /**
     * Logs the country event at most once while the preference stays false: the pending flag is
     * cleared before logging, so later successful fetches skip it.
     */
    private void handleCountry(Country country) {
        if (PageMultiDexApplication.getPreferences().isCountryTrackingPending()) {
            PageMultiDexApplication.getPreferences().setCountryTrackingPending(false);
            Bundle params = new Bundle();
            params.putString("country_code", country.getCountryCode());
            params.putString("device_id", Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID));
            AnalyticsTracker.logEvent("country", params);
        }
    }

    public static void logError(Throwable throwable) {
        // Failures of the country lookup are ignored
    }
}
