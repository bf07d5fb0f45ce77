/*
 * Holds a generic file's common fields plus its MIME type string and moves it across Android
 * Parcels. writeToParcel writes the base fields, then the selection byte, then the MIME type.
 * CREATOR rebuilds the object by reading in that same order, so the write and read sequences must
 * stay in step.
 */
package com.calbedor.tvcast.screenmirroring.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NormalFile extends BaseFile implements Parcelable {
    public String mimeType;

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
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
        // The MIME type goes through writeString, which accepts null, so a missing type comes back
        // as null from readString.
        dest.writeString(getMimeType());
    }

    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel source) {
            NormalFile normalFile = new NormalFile();
            normalFile.setId(source.readLong());
            normalFile.setName(source.readString());
            normalFile.setPath(source.readString());
            normalFile.setSize(source.readLong());
            normalFile.setBucketId(source.readString());
            normalFile.setBucketName(source.readString());
            normalFile.setDate(source.readLong());
            // Any nonzero byte restores the selected state; the writer only ever emits 1 or 0.
            normalFile.setSelected(source.readByte() != 0);
            normalFile.setMimeType(source.readString());
            return normalFile;
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };
}
