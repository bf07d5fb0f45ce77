/*
 * Offers static reads from the Firebase Remote Config singleton. The one-argument forms return a
 * key's value directly. The two-argument forms parse that value as a JSON object and pull out one
 * named field, returning an empty, false or zero default when the value does not parse.
 */
package com.calbedor.tvcast.screenmirroring.firebase;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RemoteConfig {
    public static String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }


    /**
     * The JSON field is read with optString, so a missing field yields "". A value that is not a
     * JSON object, including an empty one, throws JSONException and also yields "".
     */
    public static String getString(String key, String type) {
        try {
            return new JSONObject(getString(key)).optString(type);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("RemoteConfig", "getString: e " + e.getMessage());
        }
        return "";
    }

    public static boolean getBoolean(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    /**
     * A parse failure and a missing field both end as false.
     */
    public static boolean getBoolean(String key, String type) {
        try {
            return new JSONObject(getString(key)).optBoolean(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static long getLong(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    public static long getLong(String key, String type) {
        // The value starts at 0, so a parse failure returns 0, and optLong also returns 0 for a
        // missing field.
        long value = 0;
        try {
            value = new JSONObject(getString(key)).optLong(type);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("RemoteConfig", "e: " + e.getMessage());
        }
        return value;
    }
}
