/*
 * Holds one mutable record of ninety-five private fields, each read and written only through its
 * own getter and setter pair, with no logic that links any two fields. No constructor is declared,
 * so a new instance comes from the implicit no-argument constructor. At that point every String
 * field is null, every int field 0 and every double field 0.0. Nothing here validates, converts or
 * copies data, so whatever a caller writes is read back unchanged. Several similarly named fields
 * are stored and read separately, so callers must know which one the producer filled.
 */
package com.braratra.captain.ui.line.entity;

/**
 * The class does not override equals, hashCode or toString. Two instances holding identical values
 * therefore compare unequal and print in Object's default class-name-and-hash form.
 */
public class WarnDetail {

    /**
     * No field is final, so any code holding a reference can change any value at any time, even
     * after the record has been passed elsewhere.
     */
    private String address;
    private String alarmLevel;
    /**
     * beginDirection, beginLatitude and beginLongitude are int, while the similarly named
     * endDirection, endLatitude and endLongitude are String. Code moving a value from one group to
     * the other must parse or format it itself.
     */
    private int beginDirection;
    private int beginLatitude;
    private String beginLoDrc;
    /**
     * beginLoLgt and beginLoLtt are double and default to 0.0, so a reader cannot tell an unset
     * value from a stored 0.0.
     */
    private double beginLoLgt;
    private double beginLoLtt;
    private int beginLongitude;
    private String bhvDetail;
    private String bhvOccurTime;
    private String bhvOverTime;
    /**
     * canSpeed is an int that reads 0 when unset, whereas gpsSpeed and gpsSpdOfMotVhi are Strings
     * that read null. Callers formatting these need a different empty check for each kind.
     */
    private int canSpeed;
    private String carId;
    private String carInCd;
    private String carType;
    private String corpId;
    private String dealBhvDetail;
    private String dealId;
    /**
     * dealStatus and dealstatus differ only in letter case but are two separate fields. For
     * example, after setDealStatus("1") on a fresh instance, getDealstatus() still returns null.
     */
    private String dealStatus;
    private String dealstatus;
    /**
     * driverId and drvId are likewise independent, as are driverSecurityBehavior and drvSctBhv; no
     * setter fills its look-alike.
     */
    private String driverId;
    private String driverSecurityBehavior;
    private String drvId;
    private String drvName;
    private String drvSctBhv;
    private String drvSctBhvId;
    /**
     * duration is a String while lasting is an int, so the two are not kept in step and can't be
     * compared without parsing.
     */
    private String duration;
    private String endDirection;
    private String endLatitude;
    private String endLoDrc;
    private double endLoLgt;
    private double endLoLtt;
    private String endLongitude;
    /**
     * eqmtCode and equipmentCode are separate Strings; writing one leaves the other as it was.
     */
    private String eqmtCode;
    private String equipmentCode;
    private String errorstatus;
    /**
     * filterSt and filterStatus are separate fields, and so are igniSwtc and ignitionSwitch
     * further down.
     */
    private String filterSt;
    private String filterStatus;
    private String generateTime;
    private String gpsSpdOfMotVhi;
    private String gpsSpeed;
    private String handBreak;
    private String happenlocation;
    private String id;
    private String igniSwtc;
    private String ignitionSwitch;
    private String interviewId;
    /**
     * interviewed and lasting read 0 when never set, while interviewId beside them reads null in
     * the same case.
     */
    private int interviewed;
    private int lasting;
    /**
     * licPltNo and licensePlateNo are two distinct fields; setting one does not fill the other.
     */
    private String licPltNo;
    private String licensePlateNo;
    private String lineCode;
    private String lineId;
    private String lineName;
    private String locationDetail;
    /**
     * nextStationNo, nextStnNo, preStationNo and prvsStnNo are four independent fields. Nothing
     * here ties nextStnName or prvsStnName to any of the number fields.
     */
    private String nextStationNo;
    private String nextStnName;
    private String nextStnNo;
    private String organId;
    private String organName;
    /**
     * picUrl and prefixUrl are stored separately, and getPicUrl returns picUrl exactly as set,
     * never joined with prefixUrl. Any joining has to be done by the caller.
     */
    private String picUrl;
    private String preStationNo;
    private String prefixUrl;
    private String processStatus;
    private String prvsStnName;
    private String prvsStnNo;
    /**
     * rcrdDate, rcrdTime, recordDate and recordTime are unparsed Strings, so comparing them orders
     * text, not time. For example, "9:00".compareTo("10:00") is positive.
     */
    private String rcrdDate;
    private String rcrdId;
    private String rcrdTime;
    private String recType;
    private String recordDate;
    private String recordTime;
    /**
     * reservedField1 and reservedField2 are plain ints that nothing in this class reads or sets
     * apart from their accessors; both default to 0.
     */
    private int reservedField1;
    private int reservedField2;
    private String reviseStatus;
    private int revupDegree;
    /**
     * rotateSpeed and rtteSpd are separate int fields despite their similar names, and revupDegree
     * is independent of both.
     */
    private int rotateSpeed;
    private int rtteSpd;
    /**
     * sctBhvBeginTime and sctBhvEndTime are Strings, so nothing checks that the end comes after
     * the begin. The same holds for bhvOccurTime and bhvOverTime.
     */
    private String sctBhvBeginTime;
    private String sctBhvEndTime;
    /**
     * The three spding int fields are stored independently. A record with an average of 80 and a
     * maximum of 60 is accepted as given.
     */
    private int spdingLitVal;
    private int spdingPrdSpeedAvrgValue;
    private int spdingPrdSpeedMaxVal;
    private int speedOfAMotorVehicle;
    private String stnNo;
    private String stnSn;
    private String stnType;
    /**
     * totalCnt is not computed here; it holds only the last value passed to its setter, or 0 if
     * the setter was never called.
     */
    private int totalCnt;
    private String upDn;
    /**
     * upDn and upOrDown are separate Strings with their own accessors.
     */
    private String upOrDown;
    private String updateSource;
    /**
     * vidUrl and videoUrl are distinct fields, and neither is combined with prefixUrl.
     */
    private String vidUrl;
    private String videoMonitSetId;
    private String videoUrl;
    private String zerbaCd;

    /**
     * Each getter returns the stored reference or value directly. Because String is immutable, a
     * caller cannot alter a returned String field through the result.
     */
    public String getAddress() {
        return address;
    }

    /**
     * Each String setter accepts null and simply overwrites the previous value, with no check or
     * notification.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(String alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public int getBeginDirection() {
        return beginDirection;
    }

    /**
     * The int setters accept any value, including negatives, because no range is checked.
     */
    public void setBeginDirection(int beginDirection) {
        this.beginDirection = beginDirection;
    }

    public int getBeginLatitude() {
        return beginLatitude;
    }

    public void setBeginLatitude(int beginLatitude) {
        this.beginLatitude = beginLatitude;
    }

    public String getBeginLoDrc() {
        return beginLoDrc;
    }

    public void setBeginLoDrc(String beginLoDrc) {
        this.beginLoDrc = beginLoDrc;
    }

    /**
     * On a fresh instance this returns 0.0, which is the same as a stored zero.
     */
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

    public int getBeginLongitude() {
        return beginLongitude;
    }

    public void setBeginLongitude(int beginLongitude) {
        this.beginLongitude = beginLongitude;
    }

    public String getBhvDetail() {
        return bhvDetail;
    }

    public void setBhvDetail(String bhvDetail) {
        this.bhvDetail = bhvDetail;
    }

    public String getBhvOccurTime() {
        return bhvOccurTime;
    }

    public void setBhvOccurTime(String bhvOccurTime) {
        this.bhvOccurTime = bhvOccurTime;
    }

    public String getBhvOverTime() {
        return bhvOverTime;
    }

    public void setBhvOverTime(String bhvOverTime) {
        this.bhvOverTime = bhvOverTime;
    }

    public int getCanSpeed() {
        return canSpeed;
    }

    public void setCanSpeed(int canSpeed) {
        this.canSpeed = canSpeed;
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

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getDealBhvDetail() {
        return dealBhvDetail;
    }

    public void setDealBhvDetail(String dealBhvDetail) {
        this.dealBhvDetail = dealBhvDetail;
    }

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    /**
     * This reads only the lower-case field and never falls back to dealStatus when it is null.
     */
    public String getDealstatus() {
        return dealstatus;
    }

    public void setDealstatus(String dealstatus) {
        this.dealstatus = dealstatus;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverSecurityBehavior() {
        return driverSecurityBehavior;
    }

    public void setDriverSecurityBehavior(String driverSecurityBehavior) {
        this.driverSecurityBehavior = driverSecurityBehavior;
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

    public String getDrvSctBhv() {
        return drvSctBhv;
    }

    public void setDrvSctBhv(String drvSctBhv) {
        this.drvSctBhv = drvSctBhv;
    }

    public String getDrvSctBhvId() {
        return drvSctBhvId;
    }

    public void setDrvSctBhvId(String drvSctBhvId) {
        this.drvSctBhvId = drvSctBhvId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEndDirection() {
        return endDirection;
    }

    public void setEndDirection(String endDirection) {
        this.endDirection = endDirection;
    }

    /**
     * Unlike getBeginLatitude, which returns an int, this returns a String that may be null.
     */
    public String getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(String endLatitude) {
        this.endLatitude = endLatitude;
    }

    public String getEndLoDrc() {
        return endLoDrc;
    }

    public void setEndLoDrc(String endLoDrc) {
        this.endLoDrc = endLoDrc;
    }

    public double getEndLoLgt() {
        return endLoLgt;
    }

    public void setEndLoLgt(double endLoLgt) {
        this.endLoLgt = endLoLgt;
    }

    public double getEndLoLtt() {
        return endLoLtt;
    }

    public void setEndLoLtt(double endLoLtt) {
        this.endLoLtt = endLoLtt;
    }

    public String getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(String endLongitude) {
        this.endLongitude = endLongitude;
    }

    public String getEqmtCode() {
        return eqmtCode;
    }

    public void setEqmtCode(String eqmtCode) {
        this.eqmtCode = eqmtCode;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getErrorstatus() {
        return errorstatus;
    }

    public void setErrorstatus(String errorstatus) {
        this.errorstatus = errorstatus;
    }

    public String getFilterSt() {
        return filterSt;
    }

    public void setFilterSt(String filterSt) {
        this.filterSt = filterSt;
    }

    public String getFilterStatus() {
        return filterStatus;
    }

    public void setFilterStatus(String filterStatus) {
        this.filterStatus = filterStatus;
    }

    public String getGenerateTime() {
        return generateTime;
    }

    public void setGenerateTime(String generateTime) {
        this.generateTime = generateTime;
    }

    public String getGpsSpdOfMotVhi() {
        return gpsSpdOfMotVhi;
    }

    public void setGpsSpdOfMotVhi(String gpsSpdOfMotVhi) {
        this.gpsSpdOfMotVhi = gpsSpdOfMotVhi;
    }

    public String getGpsSpeed() {
        return gpsSpeed;
    }

    public void setGpsSpeed(String gpsSpeed) {
        this.gpsSpeed = gpsSpeed;
    }

    public String getHandBreak() {
        return handBreak;
    }

    public void setHandBreak(String handBreak) {
        this.handBreak = handBreak;
    }

    public String getHappenlocation() {
        return happenlocation;
    }

    public void setHappenlocation(String happenlocation) {
        this.happenlocation = happenlocation;
    }

    /**
     * This returns null until setId is called, because nothing in the class generates an id.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIgniSwtc() {
        return igniSwtc;
    }

    public void setIgniSwtc(String igniSwtc) {
        this.igniSwtc = igniSwtc;
    }

    public String getIgnitionSwitch() {
        return ignitionSwitch;
    }

    public void setIgnitionSwitch(String ignitionSwitch) {
        this.ignitionSwitch = ignitionSwitch;
    }

    public String getInterviewId() {
        return interviewId;
    }

    public void setInterviewId(String interviewId) {
        this.interviewId = interviewId;
    }

    /**
     * Here 0 is both the default and a legal stored value, so callers cannot tell from this getter
     * whether it was ever set.
     */
    public int getInterviewed() {
        return interviewed;
    }

    public void setInterviewed(int interviewed) {
        this.interviewed = interviewed;
    }

    public int getLasting() {
        return lasting;
    }

    public void setLasting(int lasting) {
        this.lasting = lasting;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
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

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public String getNextStationNo() {
        return nextStationNo;
    }

    public void setNextStationNo(String nextStationNo) {
        this.nextStationNo = nextStationNo;
    }

    public String getNextStnName() {
        return nextStnName;
    }

    public void setNextStnName(String nextStnName) {
        this.nextStnName = nextStnName;
    }

    public String getNextStnNo() {
        return nextStnNo;
    }

    public void setNextStnNo(String nextStnNo) {
        this.nextStnNo = nextStnNo;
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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPreStationNo() {
        return preStationNo;
    }

    public void setPreStationNo(String preStationNo) {
        this.preStationNo = preStationNo;
    }

    /**
     * The stored prefix is returned as is; no other getter in the class uses it.
     */
    public String getPrefixUrl() {
        return prefixUrl;
    }

    public void setPrefixUrl(String prefixUrl) {
        this.prefixUrl = prefixUrl;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getPrvsStnName() {
        return prvsStnName;
    }

    public void setPrvsStnName(String prvsStnName) {
        this.prvsStnName = prvsStnName;
    }

    public String getPrvsStnNo() {
        return prvsStnNo;
    }

    public void setPrvsStnNo(String prvsStnNo) {
        this.prvsStnNo = prvsStnNo;
    }

    public String getRcrdDate() {
        return rcrdDate;
    }

    public void setRcrdDate(String rcrdDate) {
        this.rcrdDate = rcrdDate;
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

    public String getRecType() {
        return recType;
    }

    public void setRecType(String recType) {
        this.recType = recType;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public int getReservedField1() {
        return reservedField1;
    }

    public void setReservedField1(int reservedField1) {
        this.reservedField1 = reservedField1;
    }

    public int getReservedField2() {
        return reservedField2;
    }

    public void setReservedField2(int reservedField2) {
        this.reservedField2 = reservedField2;
    }

    public String getReviseStatus() {
        return reviseStatus;
    }

    public void setReviseStatus(String reviseStatus) {
        this.reviseStatus = reviseStatus;
    }

    public int getRevupDegree() {
        return revupDegree;
    }

    public void setRevupDegree(int revupDegree) {
        this.revupDegree = revupDegree;
    }

    public int getRotateSpeed() {
        return rotateSpeed;
    }

    public void setRotateSpeed(int rotateSpeed) {
        this.rotateSpeed = rotateSpeed;
    }

    public int getRtteSpd() {
        return rtteSpd;
    }

    public void setRtteSpd(int rtteSpd) {
        this.rtteSpd = rtteSpd;
    }

    public String getSctBhvBeginTime() {
        return sctBhvBeginTime;
    }

    public void setSctBhvBeginTime(String sctBhvBeginTime) {
        this.sctBhvBeginTime = sctBhvBeginTime;
    }

    public String getSctBhvEndTime() {
        return sctBhvEndTime;
    }

    public void setSctBhvEndTime(String sctBhvEndTime) {
        this.sctBhvEndTime = sctBhvEndTime;
    }

    public int getSpdingLitVal() {
        return spdingLitVal;
    }

    public void setSpdingLitVal(int spdingLitVal) {
        this.spdingLitVal = spdingLitVal;
    }

    public int getSpdingPrdSpeedAvrgValue() {
        return spdingPrdSpeedAvrgValue;
    }

    public void setSpdingPrdSpeedAvrgValue(int spdingPrdSpeedAvrgValue) {
        this.spdingPrdSpeedAvrgValue = spdingPrdSpeedAvrgValue;
    }

    public int getSpdingPrdSpeedMaxVal() {
        return spdingPrdSpeedMaxVal;
    }

    public void setSpdingPrdSpeedMaxVal(int spdingPrdSpeedMaxVal) {
        this.spdingPrdSpeedMaxVal = spdingPrdSpeedMaxVal;
    }

    public int getSpeedOfAMotorVehicle() {
        return speedOfAMotorVehicle;
    }

    public void setSpeedOfAMotorVehicle(int speedOfAMotorVehicle) {
        this.speedOfAMotorVehicle = speedOfAMotorVehicle;
    }

    public String getStnNo() {
        return stnNo;
    }

    public void setStnNo(String stnNo) {
        this.stnNo = stnNo;
    }

    public String getStnSn() {
        return stnSn;
    }

    public void setStnSn(String stnSn) {
        this.stnSn = stnSn;
    }

    public String getStnType() {
        return stnType;
    }

    public void setStnType(String stnType) {
        this.stnType = stnType;
    }

    /**
     * This returns the stored count only; it does not count other instances or fields.
     */
    public int getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }

    public String getUpDn() {
        return upDn;
    }

    public void setUpDn(String upDn) {
        this.upDn = upDn;
    }

    public String getUpOrDown() {
        return upOrDown;
    }

    public void setUpOrDown(String upOrDown) {
        this.upOrDown = upOrDown;
    }

    public String getUpdateSource() {
        return updateSource;
    }

    public void setUpdateSource(String updateSource) {
        this.updateSource = updateSource;
    }

    /**
     * This reads vidUrl, which is separate from the field read by getVideoUrl.
     */
    public String getVidUrl() {
        return vidUrl;
    }

    public void setVidUrl(String vidUrl) {
        this.vidUrl = vidUrl;
    }

    public String getVideoMonitSetId() {
        return videoMonitSetId;
    }

    public void setVideoMonitSetId(String videoMonitSetId) {
        this.videoMonitSetId = videoMonitSetId;
    }

    /**
     * This reads videoUrl, not vidUrl, so a caller needing either must try both.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getZerbaCd() {
        return zerbaCd;
    }

    /**
     * Like every setter here, this overwrites without validation, and null is accepted.
     */
    public void setZerbaCd(String zerbaCd) {
        this.zerbaCd = zerbaCd;
    }
}
