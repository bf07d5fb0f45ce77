/*
 * Keeps app settings and counters in the private SharedPreferences file "bq_sdk" through one
 * process-wide instance that holds a single Editor for its whole life. Each setter puts a value
 * and commits it synchronously, and each getter reads with a fixed default for a missing key.
 * Purchase data is stored as JSON strings: a string map under one key, and a per-key
 * MemberShipStore map whose counters are updated by reading it, changing one entry and writing the
 * whole map back.
 */
package com.galtano.bqsdk.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.galtano.bqsdk.membership.MemberShipStore;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class SharePreferenceManager {
    private static final String IS_VIP_ACCOUNT = "IS_VIP_ACCOUNT";
    private static final String IS_DISABLE_OPEN_ADS = "IS_DISABLE_OPEN_ADS";
    private static final String COUNT_SHOW_OPEN_ADS = "COUNT_SHOW_OPEN_ADS";
    private static final String IS_FIRST_RUN_APP = "IS_FIRST_RUN_APP";
    private static final String IS_FIRST_GO_HOME = "IS_FIRST_GO_HOME";
    private static final String IS_SHOW_NOTIFICATION= "IS_SHOW_NOTIFICATION";

    /**
     * The instance keeps only the preferences and editor, not the Context passed in.
     */
    @SuppressLint("StaticFieldLeak")
    private static SharePreferenceManager instance;

    /**
     * Log tag for most messages here; setFreeNumberUseCount logs under "BQShare" instead.
     */
    private final String TAG = "BQSharePerf";
    private final SharedPreferences.Editor editor;
    private final SharedPreferences pref;

    /**
     * The editor is created once and reused by every setter, and each setter commits what it puts.
     */
    @SuppressLint("CommitPrefEdits")
    private SharePreferenceManager(Context context) {
        pref = context.getSharedPreferences("bq_sdk", Context.MODE_PRIVATE);
        editor = pref.edit();

    }

    /**
     * The first call creates the instance from its context; later calls return that instance and
     * ignore their argument.
     */
    public static SharePreferenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new SharePreferenceManager(context);
        }
        return instance;
    }
    public void setFirstRunApp(boolean value){
        editor.putBoolean(IS_FIRST_RUN_APP,value);
        editor.commit();
    }
    public void setFirstGoHome(boolean value){
        editor.putBoolean(IS_FIRST_GO_HOME,value);
        editor.commit();
    }
    /**
     * Returns true until setFirstRunApp(false) has been stored; isFirstGoHome follows the same
     * rule with its own key.
     */
    public boolean isFirstRunApp(){
        return pref.getBoolean(IS_FIRST_RUN_APP, true);
    }
    public boolean isFirstGoHome(){
        return pref.getBoolean(IS_FIRST_GO_HOME, true);
    }
    /**
     * False when never stored; no setter in this class writes IS_DISABLE_OPEN_ADS.
     */
    public boolean getDisableOpenAds() {
     return pref.getBoolean(IS_DISABLE_OPEN_ADS,false);
   }

    public void setShowNotification(boolean value){
        editor.putBoolean(IS_SHOW_NOTIFICATION,value);
        editor.commit();
    }
    /**
     * True when never set, unlike getIsShowNotificationButton, which uses a different key and
     * defaults to false.
     */
    public boolean isShowNotification(){
        return pref.getBoolean(IS_SHOW_NOTIFICATION,true);
    }
    public void setCountShowOpenAds(int value){
        editor.putInt(COUNT_SHOW_OPEN_ADS,value);
        editor.commit();
    }
    /**
     * Starts at 0; setCountShowOpenAds stores whatever value it is given, so counting up is left
     * to the caller.
     */
    public int getCountShowOpenAds(){
        return pref.getInt(COUNT_SHOW_OPEN_ADS,0);
    }
    public void setVipMember(boolean value){
        editor.putBoolean(IS_VIP_ACCOUNT,value);
        editor.commit();
    }
    /**
     * A stored true under "test_always_vip" returns true whatever IS_VIP_ACCOUNT holds; nothing in
     * this class writes that key, so it can only arrive through getEditor or another writer of the
     * same file.
     */
    public boolean isVipMember(){
        if (pref.getBoolean("test_always_vip",false)){
            return true;
        }else {
            return pref.getBoolean(IS_VIP_ACCOUNT,false);
        }

    }
    // Apps iap and In-App
    public void setIapBuyerConfig(HashMap<String, String> value) {
        String json = hashMapToJson(value);
        if (json != null) {
            editor.putString("bq_iap_buyer", json);
            editor.commit();
        }
    }

    /**
     * Returns null both when nothing is stored and when the stored text fails to parse, so callers
     * cannot tell the two apart.
     */
    public HashMap<String, String> getIapBuyerConfig() {
        try {
            String tmp = pref.getString("bq_iap_buyer", "");
            if (tmp.isEmpty()) return null;
            return jsonToHappenMap(tmp);
        } catch (Exception e) {
            return null;
        }
    }
    public String hashMapToJson(HashMap<String, String> data) {
        JSONObject jsonObject = new JSONObject(data);
        return jsonObject.toString();
    }
    /**
     * Copies each top-level key with its value read as a string; any JSON error makes the whole
     * result null rather than a partial map.
     */
    public HashMap<String, String> jsonToHappenMap(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            HashMap<String, String> retMap = new HashMap<>();

            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                retMap.put(key, jsonObject.getString(key));
            }
            return retMap;
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Parses the stored config, adds one to the entry for key and writes the whole map back.
     * Example: a count of 2 is stored as 3. A missing key writes nothing, and any exception is
     * logged and dropped with the stored value unchanged.
     */
    public void setFreeNumberUseCount(String key) {
    try {
        String configString = pref.getString("bq_iap_config", "");
        // Receives an empty string when the config key is missing; anything it throws lands in the
        // catch below.
        HashMap<String, MemberShipStore> mapConfig =   MemberShipStore.convertJsonStringToHash(configString);
        MemberShipStore memberShipStore = mapConfig.get(key);
        if (memberShipStore != null) {
            int count = memberShipStore.getFreeNumberUseCount() + 1;
            memberShipStore.setFreeNumberUseCount(count);
            mapConfig.put(key,memberShipStore);
            String json = MemberShipStore.convertHashToJsonString(mapConfig);
            editor.putString("bq_iap_config",json);
            Log.d("BQShare","Data");
            editor.commit();
        }
    }catch (Exception e){
        Log.d("BQShare",e.getMessage());
        e.printStackTrace();
    }

 }
    /**
     * Returns 0 for a missing key or any failure, the same value as a real zero count.
     */
    public int getFreeNumberUseCount(String key) {
        try {
            String configString = pref.getString("bq_iap_config", "");
            HashMap<String, MemberShipStore> mapConfig = MemberShipStore.convertJsonStringToHash(configString);
            MemberShipStore memberShipStore = mapConfig.get(key);
            if (memberShipStore != null) {
                return memberShipStore.getFreeNumberUseCount();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  0;
    }
    /**
     * Same read-modify-write as setFreeNumberUseCount but on the reward counter, with the raw
     * config logged before parsing.
     */
    public void setFreeRewardNumberCount(String key) {
        try {
            String configString = pref.getString("bq_iap_config", "");
            Log.d(TAG,"Get Data"+configString);
            HashMap<String, MemberShipStore> mapConfig =   MemberShipStore.convertJsonStringToHash(configString);
            MemberShipStore memberShipStore = mapConfig.get(key);
            if (memberShipStore != null) {
                Log.d(TAG,"memberShipStore"+memberShipStore.toString());
                int count = memberShipStore.getFreeRewardNumberCount() + 1;
                memberShipStore.setFreeRewardNumberCount(count);
                mapConfig.put(key,memberShipStore);
                String json = MemberShipStore.convertHashToJsonString(mapConfig);
                editor.putString("bq_iap_config",json);
                editor.commit();
            }
        }catch (Exception e){
            Log.d(TAG,e.getMessage());
            e.printStackTrace();
        }

    }
    /**
     * Returns 0 on a missing key or failure, as getFreeNumberUseCount does.
     */
    public int getFreeRewardNumberCount(String key) {
        try {
            String configString = pref.getString("bq_iap_config", "");
            HashMap<String, MemberShipStore> mapConfig = MemberShipStore.convertJsonStringToHash(configString);
            MemberShipStore memberShipStore = mapConfig.get(key);
            if (memberShipStore != null) {
                return memberShipStore.getFreeRewardNumberCount();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  0;
    }
    public void setDarkMode(int value) {
        editor.putInt("bq_dark_mode", value);
        editor.commit();
    }
    /**
     * Returns -1 when nothing has been stored.
     */
    public int getDarkMode() {
        return pref.getInt("bq_dark_mode", -1);
    }
    public void setShowDialogRate(int value) {
        editor.putInt("bq_show_rate", value);
        editor.commit();
    }
    public int getShowDialogRate() {
        return pref.getInt("bq_show_rate", 0);
    }
    public void setIsShowNotificationButton(boolean value) {
        Log.d(TAG,"Set Show Notification:"+value);
        editor.putBoolean("bq_app_is_show_notification", value);
        editor.commit();
    }

    /**
     * Boxed from the primitive read, so it is never null; false when unset.
     */
    public Boolean getIsShowNotificationButton() {
        return pref.getBoolean("bq_app_is_show_notification", false);
    }

    public void setFullNativeShow(int value) {
        editor.putInt("bq_full_native_show", value);
        editor.commit();
    }

    public int getFullNativeShow() {
        return pref.getInt("bq_full_native_show", 0);
    }


    // App Country
    public void setAppSettingCountryCode(String value) {
        editor.putString("bq_app_setting_country_code", value);
        editor.commit();
    }
    /**
     * Empty string when unset, as with every String getter here.
     */
    public String getAppSettingCountryCode() {
        return pref.getString("bq_app_setting_country_code", "");
    }
    public void setAppSettingCountryName(String value) {
        editor.putString("bq_app_setting_country_name", value);
        editor.commit();
    }
    public String getAppSettingCountryName() {
        return pref.getString("bq_app_setting_country_name", "");
    }
    // App Version
    public void setAppVersion(String version) {
        editor.putString("version_name" ,version);
        editor.commit();
    }
    public void setAppPackage(String value) {
        editor.putString("package_name" ,value);
        editor.commit();
    }
    public String getAppPackage() {
        return pref.getString("package_name" ,"");
    }
    public String getAppVersion() {
        return pref.getString("version_name" ,"");
    }

    // Device Id And Google Ads Id
    public void setDeviceId(String value) {
        Log.d(TAG,"Set Device ID:"+value);
        editor.putString("DEVICE_ID" ,value);
        editor.commit();
    }
    public void setGoogleAdsId(String value) {
        editor.putString("google_ads_id" ,value);
        editor.commit();
    }

    public void setInternAdsKey(String value) {
        editor.putString("bq_intern_key" ,value);
        editor.commit();
    }
    public String getInternAdsKey() {
        return pref.getString("bq_intern_key" ,"");
    }

    public String getGoogleAdsId() {
        return pref.getString("google_ads_id" ,"");
    }
    public String getDeviceId() {
        return pref.getString("DEVICE_ID" ,"");
    }
    /**
     * Puts made through this shared editor are not saved until commit or apply is called on it,
     * and the next commit by any setter here saves them too.
     */
    public SharedPreferences.Editor getEditor() {
        return editor;
    }
    public SharedPreferences getPref() {
        return pref;
    }
    public void setIsLimitedAdsTracking(boolean value) {
        editor.putBoolean("is_limit_ad_tracking_enabled" ,value);
        editor.commit();
    }
    public boolean getIsLimitedAdsTracking() {
        return pref.getBoolean("is_limit_ad_tracking_enabled" ,false);
    }


     // Firebase
    public void setFirebaseId(String value) {
        editor.putString("firebase_token" ,value);
        editor.commit();
    }
    public String getFirebaseId() {
        return pref.getString("firebase_token" ,"");
    }
    /**
     * Stored under "firebase_id", separate from setFirebaseId, which uses "firebase_token".
     */
    public void setFid(String value) {
        editor.putString("firebase_id" ,value);
        editor.commit();
    }
    public String getFid() {
        return pref.getString("firebase_id" ,"");
    }
}
