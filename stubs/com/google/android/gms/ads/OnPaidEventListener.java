// Stand-in for Google Mobile Ads (only 25.x is served, whose API artifact is not): paid-event callback.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
