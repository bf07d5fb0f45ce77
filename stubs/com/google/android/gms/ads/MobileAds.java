// Stand-in for Google Mobile Ads (only 25.x is served, whose API artifact is not): SDK start-up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
