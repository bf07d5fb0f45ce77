/*
 * Sends app analytics events and reads remote config values through two static Firebase handles.
 * Both handles are set in setContextFa, which must run before getString or any logging method, or
 * those calls dereference null. Each typed helper packs its arguments into a Bundle under fixed
 * parameter keys and sends it through the two-argument logEvent. That method sets the analytics
 * user id from the pref manager's getFid before every event. The singleton object holds no state
 * of its own; all shared state lives in the static fields.
 */
package com.galtano.bqsdk.firebase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.galtano.bqsdk.BSDKInstance;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class FirebaseUtils {
    /**
     * Created lazily by getInstance; because every field is static, all instances would share the
     * same Firebase handles anyway.
     */
    private static FirebaseUtils instance;

    /**
     * Stays null until setContextFa assigns it, and it is public and static, so any code may
     * replace it.
     */
    public static FirebaseAnalytics firebaseAnalytics;
    @SuppressLint("StaticFieldLeak")
    public static FirebaseRemoteConfig firebaseRemoteConfig;

    private FirebaseUtils() {

    }

    public static FirebaseUtils getInstance() {
        if (instance == null) {
            instance = new FirebaseUtils();
        }
        return instance;
    }

    /**
     * Reads the value directly from the remote config instance, with no fetch or activation here,
     * so the result reflects whatever values are currently active.
     */
    public String getString(String key) {
        return firebaseRemoteConfig.getString(key);
    }

    public void logAdLoads(String adKeyId, String adFormat, String adStatus, String adErrorMessage,
            String adErrorCode, String screenName) {
        // The logcat line leaves out screenName, although the event bundle includes it.
        Log.i("ads_loads", "adKeyId: " + adKeyId + ", adFormat: " + adFormat + ", adStatus: " + adStatus + ", adErrorMessage: " + adErrorMessage + ", adErrorCode: " + adErrorCode);
        Bundle bundle = new Bundle();
        bundle.putString("ad_key_id", adKeyId);
        bundle.putString("ad_format", adFormat);
        bundle.putString("ad_status", adStatus);
        bundle.putString("ad_error_message", adErrorMessage);
        bundle.putString("screen_name", screenName);
        bundle.putString("ad_error_code", adErrorCode);
        logEvent("bqsdk_ads_load", bundle);
    }

    public void logAdRevenueAdmobMediation(String adType, Long valueMicros, String adUnitName, String adNetwork, String screenName, String mediationABTestName, String mediationABTestVariant) {
        Log.i("AdRev", "adType: " + adType + ", valueMicros: " + valueMicros + ", adUnitName: " + adUnitName + ", adNetwork: " + adNetwork + ", screenName: " + screenName + ", mediationABTestName: " + mediationABTestName + ", mediationABTestVariant: " + mediationABTestVariant);
        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", "admob");
        bundle.putString("ad_source", adNetwork);
        bundle.putString("ad_format", adType);
        bundle.putString("ad_unit_name", adUnitName);
        // Converts micros to units; for example, 2,500,000 micros becomes 2.5. valueMicros is
        // unboxed here, so a null value throws a NullPointerException.
        bundle.putDouble("value", (double) valueMicros / 1000000);
        // The currency is fixed, so callers must pass micros already in that currency.
        bundle.putString("currency", "USD");
        bundle.putString("screen_name", screenName);
        bundle.putString("mediation_ab_test_name", mediationABTestName);
        bundle.putString("mediation_an_test_variant", mediationABTestVariant);
        logEvent("ads_revenue_sdk", bundle);
    }

    public void logEvent(String eventName) {
        Bundle bundle = new Bundle();
        // The event name is used as both the key and the value; for example, "open" yields a
        // bundle holding open=open.
        bundle.putString(eventName, eventName);
        // The user id is set again before each event, so a changed id from the pref manager
        // applies from the next event onward.
        firebaseAnalytics.setUserId(BSDKInstance.getInstance().getPrefManager().getFid());
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    public void logEvent(String eventName, Bundle bundle) {
        // All typed helpers in this class end here, so the user-id refresh and the null
        // requirement on firebaseAnalytics apply to each of them.
        firebaseAnalytics.setUserId(BSDKInstance.getInstance().getPrefManager().getFid());
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    public void logEventPurchase(String screenName, String buttonName, String purchaseFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("button_name", buttonName);
        bundle.putString("purchase_from", purchaseFrom);
        logEvent("bqsdk_purchase", bundle);
    }

    public void logEventRewardedAds(String bigScreenTitle,
                                     String bigScreenType,
                                     String buttonName,
                                     String rewardType) {
        Bundle bundle = new Bundle();
        bundle.putString("big_screen_title", bigScreenTitle);
        bundle.putString("big_screen_type", bigScreenType);
        bundle.putString("button_name", buttonName);
        bundle.putString("reward_type", rewardType);
        logEvent("bqsdk_reward", bundle);
    }

    public void logEventScreenView(String screenName, String screenType) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_type", screenType);
        logEvent("bqsdk_screen_view", bundle);
    }

    public void logEventSelectButton(String screenName, String screenType, String buttonName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_type", screenType);
        bundle.putString("button_name", buttonName);
        logEvent("bqsdk_select_button", bundle);
    }

    public void logPurchase(String purchaseType,
                            String orderId,
                            String productId,
                            String purchaseToken,
                            String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("purchase_type", purchaseType);
        bundle.putString("order_id", orderId);
        bundle.putString("product_id", productId);
        bundle.putString("purchase_token", purchaseToken);
        bundle.putString("screen_name", screenName);
        logEvent("iap_revenue_sdk", bundle);
    }

    @SuppressLint("MissingPermission")
    public void setContextFa(Context context) {
        // Assigns the shared analytics handle that every logging method depends on; the user id is
        // set at once so that events logged later carry it.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setUserId(BSDKInstance.getInstance().getPrefManager().getFid());
        // Takes the default remote config instance without fetching, so getString returns only
        // values that are already active.
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }
}
