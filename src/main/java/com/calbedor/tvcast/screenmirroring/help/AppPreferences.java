/*
 * Wraps a private SharedPreferences file named "SmartTVCast" behind a lazily created shared
 * instance. It provides string saves and reads, and a read of a missing key returns "".
 */
package com.calbedor.tvcast.screenmirroring.help;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    public static AppPreferences yourPreference;
    public SharedPreferences sharedPreferences;

    public static AppPreferences getInstance(Context context) {
        // The instance is built on the first call; later calls reuse it and ignore the context
        // they pass in.
        if (yourPreference == null) {
            yourPreference = new AppPreferences(context);
        }
        return yourPreference;
    }

    public AppPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("SmartTVCast", Context.MODE_PRIVATE);
    }


    public void saveData(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning, so a getString right after this call sees
        // the new value.
        editor.commit();
    }

    public String getString(String key) {
        String black = "";
        if (sharedPreferences != null)
            black = sharedPreferences.getString(key, black);
        return black;
    }

}
