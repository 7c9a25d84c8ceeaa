/*
 * Carries one vehicle charging record, with company, line and car ids, plate, names, car and
 * battery type, start and end time and SOC, meter readings, charged amount and run time. Every
 * field is a String, so numeric values such as SOC or meter readings stay as text and callers
 * parse them. Every accessor is a plain get or set, except the getter for the total mileage during
 * charging, which reformats the stored text on each read. Fields nobody set read as null.
 */
package com.braratra.captain.ui.line.entity;

import android.text.TextUtils;

import com.braratra.captain.utils.CommonUtil;

public class ChargeEntity {

    private String organIds ;  //	公司编号
    private String lineId ;  //	线路编号
    private String carId ;  //	车辆id
    private String licPltNo ;  //	string	车牌号
    private String lineName ;  //	string	线路名称
    private String organName ;  //	string	企业名称
    private String carType ;  //	string	车辆类型
    private String bteryMaterialType;  //	string	电池材料类型
    private String chargeBeginTime ;  //	string	充电开始时间
    private String chargeBeginSocValue ;  //	string	充电开始SOC
    private String chargeEndTime ;  //	string	充电结束时间
    private String chargeEndSocValue ;  //	充电结束SOC
    /**
     * This is the only field whose getter does not return the stored value as it is, so what goes
     * in through the setter can differ from what comes out.
     */
    private String chargeingTotalMile ;   //  充电中总里程(km)
    private String chargeBefEltValue ;  //	string	充电前电能表
    private String chargeAftEltValue ;  //	string	充电后电能表
    private String chargeNum ;  //	string	充电电量
    private String runTime ;  //	string	行驶时间

    public String getOrganIds() {
        return organIds;
    }

    public void setOrganIds(String organIds) {
        this.organIds = organIds;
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

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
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

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getBteryMaterialType() {
        return bteryMaterialType;
    }

    public void setBteryMaterialType(String bteryMaterialType) {
        this.bteryMaterialType = bteryMaterialType;
    }

    public String getChargeBeginTime() {
        return chargeBeginTime;
    }

    public void setChargeBeginTime(String chargeBeginTime) {
        this.chargeBeginTime = chargeBeginTime;
    }

    public String getChargeBeginSocValue() {
        return chargeBeginSocValue;
    }

    public void setChargeBeginSocValue(String chargeBeginSocValue) {
        this.chargeBeginSocValue = chargeBeginSocValue;
    }

    public String getChargeEndTime() {
        return chargeEndTime;
    }

    public void setChargeEndTime(String chargeEndTime) {
        this.chargeEndTime = chargeEndTime;
    }

    public String getChargeEndSocValue() {
        return chargeEndSocValue;
    }

    public void setChargeEndSocValue(String chargeEndSocValue) {
        this.chargeEndSocValue = chargeEndSocValue;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so null comes back as null
     * and "" comes back as "". Any other text goes through CommonUtil.number and that result is
     * returned. The stored field is never changed, so the call runs again on every read.
     */
    public String getChargeingTotalMile() {
        if (TextUtils.isEmpty(chargeingTotalMile)){
            return chargeingTotalMile;
        }else{
            return CommonUtil.number(chargeingTotalMile);
        }
    }

    /**
     * Stores the raw text with no check or formatting. The conversion happens only in the getter,
     * so the same input is converted on each read and never at write time.
     */
    public void setChargeingTotalMile(String chargeingTotalMile) {
        this.chargeingTotalMile = chargeingTotalMile;
    }

    public String getChargeBefEltValue() {
        return chargeBefEltValue;
    }

    public void setChargeBefEltValue(String chargeBefEltValue) {
        this.chargeBefEltValue = chargeBefEltValue;
    }

    public String getChargeAftEltValue() {
        return chargeAftEltValue;
    }

    public void setChargeAftEltValue(String chargeAftEltValue) {
        this.chargeAftEltValue = chargeAftEltValue;
    }

    public String getChargeNum() {
        return chargeNum;
    }

    public void setChargeNum(String chargeNum) {
        this.chargeNum = chargeNum;
    }

    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }
}
