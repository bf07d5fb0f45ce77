/*
 * Provides static helpers that build Bundles and send named events to Firebase Analytics.
 * setContextFa must run before any logEvent call, because every helper goes through
 * firebaseAnalytics, which starts as null. Most helpers fill a Bundle with fixed keys and pass it
 * to logEvent(name, params), so the event names and parameter keys are fixed here.
 */
package com.calbedor.tvcast.screenmirroring.help;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class FirebaseUtil {
    /**
     * Stays null until setContextFa assigns it.
     */
    public static FirebaseAnalytics firebaseAnalytics = null;
    public final static String BIG_SCREEN_TITTLE = "big_screen_title";
    public final static String BIG_SCREEN_TYPE = "big_screen_type";
    public final static String BIG_BUTTON_ID = "big_button_id";
    /**
     * Assigned together with the analytics instance in setContextFa.
     */
    public static FirebaseRemoteConfig firebaseRemoteConfig;

    public static void setContextFa(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    public static void logEvent(String event_name) {
        Bundle params = new Bundle();
        // The event name is used as both key and value, so logEvent("x") sends a bundle holding x
        // mapped to x.
        params.putString(event_name, event_name);
        firebaseAnalytics.logEvent(event_name, params);
    }

    public static void logEvent(String event_name, Bundle params) {
        firebaseAnalytics.logEvent(event_name, params);
    }

    /**
     * Sends a one-parameter event in which BundlePutString is the key and value is its value.
     */
    public static void logEvent(String event_name, String BundlePutString, String value) {
        Bundle params = new Bundle();
        params.putString(BundlePutString, value);
        logEvent(event_name, params);
    }

    public static void logEventScreenView(String title, String type) {
        Bundle params = new Bundle();
        params.putString(FirebaseUtil.BIG_SCREEN_TITTLE, title);
        params.putString(FirebaseUtil.BIG_SCREEN_TYPE, type);
        logEvent("new_big_screen_view", params);
    }

    public static void logEventSelectButton(String title, String type, String id) {
        Bundle params = new Bundle();
        params.putString(FirebaseUtil.BIG_SCREEN_TITTLE, title);
        params.putString(FirebaseUtil.BIG_SCREEN_TYPE, type);
        params.putString(FirebaseUtil.BIG_BUTTON_ID, id);
        logEvent("new_big_select_button", params);
    }

    /**
     * The float is widened to a double under "value", and the currency is always "USD".
     */
    public static void logTroasFirebaseAdRevenueEvent(float value) {
        Bundle data = new Bundle();
        data.putDouble("value", value);
        data.putString("currency", "USD");
        logEvent("Daily_Ads_Revenue", data);
    }

    /**
     * The keys do not follow the argument names. textButton goes under big_button_id, buttonName
     * under big_screen_title, rewardType under reward_page and screenName under reward_button.
     */
    public static void logEventNewBigRewardedAdClick(String textButton, String buttonName, String rewardType, String screenName) {
        Bundle params = new Bundle();
        params.putString("big_button_id", textButton);
        params.putString("big_screen_title", buttonName);
        params.putString("reward_page", rewardType);
        params.putString("reward_button", screenName);
        logEvent("new_big_rewarded_ad_click", params);
    }

    /**
     * prpt_name is stored under big_button_id, subCategory under big_screen_title and
     * positionRewardPrompt under reward_page.
     */
    public static void logEventRewardAdPrompt(String prpt_name, String subCategory, String positionRewardPrompt) {
        Bundle params = new Bundle();
        params.putString("big_button_id", prpt_name);
        params.putString("big_screen_title", subCategory);
        params.putString("reward_page", positionRewardPrompt);
        logEvent("new_big_rewarded_ad_prompt", params);
    }

    public static void logEventRate(int numStar) {
        Bundle params = new Bundle();
        // The star count is sent as an int under Firebase's standard value parameter.
        params.putInt(FirebaseAnalytics.Param.VALUE, numStar);
        logEvent("new_big_rate", params);
    }

    /**
     * titleScreen goes under big_screen_title, buttonSubscription under big_button_id and title
     * under big_subscription_type.
     */
    public static void logEventSubscription(String titleScreen, String buttonSubscription, String title) {
        Bundle params = new Bundle();
        params.putString("big_screen_title", titleScreen);
        params.putString("big_button_id", buttonSubscription);
        params.putString("big_subscription_type", title);
        logEvent("new_big_subscription", params);
    }

    public static void logEventSearch(String search_content) {
        Bundle params = new Bundle();
        params.putString("big_search_content", search_content);
        logEvent("new_big_search", params);
    }

    /**
     * screen_name and button_name are stored under position_screen and position_button.
     */
    public static void logEventPurchasePosition(String screen_name, String button_name) {
        Bundle params = new Bundle();
        params.putString("position_screen", screen_name);
        params.putString("position_button", button_name);
        logEvent("new_purchase_position", params);
    }

    public static void logEventBigGgHomeAccess() {
        // The single-argument form is used, so the bundle carries big_gg_home_access mapped to
        // itself.
        logEvent("big_gg_home_access");
    }
}
