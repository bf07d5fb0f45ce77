/*
 * Each screen constant carries a screen-name string, a type string and the list of Button values
 * belonging to that screen. The type is "purchase" for the three billing screens and "key" for all
 * others. getButtons returns the same list object to every caller. Lists from Arrays.asList and
 * Collections.emptyList cannot change size, so adding or removing throws
 * UnsupportedOperationException. printButtonLabels writes the constant name and then each label to
 * standard output.
 */
package com.calbedor.tvcast.screenmirroring.membership;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum ScreenName {
    /**
     * Button order here is the order printButtonLabels prints. PHOTO_LIST prints
     * "photo_item_not_device_connect" before "camera_item".
     */
    PHOTO_LIST("photo_list","key", Arrays.asList(Button.PHOTO_ITEM, Button.CAMERA_ITEM)),
    VIDEO_LIST("video_list","key", Arrays.asList(Button.VIDEO_ITEM, Button.CAMERA_ITEM)),
    AUDIO_LIST("audio_list","key", Arrays.asList(Button.AUDIO_ITEM)),
    AUDIO_SHOW("audio_show","key", Collections.emptyList()),
    VIDEO_SHOW("video_show","key", Collections.emptyList()),
    PHOTO_SHOW("photo_show","key", Collections.emptyList()),
    /**
     * The screen name "billing_1" differs from the constant name BILLING, so lookups by string
     * must use getScreenName.
     */
    BILLING("billing_1", "purchase", Collections.emptyList()),
    BILLING2("billing_2", "purchase", Collections.emptyList()),
    BILLING_OFFER("billing_offer", "purchase", Collections.emptyList()),
    BROWSER("browser","key", Collections.emptyList()),
    IMAGE_SEARCH("image_search","key", Collections.emptyList()),
    WHITE_BOARD("white_board","key", Collections.emptyList()),
    PLAY_GAME("play_game","key", Collections.emptyList()),
    REMOTE_TV("remote_tv","key", Collections.emptyList()),
    RESOURCE_PHOTO_SHOW("resource_photo_show","key", Collections.emptyList()),
    RESOURCE_AUDIO_SHOW("resource_audio_show","key", Collections.emptyList()),
    RESOURCE_VIDEO_SHOW("resource_video_show","key", Collections.emptyList()),
    DEVICE_CONNECT("device_connect","key", Collections.emptyList()),
    SCREEN_MIRRORING("screen_mirroring","key", Collections.emptyList()),
    WEBSITE("website","key", Collections.emptyList()),
    HOME("home","key", Collections.emptyList()),
    RECENT("recent","key", Collections.emptyList());
    private final String screenName;
    private final String type;
    private final List<Button> buttons;

    private ScreenName(String screenName, String type, List<Button> buttons) {
        this.buttons = buttons;
        this.screenName = screenName;
        this.type = type;
    }


    public List<Button> getButtons() {
        return buttons;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getType() {
        return type;
    }

    /**
     * AUDIO_LIST prints "Buttons on AUDIO_LIST screen:" followed by
     * "audio_tem_not_device_connect". A screen with an empty list prints only the header line.
     */
    public void printButtonLabels() {
        System.out.println("Buttons on " + name() + " screen:");
        for (Button button : buttons) {
            System.out.println(button.getLabel());
        }
    }
}
