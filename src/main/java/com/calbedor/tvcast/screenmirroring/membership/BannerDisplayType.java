/*
 * Names four banner display kinds: photo search plus photo, audio and video show.
 */
package com.calbedor.tvcast.screenmirroring.membership;

public enum BannerDisplayType {
    PHOTO_SEARCH,
    PHOTO_SHOW,
    AUDIO_SHOW,
    VIDEO_SHOW
}
