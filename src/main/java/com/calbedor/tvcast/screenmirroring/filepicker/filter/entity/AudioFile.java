/*
 * Holds an audio item's common file fields plus a duration and moves it across Android Parcels.
 * writeToParcel writes the base fields first and the duration last, and CREATOR reads them back in
 * exactly that order. The two sequences must stay aligned field for field, so a new field has to
 * go at the same position in both.
 */
package com.calbedor.tvcast.screenmirroring.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioFile extends BaseFile implements Parcelable {
    public long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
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
        // The selection flag is stored as one byte, 1 for true and 0 for false; the reader treats
        // any nonzero byte as selected.
        dest.writeByte((byte) (isSelected() ? 1 : 0));
        dest.writeLong(getDuration());
    }

    public static final Creator<AudioFile> CREATOR = new Creator<AudioFile>() {
        @Override
        public AudioFile createFromParcel(Parcel source) {
            AudioFile audioFile = new AudioFile();
            audioFile.setId(source.readLong());
            audioFile.setName(source.readString());
            audioFile.setPath(source.readString());
            audioFile.setSize(source.readLong());
            audioFile.setBucketId(source.readString());
            audioFile.setBucketName(source.readString());
            audioFile.setDate(source.readLong());
            audioFile.setSelected(source.readByte() != 0);
            // The duration is read last, matching the final writeLong in writeToParcel.
            audioFile.setDuration(source.readLong());
            return audioFile;
        }

        @Override
        public AudioFile[] newArray(int size) {
            return new AudioFile[size];
        }
    };
}
