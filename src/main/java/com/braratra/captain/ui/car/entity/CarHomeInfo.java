/*
 * Bundles what a home screen shows for one vehicle: type, line, its drivers as
 * DriverInfo.DrvInfoBean entries, soc, range and mileage figures, a fault count and a list of
 * EnergyBean readings. Scalar values are Strings passed through unchanged. Both lists are stored
 * and returned by reference, so a caller that changes a returned list changes this object's data.
 * Unset fields, both lists included, read as null.
 */
package com.braratra.captain.ui.car.entity;

import com.braratra.captain.ui.driver.entity.DriverInfo;

import java.util.List;

/**
 * 首页汽车信息
 */
public class CarHomeInfo {
    private String carType;//车辆类型
    private String lineName;//线路名称
    private String lineId;//线路编码


    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    /**
     * The driver and totalEnergy fields are declared further down the class; Java does not care
     * about declaration order, so these accessors work against them as usual.
     */
    public List<DriverInfo.DrvInfoBean> getDriver() {
        return driver;
    }

    public void setDriver(List<DriverInfo.DrvInfoBean> driver) {
        this.driver = driver;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public String getEnduranceMile() {
        return enduranceMile;
    }

    public void setEnduranceMile(String enduranceMile) {
        this.enduranceMile = enduranceMile;
    }

    public String getFaultCount() {
        return faultCount;
    }

    public void setFaultCount(String faultCount) {
        this.faultCount = faultCount;
    }

    public String getRngMile() {
        return rngMile;
    }

    public void setRngMile(String rngMile) {
        this.rngMile = rngMile;
    }

    public List<EnergyBean> getTotalEnergy() {
        return totalEnergy;
    }

    public void setTotalEnergy(List<EnergyBean> totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    //驾驶员信息
    private List<DriverInfo.DrvInfoBean> driver;
    private String soc;               //SOC(%)
    private String enduranceMile;
    private String faultCount;      //故障条数
    private String rngMile;      //续航里程 (km)
    private List<EnergyBean> totalEnergy;//一天的总能耗和百公里电耗

    /**
     * Being static, an EnergyBean holds no reference to a CarHomeInfo and can be built on its own;
     * energy and unit stay separate strings, so joining them, such as "12.5" with "kWh", is left
     * to the caller.
     */
    public static class EnergyBean{
        private String energy;//能耗(每百公里总里程耗电量)
        private String unit;//单位

        public String getEnergy() {
            return energy;
        }

        public void setEnergy(String energy) {
            this.energy = energy;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
