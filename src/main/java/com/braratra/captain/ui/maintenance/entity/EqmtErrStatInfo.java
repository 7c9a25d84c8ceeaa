/*
 * Parcelable record of 20 String properties: the fields of EqmtErr, with errCode in place of
 * vrsnName. Instances can travel in an Intent or Bundle. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The public no-argument constructor and the setters build instances directly, and no
 * property is validated or converted.
 */
package com.braratra.captain.ui.maintenance.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EqmtErrStatInfo implements Parcelable {

    private String carId;
    private String eqmtCode;
    private String eqmtType;
    /**
     * errCode is the one field that appears in neither EqmtErr nor EqmtErrStatDetail. It is fourth
     * in the parcel order, between eqmtType and errCodeDetailName.
     */
    private String errCode;
    private String errCodeDetailName;
    private String errCodeName;
    private String errCount;
    private String errorInfo;
    private String errorType;
    private String lastOccurTime;
    private String licPltNo;
    private String lineId;
    private String lineName;
    private String organId;
    private String organName;
    private String possibleConsequences;
    private String proportion;
    private String rcrdDate;
    private String suggestion;
    /**
     * totalCount, errCount and proportion are stored as text, so callers that need numbers must
     * parse them.
     */
    private String totalCount;

    /**
     * Leaves every field null until it is set.
     */
    public EqmtErrStatInfo() {
    }

    /**
     * The field order here must match writeToParcel exactly. The field names overlap with EqmtErr,
     * but the order differs: carId comes first here and vrsnName first there. So a parcel written
     * by one class cannot be read by the other class's CREATOR.
     */
    protected EqmtErrStatInfo(Parcel in) {
        carId = in.readString();
        eqmtCode = in.readString();
        eqmtType = in.readString();
        errCode = in.readString();
        errCodeDetailName = in.readString();
        errCodeName = in.readString();
        errCount = in.readString();
        errorInfo = in.readString();
        errorType = in.readString();
        lastOccurTime = in.readString();
        licPltNo = in.readString();
        lineId = in.readString();
        lineName = in.readString();
        organId = in.readString();
        organName = in.readString();
        possibleConsequences = in.readString();
        proportion = in.readString();
        rcrdDate = in.readString();
        suggestion = in.readString();
        totalCount = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR, because the platform finds it by reflection when
     * rebuilding the object from a parcel.
     */
    public static final Creator<EqmtErrStatInfo> CREATOR = new Creator<EqmtErrStatInfo>() {
        @Override
        public EqmtErrStatInfo createFromParcel(Parcel in) {
            return new EqmtErrStatInfo(in);
        }

        // Returns an array of the given size with every slot null.
        @Override
        public EqmtErrStatInfo[] newArray(int size) {
            return new EqmtErrStatInfo[size];
        }
    };

    /**
     * 0 means the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 20 strings and ignores the flags argument. writeString accepts null, so unset fields
     * come back as null after the round trip. A new field needs a write here and a read at the
     * same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(carId);
        dest.writeString(eqmtCode);
        dest.writeString(eqmtType);
        dest.writeString(errCode);
        dest.writeString(errCodeDetailName);
        dest.writeString(errCodeName);
        dest.writeString(errCount);
        dest.writeString(errorInfo);
        dest.writeString(errorType);
        dest.writeString(lastOccurTime);
        dest.writeString(licPltNo);
        dest.writeString(lineId);
        dest.writeString(lineName);
        dest.writeString(organId);
        dest.writeString(organName);
        dest.writeString(possibleConsequences);
        dest.writeString(proportion);
        dest.writeString(rcrdDate);
        dest.writeString(suggestion);
        dest.writeString(totalCount);
    }

    /**
     * Getters return the stored reference unchanged, including null.
     */
    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getEqmtCode() {
        return eqmtCode;
    }

    public void setEqmtCode(String eqmtCode) {
        this.eqmtCode = eqmtCode;
    }

    public String getEqmtType() {
        return eqmtType;
    }

    public void setEqmtType(String eqmtType) {
        this.eqmtType = eqmtType;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrCodeDetailName() {
        return errCodeDetailName;
    }

    public void setErrCodeDetailName(String errCodeDetailName) {
        this.errCodeDetailName = errCodeDetailName;
    }

    public String getErrCodeName() {
        return errCodeName;
    }

    public void setErrCodeName(String errCodeName) {
        this.errCodeName = errCodeName;
    }

    public String getErrCount() {
        return errCount;
    }

    public void setErrCount(String errCount) {
        this.errCount = errCount;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getLastOccurTime() {
        return lastOccurTime;
    }

    public void setLastOccurTime(String lastOccurTime) {
        this.lastOccurTime = lastOccurTime;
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

    public String getPossibleConsequences() {
        return possibleConsequences;
    }

    public void setPossibleConsequences(String possibleConsequences) {
        this.possibleConsequences = possibleConsequences;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getRcrdDate() {
        return rcrdDate;
    }

    public void setRcrdDate(String rcrdDate) {
        this.rcrdDate = rcrdDate;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

}
