/*
 * Holds one warning record with bhvId, bhvName, canSpeed, channelId, happenLocation, address, drc,
 * lgt and ltt as doubles, pic, vid, status and two detail strings, and makes it Parcelable.
 * writeToParcel and the protected Parcel constructor walk all fifteen fields in one fixed order,
 * mixing strings and doubles. CREATOR uses that constructor to rebuild instances. The getters and
 * setters are plain pass-throughs with no defaults or checks.
 */
package com.braratra.captain.ui.line.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RealWarnVpVosInfo implements Parcelable {

    private String bhvId;
    private String bhvName;
    private String canSpeed;
    private String channelId;
    private String happenLocation;
    private String drc;
    /**
     * lgt and ltt are primitives, so an absent coordinate reads as 0.0 rather than null.
     */
    private double lgt;
    private double ltt;
    private String pic;
    private String rcrdTime;
    private String vid;
    private String status;
    private String address;
    /**
     * Declared before bhvDetail but parceled after it; the constructor must follow the parcel
     * order, not the declaration order.
     */
    private String dealBhvDetail;
    private String bhvDetail;

    public String getDealBhvDetail() {
        return dealBhvDetail;
    }

    public void setDealBhvDetail(String dealBhvDetail) {
        this.dealBhvDetail = dealBhvDetail;
    }

    /**
     * Mirrors writeToParcel field by field. Both the type and the order matter, because reading a
     * double where a string was written shifts every later value.
     */
    protected RealWarnVpVosInfo(Parcel in) {
        bhvId = in.readString();
        bhvName = in.readString();
        canSpeed = in.readString();
        channelId = in.readString();
        happenLocation = in.readString();
        drc = in.readString();
        // These two readDouble calls sit between drc and pic, matching the two writeDouble calls
        // in writeToParcel.
        lgt = in.readDouble();
        ltt = in.readDouble();
        pic = in.readString();
        rcrdTime = in.readString();
        vid = in.readString();
        status = in.readString();
        address = in.readString();
        // bhvDetail comes before dealBhvDetail here and in writeToParcel; swapping only one side
        // would exchange the two detail texts.
        bhvDetail = in.readString();
        dealBhvDetail = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bhvId);
        dest.writeString(bhvName);
        dest.writeString(canSpeed);
        dest.writeString(channelId);
        dest.writeString(happenLocation);
        dest.writeString(drc);
        dest.writeDouble(lgt);
        dest.writeDouble(ltt);
        dest.writeString(pic);
        dest.writeString(rcrdTime);
        dest.writeString(vid);
        dest.writeString(status);
        dest.writeString(address);
        dest.writeString(bhvDetail);
        dest.writeString(dealBhvDetail);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances and typed arrays from a Parcel; newArray only
     * allocates the array, leaving every slot null.
     */
    public static final Creator<RealWarnVpVosInfo> CREATOR = new Creator<RealWarnVpVosInfo>() {
        @Override
        public RealWarnVpVosInfo createFromParcel(Parcel in) {
            return new RealWarnVpVosInfo(in);
        }

        @Override
        public RealWarnVpVosInfo[] newArray(int size) {
            return new RealWarnVpVosInfo[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBhvId() {
        return bhvId;
    }

    public void setBhvId(String bhvId) {
        this.bhvId = bhvId;
    }

    public String getBhvName() {
        return bhvName;
    }

    public void setBhvName(String bhvName) {
        this.bhvName = bhvName;
    }

    public String getCanSpeed() {
        return canSpeed;
    }

    public void setCanSpeed(String canSpeed) {
        this.canSpeed = canSpeed;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getHappenLocation() {
        return happenLocation;
    }

    public void setHappenLocation(String happenLocation) {
        this.happenLocation = happenLocation;
    }

    public String getDrc() {
        return drc;
    }

    public void setDrc(String drc) {
        this.drc = drc;
    }

    public double getLgt() {
        return lgt;
    }

    public void setLgt(double lgt) {
        this.lgt = lgt;
    }

    public double getLtt() {
        return ltt;
    }

    public void setLtt(double ltt) {
        this.ltt = ltt;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRcrdTime() {
        return rcrdTime;
    }

    public void setRcrdTime(String rcrdTime) {
        this.rcrdTime = rcrdTime;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getBhvDetail() {
        return bhvDetail;
    }

    public void setBhvDetail(String bhvDetail) {
        this.bhvDetail = bhvDetail;
    }
}
