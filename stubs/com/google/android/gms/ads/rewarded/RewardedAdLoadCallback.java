// Stand-in for Google Mobile Ads (only 25.x is served, whose API artifact is not): rewarded ad load callback.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
