/*
 * Carries one attachment's name and address between Android components as a Parcelable.
 * writeToParcel writes name then url, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The no-argument constructor and the setters let
 * code fill it field by field instead.
 */
package com.braratra.captain.ui.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One attached file of an interview reason or result: its file name and its download address.
 */
public class FileUrl implements Parcelable {
    private String name;
    private String url;

    public FileUrl() {
    }

    protected FileUrl(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(name);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only two strings and no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only gives a typed
     * array whose slots are all null.
     */
    public static final Creator<FileUrl> CREATOR = new Creator<FileUrl>() {
        @Override
        public FileUrl createFromParcel(Parcel in) {
            return new FileUrl(in);
        }

        @Override
        public FileUrl[] newArray(int size) {
            return new FileUrl[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
