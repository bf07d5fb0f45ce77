package com.calbedor.tvcast.screenmirroring.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One playable format of a MediaFile: the file extension, the format text (e.g. "720p" or
 * "audio only"), the quality note and the direct URL.
 */
public class Format {
    @SerializedName(value = "ext")
    private String ext;
    @SerializedName(value = "format")
    private String format;
    @SerializedName(value = "format_note")
    private String formatNote;
    @SerializedName(value = "url")
    private String url;

    public String getExt() {
        return ext;
    }

    public String getFormat() {
        return format;
    }

    public String getFormatNote() {
        return formatNote;
    }

    public String getUrl() {
        return url;
    }
}
