// Stand-in for Google Mobile Ads (only 25.x is served, whose API artifact is not): the media of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();

    VideoController getVideoController();

    float getAspectRatio();

    float getDuration();

    float getCurrentTime();
}
