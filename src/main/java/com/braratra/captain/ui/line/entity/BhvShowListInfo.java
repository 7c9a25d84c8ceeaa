/*
 * Carries one behaviour entry: name, picture reference, record time, a position as two doubles,
 * address, vehicle number, line name and vid. Each has a getter and setter, and the class supports
 * Parcelable. The Parcel layout is positional. writeToParcel emits the three leading strings, then
 * the two doubles, then the four trailing strings, and the protected constructor reads them back
 * in that exact order.
 */
package com.braratra.captain.ui.line.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BhvShowListInfo implements Parcelable {

    private String bhvName;
    private String pic;
    private String rcrdTime;
    /**
     * lgt and ltt are primitives, so an unset position is 0.0 rather than null. They are parceled
     * with writeDouble between the time string and the address string.
     */
    private double lgt;
    private double ltt;
    private String address;
    private String vehicleNo;
    private String lineName;
    /**
     * Declared last and written last. A new field parceled after vid leaves all earlier slots in
     * place, as long as the constructor also reads it after vid.
     */
    private String vid;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getBhvName() {
        return bhvName;
    }

    public void setBhvName(String bhvName) {
        this.bhvName = bhvName;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bhvName);
        dest.writeString(this.pic);
        dest.writeString(this.rcrdTime);
        // The two doubles sit between rcrdTime and address. The constructor must read them at the
        // same point, or the string reads that follow pick up the wrong data.
        dest.writeDouble(this.lgt);
        dest.writeDouble(this.ltt);
        dest.writeString(this.address);
        dest.writeString(this.vehicleNo);
        dest.writeString(this.lineName);
        dest.writeString(this.vid);
    }

    /**
     * Reads by position only. Data written in any other order would put values into the wrong
     * fields without any error being raised here.
     */
    protected BhvShowListInfo(Parcel in) {
        this.bhvName = in.readString();
        this.pic = in.readString();
        this.rcrdTime = in.readString();
        this.lgt = in.readDouble();
        this.ltt = in.readDouble();
        this.address = in.readString();
        this.vehicleNo = in.readString();
        this.lineName = in.readString();
        this.vid = in.readString();
    }

    /**
     * Android resolves this static field by name. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of null slots.
     */
    public static final Creator<BhvShowListInfo> CREATOR = new Creator<BhvShowListInfo>() {
        @Override
        public BhvShowListInfo createFromParcel(Parcel source) {
            return new BhvShowListInfo(source);
        }

        @Override
        public BhvShowListInfo[] newArray(int size) {
            return new BhvShowListInfo[size];
        }
    };
}
