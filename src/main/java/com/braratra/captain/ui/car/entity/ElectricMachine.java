/*
 * Holds one snapshot of motor and motor-controller readings for a vehicle, together with its
 * position, identity and record metadata, so the whole sample can be passed around as a single
 * Serializable object. Every reading is kept as a String exactly as it was set, with no parsing,
 * range checks or unit conversion, so numeric handling is left to callers. Values go in only
 * through setters and come out only through getters, and the calls can happen in any order. Only
 * the torque getter substitutes a default, so every other getter returns null for a value that was
 * never set.
 */
package com.braratra.captain.ui.car.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Default serialization copies the fields one by one, and every instance field is a String, so no
 * custom serialization code is needed. No serialVersionUID is declared, so the runtime derives one
 * from the class layout. Adding, removing or retyping a field therefore changes that id, and
 * copies serialized before the change will fail to load.
 */
public class ElectricMachine implements Serializable {

    /**
     * The six level labels are public static but not final, so any code can reassign them, and
     * every later reader in the same process then sees the new text. Nothing in this class reads
     * them. They are separate strings rather than an enum, so comparing a level means comparing
     * text with equals, not with ==.
     */
    public static String ERROR_LEVEL_FIRST = "最高级故障";
    public static String ERROR_LEVEL_SECOND = "次高级故障";
    public static String ERROR_LEVEL_THIRD = "一般故障";
    public static String ERROR_LEVEL_FORTH = "轻微故障";
    public static String ERROR_LEVEL_NODATA = "暂无数据";
    public static String ERROR_LEVEL_NONE = "无";
    //电机扭矩
    private String electricMachineryTorque;
    //电机控制器母线电流
    private String electricMachineryControllerBusBarElectricCurrent;
    //电机控制器状态
    private String electricMachineryControllerStatus;
    //主键
    private String id;
    //车牌号
    private String licensePlateNo;
    //车速
    private String speedOfAMotorVehicle;
    //表名
    private String tableName;
    //是否准备好
    private String hybridReadyStatus;
    //经度
    private String longitude;
    //电机驱动系统温度
    private String electricMachineryTemperature;
    //线路
    private String lineId;
    //电机控制器预充电时母线电压
    private String eltMhyCtrlPreEndVtg;
    //电机旋转速度
    private String electricMachineryRotateSpeed;
    //电机控制器故障码
    private String electricMachineryControllerErrorCode;
    //电机控制器母线电压
    private String electricMachineryControllerBusBarVoltage;
    //记录时间
    private String recordTime;
    //电机控制器温度
    private String electricMachineryControllerTemperature;
    //DMC软件版本
    private String dMCVersionNO;
    //电机控制器断开时母线电压
    private String eltMhyCtrlLastEndVtg;
    //电机工作时间
    private String electricMachineryRunTime;
    //点火开关状态
    private String ignitionSwitch;
    //车辆总里程
    private String totalMile;
    //设备编码
    private String equipmentCode;
    //GPS检测速度
    private String gpsSpeed;
    //心跳包信号
    private String heartBeatSignal;
    //纬度
    private String latitude;
    //电机逆变器温度
    private String inverterTemperature;
    //档位
    private String gears;
    //方向
    private String direction;
    /**
     * Like carType below, this field is stored and returned unchanged, so a null set here stays
     * null when read.
     */
    private String organizationId;
    private String carType;
    //驾驶员ID
    private String driverId;
    //数据生成时间
    private String generateTime;
    //记录批次编号
    private String recordJournalNo;
    //车辆ID
    private String carId;
    //保留字段
    private String reservedField5;
    //公司ID
    private String companyId;
    //线路
    private String lineCode;
    /**
     * 离合器状态
     */
    private String cluthSt;
    /**
     * The accessors for recoveryCurrent and offSet sit at the end of the class, apart from the
     * main setter block, and they behave the same way as the others.
     */
    private String recoveryCurrent;
    private String offSet;

    /**
     * Each setter stores the given reference as it is, including null or an empty string. Nothing
     * is trimmed or validated, so the matching getter returns exactly what was set.
     */
    public void setReservedField5(String reservedField5) {
        this.reservedField5 = reservedField5;
    }

    public void setGenerateTime(String generateTime) {
        this.generateTime = generateTime;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    /**
     * Readers cannot tell whether null or "" was stored here, because getElectricMachineryTorque
     * reports both as "0".
     */
    public void setElectricMachineryTorque(String electricMachineryTorque) {
        this.electricMachineryTorque = electricMachineryTorque;
    }

    public void setElectricMachineryControllerBusBarElectricCurrent(String electricMachineryControllerBusBarElectricCurrent) {
        this.electricMachineryControllerBusBarElectricCurrent = electricMachineryControllerBusBarElectricCurrent;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setElectricMachineryControllerStatus(String electricMachineryControllerStatus) {
        this.electricMachineryControllerStatus = electricMachineryControllerStatus;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setHybridReadyStatus(String hybridReadyStatus) {
        this.hybridReadyStatus = hybridReadyStatus;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setElectricMachineryTemperature(String electricMachineryTemperature) {
        this.electricMachineryTemperature = electricMachineryTemperature;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setEltMhyCtrlPreEndVtg(String eltMhyCtrlPreEndVtg) {
        this.eltMhyCtrlPreEndVtg = eltMhyCtrlPreEndVtg;
    }

    public void setElectricMachineryRotateSpeed(String electricMachineryRotateSpeed) {
        this.electricMachineryRotateSpeed = electricMachineryRotateSpeed;
    }

    public void setElectricMachineryControllerErrorCode(String electricMachineryControllerErrorCode) {
        this.electricMachineryControllerErrorCode = electricMachineryControllerErrorCode;
    }

    public void setRecordJournalNo(String recordJournalNo) {
        this.recordJournalNo = recordJournalNo;
    }

    public void setElectricMachineryControllerBusBarVoltage(String electricMachineryControllerBusBarVoltage) {
        this.electricMachineryControllerBusBarVoltage = electricMachineryControllerBusBarVoltage;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setGears(String gears) {
        this.gears = gears;
    }

    public void setElectricMachineryControllerTemperature(String electricMachineryControllerTemperature) {
        this.electricMachineryControllerTemperature = electricMachineryControllerTemperature;
    }

    /**
     * The parameter differs from the field only in case, and Java treats DMCVersionNO and
     * dMCVersionNO as different names, so this assignment reaches the field without "this.". If
     * the parameter were renamed to dMCVersionNO, it would shadow the field and turn this line
     * into a self-assignment unless "this." were added.
     */
    public void setDMCVersionNO(String DMCVersionNO) {
        dMCVersionNO = DMCVersionNO;
    }

    public void setEltMhyCtrlLastEndVtg(String eltMhyCtrlLastEndVtg) {
        this.eltMhyCtrlLastEndVtg = eltMhyCtrlLastEndVtg;
    }

    public void setElectricMachineryRunTime(String electricMachineryRunTime) {
        this.electricMachineryRunTime = electricMachineryRunTime;
    }

    public void setIgnitionSwitch(String ignitionSwitch) {
        this.ignitionSwitch = ignitionSwitch;
    }

    public void setTotalMile(String totalMile) {
        this.totalMile = totalMile;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public void setGpsSpeed(String gpsSpeed) {
        this.gpsSpeed = gpsSpeed;
    }

    public void setHeartBeatSignal(String heartBeatSignal) {
        this.heartBeatSignal = heartBeatSignal;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setInverterTemperature(String inverterTemperature) {
        this.inverterTemperature = inverterTemperature;
    }

    /**
     * Getters from here on return the field directly and yield null for anything never set. The
     * torque getter below is the one exception.
     */
    public String getReservedField5() {
        return reservedField5;
    }

    public String getGenerateTime() {
        return generateTime;
    }

    public String getLineCode() {
        return lineCode;
    }

    public String getCarId() {
        return carId;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both come back as "0",
     * and any other value is returned unchanged. Example: an unset field gives "0", "12.5" gives
     * "12.5", and " " (length one) gives " ". Callers that parse this as a number therefore never
     * see null from it, but they can still receive text that is not a number.
     */
    public String getElectricMachineryTorque() {
        if (TextUtils.isEmpty(electricMachineryTorque))
            return "0";
        else
            return electricMachineryTorque;
    }

    /**
     * This getter returns null when the value is unset, unlike the torque getter, so callers must
     * check for null before parsing.
     */
    public String getElectricMachineryControllerBusBarElectricCurrent() {
        return electricMachineryControllerBusBarElectricCurrent;
    }

    public String getDirection() {
        return direction;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getElectricMachineryControllerStatus() {
        return electricMachineryControllerStatus;
    }

    public String getCarType() {
        return carType;
    }

    public String getId() {
        return id;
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

    public String getHybridReadyStatus() {
        return hybridReadyStatus;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getElectricMachineryTemperature() {
        return electricMachineryTemperature;
    }

    public String getLineId() {
        return lineId;
    }

    public String getEltMhyCtrlPreEndVtg() {
        return eltMhyCtrlPreEndVtg;
    }

    public String getElectricMachineryRotateSpeed() {
        return electricMachineryRotateSpeed;
    }

    /**
     * This returns the raw stored code. Nothing here maps it to the level label constants declared
     * at the top of the class.
     */
    public String getElectricMachineryControllerErrorCode() {
        return electricMachineryControllerErrorCode;
    }

    public String getRecordJournalNo() {
        return recordJournalNo;
    }

    public String getElectricMachineryControllerBusBarVoltage() {
        return electricMachineryControllerBusBarVoltage;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getGears() {
        return gears;
    }

    public String getElectricMachineryControllerTemperature() {
        return electricMachineryControllerTemperature;
    }

    /**
     * By the JavaBeans naming rule, a name whose first two letters are upper case is not
     * decapitalized. Tools that work from accessors therefore see this property as DMCVersionNO,
     * while tools that work from fields see dMCVersionNO.
     */
    public String getDMCVersionNO() {
        return dMCVersionNO;
    }

    public String getEltMhyCtrlLastEndVtg() {
        return eltMhyCtrlLastEndVtg;
    }

    public String getElectricMachineryRunTime() {
        return electricMachineryRunTime;
    }

    public String getIgnitionSwitch() {
        return ignitionSwitch;
    }

    public String getTotalMile() {
        return totalMile;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public String getGpsSpeed() {
        return gpsSpeed;
    }

    public String getHeartBeatSignal() {
        return heartBeatSignal;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getInverterTemperature() {
        return inverterTemperature;
    }

    /**
     * The accessors for cluthSt, offSet, eltMhyStatus and recoveryCurrent are grouped here, after
     * the main block. They behave like the rest and return null when unset.
     */
    public String getCluthSt() {
        return cluthSt;
    }

    public void setCluthSt(String cluthSt) {
        this.cluthSt = cluthSt;
    }

    public String getOffSet() {
        return offSet;
    }

    public void setOffSet(String offSet) {
        this.offSet = offSet;
    }

    /**
     * This field is declared among the methods rather than with the other fields. It has no
     * initializer, so it starts as null whatever its position in the class.
     */
    private String eltMhyStatus;

    public String getEltMhyStatus() {
        return eltMhyStatus;
    }

    public void setEltMhyStatus(String eltMhyStatus) {
        this.eltMhyStatus = eltMhyStatus;
    }

    public String getRecoveryCurrent() {
        return recoveryCurrent;
    }

    public void setRecoveryCurrent(String recoveryCurrent) {
        this.recoveryCurrent = recoveryCurrent;
    }
}
