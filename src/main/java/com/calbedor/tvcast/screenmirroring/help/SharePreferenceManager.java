/*
 * Typed getters and setters over one private SharedPreferences file named "tvcast_1", reached
 * through a lazily created shared instance. Each setter writes through the single shared editor
 * and calls commit, so the value reaches disk synchronously before the setter returns. Getters
 * return a default when a key is absent: first-run style flags default to true, counters and times
 * to 0, and prices and language to fixed strings. Some key names are held in public String fields,
 * and the rest are written inline.
 */
package com.calbedor.tvcast.screenmirroring.help;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceManager {

    /**
     * Created on the first getInstance call with the Context passed at that time; later calls
     * ignore their context argument.
     */
    public static SharePreferenceManager instance;
    /**
     * These key names are mutable instance fields, so reassigning one changes which key both its
     * getter and its setter use.
     */
    public String USER_PSEUDO_ID = "USER_PSEUDO_ID";
    public String REFERRER_URL = "REFERRER_URL";
    public String REFERRER_CLICK_TIME = "REFERRER_CLICK_TIME";
    public String APP_INSTALL_TIME = "APP_INSTALL_TIME";
    public String INSTANT_EXPERIENCE_LAUNCHED = "INSTANT_EXPERIENCE_LAUNCHED";
    /**
     * A single editor, created in the constructor, is reused by every setter.
     */
    public final SharedPreferences.Editor editor;
    public final SharedPreferences pref;

    public SharePreferenceManager(Context context) {
        this.pref = context.getSharedPreferences("tvcast_1", Context.MODE_PRIVATE);
        this.editor = pref.edit();
    }

    public static SharePreferenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new SharePreferenceManager(context);
        }
        return instance;
    }

    public String getUserPseudoID() {
        return pref.getString(USER_PSEUDO_ID, "");
    }

    public void setUserPseudoID(String userPseudoID) {
        editor.putString(USER_PSEUDO_ID, userPseudoID);
        editor.commit();
    }

    public String getReferrerUrl() {
        return pref.getString(REFERRER_URL, "");
    }

    public void setReferrerUrl(String referrerUrl) {
        editor.putString(REFERRER_URL, referrerUrl);
        editor.commit();
    }

    public long getReferrerClickTime() {
        return pref.getLong(REFERRER_CLICK_TIME, 0);
    }

    public void setReferrerClickTime(long referrerClickTime) {
        editor.putLong(REFERRER_CLICK_TIME, referrerClickTime);
        editor.commit();
    }

    /**
     * Returns 0 when never set; the time unit is whatever the caller stored.
     */
    public long getAppInstallTime() {
        return pref.getLong(APP_INSTALL_TIME, 0);
    }

    public long getInstantExperienceLaunched() {
        return pref.getLong(INSTANT_EXPERIENCE_LAUNCHED, 0);
    }

    public void setInstantExperienceLaunched(long instantExperienceLaunched) {
        editor.putLong(INSTANT_EXPERIENCE_LAUNCHED, instantExperienceLaunched);
        editor.commit();
    }

    public void setAppInstallTime(long appInstallTime) {
        editor.putLong(APP_INSTALL_TIME, appInstallTime);
        editor.commit();
    }

    /**
     * Returns true until setFirstRunApp(false) is stored. IS_FIRST_REVIEW_APP, LANGUAGE_CHANGE,
     * IS_FIRST_TIME_DIALOG_GUIDE and IS_FIRST_GO_HOME follow the same true-by-default pattern.
     */
    public boolean isFirstRunApp() {
        return pref.getBoolean("IS_FIRST_RUN_APP", true);
    }

    public void setFirstRunApp(boolean firstRunApp) {
        editor.putBoolean("IS_FIRST_RUN_APP", firstRunApp);
        editor.commit();
    }

    public boolean isVipMember() {
        return pref.getBoolean("IS_VIP_ACCOUNT", false);
    }

    public void setVipMember(boolean b) {
        editor.putBoolean("IS_VIP_ACCOUNT", b);
        editor.commit();
    }

    public boolean isFirstReviewApp() {
        return pref.getBoolean("IS_FIRST_REVIEW_APP", true);
    }

    public void setFirstReviewApp(boolean firstReviewApp) {
        editor.putBoolean("IS_FIRST_REVIEW_APP", firstReviewApp);
        editor.commit();
    }

    public int getRatingAppIndex() {
        return pref.getInt("RATING_APP_INDEX", 0);
    }

    public void setRatingAppIndex(int ratingAppIndex) {
        editor.putInt("RATING_APP_INDEX", ratingAppIndex);
        editor.commit();
    }

    /**
     * This class has no setter for YEARLY_SKU_PRICE or YEARLY_SALE_OFF_SKU_PRICE. These getters
     * return whatever string another writer stored in the same file, otherwise "$39.99" and
     * "$19.99".
     */
    public String getYearlySkuPrice() {
        return pref.getString("YEARLY_SKU_PRICE", "$39.99");
    }

    public String getYearlySaleOffSkuPrice() {
        return pref.getString("YEARLY_SALE_OFF_SKU_PRICE", "$19.99");
    }

    /**
     * Returns 0 when nothing is stored; the value is a plain long whose meaning is set by the
     * caller.
     */
    public long getTimeDiscountRemaining() {
        return pref.getLong("TIME_DISCOUNT_REMAINING", 0);
    }

    public void setTimeDiscountRemaining(long l) {
        editor.putLong("TIME_DISCOUNT_REMAINING", l);
        editor.commit();
    }

    public int getCountShowOpenAds() {
        return pref.getInt("COUNT_SHOW_OPEN_ADS", 0);
    }

    public void setCountShowOpenAds(int i) {
        editor.putInt("COUNT_SHOW_OPEN_ADS", i);
        editor.commit();
    }

    public String getCurrentDate() {
        return pref.getString("CURRENT_DATE", "");
    }

    public void setCurrentDate(String date) {
        editor.putString("CURRENT_DATE", date);
        editor.commit();
    }

    public boolean getUpdatedApp() {
        return pref.getBoolean("UPDATED_APP", false);
    }

    public void setUpdatedApp(boolean isUpdatedApp) {
        editor.putBoolean("UPDATED_APP", isUpdatedApp);
        editor.commit();
    }

    public int getCountFreeScreenMirroring() {
        return pref.getInt("COUNT_FREE_SCREEN_MIRRORING", 0);
    }

    public void setCountFreeScreenMirroring(int i) {
        editor.putInt("COUNT_FREE_SCREEN_MIRRORING", i);
        editor.commit();
    }

    public int getCountRewardScreenMirroring() {
        return pref.getInt("COUNT_REWARD_SCREEN_MIRRORING", 0);
    }

    public void setCountRewardScreenMirroring(int i) {
        editor.putInt("COUNT_REWARD_SCREEN_MIRRORING", i);
        editor.commit();
    }

    public int getCountRewardGoogleDrive() {
        return pref.getInt("COUNT_REWARD_GOOGLE_DRIVE", 0);
    }

    public void setCountRewardGoogleDrive(int i) {
        editor.putInt("COUNT_REWARD_GOOGLE_DRIVE", i);
        editor.commit();
    }

    /**
     * The setter that writes this same COUNT_REWARD_WHITE_BOARD key is setCountRewardCountReward.
     */
    public int getCountRewardWhiteBoard() {
        return pref.getInt("COUNT_REWARD_WHITE_BOARD", 0);
    }

    public void setCountRewardCountReward(int i) {
        editor.putInt("COUNT_REWARD_WHITE_BOARD", i);
        editor.commit();
    }

    public int getCountFreeDropBox() {
        return pref.getInt("COUNT_FREE_DROP_BOX", 0);
    }

    public void setCountFreeDropBox(int count) {
        editor.putInt("COUNT_FREE_DROP_BOX", count);
        editor.commit();
    }

    public int getCountRewardDropBox() {
        return pref.getInt("COUNT_REWARD_DROP_BOX", 0);
    }

    public void setCountRewardDropBox(int i) {
        editor.putInt("COUNT_REWARD_DROP_BOX", i);
        editor.commit();
    }

    public void setShowConnectDevice(boolean b) {
        editor.putBoolean("SHOW_CONNECT_DEVICE", b);
        editor.commit();
    }

    /**
     * Returns 0f when the key is absent.
     */
    public float getTroasCache() {
        return pref.getFloat("TROAS_CACHE", 0f);
    }

    public void setTroasCache(float troasCache) {
        editor.putFloat("TROAS_CACHE", troasCache);
        editor.commit();
    }

    /**
     * The language name and the language code are stored under separate keys with defaults
     * "English" and "en". Neither setter updates the other, so callers must set both to keep them
     * matched.
     */
    public String getLanguage() {
        return pref.getString("LANGUAGE", "English");
    }

    public void setLanguage(String language) {
        editor.putString("LANGUAGE", language);
        editor.commit();
    }

    public String getLanguageCode() {
        return pref.getString("LANGUAGE_CODE", "en");
    }

    public void setLanguageCode(String languageCode) {
        editor.putString("LANGUAGE_CODE", languageCode);
        editor.commit();
    }

    public boolean isLanguageChange() {
        return pref.getBoolean("LANGUAGE_CHANGE", true);
    }

    public void setLanguageChange(boolean languageChange) {
        editor.putBoolean("LANGUAGE_CHANGE", languageChange);
        editor.commit();
    }

    public boolean isFirstTimeDialogGuide() {
        return pref.getBoolean("IS_FIRST_TIME_DIALOG_GUIDE", true);
    }

    public void setFirstTimeDialogGuide(boolean firstTimeDialogGuide) {
        editor.putBoolean("IS_FIRST_TIME_DIALOG_GUIDE", firstTimeDialogGuide);
        editor.commit();
    }

    public boolean isFirstGoHome() {
        return pref.getBoolean("IS_FIRST_GO_HOME", true);
    }

    public void setFirstGoHome(boolean firstGoHome) {
        editor.putBoolean("IS_FIRST_GO_HOME", firstGoHome);
        editor.commit();
    }
}
