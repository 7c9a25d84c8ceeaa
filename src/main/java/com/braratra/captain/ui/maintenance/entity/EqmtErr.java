/*
 * Parcelable record of 20 String properties, so instances can be put into an Intent or Bundle and
 * rebuilt on the other side. writeToParcel writes every field in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in the same order. These two lists are the
 * only link between each field and its position in the parcel. The public no-argument constructor
 * and the setters build instances directly. The fields are the same set as EqmtErrStatDetail plus
 * vrsnName.
 */
package com.braratra.captain.ui.maintenance.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EqmtErr implements Parcelable {

    /**
     * Every field is a String, including errCount, totalCount and proportion, so these values pass
     * through the parcel as text and are never parsed here.
     */
    private String vrsnName;
    private String carId;
    private String eqmtCode;
    private String eqmtType;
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
    private String totalCount;

    /**
     * Creates an instance with every field null, to be filled in through the setters.
     */
    public EqmtErr() {
    }

    /**
     * Reads 20 strings in exactly the order writeToParcel wrote them. A read out of place shifts
     * the fields around it; for example, swapping the first two reads would put carId into
     * vrsnName and vrsnName into carId. readString returns null for a field that was written as
     * null.
     */
    protected EqmtErr(Parcel in) {
        vrsnName = in.readString();
        carId = in.readString();
        eqmtCode = in.readString();
        eqmtType = in.readString();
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
     * Android looks up this static field by name when rebuilding the object from a parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<EqmtErr> CREATOR = new Creator<EqmtErr>() {
        @Override
        public EqmtErr createFromParcel(Parcel in) {
            return new EqmtErr(in);
        }

        // Used by the platform to size arrays when unparceling typed arrays; every slot starts as
        // null.
        @Override
        public EqmtErr[] newArray(int size) {
            return new EqmtErr[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted. Adding a field means adding a writeString here and a
     * readString at the same position in the constructor. A parcel written with one field order
     * cannot be read back with another.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(vrsnName);
        dest.writeString(carId);
        dest.writeString(eqmtCode);
        dest.writeString(eqmtType);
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

    public String getVrsnName() {
        return vrsnName;
    }

    public void setVrsnName(String vrsnName) {
        this.vrsnName = vrsnName;
    }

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
