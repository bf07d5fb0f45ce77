/*
 * Application subclass that serves as a process-wide store of static state: media and drive lists,
 * ad unit IDs and rules, SKU names, install referrer data and the preferences handle, plus helpers
 * that parse JSON rules from Firebase Remote Config on every call. onCreate sets appContext and
 * preferences first because initFirebase, ads setup, getAnalyticsId and fetchSkuConfig read them.
 * RemoteConfigListener later overwrites many defaults declared here, so reads made before its
 * fetch completes see these initializers. Slow work runs on single-thread executors, and
 * getRepository wires the DataStore, in-app database, server API and billing lifecycle together on
 * demand.
 */
package com.calbedor.tvcast.screenmirroring;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;

import com.calbedor.tvcast.screenmirroring.data.entity.AdRevenue;
import com.calbedor.tvcast.screenmirroring.data.entity.GoogleDriveFile;
import com.calbedor.tvcast.screenmirroring.data.entity.IAP;
import com.calbedor.tvcast.screenmirroring.data.entity.Resource;
import com.calbedor.tvcast.screenmirroring.data.room.AppDatabase;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.AudioFile;
import com.calbedor.tvcast.screenmirroring.filepicker.filter.entity.VideoFile;
import com.calbedor.tvcast.screenmirroring.help.AppOpenManager;
import com.calbedor.tvcast.screenmirroring.inapp.billing.BillingClientLifecycle;
import com.calbedor.tvcast.screenmirroring.inapp.billing.BillingInAppClientLifecycle;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import g5.AdManager;
import g5.AnalyticsTracker;
import g5.AppConfig;
import g5.AppPreferences;
import g5.DataSync;
import g5.DriveClient;

import j5.DataStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import k1.BaseApplication;

import l5.DataRepository;

import m5.LocalDataSource;

import n5.WebDataSource;

import o5.MockServerApi;
import o5.RemoteServerApi;
import o5.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

import x4.ReferrerClient;
import x4.ReferrerDetails;
import x4.ReferrerStateListener;

import z7.FileEntry;

public class PageMultiDexApplication extends BaseApplication {

    public static boolean showGameButton = false;

    /**
     * These shared lists are raw types, and the setters below replace a list wholesale rather than
     * filling it, so a caller that kept the old reference keeps seeing the old contents while the
     * remove helpers act on whichever list is current.
     */
    public static List audioFilesList = new ArrayList();
    public static List videoFilesList = new ArrayList();
    public static List audioFiles = new ArrayList();
    public static List imageFiles = new ArrayList();
    public static List googleDriveFiles = new ArrayList();
    public static List driveFolders = new ArrayList();
    public static List deviceList = new ArrayList();
    public static List selectedDevices = new ArrayList();
    public static boolean videoTrendingEnabled = true;
    /**
     * Filled asynchronously by InstallationIdListener after loadAdvertisingId requests it; stays
     * empty if that request fails.
     */
    public static String installationId = "";
    public static DriveClient countryInfo;
    public static List countries = new ArrayList();
    public static String subscriptionPage = "subscription";
    /**
     * Final, so it is never replaced; addResource appends to it and getResourceList hands out this
     * same instance.
     */
    public static final List resourceList = new ArrayList();
    public static AppOpenManager appOpenManager;
    public static long minRefreshInterval = 1;
    public static List filePaths;
    public static boolean canShowAds = true;
    public static AppPreferences preferences;
    public static Context appContext;
    /**
     * Chosen in onCreate from the running SDK level and null until then.
     */
    public static String[] permissions;
    /**
     * Set by fetchSkuConfig from the install referrer or reloaded from preferences:
     * installationCode holds the raw install referrer string, purchaseTime the referrer click
     * timestamp in seconds, expiryTime the install-begin timestamp in seconds, and autoRenew is 1
     * for a Google Play Instant install, otherwise 0.
     */
    public static String installationCode = "";
    public static long purchaseTime;
    public static long expiryTime;
    public static long autoRenew;
    /**
     * Comma-separated shown counts at which a full-screen ad is allowed, replaced by
     * BIG_RC_ADS_FULL_SCREEN after a successful fetch; see isFullScreenAdsEnabled.
     */
    public static String fullScreenAdsRule = "5,10,15,20";
    public static String bannerAdsId = "YOUR_BANNER_AD_UNIT_ID";

    /**
     * Created lazily by the instance getters below and then cached in these static fields.
     */
    public static BillingClientLifecycle mBillingClientLifecycle;
    public static BillingInAppClientLifecycle mBillingInAppClientLifecycle;


    /**
     * Parses the BIG_SUBSCRIPTION_SPLASH_CASE JSON afresh on every call and returns its case
     * value; a missing or null key, an empty or malformed config, or a non-numeric case all fall
     * through to 3. For example {"case":2} yields 2 and {} yields 3.
     */
    public static int getSplashCase() {
        JSONObject inappRule;
        try {
            inappRule = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_SUBSCRIPTION_SPLASH_CASE"));
            if (!inappRule.isNull("case")) {
                return inappRule.getInt("case");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 3;
    }

    /**
     * Reads subscription_page from the same splash JSON as getSplashCase, with subscription_splash
     * as the default on every failure path.
     */
    public static String getSplashSubscriptionPage() {
        JSONObject inappRule;
        try {
            inappRule = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_SUBSCRIPTION_SPLASH_CASE"));
            if (!inappRule.isNull("subscription_page")) {
                return inappRule.getString("subscription_page");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "subscription_splash";
    }

    /**
     * Same pattern for subscription_style, defaulting to free_trial.
     */
    public static String getSplashSubscriptionStyle() {
        JSONObject inappRule;
        try {
            inappRule = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_SUBSCRIPTION_SPLASH_CASE"));
            if (!inappRule.isNull("subscription_style")) {
                return inappRule.getString("subscription_style");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "free_trial";
    }

    public static Boolean remoteConfigReady = false;
    public static String subscriptionSplashFreeTrialPage = "subscription_splash_free_trial_page";
    public static String fallbackSplashId = "";
    public static String splashPage = "splash_page";
    /**
     * appOpenManager is assigned only in onCreate and only when Google Play services are
     * available, so without them this returns false and the other app-open helpers do nothing.
     */
    public static boolean isAppOpenAdAvailable() {
        if (appOpenManager != null) {
            return appOpenManager.isAdAvailable();
        }
        return false;
    }

    /**
     * BIG_SUBSCRIPTION_FUNCTION_CASE is a JSON object keyed by function name whose values are
     * objects; this and the four getters below look up functionName and then one field of its
     * object. With {"photo":{"case":"sub"}}, getFunctionCase("photo") returns sub, while an
     * unknown name, a missing case, a non-object value or invalid JSON returns hybrid.
     */
    public static String getFunctionCase(String functionName) {
        JSONObject inappRule;
        try {
            inappRule = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_SUBSCRIPTION_FUNCTION_CASE"));
            if (!inappRule.isNull(functionName)) {
                JSONObject specificObject = new JSONObject(inappRule.getJSONObject(functionName).toString());
                if (!specificObject.isNull("case")) {
                    return specificObject.getString("case");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "hybrid";
    }

    /**
     * Defaults to subscription_offer when the function entry or its subscription_page field is
     * absent.
     */
    public static String getSubscriptionPage(String functionName) {
        JSONObject inappRule;
        try {
            inappRule = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_SUBSCRIPTION_FUNCTION_CASE"));
            if (!inappRule.isNull(functionName)) {
                JSONObject specificObject = new JSONObject(inappRule.getJSONObject(functionName).toString());
                if (!specificObject.isNull("subscription_page")) {
                    return specificObject.getString("subscription_page");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "subscription_offer";
    }

    /**
     * Defaults to style_1 under the same conditions.
     */
    public static String getSubscriptionStyle(String functionName) {
        JSONObject inappRule;
        try {
            inappRule = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_SUBSCRIPTION_FUNCTION_CASE"));
            if (!inappRule.isNull(functionName)) {
                JSONObject specificObject = new JSONObject(inappRule.getJSONObject(functionName).toString());
                if (!specificObject.isNull("subscription_style")) {
                    return specificObject.getString("subscription_style");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "style_1";
    }


    /**
     * Returns number_trial_function as an int, or 3 when it is absent or not numeric.
     */
    public static int getTrialFunctionNumber(String functionName) {
        JSONObject inappRule;
        try {
            inappRule = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_SUBSCRIPTION_FUNCTION_CASE"));
            if (!inappRule.isNull(functionName)) {
                JSONObject specificObject = new JSONObject(inappRule.getJSONObject(functionName).toString());
                if (!specificObject.isNull("number_trial_function")) {
                    return specificObject.getInt("number_trial_function");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 3;
    }


    /**
     * Same lookup for number_hybrid_reward, also defaulting to 3.
     */
    public static int getHybridRewardNumber(String functionName) {
        JSONObject inappRule;
        try {
            inappRule = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_SUBSCRIPTION_FUNCTION_CASE"));
            if (!inappRule.isNull(functionName)) {
                JSONObject specificObject = new JSONObject(inappRule.getJSONObject(functionName).toString());
                if (!specificObject.isNull("number_hybrid_reward")) {
                    return specificObject.getInt("number_hybrid_reward");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 3;
    }


    /**
     * Maps currentSku to its purchase counter in preferences by testing the SKU fields in a fixed
     * order, so if remote config gives two fields the same string the earlier branch wins; an
     * unmatched SKU returns 1 with no counter behind it.
     */
    public static int getCurrentSkuCount() {
        if (currentSku.equals(weeklySku)) {
            return getPreferences().getWeeklyCount();
        } else if (currentSku.equals(weeklySaleSku)) {
            return getPreferences().getWeeklySaleCount();
        } else if (currentSku.equals(weeklyNotificationSku)) {
            return getPreferences().getWeeklyNotificationCount();
        } else if (currentSku.equals(monthlySku)) {
            return getPreferences().getMonthlyCount();
        } else if (currentSku.equals(monthlySaleSku)) {
            return getPreferences().getMonthlySaleCount();
        } else if (currentSku.equals(monthlyNotificationSku)) {
            return getPreferences().getMonthlyNotificationCount();
        } else if (currentSku.equals(yearlySku)) {
            return getPreferences().getYearlyCount();
        } else if (currentSku.equals(yearlySaleSku)) {
            return getPreferences().getYearlySaleCount();
        } else if (currentSku.equals(yearlyNotificationSku)) {
            return getPreferences().getYearlyNotificationCount();
        } else if (currentSku.equals(freeTrialSku)) {
            return getPreferences().getFreeTrialCount();
        } else if (currentSku.equals(freeTrialSaleSku)) {
            return getPreferences().getFreeTrialSaleCount();
        } else if (currentSku.equals(lifetimeSku)) {
            return getPreferences().getLifetimeCount();
        } else if (currentSku.equals(lifetimeSaleSku)) {
            return getPreferences().getLifetimeSaleCount();
        } else {
            return 1;
        }
    }


    /**
     * Uses the same branch order as getCurrentSkuCount, so the counter it bumps is the one that
     * method reads; an unmatched SKU changes nothing, and getCurrentSkuCount keeps returning 1 for
     * it.
     */
    public static void incrementSkuCount() {
        if (currentSku.equals(weeklySku)) {
            getPreferences().setWeeklyCount(getPreferences().getWeeklyCount() + 1);
        } else if (currentSku.equals(weeklySaleSku)) {
            getPreferences().setWeeklySaleCount(getPreferences().getWeeklySaleCount() + 1);
        } else if (currentSku.equals(weeklyNotificationSku)) {
            getPreferences().setWeeklyNotificationCount(getPreferences().getWeeklyNotificationCount() + 1);
        } else if (currentSku.equals(monthlySku)) {
            getPreferences().setMonthlyCount(getPreferences().getMonthlyCount() + 1);
        } else if (currentSku.equals(monthlySaleSku)) {
            getPreferences().setMonthlySaleCount(getPreferences().getMonthlySaleCount() + 1);
        } else if (currentSku.equals(monthlyNotificationSku)) {
            getPreferences().setMonthlyNotificationCount(getPreferences().getMonthlyNotificationCount() + 1);
        } else if (currentSku.equals(yearlySku)) {
            getPreferences().setYearlyCount(getPreferences().getYearlyCount() + 1);
        } else if (currentSku.equals(yearlySaleSku)) {
            getPreferences().setYearlySaleCount(getPreferences().getYearlySaleCount() + 1);
        } else if (currentSku.equals(yearlyNotificationSku)) {
            getPreferences().setYearlyNotificationCount(getPreferences().getYearlyNotificationCount() + 1);
        } else if (currentSku.equals(freeTrialSku)) {
            getPreferences().setFreeTrialCount(getPreferences().getFreeTrialCount() + 1);
        } else if (currentSku.equals(freeTrialSaleSku)) {
            getPreferences().setFreeTrialSaleCount(getPreferences().getFreeTrialSaleCount() + 1);
        } else if (currentSku.equals(lifetimeSku)) {
            getPreferences().setLifetimeCount(getPreferences().getLifetimeCount() + 1);
        } else if (currentSku.equals(lifetimeSaleSku)) {
            getPreferences().setLifetimeSaleCount(getPreferences().getLifetimeSaleCount() + 1);
        }
    }

    /**
     * BIG_OPEN_ADS_SHOW is a flat JSON object mapping accountNumber to a flag string; a missing
     * key or unparseable config yields yes.
     */
    public static String getOpenAdsShowFlag(String accountNumber) {
        JSONObject inappRule;
        try {
            inappRule = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_OPEN_ADS_SHOW"));
            if (!inappRule.isNull(accountNumber)) {
                return inappRule.getString(accountNumber);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "yes";
    }

    public static int adsShownCount = 0;

    public static String internAdsId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String internSplashAdsId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static long internFrequencyMs = 30000;
    public static String nativeAdsMainId = "YOUR_NATIVE_AD_UNIT_ID";
    public static String openAdsId = "YOUR_APP_OPEN_AD_UNIT_ID";
    public static long openAdsLimit = 10;

    public static String rewardedAdsId = "YOUR_REWARDED_AD_UNIT_ID";
    public static String baseUrl = "https://appv1.example/";
    /**
     * Resolved once at class initialization: a dot-prefixed folder inside the public DCIM
     * directory of external storage.
     */
    public static String castStoragePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + ".CastToTV";

    /**
     * Same flat-map lookup as getOpenAdsShowFlag, against BIG_INTERN_CASE, also defaulting to yes.
     */
    public static String getInternCase(String accountNumber) {
        JSONObject inappRule;
        try {
            inappRule = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_INTERN_CASE"));
            if (!inappRule.isNull(accountNumber)) {
                return inappRule.getString(accountNumber);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "yes";
    }

    /**
     * One DataStore per application instance, passed to both getWebDataSource and
     * getLocalDataSource.
     */
    public final DataStore storage;

    public static String worldCupUrl = "https://www.foxsports.com/soccer/2022-fifa-world-cup/scores";

    public static String restButtonText = "";
    public static String homeNativeCase = "element";

    public static String dropboxAppKey = "db-YOUR_DROPBOX_APP_KEY";
    public static String dropboxAppKeyId = "YOUR_DROPBOX_APP_KEY";
    public static String analyticsInstanceId = "";
    public static long webSmCase = 1;

    public PageMultiDexApplication() {
        storage = new DataStore();
    }

    public static String yearlyFreeTrial50Sku = "yearly_freetrials_offer_50";

    public static String monthly999Sku = "monthly_9_99";

    public static String lifetime2999Sku = "life_time_new_29.99";

    /**
     * Delegates to preferences, so onCreate must have run first; before that it throws
     * NullPointerException, as do shouldShowOpenAds and isSplashCaseActive, which call it.
     */
    public static boolean isPremiumUser() {
        return preferences.isPremiumUser();
    }

    /**
     * Runs on a background thread via loadAdvertisingIdAsync, because
     * AdvertisingIdClient.getAdvertisingIdInfo blocks and may not be called on the main thread.
     * Any exception is logged and leaves advertisingId at its previous value, initially empty.
     */
    private void loadAdvertisingId() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
            advertisingId = info.getId();
            Log.d("ZZZZ", "advertisingId: " + info.getId());
            info.isLimitAdTrackingEnabled();
        } catch (Exception e) {
            Log.d("ZZZZ", "advertisingId: " + e.getMessage());
        }
        // The Firebase installation ID is requested after the advertising ID attempt whether or
        // not that attempt succeeded; InstallationIdListener stores the result.
        Task<String> idTask = FirebaseInstallations.getInstance().getId();
        idTask.addOnCompleteListener(new InstallationIdListener(this));
    }

    public static String advertisingId = "";

    public static void initAds() {
        AdManager.getInstance().initialize(appContext);
    }

    /**
     * Reads every stored ad revenue row and purchase row and hands each to DataSync; null or empty
     * results are skipped. It performs database reads, so onCreate runs it through runAdSync on a
     * background executor.
     */
    public static void syncAdRevenueAndIap() {
        List<AdRevenue> adRevenueList = getAppDatabase().adRevenueDao().getAdRevenues();
        if (adRevenueList != null && adRevenueList.size() > 0) {
            for (AdRevenue item : adRevenueList) {
                DataSync.syncAdRevenue(item);
            }
        }
        List<IAP> iapList = getAppDatabase().iapDao().getIAPs();
        if (iapList != null && iapList.size() > 0) {
            for (IAP item : iapList) {
                DataSync.syncIap(item);
            }
        }
    }


    public static void removeAudioFile(AudioFile audioFile) {
        audioFiles.remove(audioFile);
    }

    public static AppPreferences getPreferences() {
        return preferences;
    }

    public static void removeCountry(FileEntry entry) {
        countries.remove(entry);
    }

    public static void addResource(Resource item) {
        resourceList.add(item);
    }

    public static void removeDevice(FileEntry device) {
        selectedDevices.remove(device);
    }

    public static void removeDriveFolder(GoogleDriveFile file) {
        driveFolders.remove(file);
    }

    /**
     * Calls loadAd on the manager rather than showing anything; a null manager makes this a no-op.
     */
    public static void showOpenAd() {
        if (appOpenManager != null) {
            appOpenManager.loadAd();
        }
    }

    public static void removeGoogleDriveFile(GoogleDriveFile file) {
        googleDriveFiles.remove(file);
    }

    /**
     * Returns a fresh empty list while filePaths is null; that list is not stored, so anything
     * added to it is lost.
     */
    public static List getFileList() {
        if (filePaths == null) {
            return new ArrayList();
        }
        return filePaths;
    }

    public static void removeVideoFile(VideoFile videoFile) {
        videoFilesList.remove(videoFile);
    }

    /**
     * Depends on the static appContext, which onCreate sets.
     */
    public static AppDatabase getAppDatabase() {
        return AppDatabase.getInstance(getAppContext());
    }

    public static void setAudioFiles(List list2) {
        audioFiles = list2;
    }

    public static void setCountryInfo(DriveClient driveClient) {
        countryInfo = driveClient;
    }

    public static List getAudioFiles() {
        return audioFiles;
    }

    public static void setCountries(List list2) {
        countries = list2;
    }

    /**
     * Replaces deviceList, the list getZipFiles returns.
     */
    public static void setZipFiles(List list2) {
        deviceList = list2;
    }

    /**
     * Replaces selectedDevices, the list getSelectedDevices returns and removeDevice edits.
     */
    public static void setLocalItems(List list2) {
        selectedDevices = list2;
    }

    /**
     * Replaces driveFolders, read by getDriveFolders and edited by removeDriveFolder.
     */
    public static void setDriveFiles(List list2) {
        driveFolders = list2;
    }

    public static DriveClient getCountryInfo() {
        return countryInfo;
    }

    /**
     * Replaces imageFiles, the list getImageFiles returns.
     */
    public static void setDocumentFiles(List list2) {
        imageFiles = list2;
    }

    public static List getCountries() {
        return countries;
    }

    /**
     * Replaces googleDriveFiles, read by getGoogleDriveFiles and edited by removeGoogleDriveFile.
     */
    public static void setDriveFolders(List list2) {
        googleDriveFiles = list2;
    }

    public static List getZipFiles() {
        return deviceList;
    }

    /**
     * Replaces audioFilesList, the list getAudioFilesList returns.
     */
    public static void setPhotoFiles(List list2) {
        audioFilesList = list2;
    }

    public static List getSelectedDevices() {
        return selectedDevices;
    }


    public static Context getAppContext() {
        return appContext;
    }

    public static void setCanShowAds(boolean z) {
        canShowAds = z;
    }

    public static List getDriveFolders() {
        return driveFolders;
    }

    /**
     * Replaces videoFilesList, shared with getVideoFiles and removeVideoFile.
     */
    public static void setVideoFiles(List list2) {
        videoFilesList = list2;
    }

    public static List getImageFiles() {
        return imageFiles;
    }

    /**
     * Returns the same canShowAds flag that setCanShowAds writes.
     */
    public static boolean isSplashEnabled() {
        return canShowAds;
    }

    public static void setFirstLaunchFlag(boolean z) {
        preferences.setFirstLaunchFlag(z);
    }

    public static List getGoogleDriveFiles() {
        return googleDriveFiles;
    }


    /**
     * Shows the app-open ad with the listener as its dismissal callback; when appOpenManager is
     * null the listener is never called, so a caller that continues only from that callback will
     * not continue.
     */
    public static void setAppOpenListener(AppOpenManager.AdDismissListener adDismissListener) {
        if (appOpenManager != null) {
            appOpenManager.showAdWithCallback(adDismissListener);
        }
    }

    public static AppPreferences getPreferencesInstance() {
        return preferences;
    }

    /**
     * True when the stored shown count equals one of the comma-separated entries: with 5,10,15,20
     * a count of 15 returns true and 12 returns false. Entries are parsed in order and any parse
     * failure ends the check with false, so with "5, 10" (a space after the comma) a count of 10
     * is never matched; a null preferences is likewise caught and yields false.
     */
    public static boolean isFullScreenAdsEnabled() {
        try {
            String[] parts = fullScreenAdsRule.split(",");
            for (String part : parts) {
                if (Integer.parseInt(part) == getPreferences().getAdsShownCount()) {
                    return true;
                }
            }
        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * Open ads are shown only for non-premium users whose AdManager reports open ads enabled.
     */
    public static boolean shouldShowOpenAds() {
        return !isPremiumUser() && AdManager.getInstance().isOpenAdsEnabled();
    }

    /**
     * Calls getSplashCase up to three times, reparsing the JSON each time; because the fallback
     * case is 3, a missing or invalid splash config makes this true for every non-premium user.
     */
    public static boolean isSplashCaseActive() {
        return !isPremiumUser() && (getSplashCase() == 2 || getSplashCase() == 3 || getSplashCase() == 5);
    }

    public static List getAudioFilesList() {
        return audioFilesList;
    }

    public static List getVideoFiles() {
        return videoFilesList;
    }

    public static List getResourceList() {
        return resourceList;
    }

    /**
     * Default SKU names, each replaced by its remote SKU key after a successful fetch;
     * getCurrentSkuCount and incrementSkuCount compare currentSku against them.
     */
    public static String weeklySku = "weekly_subs_new";

    public static String weeklySaleSku = "ct_weekly_flash_sale ";
    public static String weeklyNotificationSku = "ct_weekly_notification";

    public static String monthlySku = "monthly_subs_new";
    public static String monthlySaleSku = "ct_monthly_flash_sale";

    public static String monthlyNotificationSku = "ct_monthly_notification";

    public static String yearlySku = "ct_yearly";
    public static String yearlySaleSku = "ct_yearly_flash_sale";
    public static String yearlyNotificationSku = "ct_yearly_notification";

    public static String freeTrialSku = "personal_annual_new";
    public static String freeTrialSaleSku = "sale_off_free_trial_subs_new";
    public static String lifetimeSku = "lifetime_production_new";
    public static String lifetimeSaleSku = "ct_lifetime_flash_sale";

    /**
     * Comma-separated list replaced by BIG_SUBSCRIPTION_OLD_SKU; nothing here splits it.
     */
    public static String oldSubscriptionSkus = "personal_annual_new,yearly_subscription_new,six_months_subscription_vip,six_months_new_sub,yearly_subscription_package_new,yearly_subscription_uk_new,monthly_subscription_uk_vip,monthly_subscription_ph_new,yearly_new_sub_t6,six_months_subscription_package_new,yearly_subscription,yearly_subscription_vip,six_months_subscription,six_months_subscription_new,monthly_subscription,monthly_new_sub_t6,six_months_subscription_premium,yearly_subscription_premium,six_months_subscription_ph_vip,monthly_subscription_package_vip,six_months_subscription_uk_vip,monthly_subscription_vip,monthly_subscription_new,monthly_subscription_premium,yearly_subscription_ph_new,weekly_subs_new,monthly_subs_new,free_trial_subs_new,sale_off_free_trial_subs_new,sale_off_buy_now_subs_new,sale_off_monthly_subs_new,origin_monthly_subs_new";

    /**
     * Copies freeTrialSku's string once, at class initialization; reassigning freeTrialSku later
     * does not change currentSku, so after a remote SKU change currentSku may match no field and
     * getCurrentSkuCount returns 1.
     */
    public static String currentSku = freeTrialSku;

    /**
     * Becomes true in RemoteConfigListener once a fetch succeeds.
     */
    public static Boolean adsTrackingFlag = false;

    /**
     * Reads install referrer details only while no installation code is stored; otherwise the four
     * values are reloaded from preferences. The referrer callback arrives asynchronously, so these
     * static fields may still hold defaults right after onCreate returns.
     */
    public final void fetchSkuConfig() {
        if (preferences.getInstallationCode().equals("")) {
            ReferrerClient referrerClient = ReferrerClient.newBuilder(this).build();
            referrerClient.startConnection(new ReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // 0: the referrer service connection was set up
                    if (responseCode == 0) {
                        // Details go both to static fields and to preferences so the else branch
                        // can restore them on later launches; the connection is closed in finally
                        // even when getReferrerDetails throws.
                        try {
                            final ReferrerDetails response = referrerClient.getReferrerDetails();
                            if (response != null) {
                                installationCode = response.getInstallReferrer();
                                getPreferencesInstance().setInstallationCode(installationCode);
                                purchaseTime = response.getReferrerClickTimestampSeconds();
                                getPreferencesInstance().setPurchaseTime(purchaseTime);
                                expiryTime = response.getInstallBeginTimestampSeconds();
                                getPreferencesInstance().setExpiryTime(expiryTime);
                                if (response.isGooglePlayInstant()) {
                                    autoRenew = 1;
                                } else {
                                    autoRenew = 0;
                                }
                                getPreferencesInstance().setAutoRenew(autoRenew);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        } finally {
                            referrerClient.endConnection();
                        }
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } else {
            installationCode = preferences.getInstallationCode();
            purchaseTime = preferences.getPurchaseTime();
            expiryTime = preferences.getExpiryTime();
            autoRenew = preferences.getAutoRenew();
        }
    }

    /**
     * Each call goes through DataRepository.getInstance with freshly obtained local, web and
     * billing sources; those come from their own getInstance calls and the cached billing
     * lifecycle.
     */
    public DataRepository getRepository() {
        return DataRepository.getInstance(getLocalDataSource(), getWebDataSource(), getBillingClientLifecycle());
    }

    /**
     * AppConfig.useMockServer decides which API getWebDataSource wires in.
     */
    public ServerApi getServerApi() {
        if (AppConfig.useMockServer) {
            return MockServerApi.getInstance();
        }
        return RemoteServerApi.getInstance();
    }

    public WebDataSource getWebDataSource() {
        return WebDataSource.getInstance(storage, getServerApi());
    }

    /**
     * FirebaseApp must be initialized before AnalyticsTracker and Remote Config are used. The
     * minimum fetch interval comes from AppConfig.fetchIntervalSeconds, so within that interval
     * fetchAndActivate serves cached values instead of contacting the server, and the in-app
     * defaults from remote_config_defaults answer any key not yet fetched.
     */
    public final void initFirebase() {
        FirebaseApp.initializeApp(this);
        AnalyticsTracker.init(appContext);
        long cacheExpiration = AppConfig.fetchIntervalSeconds;

        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(cacheExpiration).build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);


        // RemoteConfigListener receives the completion and copies remote values into this class's
        // static fields.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigListener(this));

        loadAdvertisingIdAsync();
    }

    public boolean isGooglePlayAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Creates a new single-thread executor for each call and submits loadAdvertisingId to it.
     */
    public final void loadAdvertisingIdAsync() {
        Executors.newSingleThreadExecutor().execute(this::loadAdvertisingId);
    }

    public final void runAdSync() {
        Executors.newSingleThreadExecutor().execute(PageMultiDexApplication::syncAdRevenueAndIap);
    }

    /**
     * The analytics instance ID is requested once and then cached in preferences; if the request
     * fails, analyticsInstanceId stays empty for this launch and the request repeats on the next
     * one.
     */
    public final void getAnalyticsId() {
        if (preferences.getAnalyticsInstanceId().equals("")) {
            OnCompleteListener<String> onCompleteListener = task -> {
                if (task.isSuccessful()) {
                    analyticsInstanceId = task.getResult();
                    getPreferencesInstance().setAnalyticsInstanceId(analyticsInstanceId);
                }
            };
            FirebaseAnalytics.getInstance(appContext).getAppInstanceId().addOnCompleteListener(onCompleteListener);
        } else {
            analyticsInstanceId = preferences.getAnalyticsInstanceId();
        }
    }


    /**
     * The first call creates the lifecycle through BillingClientLifecycle.getInstance and caches
     * it in the static field, which getRepository then reuses.
     */
    public BillingClientLifecycle getBillingClientLifecycle() {
        if (mBillingClientLifecycle == null) {
            mBillingClientLifecycle = BillingClientLifecycle.getInstance(this);
        }

        return mBillingClientLifecycle;
    }


    public BillingInAppClientLifecycle getBillingInAppClientLifecycle() {
        if (mBillingInAppClientLifecycle == null) {
            mBillingInAppClientLifecycle = BillingInAppClientLifecycle.getInstance(this);
        }

        return mBillingInAppClientLifecycle;
    }


    /**
     * Returns the in-app AppDatabase from the inapp.data.disk package, a different class from the
     * one getAppDatabase returns; getLocalDataSource uses this one.
     */
    public com.calbedor.tvcast.screenmirroring.inapp.data.disk.AppDatabase getInAppDatabase() {
        return com.calbedor.tvcast.screenmirroring.inapp.data.disk.AppDatabase.getInstance(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // appContext and preferences must be set before initFirebase, ads setup, getAnalyticsId
        // and fetchSkuConfig, all of which read them.
        appContext = getApplicationContext();
        preferences = AppPreferences.getInstance(getAppContext());
        initFirebase();

        // Ads are set up only when Google Play services report SUCCESS: the SDK initializes off
        // the main thread while AppOpenManager is built here; otherwise appOpenManager stays null.
        if (isGooglePlayAvailable(appContext)) {
            Executors.newSingleThreadExecutor().execute(PageMultiDexApplication::initAds);
            appOpenManager = new AppOpenManager(this);
        }

        // Permission sets by API level: 33 and above ask for the granular media permissions, 30 to
        // 32 for read-only external storage, and older levels also for write access; camera and
        // microphone are in all three.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO,
                    android.Manifest.permission.READ_MEDIA_AUDIO,
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.RECORD_AUDIO,
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.RECORD_AUDIO,
            };
        } else {
            permissions = new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.RECORD_AUDIO,
            };
        }
        getAnalyticsId();
        fetchSkuConfig();

        // Stored ad revenue and purchase records are synced last, on a background executor.
        runAdSync();
    }

    /**
     * Shares the storage DataStore with getWebDataSource and uses the in-app database.
     */
    public LocalDataSource getLocalDataSource() {
        return LocalDataSource.getInstance(storage, getInAppDatabase());
    }
}
