/*
 * Bundles one BhvBaseInfo with lists of photo and video strings and makes the bundle Parcelable.
 * The base record is nested inside the same Parcel as the two lists.
 */
package com.braratra.captain.ui.line.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 不法行为信息
 */
public class BhvInfo implements Parcelable {

    private BhvBaseInfo baseInfo;
    private List<String> photo;
    private List<String> video;

    public BhvBaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BhvBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public void setPhoto(List<String> photo) {
        this.photo = photo;
    }

    public List<String> getVideo() {
        return video;
    }

    public void setVideo(List<String> video) {
        this.video = video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Base info, photo and video are written. The constructor reads exactly these values, in this
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.baseInfo);
        dest.writeStringList(this.photo);
        dest.writeStringList(this.video);
    }

    protected BhvInfo(Parcel in) {
        // readValue needs BhvBaseInfo's class loader to resolve the class that writeValue recorded
        // alongside the value. A baseInfo that was null when written reads back as null.
        this.baseInfo = (BhvBaseInfo) in.readValue(BhvBaseInfo.class.getClassLoader());
        // createStringArrayList builds a new ArrayList. It returns null when writeStringList was
        // given null, so callers can't assume either list is non-null after unparceling.
        this.photo = in.createStringArrayList();
        this.video = in.createStringArrayList();
    }

    public static final Creator<BhvInfo> CREATOR = new Creator<BhvInfo>() {
        @Override
        public BhvInfo createFromParcel(Parcel source) {
            return new BhvInfo(source);
        }

        @Override
        public BhvInfo[] newArray(int size) {
            return new BhvInfo[size];
        }
    };
}
