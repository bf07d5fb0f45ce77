/*
 * Enumerates screen-to-screen transitions; each constant names a source and a destination and
 * carries a fixed snake_case label. Labels can differ from the constant name.
 * HomeToCastImageSearch gives "home_to_image_search" and PhotoListToPhotoShow gives
 * "photo_to_photo_show", so comparisons against stored strings must use getLabel values exactly.
 */
package com.calbedor.tvcast.screenmirroring.membership;

public enum InternDisplayType {
    HomeToCastPhoto("home_to_cast_photo"),
    HomeToCastVideo("home_to_cast_video"),
    HomeToCastAudio("home_to_cast_audio"),
    HomeToCastBrower("home_to_cast_brower"),
    HomeToCastImageSearch("home_to_image_search"),
    HomeToWhiteBoard("home_to_white_board"),
    PhotoListToHome("photo_list_to_home"),
    VideoListToHome("video_list_to_home"),
    AudioListToHome("audio_list_to_home"),
    PhotoListToPhotoShow("photo_to_photo_show"),
    AudioListToAudioShow("audio_to_audio_show"),
    AudioShowToAudioList("audio_show_to_audio_list"),
    VideoListToVideoShow("video_to_video_show"),

    /**
     * One transition per media type into its resource screen.
     */
    PhotoToPhotoResource("photo_to_photo_resource"),
    VideoToVideoResource("video_to_video_resource"),
    AudioToAudioResource("audio_to_audio_resource"),

    /**
     * Transitions that leave the browser. The last two return to it after an audio or video
     * screen.
     */
    BrowerToHome("brower_to_home"),
    BrowerToPhoto("brower_to_photo"),
    BrowerToVideo("brower_to_video"),
    BrowerToAudio("brower_to_audio"),
    BrowerToAudioToBrower("brower_audio_to_brower"),
    BrowerToVideoToBrower("brower_video_to_brower"),

    ImageSearchToHome("image_search_to_home"),
    ImageSearchToPhotoShow("image_search_photo_show"),
    WhiteboardToHome("whiteboard_to_home"),

    ScreenMirorToHome("screen_miror_to_home"),
    VideoShowToVideoList("video_show_to_video_list");

    private final String label;

    InternDisplayType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
