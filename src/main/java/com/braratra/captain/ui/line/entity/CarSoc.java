/*
 * Holds one vehicle's reading together with a low-battery flag. Its getters pass most text through
 * a CommonUtil helper, and IsLowSoc is the test for the flag.
 */
package com.braratra.captain.ui.line.entity;

import com.braratra.captain.utils.CommonUtil;

public class CarSoc {
    private String carId;
    private String licPltNo;
    private String lineName;
    private String rcrdTime;
    private String dataValue;//soc或者里程
    private double lifeMile;
    private String lowBatteryFlag;//是否低soc

    public String getLowBatteryFlag() {
        return lowBatteryFlag;
    }

    public void setLowBatteryFlag(String lowBatteryFlag) {
        this.lowBatteryFlag = lowBatteryFlag;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public double getLifeMile() {
        return lifeMile;
    }

    public void setLifeMile(double lifeMile) {
        this.lifeMile = lifeMile;
    }

    public String getRcrdTime() {
        // rcrdTime, dataValue, licPltNo and lineName are returned through CommonUtil.stringToEmpty
        // instead of raw. The getters for carId and lowBatteryFlag return the field unchanged.
        return CommonUtil.stringToEmpty(rcrdTime);
    }

    public void setRcrdTime(String rcrdTime) {
        this.rcrdTime = rcrdTime;
    }

    public String getDataValue() {
        return CommonUtil.stringToEmpty(dataValue);
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public String getLicPltNo() {
        return CommonUtil.stringToEmpty(licPltNo);
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getLineName() {
        return CommonUtil.stringToEmpty(lineName);
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }


    //根据低电量标记判断车辆是否低soc
    public boolean IsLowSoc() {
        CommonUtil.stringToDouble(dataValue);
        // Only the exact string "1" counts as low. null, "0", "true" and " 1" all give false.
        // Calling equals on the literal keeps a null flag from throwing.
        if ("1".equals(lowBatteryFlag)) {
            return true;
        }
        return false;
    }
}
