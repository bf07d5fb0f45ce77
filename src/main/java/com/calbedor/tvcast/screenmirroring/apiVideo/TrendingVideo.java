/*
 * Holds one video entry that Gson parses from the API response: a video URL, an optional thumbnail
 * URL, a text field and an id. The adapters read it to choose the image to show and pass it back
 * when a tile is tapped.
 */
package com.calbedor.tvcast.screenmirroring.apiVideo;

import com.google.gson.annotations.SerializedName;

public class TrendingVideo {

    /**
     * Gson fills this from the JSON key description, so the field and accessor names differ from
     * the key.
     */
    @SerializedName("description")
    private String direction;

    @SerializedName("url")
    private String urlVideo;

    @SerializedName("urlThumb")
    private String urlThumbVideo;

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * No-argument constructor, which Gson can use when it builds entries from JSON.
     */
    public TrendingVideo() {
    }

    public TrendingVideo(String direction, String urlVideo, String urlThumbVideo, String id) {
        this.direction = direction;
        this.urlVideo = urlVideo;
        this.urlThumbVideo = urlThumbVideo;
        this.id = id;
    }

    /**
     * Leaves id null. The single-argument constructor below also leaves every field except
     * urlVideo null.
     */
    public TrendingVideo(String direction, String urlVideo, String urlThumbVideo) {
        this.direction = direction;
        this.urlVideo = urlVideo;
        this.urlThumbVideo = urlThumbVideo;
    }

    public TrendingVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    public void setUrlVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }

    public String getUrlThumbVideo() {
        return urlThumbVideo;
    }

    public void setUrlThumbVideo(String urlThumbVideo) {
        this.urlThumbVideo = urlThumbVideo;
    }
}
