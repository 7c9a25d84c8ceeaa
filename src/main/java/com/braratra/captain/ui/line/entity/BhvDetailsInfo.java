/*
 * Groups a behaviour name and a times value with a list of RealWarnVpVosInfo entries. All three
 * are parceled in a fixed order so the group can travel in a Parcel.
 */
package com.braratra.captain.ui.line.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BhvDetailsInfo implements Parcelable {

    private String bhvName;
    private String times;
    /**
     * Each element is parceled through RealWarnVpVosInfo's own Parcelable code and rebuilt with
     * its CREATOR. A null list is written as a null marker and reads back as null, not as an empty
     * list.
     */
    private List<RealWarnVpVosInfo> realTimeWarnVpVos;

    public String getBhvName() {
        return bhvName;
    }

    public void setBhvName(String bhvName) {
        this.bhvName = bhvName;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public List<RealWarnVpVosInfo> getRealTimeWarnVpVos() {
        return realTimeWarnVpVos;
    }

    public void setRealTimeWarnVpVos(List<RealWarnVpVosInfo> realTimeWarnVpVos) {
        this.realTimeWarnVpVos = realTimeWarnVpVos;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bhvName);
        dest.writeString(this.times);
        // Must stay third to match the constructor. The constructor reads the two strings first
        // and then calls createTypedArrayList for this list.
        dest.writeTypedList(this.realTimeWarnVpVos);
    }

    protected BhvDetailsInfo(Parcel in) {
        this.bhvName = in.readString();
        this.times = in.readString();
        this.realTimeWarnVpVos = in.createTypedArrayList(RealWarnVpVosInfo.CREATOR);
    }

    public static final Creator<BhvDetailsInfo> CREATOR = new Creator<BhvDetailsInfo>() {
        @Override
        public BhvDetailsInfo createFromParcel(Parcel source) {
            return new BhvDetailsInfo(source);
        }

        @Override
        public BhvDetailsInfo[] newArray(int size) {
            return new BhvDetailsInfo[size];
        }
    };
}
