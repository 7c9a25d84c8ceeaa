/*
 * Holds the monitoring view of one vehicle: who runs it (city, operating company, line, driver and
 * contact), what it is (type, plate, equipment code, auxiliary power source), where it was last
 * reported (lgt, ltt, rcrdTime) and which video features it supports. Position and time stay as
 * text, so no coordinate or date is parsed here. Two boolean flags mark real-time and replay video
 * equipment, and the type string selects the monitoring screen. Unlike CarInfo, this class does
 * not implement Serializable.
 */
package com.braratra.captain.ui.car.entity;

/**
 * 汽车的定位信息
 */
public class CarMonitorInfo {
    private String carInCd;//车辆唯一标识
    private String carSt;//运营状态
    private String carType;//车辆类型
    private String cityName;//所属市
    private String ctcWay;//联系方式
    private String drvId;//驾驶员id
    private String drvName;//驾驶员姓名
    private String eqmtCd;//设备编码
    /**
     * flOilType carries a display name and flOilTypeCode its code; setting one does not update the
     * other, so both must be filled for them to agree.
     */
    private String flOilType;//辅源
    private String flOilTypeCode;//辅源编码
    private String licPltNo;//车牌号
    private String lineId;//线路编码
    private String lineName;//线路名称
    private String organName;//营运公司
    private String rcrdTime;//上报空间位置时间

    public String getCarInCd() {
        return carInCd;
    }

    public void setCarInCd(String carInCd) {
        this.carInCd = carInCd;
    }

    public String getCarSt() {
        return carSt;
    }

    public void setCarSt(String carSt) {
        this.carSt = carSt;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCtcWay() {
        return ctcWay;
    }

    public void setCtcWay(String ctcWay) {
        this.ctcWay = ctcWay;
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

    public String getEqmtCd() {
        return eqmtCd;
    }

    public void setEqmtCd(String eqmtCd) {
        this.eqmtCd = eqmtCd;
    }

    public String getFlOilType() {
        return flOilType;
    }

    public void setFlOilType(String flOilType) {
        this.flOilType = flOilType;
    }

    public String getFlOilTypeCode() {
        return flOilTypeCode;
    }

    public void setFlOilTypeCode(String flOilTypeCode) {
        this.flOilTypeCode = flOilTypeCode;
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

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    /**
     * 是否实时视频设备
     */
    private boolean realTimeVideoEqmt;
    /**
     * 是否历史视屏设备
     */
    private boolean replayEqmt;

    /**
     * Both video flags are primitive booleans, so an object that never received them reports
     * false, not null, and "no equipment" looks the same as "not set".
     */
    public boolean isRealTimeVideoEqmt() {
        return realTimeVideoEqmt;
    }

    public void setRealTimeVideoEqmt(boolean realTimeVideoEqmt) {
        this.realTimeVideoEqmt = realTimeVideoEqmt;
    }

    public boolean isReplayEqmt() {
        return replayEqmt;
    }

    public void setReplayEqmt(boolean replayEqmt) {
        this.replayEqmt = replayEqmt;
    }

    /**
     * 判断需要去那个监控界面，1 走的是新接口  2：走的是旧接口走
     */
    private String type;

    /**
     * type chooses the monitoring route by text: "1" and "2" are the two documented values, and
     * any other value, null included, matches neither.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * lgt and ltt are declared around their accessors rather than with the other fields; both are
     * plain strings, such as "121.47" and "31.23", that must be parsed before any map use.
     */
    private String lgt;//经度

    public String getLgt() {
        return lgt;
    }

    public void setLgt(String lgt) {
        this.lgt = lgt;
    }

    public String getLtt() {
        return ltt;
    }

    public void setLtt(String ltt) {
        this.ltt = ltt;
    }

    private String ltt;//纬度

    public String getRcrdTime() {
        return rcrdTime;
    }

    public void setRcrdTime(String rcrdTime) {
        this.rcrdTime = rcrdTime;
    }


}
