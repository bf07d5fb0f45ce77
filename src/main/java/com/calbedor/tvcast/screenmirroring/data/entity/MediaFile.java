package com.calbedor.tvcast.screenmirroring.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped reply of the media-extraction API for one page: its title, a thumbnail URL and the
 * playable formats found on it.
 */
public class MediaFile {
    @SerializedName(value = "title")
    private String title;
    @SerializedName(value = "thumbnails")
    private String thumbnails;
    @SerializedName(value = "formats")
    private List<Format> formatList;

    public String getTitle() {
        return title;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public List<Format> getFormatList() {
        return formatList;
    }
}
