/*
 * Lists sixteen places where native content can be displayed, from home and website views to cast
 * screens, help, onboarding and language.
 */
package com.calbedor.tvcast.screenmirroring.membership;

public enum NativeDisplayType {
    HOME_FRAGMENT,
    WEBSITE_ACTIVITY,
    WEBSITE_AUDIO,
    WEBSITE_VIDEO,
    HOME_RECENT,
    CAST_PHOTO_LIST,
    CAST_AUDIO_LIST,
    CAST_VIDEO_LIST,
    CAST_VIDEO,
    CAST_PHOTO,
    CAST_AUDIO,
    PHOTO_SEARCH_PHOTO,
    DEVICE_CONNECT,
    HELP,
    ONBOARDING,
    LANGUAGE
}
