/*
 * Plain mutable bean of 19 String properties, the same set as EqmtErr without vrsnName, each
 * stored and returned unchanged. Unlike EqmtErr and EqmtErrStatInfo, it does not implement
 * Parcelable, so it cannot be put into a Bundle or Intent extra as a Parcelable. It has only the
 * implicit no-argument constructor, so every property is null until its setter runs.
 */
package com.braratra.captain.ui.maintenance.entity;

public class EqmtErrStatDetail {

    /**
     * Every field is a String, including errCount, totalCount and proportion; this class does no
     * parsing or validation.
     */
    private String eqmtCode;
    private String eqmtType;
    private String errorType;
    private String errCount;
    private String lastOccurTime;
    private String errorInfo;
    private String totalCount;
    private String proportion;
    private String errCodeDetailName;//错误代码详细名称
    private String errCodeName;//错误代码名称
    private String suggestion;//建议
    private String possibleConsequences;//可能后果

    /**
     * licPltNo, carId, organId, organName, rcrdDate, lineId and lineName have the same names and
     * types as fields in EqmtErr and EqmtErrStatInfo, so values can be copied across with the
     * matching getters and setters.
     */
    private String licPltNo;
    private String carId;
    private String organId;
    private String organName;
    private String rcrdDate;
    private String lineId;
    private String lineName;

    /**
     * Like every getter here, returns null if the setter has not been called or was called with
     * null.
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

    /**
     * possibleConsequences and suggestion are free-form Strings with no length or content check.
     */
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
