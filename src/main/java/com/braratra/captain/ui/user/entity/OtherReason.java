/*
 * Holds one record as a Parcelable so Android components can pass it to each other: a reason text,
 * a picture URL, a list of FileUrl entries, and record, vehicle, route and station strings.
 * writeToParcel writes every field in a fixed order. The Parcel constructor reads them back in
 * that same order, and CREATOR calls it when the framework rebuilds an instance. The two Integer
 * fields carry a presence byte so that null survives the round trip. The getters and setters only
 * read and replace single fields and do no checking.
 */
package com.braratra.captain.ui.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OtherReason implements Parcelable {
    private List<FileUrl> fileList;

    private String reason;

    private String picUrl;

    public List<FileUrl> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileUrl> fileList) {
        this.fileList = fileList;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getBeginLoDrc() {
        return beginLoDrc;
    }

    public void setBeginLoDrc(String beginLoDrc) {
        this.beginLoDrc = beginLoDrc;
    }

    public Integer getBeginLoLgt() {
        return beginLoLgt;
    }

    public void setBeginLoLgt(Integer beginLoLgt) {
        this.beginLoLgt = beginLoLgt;
    }

    public Integer getBeginLoLtt() {
        return beginLoLtt;
    }

    public void setBeginLoLtt(Integer beginLoLtt) {
        this.beginLoLtt = beginLoLtt;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getDrvSctBhv() {
        return drvSctBhv;
    }

    public void setDrvSctBhv(String drvSctBhv) {
        this.drvSctBhv = drvSctBhv;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }


    public String getRcrdId() {
        return rcrdId;
    }

    public void setRcrdId(String rcrdId) {
        this.rcrdId = rcrdId;
    }

    public String getRcrdTime() {
        return rcrdTime;
    }

    public void setRcrdTime(String rcrdTime) {
        this.rcrdTime = rcrdTime;
    }

    public String getRcrdType() {
        return rcrdType;
    }

    public void setRcrdType(String rcrdType) {
        this.rcrdType = rcrdType;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    /**
     * These fields are declared after their accessors, and the place they are declared has no
     * effect. What matters is their order in writeToParcel and the Parcel constructor.
     */
    private String beginLoDrc;

    private Integer beginLoLgt;

    private Integer beginLoLtt;

    private String carId;

    private String drvSctBhv;

    private String licPltNo;

    private String lineId;

    private String lineName;


    private String rcrdId;

    private String rcrdTime;

    private String rcrdType;

    private String station;

    /**
     * Reads fields in exactly the order writeToParcel wrote them, because a Parcel holds no field
     * names. If one read is moved or dropped, every field after it gets the wrong bytes.
     */
    protected OtherReason(Parcel in) {
        beginLoDrc = in.readString();
        // A presence byte comes before each nullable Integer. A 0 means null and no int follows;
        // anything else means an int follows. For example, if beginLoLgt is null, only the byte 0
        // is read, and the next byte belongs to beginLoLtt.
        if (in.readByte() == 0) {
            beginLoLgt = null;
        } else {
            beginLoLgt = in.readInt();
        }
        if (in.readByte() == 0) {
            beginLoLtt = null;
        } else {
            beginLoLtt = in.readInt();
        }
        carId = in.readString();
        drvSctBhv = in.readString();
        licPltNo = in.readString();
        lineId = in.readString();
        lineName = in.readString();
        rcrdId = in.readString();
        rcrdTime = in.readString();
        rcrdType = in.readString();
        station = in.readString();
        picUrl = in.readString();
        reason = in.readString();
        // Pairs with writeTypedList and uses FileUrl.CREATOR to rebuild each entry. A null list
        // that writeTypedList stores comes back as null, not as an empty list.
        fileList = in.createTypedArrayList(FileUrl.CREATOR);
    }

    /**
     * The flags argument is ignored. The field order here is the format that the Parcel
     * constructor relies on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beginLoDrc);
        if (beginLoLgt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(beginLoLgt);
        }
        if (beginLoLtt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(beginLoLtt);
        }
        dest.writeString(carId);
        dest.writeString(drvSctBhv);
        dest.writeString(licPltNo);
        dest.writeString(lineId);
        dest.writeString(lineName);
        dest.writeString(rcrdId);
        dest.writeString(rcrdTime);
        dest.writeString(rcrdType);
        dest.writeString(station);
        dest.writeString(picUrl);
        dest.writeString(reason);
        dest.writeTypedList(fileList);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks up this static field by the name CREATOR to unparcel instances and to
     * size typed arrays.
     */
    public static final Creator<OtherReason> CREATOR = new Creator<OtherReason>() {
        @Override
        public OtherReason createFromParcel(Parcel in) {
            return new OtherReason(in);
        }

        @Override
        public OtherReason[] newArray(int size) {
            return new OtherReason[size];
        }
    };

}
