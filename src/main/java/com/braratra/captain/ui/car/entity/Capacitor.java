/*
 * Holds one timed vehicle record as plain text: identifiers (record journal number, line,
 * organization, company, car, driver, equipment, plate), position and motion (longitude, latitude,
 * direction, two speeds, offSet), the readings soe, capacitorVoltage and totalElectricCurrent, and
 * the flags ignitionSwitch, isOnLine and capacityWorkSt. Every field is a String, so numbers and
 * flags are neither parsed nor checked here. Each field is null until its setter runs. Setters and
 * getters can be called in any order, since no method depends on another.
 */
package com.braratra.captain.ui.car.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance go through Java object serialization, which works
 * because every field is a String; any field added later must also be serializable, or writing the
 * object fails with NotSerializableException. No serialVersionUID is declared, so the JVM derives
 * one from the class structure, and adding or removing fields makes previously serialized forms
 * unreadable.
 */
public class Capacitor implements Serializable{

    private String recordJournalNo;
    private String lineCode;
    private String organizationId;
    private String lineId;
    private String carId;
    private String driverId;
    private String recordTime;
    private String generateTime;
    private String equipmentCode;
    /**
     * Coordinates are kept as text, so a consumer must parse them: Double.parseDouble("121.47")
     * gives 121.47, while a null value throws NullPointerException and an empty one throws
     * NumberFormatException.
     */
    private String longitude;
    private String latitude;
    private String direction;
    /**
     * speedOfAMotorVehicle and gpsSpeed are stored independently; nothing here reconciles them, so
     * the two may hold different values for the same record.
     */
    private String speedOfAMotorVehicle;
    private String gpsSpeed;
    /**
     * ignitionSwitch and isOnLine are flags held as strings, so callers compare them as text with
     * equals rather than as booleans; null means the setter was never called.
     */
    private String ignitionSwitch;
    private String soe;
    private String capacitorVoltage;
    private String totalElectricCurrent;
    private String isOnLine;
    private String companyId;
    private String carType;
    private String licensePlateNo;
    /**
     * tableName and id are stored like any other field and play no part in the class's own
     * behaviour, since it has no logic beyond the accessors.
     */
    private String tableName;
    private String id;
    private String reservedField5;
    private String capacityWorkSt;//运营状态

    public void setReservedField5(String reservedField5) {
        this.reservedField5 = reservedField5;
    }

    public void setGenerateTime(String generateTime) {
        this.generateTime = generateTime;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setCapacitorVoltage(String capacitorVoltage) {
        this.capacitorVoltage = capacitorVoltage;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setSpeedOfAMotorVehicle(String speedOfAMotorVehicle) {
        this.speedOfAMotorVehicle = speedOfAMotorVehicle;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setRecordJournalNo(String recordJournalNo) {
        this.recordJournalNo = recordJournalNo;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setIsOnLine(String isOnLine) {
        this.isOnLine = isOnLine;
    }

    public void setSoe(String soe) {
        this.soe = soe;
    }

    public void setIgnitionSwitch(String ignitionSwitch) {
        this.ignitionSwitch = ignitionSwitch;
    }

    public void setGpsSpeed(String gpsSpeed) {
        this.gpsSpeed = gpsSpeed;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public void setTotalElectricCurrent(String totalElectricCurrent) {
        this.totalElectricCurrent = totalElectricCurrent;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getReservedField5() {
        return reservedField5;
    }

    public String getGenerateTime() {
        return generateTime;
    }

    public String getCarId() {
        return carId;
    }

    public String getLineCode() {
        return lineCode;
    }

    public String getDirection() {
        return direction;
    }

    public String getCapacitorVoltage() {
        return capacitorVoltage;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getId() {
        return id;
    }

    public String getCarType() {
        return carType;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public String getSpeedOfAMotorVehicle() {
        return speedOfAMotorVehicle;
    }

    public String getTableName() {
        return tableName;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLineId() {
        return lineId;
    }

    public String getRecordJournalNo() {
        return recordJournalNo;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getIsOnLine() {
        return isOnLine;
    }

    public String getSoe() {
        return soe;
    }

    public String getIgnitionSwitch() {
        return ignitionSwitch;
    }

    public String getGpsSpeed() {
        return gpsSpeed;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public String getTotalElectricCurrent() {
        return totalElectricCurrent;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getCapacityWorkSt() {
        return capacityWorkSt;
    }

    public void setCapacityWorkSt(String capacityWorkSt) {
        this.capacityWorkSt = capacityWorkSt;
    }

    /**
     * offSet is declared after the accessors but behaves like every other field: a String, null
     * until setOffSet runs, and serialized with the rest.
     */
    private String offSet;

    public String getOffSet() {
        return offSet;
    }

    public void setOffSet(String offSet) {
        this.offSet = offSet;
    }
}
