/*
 * Holds an image item's common file fields plus an int orientation and moves it across Android
 * Parcels. writeToParcel and CREATOR walk the same field order, ending with orientation, so both
 * sides must change together whenever a field is added or reordered.
 */
package com.calbedor.tvcast.screenmirroring.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageFile extends BaseFile implements Parcelable {
    /**
     * No getter exists for this field, so writeToParcel reads it directly.
     */
    public int orientation;

    public void setOrientation(int orientation) {
        this.orientation = orientation;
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
        // Orientation is written last as an int, matching the readInt that ends createFromParcel.
        dest.writeInt(orientation);
    }

    public static final Creator<ImageFile> CREATOR = new Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel source) {
            ImageFile imageFile = new ImageFile();
            imageFile.setId(source.readLong());
            imageFile.setName(source.readString());
            imageFile.setPath(source.readString());
            imageFile.setSize(source.readLong());
            imageFile.setBucketId(source.readString());
            imageFile.setBucketName(source.readString());
            imageFile.setDate(source.readLong());
            imageFile.setSelected(source.readByte() != 0);
            imageFile.setOrientation(source.readInt());
            return imageFile;
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };
}
