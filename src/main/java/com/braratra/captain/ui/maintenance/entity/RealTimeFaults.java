/*
 * Carries one record of sixty-four values across Android Parcel boundaries through Parcelable:
 * fifty-eight strings, three nullable Doubles and three nullable Integers. writeToParcel writes
 * every field in declaration order, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same order. A boxed number may be null, so in the parcel each one is preceded
 * by a presence byte, and both methods must agree on it. The no-argument constructor and the
 * getter and setter pairs let other code build or read the record one field at a time, in any
 * order.
 */
package com.braratra.captain.ui.maintenance.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RealTimeFaults implements Parcelable{

    /**
     * The three starting values are boxed Doubles so they can be null. The parcel marks an absent
     * value with a leading byte instead of a numeric placeholder, whereas a plain double would
     * turn an absent value into 0.0.
     */
    private Double beginLoDrc;
    private Double beginLoLgt;
    private Double beginLoLtt;
    private String beginStn;
    private String carId;
    private String carInCd;
    private String cityId;
    private String cityName;
    private String carModelName;
    private String corpId;
    private String detailAddr;
    private String detailLocate;
    private String drvId;
    private String drvName;
    private String ecuMftCode;
    private String ecuMftName;
    private String secMftCode;
    /**
     * The matching end values are plain strings, so writeString and readString carry them, null
     * included, with no presence byte.
     */
    private String endLoDrc;
    private String endLoLgt;
    private String endLoLtt;
    private String endStn;
    private String eqmtCode;
    private String genTime;
    private String gpsDetailAdr;
    private String mftOccurTimeLast;
    private String handleTime;
    private String iconSkin;
    private String lasting;
    private String lastingDetail;
    private String licPltNo;
    private String lineCode;
    private String lineId;
    private String lineName;
    private String locate;
    private String location;
    private String mftClCode;
    private String mftDiscCode;
    private String mftGradeName;
    private String mftOccurDate;
    /**
     * A boxed Integer so it can be null. It is serialized as a presence byte, followed by an int
     * only when a value is present.
     */
    private Integer mftOccurFreq;
    private String mftOccurTime;
    private String mftRpaTime;
    private String mftSt;
    private String mftTypeCode;
    private String mftTypeName;
    private String nextStn;
    private String nextStnNo;
    private String occurDate;
    private String occurTime;
    private String organId;
    private String organName;
    private String prevStn;
    private String provinceId;
    private String prvsStnNo;
    private String rcrdId;
    private String rcrdJrnlNo;
    private String rcrdTime;
    /**
     * rtteSpd and spdOfMotVhi use the same byte-then-int pattern. They sit after rcrdTime and
     * before status in the parcel.
     */
    private Integer rtteSpd;
    private Integer spdOfMotVhi;
    private String status;
    private String stnCd;
    private String stnName;
    private String tel;
    private String upDn;

    /**
     * Starts with every field null; the numeric fields stay null, not zero, until they are set.
     */
    public RealTimeFaults(){

    }

    /**
     * Rebuilds an instance in exactly the order writeToParcel used. Nothing in the parcel names a
     * field, so the sequence of reads is the only thing that ties bytes to fields. A new field
     * must be added at the same position in both methods.
     */
    protected RealTimeFaults(Parcel in) {
        // A 0 byte marks a null Double, and no double follows it. Any other byte means a double
        // follows. For example, beginLoDrc null and beginLoLgt 12.5 are written as byte 0, byte 1,
        // double 12.5, and read back as null and then 12.5. Without this check the flag byte and
        // the bytes after it would be read as a double, and every later field would be misaligned.
        if (in.readByte() == 0) {
            beginLoDrc = null;
        } else {
            beginLoDrc = in.readDouble();
        }
        if (in.readByte() == 0) {
            beginLoLgt = null;
        } else {
            beginLoLgt = in.readDouble();
        }
        if (in.readByte() == 0) {
            beginLoLtt = null;
        } else {
            beginLoLtt = in.readDouble();
        }
        // From here the strings are read one per call. readString returns null where writeString
        // was given null, so the strings need no flag.
        beginStn = in.readString();
        carId = in.readString();
        carInCd = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        carModelName = in.readString();
        corpId = in.readString();
        detailAddr = in.readString();
        detailLocate = in.readString();
        drvId = in.readString();
        drvName = in.readString();
        ecuMftCode = in.readString();
        ecuMftName = in.readString();
        secMftCode = in.readString();
        endLoDrc = in.readString();
        endLoLgt = in.readString();
        endLoLtt = in.readString();
        endStn = in.readString();
        eqmtCode = in.readString();
        genTime = in.readString();
        gpsDetailAdr = in.readString();
        // mftOccurTimeLast is read here, between gpsDetailAdr and handleTime, matching its
        // declaration slot.
        mftOccurTimeLast = in.readString();
        handleTime = in.readString();
        iconSkin = in.readString();
        lasting = in.readString();
        lastingDetail = in.readString();
        licPltNo = in.readString();
        lineCode = in.readString();
        lineId = in.readString();
        lineName = in.readString();
        locate = in.readString();
        location = in.readString();
        mftClCode = in.readString();
        mftDiscCode = in.readString();
        mftGradeName = in.readString();
        mftOccurDate = in.readString();
        // The same presence-byte rule as for the Doubles, except that an int follows when the byte
        // is not 0.
        if (in.readByte() == 0) {
            mftOccurFreq = null;
        } else {
            mftOccurFreq = in.readInt();
        }
        mftOccurTime = in.readString();
        mftRpaTime = in.readString();
        mftSt = in.readString();
        mftTypeCode = in.readString();
        mftTypeName = in.readString();
        nextStn = in.readString();
        nextStnNo = in.readString();
        occurDate = in.readString();
        occurTime = in.readString();
        organId = in.readString();
        organName = in.readString();
        prevStn = in.readString();
        provinceId = in.readString();
        prvsStnNo = in.readString();
        rcrdId = in.readString();
        rcrdJrnlNo = in.readString();
        rcrdTime = in.readString();
        // The last two numbers use the same byte-then-int pattern, rtteSpd first and then
        // spdOfMotVhi, mirroring writeToParcel.
        if (in.readByte() == 0) {
            rtteSpd = null;
        } else {
            rtteSpd = in.readInt();
        }
        if (in.readByte() == 0) {
            spdOfMotVhi = null;
        } else {
            spdOfMotVhi = in.readInt();
        }
        // The final five strings close the parcel, starting with status and ending with upDn.
        status = in.readString();
        stnCd = in.readString();
        stnName = in.readString();
        tel = in.readString();
        upDn = in.readString();
    }


    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens the record into dest in the order the Parcel constructor reads it; flags is
     * ignored. Each boxed number becomes a byte 1 followed by its value, or a lone byte 0 when it
     * is null. Strings go straight to writeString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The null check must come before writeDouble, because passing a null Double would unbox
        // it and throw NullPointerException. Writing byte 0 with no double after it keeps the
        // reader from consuming a value that is not there.
        if (beginLoDrc == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(beginLoDrc);
        }
        if (beginLoLgt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(beginLoLgt);
        }
        if (beginLoLtt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(beginLoLtt);
        }
        dest.writeString(beginStn);
        dest.writeString(carId);
        dest.writeString(carInCd);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(carModelName);
        dest.writeString(corpId);
        dest.writeString(detailAddr);
        dest.writeString(detailLocate);
        dest.writeString(drvId);
        dest.writeString(drvName);
        dest.writeString(ecuMftCode);
        dest.writeString(ecuMftName);
        dest.writeString(secMftCode);
        dest.writeString(endLoDrc);
        dest.writeString(endLoLgt);
        dest.writeString(endLoLtt);
        dest.writeString(endStn);
        dest.writeString(eqmtCode);
        dest.writeString(genTime);
        dest.writeString(gpsDetailAdr);
        dest.writeString(mftOccurTimeLast);
        dest.writeString(handleTime);
        dest.writeString(iconSkin);
        dest.writeString(lasting);
        dest.writeString(lastingDetail);
        dest.writeString(licPltNo);
        dest.writeString(lineCode);
        dest.writeString(lineId);
        dest.writeString(lineName);
        dest.writeString(locate);
        dest.writeString(location);
        dest.writeString(mftClCode);
        dest.writeString(mftDiscCode);
        dest.writeString(mftGradeName);
        dest.writeString(mftOccurDate);
        // The same guard applies to the Integer: writeInt runs only after the null check, since
        // unboxing null would throw.
        if (mftOccurFreq == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mftOccurFreq);
        }
        dest.writeString(mftOccurTime);
        dest.writeString(mftRpaTime);
        dest.writeString(mftSt);
        dest.writeString(mftTypeCode);
        dest.writeString(mftTypeName);
        dest.writeString(nextStn);
        dest.writeString(nextStnNo);
        dest.writeString(occurDate);
        dest.writeString(occurTime);
        dest.writeString(organId);
        dest.writeString(organName);
        dest.writeString(prevStn);
        dest.writeString(provinceId);
        dest.writeString(prvsStnNo);
        dest.writeString(rcrdId);
        dest.writeString(rcrdJrnlNo);
        dest.writeString(rcrdTime);
        // rtteSpd and spdOfMotVhi are each guarded separately, so one can be null while the other
        // holds a value. For example, null and 40 are written as byte 0, byte 1, int 40.
        if (rtteSpd == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rtteSpd);
        }
        if (spdOfMotVhi == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(spdOfMotVhi);
        }
        dest.writeString(status);
        dest.writeString(stnCd);
        dest.writeString(stnName);
        dest.writeString(tel);
        dest.writeString(upDn);
    }

    /**
     * Parcelable requires this public static field. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the given size with every slot null.
     */
    public static final Creator<RealTimeFaults> CREATOR = new Creator<RealTimeFaults>() {
        @Override
        public RealTimeFaults createFromParcel(Parcel in) {
            return new RealTimeFaults(in);
        }

        @Override
        public RealTimeFaults[] newArray(int size) {
            return new RealTimeFaults[size];
        }
    };

    /**
     * May return null, since the field is a boxed Double; a caller that unboxes the result into a
     * double throws when it is null.
     */
    public Double getBeginLoDrc() {
        return beginLoDrc;
    }

    /**
     * Accepts null, which writeToParcel then records as a lone 0 byte.
     */
    public void setBeginLoDrc(Double beginLoDrc) {
        this.beginLoDrc = beginLoDrc;
    }

    public Double getBeginLoLgt() {
        return beginLoLgt;
    }

    public void setBeginLoLgt(Double beginLoLgt) {
        this.beginLoLgt = beginLoLgt;
    }

    public Double getBeginLoLtt() {
        return beginLoLtt;
    }

    public void setBeginLoLtt(Double beginLoLtt) {
        this.beginLoLtt = beginLoLtt;
    }

    public String getBeginStn() {
        return beginStn;
    }

    public void setBeginStn(String beginStn) {
        this.beginStn = beginStn;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarInCd() {
        return carInCd;
    }

    public void setCarInCd(String carInCd) {
        this.carInCd = carInCd;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public String getDetailLocate() {
        return detailLocate;
    }

    public void setDetailLocate(String detailLocate) {
        this.detailLocate = detailLocate;
    }

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }

    public String getDrvName() {
        return drvName;
    }

    public void setDrvName(String drvName) {
        this.drvName = drvName;
    }

    public String getEcuMftCode() {
        return ecuMftCode;
    }

    public void setEcuMftCode(String ecuMftCode) {
        this.ecuMftCode = ecuMftCode;
    }

    public String getEcuMftName() {
        return ecuMftName;
    }

    public void setEcuMftName(String ecuMftName) {
        this.ecuMftName = ecuMftName;
    }

    /**
     * Returns the stored string as is, not a number like getBeginLoDrc.
     */
    public String getEndLoDrc() {
        return endLoDrc;
    }

    public void setEndLoDrc(String endLoDrc) {
        this.endLoDrc = endLoDrc;
    }

    public String getEndLoLgt() {
        return endLoLgt;
    }

    public void setEndLoLgt(String endLoLgt) {
        this.endLoLgt = endLoLgt;
    }

    public String getEndLoLtt() {
        return endLoLtt;
    }

    public void setEndLoLtt(String endLoLtt) {
        this.endLoLtt = endLoLtt;
    }

    public String getEndStn() {
        return endStn;
    }

    public void setEndStn(String endStn) {
        this.endStn = endStn;
    }

    public String getEqmtCode() {
        return eqmtCode;
    }

    public void setEqmtCode(String eqmtCode) {
        this.eqmtCode = eqmtCode;
    }

    public String getGenTime() {
        return genTime;
    }

    public void setGenTime(String genTime) {
        this.genTime = genTime;
    }

    public String getGpsDetailAdr() {
        return gpsDetailAdr;
    }

    public void setGpsDetailAdr(String gpsDetailAdr) {
        this.gpsDetailAdr = gpsDetailAdr;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public String getIconSkin() {
        return iconSkin;
    }

    public void setIconSkin(String iconSkin) {
        this.iconSkin = iconSkin;
    }

    public String getLasting() {
        return lasting;
    }

    public void setLasting(String lasting) {
        this.lasting = lasting;
    }

    public String getLastingDetail() {
        return lastingDetail;
    }

    public void setLastingDetail(String lastingDetail) {
        this.lastingDetail = lastingDetail;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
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

    public String getLocate() {
        return locate;
    }

    public void setLocate(String locate) {
        this.locate = locate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMftClCode() {
        return mftClCode;
    }

    public void setMftClCode(String mftClCode) {
        this.mftClCode = mftClCode;
    }

    public String getMftDiscCode() {
        return mftDiscCode;
    }

    public void setMftDiscCode(String mftDiscCode) {
        this.mftDiscCode = mftDiscCode;
    }

    public String getMftGradeName() {
        return mftGradeName;
    }

    public void setMftGradeName(String mftGradeName) {
        this.mftGradeName = mftGradeName;
    }

    public String getMftOccurDate() {
        return mftOccurDate;
    }

    public void setMftOccurDate(String mftOccurDate) {
        this.mftOccurDate = mftOccurDate;
    }

    /**
     * May return null; a caller that assigns the result to an int unboxes it and throws
     * NullPointerException when the value is absent.
     */
    public Integer getMftOccurFreq() {
        return mftOccurFreq;
    }

    /**
     * Setting null here makes the parcel carry byte 0 with no int after it.
     */
    public void setMftOccurFreq(Integer mftOccurFreq) {
        this.mftOccurFreq = mftOccurFreq;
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

    public String getMftSt() {
        return mftSt;
    }

    public void setMftSt(String mftSt) {
        this.mftSt = mftSt;
    }

    public String getMftTypeCode() {
        return mftTypeCode;
    }

    public void setMftTypeCode(String mftTypeCode) {
        this.mftTypeCode = mftTypeCode;
    }

    public String getMftTypeName() {
        return mftTypeName;
    }

    public void setMftTypeName(String mftTypeName) {
        this.mftTypeName = mftTypeName;
    }

    public String getNextStn() {
        return nextStn;
    }

    public void setNextStn(String nextStn) {
        this.nextStn = nextStn;
    }

    public String getNextStnNo() {
        return nextStnNo;
    }

    public void setNextStnNo(String nextStnNo) {
        this.nextStnNo = nextStnNo;
    }

    public String getOccurDate() {
        return occurDate;
    }

    public void setOccurDate(String occurDate) {
        this.occurDate = occurDate;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getPrevStn() {
        return prevStn;
    }

    public void setPrevStn(String prevStn) {
        this.prevStn = prevStn;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getPrvsStnNo() {
        return prvsStnNo;
    }

    public void setPrvsStnNo(String prvsStnNo) {
        this.prvsStnNo = prvsStnNo;
    }

    public String getRcrdId() {
        return rcrdId;
    }

    public void setRcrdId(String rcrdId) {
        this.rcrdId = rcrdId;
    }

    public String getRcrdJrnlNo() {
        return rcrdJrnlNo;
    }

    public void setRcrdJrnlNo(String rcrdJrnlNo) {
        this.rcrdJrnlNo = rcrdJrnlNo;
    }

    public String getRcrdTime() {
        return rcrdTime;
    }

    public void setRcrdTime(String rcrdTime) {
        this.rcrdTime = rcrdTime;
    }

    /**
     * Nullable like getMftOccurFreq, so check for null before unboxing.
     */
    public Integer getRtteSpd() {
        return rtteSpd;
    }

    public void setRtteSpd(Integer rtteSpd) {
        this.rtteSpd = rtteSpd;
    }

    /**
     * Returns an Integer here, while FaultsDetail keeps a field of the same name as a String.
     */
    public Integer getSpdOfMotVhi() {
        return spdOfMotVhi;
    }

    public void setSpdOfMotVhi(Integer spdOfMotVhi) {
        this.spdOfMotVhi = spdOfMotVhi;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStnCd() {
        return stnCd;
    }

    public void setStnCd(String stnCd) {
        this.stnCd = stnCd;
    }

    public String getStnName() {
        return stnName;
    }

    public void setStnName(String stnName) {
        this.stnName = stnName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUpDn() {
        return upDn;
    }

    public void setUpDn(String upDn) {
        this.upDn = upDn;
    }

    /**
     * This accessor pair sits near the end of the class, but carModelName travels in the parcel
     * right after cityName, its declaration position.
     */
    public String getCarModelName() {
        return carModelName;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    /**
     * mftOccurTimeLast is written between gpsDetailAdr and handleTime, not with the other time
     * fields.
     */
    public String getMftOccurTimeLast() {
        return mftOccurTimeLast;
    }

    public void setMftOccurTimeLast(String mftOccurTimeLast) {
        this.mftOccurTimeLast = mftOccurTimeLast;
    }

    /**
     * secMftCode travels in the parcel right after ecuMftName and before endLoDrc.
     */
    public String getSecMftCode() {
        return secMftCode;
    }

    public void setSecMftCode(String secMftCode) {
        this.secMftCode = secMftCode;
    }
}
