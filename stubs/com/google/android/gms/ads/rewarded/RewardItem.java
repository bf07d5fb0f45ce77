// Stand-in for Google Mobile Ads (only 25.x is served, whose API artifact is not): the reward of a rewarded ad.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
