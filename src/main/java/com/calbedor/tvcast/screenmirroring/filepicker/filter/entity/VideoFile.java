/*
 * Holds a video item's common file fields plus a duration and a thumbnail string and moves it
 * across Android Parcels. writeToParcel writes the base fields, the selection byte, the duration
 * and then the thumbnail. CREATOR reads them in the same order, so inserting a field on one side
 * without the other would shift every later read.
 */
package com.calbedor.tvcast.screenmirroring.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoFile extends BaseFile implements Parcelable {
    public long duration;
    /**
     * The thumbnail is set and read only through the accessors below; nothing in this class
     * derives it.
     */
    public String thumbnail;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeString(getName());
        dest.writeString(getPath());
        dest.writeLong(getSize());
        dest.writeString(getBucketId());
        dest.writeString(getBucketName());
        dest.writeLong(getDate());
        dest.writeByte((byte) (isSelected() ? 1 : 0));
        // The duration long must come before the thumbnail string, because createFromParcel reads
        // readLong and then readString.
        dest.writeLong(getDuration());
        dest.writeString(getThumbnail());
    }

    public static final Creator<VideoFile> CREATOR = new Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel source) {
            VideoFile videoFile = new VideoFile();
            videoFile.setId(source.readLong());
            videoFile.setName(source.readString());
            videoFile.setPath(source.readString());
            videoFile.setSize(source.readLong());
            videoFile.setBucketId(source.readString());
            videoFile.setBucketName(source.readString());
            videoFile.setDate(source.readLong());
            videoFile.setSelected(source.readByte() != 0);
            // The order here mirrors writeToParcel: the long duration first, then the thumbnail.
            videoFile.setDuration(source.readLong());
            videoFile.setThumbnail(source.readString());
            return videoFile;
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };
}
