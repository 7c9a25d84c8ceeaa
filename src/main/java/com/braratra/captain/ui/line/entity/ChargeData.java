/*
 * Parcelable holder for one vehicle's charging summary, identified by plate, car, line and organ
 * ids along with times and a date. The plate getter substitutes a dash when the plate is absent.
 * Parceling writes and reads the seven strings in one fixed order.
 */
package com.braratra.captain.ui.line.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ChargeData implements Parcelable {

    private String licPltNo;
    private String carId;
    private String lineId;
    private String organId;
    private String chargeTimes;
    private String chargeNewTime;
    private String rcrdDate;

    public String getLicPltNo() {
        // TextUtils.isEmpty is true for both null and "", so either one yields "-". For example, a
        // plate of "" returns "-" while "A1" returns "A1". Whitespace-only text is not empty and
        // is returned as is.
        if (!TextUtils.isEmpty(licPltNo)) {
            return licPltNo;
        }
        return "-";
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getChargeTimes() {
        return chargeTimes;
    }

    public void setChargeTimes(String chargeTimes) {
        this.chargeTimes = chargeTimes;
    }

    public String getChargeNewTime() {
        return chargeNewTime;
    }

    public void setChargeNewTime(String chargeNewTime) {
        this.chargeNewTime = chargeNewTime;
    }

    public String getRcrdDate() {
        return rcrdDate;
    }

    public void setRcrdDate(String rcrdDate) {
        this.rcrdDate = rcrdDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw licPltNo field, not the getter. A null plate stays null across parceling,
        // and the dash appears only when getLicPltNo is called on the rebuilt object.
        dest.writeString(this.licPltNo);
        dest.writeString(this.carId);
        dest.writeString(this.lineId);
        dest.writeString(this.organId);
        dest.writeString(this.chargeTimes);
        dest.writeString(this.chargeNewTime);
        dest.writeString(this.rcrdDate);
    }

    /**
     * Reads the seven strings in the same order writeToParcel wrote them. Reordering either side
     * alone would swap values between fields without any error.
     */
    protected ChargeData(Parcel in) {
        this.licPltNo = in.readString();
        this.carId = in.readString();
        this.lineId = in.readString();
        this.organId = in.readString();
        this.chargeTimes = in.readString();
        this.chargeNewTime = in.readString();
        this.rcrdDate = in.readString();
    }

    public static final Creator<ChargeData> CREATOR = new Creator<ChargeData>() {
        @Override
        public ChargeData createFromParcel(Parcel source) {
            return new ChargeData(source);
        }

        @Override
        public ChargeData[] newArray(int size) {
            return new ChargeData[size];
        }
    };
}
