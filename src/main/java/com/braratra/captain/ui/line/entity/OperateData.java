/*
 * Carries one operating-data record for a car, with organ, line and car ids, charging figures and
 * a record time, and makes it Parcelable. writeToParcel writes all ten string fields in
 * declaration order and the protected Parcel constructor reads them back in that order, so the two
 * must change together. The getters for licPltNo and rcrdTime return "-" for a null or empty
 * value, while the parcel still carries the raw field.
 */
package com.braratra.captain.ui.line.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * description: 运营数据
 */
public class OperateData implements Parcelable {

    //营运公司
    private String organId;
    //营运线路
    private String lineId;
    //车辆 ID
    private String carId;
    //车牌号
    private String licPltNo;
    //充电开始电量
    private String chargeBeginSocValue;
    //充电续航里程
    private String rangeMile;
    //电量消耗差值（%）
    private String socDiffValue;
    /**
     * Has no comment, like rcrdTime, but is still parceled between socDiffValue and lastingDetail,
     * and both sides must keep that slot.
     */
    private String preChargeEndSocValue;
    //充电持续时间
    private String lastingDetail;
    private String rcrdTime;

    /**
     * The only constructor; each readString returns null where writeToParcel wrote a null field,
     * so nulls survive the round trip.
     */
    protected OperateData(Parcel in) {
        organId = in.readString();
        lineId = in.readString();
        carId = in.readString();
        licPltNo = in.readString();
        chargeBeginSocValue = in.readString();
        rangeMile = in.readString();
        socDiffValue = in.readString();
        preChargeEndSocValue = in.readString();
        lastingDetail = in.readString();
        rcrdTime = in.readString();
    }

    public static final Creator<OperateData> CREATOR = new Creator<OperateData>() {
        @Override
        public OperateData createFromParcel(Parcel in) {
            return new OperateData(in);
        }

        @Override
        public OperateData[] newArray(int size) {
            return new OperateData[size];
        }
    };

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getChargeBeginSocValue() {
        return chargeBeginSocValue;
    }

    public void setChargeBeginSocValue(String chargeBeginSocValue) {
        this.chargeBeginSocValue = chargeBeginSocValue;
    }

    public String getRangeMile() {
        return rangeMile;
    }

    public void setRangeMile(String rangeMile) {
        this.rangeMile = rangeMile;
    }

    public String getSocDiffValue() {
        return socDiffValue;
    }

    public void setSocDiffValue(String socDiffValue) {
        this.socDiffValue = socDiffValue;
    }

    public String getPreChargeEndSocValue() {
        return preChargeEndSocValue;
    }

    public void setPreChargeEndSocValue(String preChargeEndSocValue) {
        this.preChargeEndSocValue = preChargeEndSocValue;
    }

    public String getLastingDetail() {
        return lastingDetail;
    }

    public void setLastingDetail(String lastingDetail) {
        this.lastingDetail = lastingDetail;
    }

    /**
     * A null or empty licPltNo reads as "-". There is no setter, so within this class the field is
     * filled only by the Parcel constructor.
     */
    public String getLicPltNo() {
        return TextUtils.isEmpty(licPltNo) ? "-" : licPltNo;
    }


    /**
     * Uses the same "-" fallback as getLicPltNo, while setRcrdTime still stores the raw value.
     */
    public String getRcrdTime() {
        return TextUtils.isEmpty(rcrdTime) ? "-" : rcrdTime;
    }

    public void setRcrdTime(String rcrdTime) {
        this.rcrdTime = rcrdTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(organId);
        dest.writeString(lineId);
        dest.writeString(carId);
        // Writes the field rather than getLicPltNo, so an empty plate value stays empty after a
        // round trip instead of becoming "-".
        dest.writeString(licPltNo);
        dest.writeString(chargeBeginSocValue);
        dest.writeString(rangeMile);
        dest.writeString(socDiffValue);
        dest.writeString(preChargeEndSocValue);
        dest.writeString(lastingDetail);
        dest.writeString(rcrdTime);
    }
}
