/*
 * Describes an image or video item with a flag, a path and a boolean marking a network source. It
 * implements Parcelable so it can be written to and rebuilt from a Parcel. writeToParcel and the
 * private Parcel constructor must handle the fields in the same order, and CREATOR is the entry
 * point Android uses to rebuild items.
 */
package com.braratra.captain.ui.line.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageVideo implements Parcelable {

    private String flag;
    private String path;
    private boolean isNet;

    public boolean isNet() {
        return isNet;
    }

    public void setNet(boolean net) {
        isNet = net;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ImageVideo() {}


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or any other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is flag, path, then isNet. The Parcel constructor reads in exactly this
        // order, so reordering or adding fields on only one side corrupts every value read after
        // that point.
        dest.writeString(this.flag);
        dest.writeString(this.path);
        // Parcel has no simple boolean writer here, so the flag travels as a byte, 1 for true and
        // 0 for false.
        dest.writeByte(this.isNet ? (byte) 1 : (byte) 0);
    }

    private ImageVideo(Parcel in) {
        this.flag = in.readString();
        this.path = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written above.
        this.isNet = in.readByte() != 0;
    }

    /**
     * Parcelable classes need this public static CREATOR. createFromParcel calls the private
     * constructor, and newArray sizes typed arrays.
     */
    public static final Parcelable.Creator<ImageVideo> CREATOR = new Parcelable.Creator<ImageVideo>() {
        @Override
        public ImageVideo createFromParcel(Parcel source) {
            return new ImageVideo(source);
        }

        @Override
        public ImageVideo[] newArray(int size) {
            return new ImageVideo[size];
        }
    };
}
