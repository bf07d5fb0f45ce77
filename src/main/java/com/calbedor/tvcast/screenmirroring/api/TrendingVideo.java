/*
 * Holds one video entry that Gson fills from JSON, with each field's annotation giving its JSON
 * key, so the key "description" lands in direction; the constructors leave any field they do not
 * take as null.
 */
package com.calbedor.tvcast.screenmirroring.api;

import com.google.gson.annotations.SerializedName;

public class TrendingVideo {
    // Constructors
    public TrendingVideo(String direction, String urlVideo, String urlThumbVideo, String id) {
        this.direction = direction;
        this.urlVideo = urlVideo;
        this.urlThumbVideo = urlThumbVideo;
        this.id = id;
    }

    public TrendingVideo(String direction, String urlVideo, String urlThumbVideo) {
        this.direction = direction;
        this.urlVideo = urlVideo;
        this.urlThumbVideo = urlThumbVideo;
    }

    /**
     * Sets only the video URL; direction, thumbnail and id stay null, so both adapters fall back
     * to loading the video URL as the image.
     */
    public TrendingVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }

    public TrendingVideo() {
    }


    // variables
    @SerializedName("description")
    private String direction;

    @SerializedName("url")
    private String urlVideo;

    @SerializedName("urlThumb")
    private String urlThumbVideo;

    @SerializedName("id")
    private String id;

    //  getter and setter

    public String getDirection() {
        return direction;
    }

    public String getId() {
        return id;
    }

    /**
     * May be null or empty, and both adapters then load the video URL instead.
     */
    public String getUrlThumbVideo() {
        return urlThumbVideo;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrlThumbVideo(String urlThumbVideo) {
        this.urlThumbVideo = urlThumbVideo;
    }

    public void setUrlVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }


}
