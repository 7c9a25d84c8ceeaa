/*
 * Holds one snapshot of engine readings for a vehicle, such as temperatures, pressures, fuel use,
 * pedal and torque values, along with the vehicle's position, identity and record metadata, as a
 * single Serializable object. Every value is a String that is stored and returned exactly as set,
 * with no parsing, units or defaults, so a getter returns null for any field that was never set.
 * Fields are declared in several places among the methods, but Java resolves them wherever they
 * appear, so their position changes nothing. Objects are filled through setters and read through
 * getters, and no call order is required.
 */
package com.braratra.captain.ui.car.entity;

import java.io.Serializable;

/**
 * Every field is a String, so default field-by-field serialization covers the whole object. No
 * serialVersionUID is declared, so changing the set of fields changes the derived id and stops
 * copies serialized earlier from loading.
 */
public class Engine implements Serializable {

    //车牌号
    private String licensePlateNo;
    //记录时间
    private String recordTime;
    //线路
    private String lineId;
    //车辆总里程
    private String totalMile;
    //设备编码
    private String equipmentCode;
    //GPS检测速度
    private String gpsSpeed;
    //冷却液总进水口温度
    private String coldInTept;
    //纬度
    private String latitude;
    //进气压力
    private String pressIn;
    //氧气浓度
    private String oxyConcen;
    //尿素液位
    private String ureaLevel;
    //点火开关状态
    private String ignitionSwitch;
    //最大扭矩百分比
    private String torquePer;
    //目标油门
    private String targetAccelerator;
    //瞬时油耗
    private String instantFuelConsum;
    //电子节温器开度
    private String elecTrtOpen;
    //冷却液散热器出水口温度
    private String coldDrainTept;
    //储气筒温度
    private String storeTept;
    //方向
    private String direction;
    //负荷率
    private String loadFactor;
    //最大扭矩
    private String torqueMax;
    //驾驶员ID
    private String driverId;
    //数据生成时间
    private String generateTime;
    //加速踏板开度
    private String acltPedalOpe;
    //油温（°C）
    private String oilTept;
    //环境温度
    private String coldambientTept;
    //车速
    private String speedOfAMotorVehicle;
    //线路
    private String lineCode;
    //车型
    private String carType;
    //经度
    private String longitude;
    //总油耗
    private String totalFuelConsum;
    //记录批次编号
    private String recordJournalNo;
    //机油压力
    private String engineOilPressure;
    //燃油温度（°C）
    private String fuelTept;
    //冷却液温度
    private String waterTemperature;
    //气压 -- 储气筒气压
    private String gasPres;
    //执行器实际开度
    private String actualAccelerator;
    //气温(°C）
    private String gasTept;

    /**
     * This pair is a plain accessor pair with no fallback, so a null car type set here comes back
     * as null.
     */
    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * This field is declared between accessors and has no initializer, so it starts as null, as do
     * organizationId and airAdmissionTept, which are also declared among the methods.
     */
    private String reservedField5;

    /**
     * This reads rotateSpeed, which is declared just below. A method body may refer to a field
     * declared later in the class, so moving the declaration does not change behavior.
     */
    public String getRotateSpeed() {
        return rotateSpeed;
    }

    public void setRotateSpeed(String rotateSpeed) {
        this.rotateSpeed = rotateSpeed;
    }

    //发动机转速r/min
    private String rotateSpeed;
    //偏移量
    private String offSet;

    /**
     * The accessors from here down each store or return the field reference unchanged, and none of
     * them checks for empty or numeric text. Callers that parse these values must handle null and
     * non-numeric strings themselves.
     */
    public String getWaterTemperature() {
        return waterTemperature;
    }

    public void setWaterTemperature(String waterTemperature) {
        this.waterTemperature = waterTemperature;
    }

    public String getLoadFactor() {
        return loadFactor;
    }

    public void setLoadFactor(String loadFactor) {
        this.loadFactor = loadFactor;
    }

    public String getUreaLevel() {
        return ureaLevel;
    }

    public void setUreaLevel(String ureaLevel) {
        this.ureaLevel = ureaLevel;
    }

    public String getTargetAccelerator() {
        return targetAccelerator;
    }

    public void setTargetAccelerator(String targetAccelerator) {
        this.targetAccelerator = targetAccelerator;
    }

    public String getActualAccelerator() {
        return actualAccelerator;
    }

    public void setActualAccelerator(String actualAccelerator) {
        this.actualAccelerator = actualAccelerator;
    }

    /**
     * airAdmissionTept is declared after its own accessors, which Java allows for the same reason
     * as rotateSpeed above.
     */
    public String getAirAdmissionTept() {
        return airAdmissionTept;
    }

    public void setAirAdmissionTept(String airAdmissionTept) {
        this.airAdmissionTept = airAdmissionTept;
    }

    //进气温度
    private String airAdmissionTept;


    /**
     * Like every value in this class, this one is kept as text, so any unit or scale comes from
     * whoever called the setter.
     */
    public String getGasPres() {
        return gasPres;
    }

    public void setGasPres(String gasPres) {
        this.gasPres = gasPres;
    }

    /**
     * torquePer and torqueMax are independent fields. Nothing here derives one from the other or
     * checks that a percentage stays between 0 and 100.
     */
    public String getTorquePer() {
        return torquePer;
    }

    public void setTorquePer(String torquePer) {
        this.torquePer = torquePer;
    }

    public String getTorqueMax() {
        return torqueMax;
    }

    public void setTorqueMax(String torqueMax) {
        this.torqueMax = torqueMax;
    }

    public String getStoreTept() {
        return storeTept;
    }

    public void setStoreTept(String storeTept) {
        this.storeTept = storeTept;
    }

    public String getColdInTept() {
        return coldInTept;
    }

    public void setColdInTept(String coldInTept) {
        this.coldInTept = coldInTept;
    }

    public String getColdDrainTept() {
        return coldDrainTept;
    }

    public void setColdDrainTept(String coldDrainTept) {
        this.coldDrainTept = coldDrainTept;
    }

    public String getColdambientTept() {
        return coldambientTept;
    }

    public void setColdambientTept(String coldambientTept) {
        this.coldambientTept = coldambientTept;
    }

    public String getReservedField5() {
        return reservedField5;
    }

    public void setReservedField5(String reservedField5) {
        this.reservedField5 = reservedField5;
    }

    /**
     * For totalMile, offSet, gpsSpeed and lineCode the setter is placed before the getter, the
     * reverse of the pairs above. The order has no effect on behavior.
     */
    public void setTotalMile(String totalMile) {
        this.totalMile = totalMile;
    }

    public String getTotalMile() {
        return totalMile;
    }

    public void setOffSet(String offSet) {
        this.offSet = offSet;
    }

    public String getOffSet() {
        return offSet;
    }

    public void setGpsSpeed(String gpsSpeed) {
        this.gpsSpeed = gpsSpeed;
    }

    public String getGpsSpeed() {
        return gpsSpeed;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public String getLineCode() {
        return lineCode;
    }

    /**
     * This value is stored alongside targetAccelerator and actualAccelerator. The three are never
     * compared or kept in step with each other here.
     */
    public String getAcltPedalOpe() {
        return acltPedalOpe;
    }

    public void setAcltPedalOpe(String acltPedalOpe) {
        this.acltPedalOpe = acltPedalOpe;
    }


    public String getGenerateTime() {
        return generateTime;
    }

    public void setGenerateTime(String generateTime) {
        this.generateTime = generateTime;
    }


    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }


    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }


    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }


    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    /**
     * organizationId is declared just below its accessors. As an uninitialized field it stays null
     * until setOrganizationId is called.
     */
    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    private String organizationId;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * The oil pressure, fuel consumption and temperature values below are opaque strings. An empty
     * string set here is returned as empty, not as null or "0".
     */
    public String getEngineOilPressure() {
        return engineOilPressure;
    }

    public void setEngineOilPressure(String engineOilPressure) {
        this.engineOilPressure = engineOilPressure;
    }

    public String getTotalFuelConsum() {
        return totalFuelConsum;
    }

    public void setTotalFuelConsum(String totalFuelConsum) {
        this.totalFuelConsum = totalFuelConsum;
    }

    public String getInstantFuelConsum() {
        return instantFuelConsum;
    }

    public void setInstantFuelConsum(String instantFuelConsum) {
        this.instantFuelConsum = instantFuelConsum;
    }

    public String getElecTrtOpen() {
        return elecTrtOpen;
    }

    public void setElecTrtOpen(String elecTrtOpen) {
        this.elecTrtOpen = elecTrtOpen;
    }

    public String getPressIn() {
        return pressIn;
    }

    public void setPressIn(String pressIn) {
        this.pressIn = pressIn;
    }

    public String getOxyConcen() {
        return oxyConcen;
    }

    public void setOxyConcen(String oxyConcen) {
        this.oxyConcen = oxyConcen;
    }

    public String getFuelTept() {
        return fuelTept;
    }

    public void setFuelTept(String fuelTept) {
        this.fuelTept = fuelTept;
    }

    public String getOilTept() {
        return oilTept;
    }

    public void setOilTept(String oilTept) {
        this.oilTept = oilTept;
    }

    public String getGasTept() {
        return gasTept;
    }

    public void setGasTept(String gasTept) {
        this.gasTept = gasTept;
    }

    public String getIgnitionSwitch() {
        return ignitionSwitch;
    }

    public void setIgnitionSwitch(String ignitionSwitch) {
        this.ignitionSwitch = ignitionSwitch;
    }

    public String getRecordJournalNo() {
        return recordJournalNo;
    }

    public void setRecordJournalNo(String recordJournalNo) {
        this.recordJournalNo = recordJournalNo;
    }

    /**
     * speedOfAMotorVehicle is a separate field from gpsSpeed. The class keeps both values without
     * reconciling them.
     */
    public String getSpeedOfAMotorVehicle() {
        return speedOfAMotorVehicle;
    }

    public void setSpeedOfAMotorVehicle(String speedOfAMotorVehicle) {
        this.speedOfAMotorVehicle = speedOfAMotorVehicle;
    }

}
