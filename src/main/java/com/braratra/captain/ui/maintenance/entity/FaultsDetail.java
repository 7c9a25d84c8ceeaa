/*
 * Holds sixteen values, thirteen strings and three doubles, and moves them across Android Parcel
 * boundaries through Parcelable. writeToParcel flattens the fields in one fixed sequence. The
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence, so the two
 * lists must always change together. The no-argument constructor and the setters build an instance
 * field by field, and the getters read it back.
 */
package com.braratra.captain.ui.maintenance.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FaultsDetail implements Parcelable{

    private String licPltNo;
    private String carModelName;
    private String lineName;
    private String organName;
    private String ecuMftName;
    private String mftTypeName;
    private String secMftCode;
    private String mftOccurTime;
    private String mftRpaTime;
    private String mftDurationTime;
    private String status;
    private String spdOfMotVhi;
    /**
     * Primitive doubles cannot be null, so a value that is never set holds 0.0, and that 0.0 is
     * what gets written to and read from the parcel. A receiver cannot tell an unset value from a
     * real zero.
     */
    private double beginLoLgt;
    private double beginLoLtt;
    private double beginLoDrc;
    private String location;

    /**
     * Leaves every string null and every double at 0.0 until the setters fill them.
     */
    public FaultsDetail(){

    }

    /**
     * Rebuilds an instance by reading each value in exactly the order writeToParcel wrote it.
     * Parcel values carry no field names, so reading a double where a string was written, or
     * skipping one read, shifts every later field onto the wrong data.
     */
    protected FaultsDetail(Parcel in) {
        licPltNo = in.readString();
        carModelName = in.readString();
        lineName = in.readString();
        organName = in.readString();
        ecuMftName = in.readString();
        mftTypeName = in.readString();
        secMftCode = in.readString();
        mftOccurTime = in.readString();
        mftRpaTime = in.readString();
        mftDurationTime = in.readString();
        status = in.readString();
        spdOfMotVhi = in.readString();
        // The three doubles come after the twelfth string and before location, matching the
        // writeDouble calls in writeToParcel.
        beginLoLgt = in.readDouble();
        beginLoLtt = in.readDouble();
        beginLoDrc = in.readDouble();
        location = in.readString();
    }

    /**
     * Parcelable requires this public static field. Android calls createFromParcel to unparcel one
     * instance and newArray to size arrays; for example, newArray(3) gives an array with three
     * null slots.
     */
    public static final Creator<FaultsDetail> CREATOR = new Creator<FaultsDetail>() {
        @Override
        public FaultsDetail createFromParcel(Parcel in) {
            return new FaultsDetail(in);
        }

        @Override
        public FaultsDetail[] newArray(int size) {
            return new FaultsDetail[size];
        }
    };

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

    public double getBeginLoDrc() {
        return beginLoDrc;
    }

    public void setBeginLoDrc(double beginLoDrc) {
        this.beginLoDrc = beginLoDrc;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getEcuMftName() {
        return ecuMftName;
    }

    public void setEcuMftName(String ecuMftName) {
        this.ecuMftName = ecuMftName;
    }

    public String getMftTypeName() {
        return mftTypeName;
    }

    public void setMftTypeName(String mftTypeName) {
        this.mftTypeName = mftTypeName;
    }

    public String getSecMftCode() {
        return secMftCode;
    }

    public void setSecMftCode(String secMftCode) {
        this.secMftCode = secMftCode;
    }

    public String getMftOccurTime() {
        return mftOccurTime;
    }

    public void setMftOccurTime(String mftOccurTime) {
        this.mftOccurTime = mftOccurTime;
    }

    public String getMftRpaTime() {
        return mftRpaTime;
    }

    public void setMftRpaTime(String mftRpaTime) {
        this.mftRpaTime = mftRpaTime;
    }

    public String getMftDurationTime() {
        return mftDurationTime;
    }

    public void setMftDurationTime(String mftDurationTime) {
        this.mftDurationTime = mftDurationTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSpdOfMotVhi() {
        return spdOfMotVhi;
    }

    public void setSpdOfMotVhi(String spdOfMotVhi) {
        this.spdOfMotVhi = spdOfMotVhi;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the strings with writeString, which also accepts null, and the doubles with
     * writeDouble, in the sequence the Parcel constructor reads them; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(licPltNo);
        dest.writeString(carModelName);
        dest.writeString(lineName);
        dest.writeString(organName);
        dest.writeString(ecuMftName);
        dest.writeString(mftTypeName);
        dest.writeString(secMftCode);
        dest.writeString(mftOccurTime);
        dest.writeString(mftRpaTime);
        dest.writeString(mftDurationTime);
        dest.writeString(status);
        dest.writeString(spdOfMotVhi);
        dest.writeDouble(beginLoLgt);
        dest.writeDouble(beginLoLtt);
        dest.writeDouble(beginLoDrc);
        // location is written last, after the three doubles, just as the constructor reads it
        // last.
        dest.writeString(location);
    }
}
