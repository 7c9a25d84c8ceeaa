/*
 * Holds one behaviour record for a vehicle. It is a flat set of text fields plus two coordinate
 * doubles and a voice flag, with a getter and setter per field. It implements Android's Parcelable
 * so the record can be passed between components inside a Parcel. writeToParcel and the Parcel
 * constructor must handle every field in the same sequence, because a Parcel stores no field names
 * and values are read back purely by position. The only constructor declared takes a Parcel, so
 * CREATOR is the path that rebuilds an instance from parceled data.
 */
package com.braratra.captain.ui.line.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 故障信息
 */
public class BhvBaseInfo implements Parcelable {
    /**
     * Kept as a primitive double, unlike the text fields. It is parceled with writeDouble and
     * reads as 0.0 when never set, which looks the same as a real zero.
     */
    private double beginLoLgt;
    private double beginLoLtt;
    /**
     * Most of the remaining fields are strings held exactly as set, including speed, duration and
     * rtteSpd. Any numeric use of them needs parsing by the caller, with null or non-numeric text
     * handled there.
     */
    private String bhvTypeName;
    private String licPltNo;
    private String carInCd;
    private String processStatus;
    private String rcrdId;
    private String speed;
    private String time;
    private String rcrdTimeStr;
    private String bhvDetail;
    private String dealBhvDetail;
    private String duration;
    private String happenlocation;
    private String rtteSpd;
    private String address;
    private String carId;
    private String recType;
    private String lineName;
    private String driver;
    private String drvId;
    private String dealDesc;
    private String organName;
    private String interviewed;
    private String interviewId;
    private String dealType;
    private String remark;
    /**
     * Parceled as a single byte, since this class writes it with writeByte rather than as a
     * boolean: 1 for true and 0 for false.
     */
    private boolean whetherToSendVoice;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public boolean isWhetherToSendVoice() {
        return whetherToSendVoice;
    }

    public void setWhetherToSendVoice(boolean whetherToSendVoice) {
        this.whetherToSendVoice = whetherToSendVoice;
    }

    public String getInterviewId() {
        return interviewId;
    }

    public void setInterviewId(String interviewId) {
        this.interviewId = interviewId;
    }

    public String getInterviewed() {
        return interviewed;
    }

    public void setInterviewed(String interviewed) {
        this.interviewed = interviewed;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public double getBeginLoLgt() {
        return beginLoLgt;
    }

    public void setBeginLoLgt(double beginLoLgt) {
        this.beginLoLgt = beginLoLgt;
    }

    public double getBeginLoLtt() {
        return beginLoLtt;
    }

    public void setBeginLoLtt(double beginLoLtt) {
        this.beginLoLtt = beginLoLtt;
    }

    public String getBhvTypeName() {
        return bhvTypeName;
    }

    public void setBhvTypeName(String bhvTypeName) {
        this.bhvTypeName = bhvTypeName;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getCarInCd() {
        return carInCd;
    }

    public void setCarInCd(String carInCd) {
        this.carInCd = carInCd;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getRcrdId() {
        return rcrdId;
    }

    public void setRcrdId(String rcrdId) {
        this.rcrdId = rcrdId;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRcrdTimeStr() {
        return rcrdTimeStr;
    }

    public void setRcrdTimeStr(String rcrdTimeStr) {
        this.rcrdTimeStr = rcrdTimeStr;
    }

    public String getBhvDetail() {
        return bhvDetail;
    }

    public void setBhvDetail(String bhvDetail) {
        this.bhvDetail = bhvDetail;
    }

    public String getDealBhvDetail() {
        return dealBhvDetail;
    }

    public void setDealBhvDetail(String dealBhvDetail) {
        this.dealBhvDetail = dealBhvDetail;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getHappenlocation() {
        return happenlocation;
    }

    public void setHappenlocation(String happenlocation) {
        this.happenlocation = happenlocation;
    }

    public String getRtteSpd() {
        return rtteSpd;
    }

    public void setRtteSpd(String rtteSpd) {
        this.rtteSpd = rtteSpd;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getRecType() {
        return recType;
    }

    public void setRecType(String recType) {
        this.recType = recType;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }

    public String getDealDesc() {
        return dealDesc;
    }

    public void setDealDesc(String dealDesc) {
        this.dealDesc = dealDesc;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parceled fields is a file descriptor, so the Parcel
        // carries no special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write sequence: the two doubles first, then 25 strings, then the voice flag. The Parcel
        // constructor reads in exactly this sequence. Any write added, removed or moved here must
        // be mirrored there, or every later field is read from the wrong slot.
        dest.writeDouble(this.beginLoLgt);
        dest.writeDouble(this.beginLoLtt);
        dest.writeString(this.bhvTypeName);
        dest.writeString(this.licPltNo);
        dest.writeString(this.carInCd);
        dest.writeString(this.processStatus);
        dest.writeString(this.rcrdId);
        dest.writeString(this.speed);
        dest.writeString(this.time);
        dest.writeString(this.rcrdTimeStr);
        dest.writeString(this.bhvDetail);
        dest.writeString(this.dealBhvDetail);
        dest.writeString(this.duration);
        dest.writeString(this.happenlocation);
        dest.writeString(this.rtteSpd);
        dest.writeString(this.address);
        dest.writeString(this.carId);
        dest.writeString(this.recType);
        dest.writeString(this.lineName);
        dest.writeString(this.driver);
        dest.writeString(this.drvId);
        dest.writeString(this.dealDesc);
        // organName, interviewId and interviewed are written here, after dealDesc, rather than in
        // declaration order, and interviewId comes before interviewed. The constructor must follow
        // this write sequence, not the field layout.
        dest.writeString(this.organName);
        dest.writeString(this.interviewId);
        dest.writeString(this.interviewed);
        dest.writeString(this.dealType);
        dest.writeString(this.remark);
        dest.writeByte(this.whetherToSendVoice ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds a record from a Parcel positioned at data written by writeToParcel. A string that
     * was null when written comes back as null, and each double comes back with its exact bits.
     */
    protected BhvBaseInfo(Parcel in) {
        this.beginLoLgt = in.readDouble();
        this.beginLoLtt = in.readDouble();
        this.bhvTypeName = in.readString();
        this.licPltNo = in.readString();
        this.carInCd = in.readString();
        this.processStatus = in.readString();
        this.rcrdId = in.readString();
        this.speed = in.readString();
        this.time = in.readString();
        this.rcrdTimeStr = in.readString();
        this.bhvDetail = in.readString();
        this.dealBhvDetail = in.readString();
        this.duration = in.readString();
        this.happenlocation = in.readString();
        this.rtteSpd = in.readString();
        this.address = in.readString();
        this.carId = in.readString();
        this.recType = in.readString();
        this.lineName = in.readString();
        this.driver = in.readString();
        this.drvId = in.readString();
        this.dealDesc = in.readString();
        // Mirrors the write side: organName, then interviewId, then interviewed, so each value
        // lands in the field it came from.
        this.organName = in.readString();
        this.interviewId = in.readString();
        this.interviewed = in.readString();
        this.dealType = in.readString();
        this.remark = in.readString();
        // Any nonzero byte reads back as true, so a stored 1 becomes true and a stored 0 becomes
        // false.
        this.whetherToSendVoice = in.readByte() != 0;
    }

    /**
     * Android finds this static field by its name when unparceling. createFromParcel delegates to
     * the Parcel constructor. newArray only allocates the array, so size 3 gives an array of three
     * nulls.
     */
    public static final Creator<BhvBaseInfo> CREATOR = new Creator<BhvBaseInfo>() {
        @Override
        public BhvBaseInfo createFromParcel(Parcel source) {
            return new BhvBaseInfo(source);
        }

        @Override
        public BhvBaseInfo[] newArray(int size) {
            return new BhvBaseInfo[size];
        }
    };
}
