// Stand-in for Google Mobile Ads (only 25.x is served, whose API artifact is not): the SDK's full-screen activity.
// The stand-in shows no full-screen UI, so it only closes itself.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;

public final class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
