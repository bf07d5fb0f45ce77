// Stand-in for Google Mobile Ads (only 25.x is served, whose API artifact is not): SDK start-up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static volatile boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    /** Whether initialize was called (test-visible). */
    public static boolean isInitialized() {
        return initialized;
    }
}
