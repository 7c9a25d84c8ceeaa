/*
 * Holds one realtime dashboard frame as raw text fields with plain getters and setters and no
 * logic. Gson fills the fields by their exact names, so a field absent from a frame stays null,
 * and so does a field whose JSON name differs. Nothing is parsed here: numbers, coordinates and
 * indicator bit strings are stored exactly as sent. Each value is independent, so one frame may
 * carry some gauges and not others.
 */
package com.braratra.captain.ui.car.entity;

/**
 * 仪表盘实时数据，由 Gson 从长连接报文的 body 解析。
 * All values are kept as the text the server sends; callers convert them (CommonUtil.stringToDouble etc.).
 */
public class DashBoard {

    /**
     * Longitude as text. Together with loLtt it gives the position, and both must be converted to
     * numbers before they can place the car.
     */
    private String loLgt;//经度
    private String loLtt;//纬度
    /**
     * Kept as text, so a value outside 0 to 359 is stored as sent; nothing here checks or wraps
     * it.
     */
    private String direction;//行驶方向(0~359)，0为正北
    private String canSpeed;//车速
    /**
     * The limit and the current speed are separate texts, and either may be null in a frame that
     * lacks it.
     */
    private String limitSpeed;//限速
    private String rotateSpeed;//转速
    /**
     * Both station names arrive in this single string; splitting it is left to whoever reads it.
     */
    private String preNextStnName;//上一站-下一站
    /**
     * Raw bit string, stored unchanged; which position stands for which light is not defined in
     * this class.
     */
    private String traditionalIndicatorLightSwitch;//传统车指示灯状态(位串)
    /**
     * Raw bit string for the new-energy lights, independent of the traditional one, so both may be
     * present in one frame.
     */
    private String newEnergyIndicatorLightSwitch;//新能源指示灯状态(位串)
    /**
     * Raw bit string for the hybrid lights, kept apart from the other two light fields.
     */
    private String hybridLightSwitch;//混动指示灯状态(位串)
    private String gearsStatus;//档位
    private String ignitionSwitch;//点火开关
    /**
     * Oil and water values are text even though they are numeric; an empty or non-numeric value is
     * stored as it comes.
     */
    private String oilMass;//油量
    private String waterTemperature;//水温
    private String totalVoltage;//总电压
    private String totalElectricCurrent;//总电流
    private String frontAirPressure;//前气压
    private String backAirPressure;//后气压
    /**
     * Two independent mileage counters; subtotalMile is not derived from totalMile here.
     */
    private String totalMile;//总里程
    private String subtotalMile;//小计里程
    /**
     * Total and instant consumption are separate texts from the server; nothing here computes one
     * from the other.
     */
    private String totalFuelConsumption;//总能耗
    private String instantFuelConsumption;//瞬时能耗
    /**
     * soc and soc1 map to separate JSON names, so a second value arrives in soc1 without
     * overwriting soc.
     */
    private String soc;//SOC
    private String soc1;//SOC1
    private String batteryElectricQuantity;//电池电压
    private String engineOilPressure;//机油压力
    private String ureaLevel;//尿素液位
    /**
     * Like every other field, it is null whenever a frame leaves it out.
     */
    private String highestHydrogenPressure;//最高氢气压力

    public String getLoLgt() {
        return loLgt;
    }

    /**
     * Setters store the argument without checks, and passing null clears the value.
     */
    public void setLoLgt(String loLgt) {
        this.loLgt = loLgt;
    }

    public String getLoLtt() {
        return loLtt;
    }

    public void setLoLtt(String loLtt) {
        this.loLtt = loLtt;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getCanSpeed() {
        return canSpeed;
    }

    public void setCanSpeed(String canSpeed) {
        this.canSpeed = canSpeed;
    }

    public String getLimitSpeed() {
        return limitSpeed;
    }

    public void setLimitSpeed(String limitSpeed) {
        this.limitSpeed = limitSpeed;
    }

    public String getRotateSpeed() {
        return rotateSpeed;
    }

    public void setRotateSpeed(String rotateSpeed) {
        this.rotateSpeed = rotateSpeed;
    }

    public String getPreNextStnName() {
        return preNextStnName;
    }

    public void setPreNextStnName(String preNextStnName) {
        this.preNextStnName = preNextStnName;
    }

    public String getTraditionalIndicatorLightSwitch() {
        return traditionalIndicatorLightSwitch;
    }

    public void setTraditionalIndicatorLightSwitch(String traditionalIndicatorLightSwitch) {
        this.traditionalIndicatorLightSwitch = traditionalIndicatorLightSwitch;
    }

    public String getNewEnergyIndicatorLightSwitch() {
        return newEnergyIndicatorLightSwitch;
    }

    public void setNewEnergyIndicatorLightSwitch(String newEnergyIndicatorLightSwitch) {
        this.newEnergyIndicatorLightSwitch = newEnergyIndicatorLightSwitch;
    }

    public String getHybridLightSwitch() {
        return hybridLightSwitch;
    }

    public void setHybridLightSwitch(String hybridLightSwitch) {
        this.hybridLightSwitch = hybridLightSwitch;
    }

    public String getGearsStatus() {
        return gearsStatus;
    }

    public void setGearsStatus(String gearsStatus) {
        this.gearsStatus = gearsStatus;
    }

    public String getIgnitionSwitch() {
        return ignitionSwitch;
    }

    public void setIgnitionSwitch(String ignitionSwitch) {
        this.ignitionSwitch = ignitionSwitch;
    }

    public String getOilMass() {
        return oilMass;
    }

    public void setOilMass(String oilMass) {
        this.oilMass = oilMass;
    }

    public String getWaterTemperature() {
        return waterTemperature;
    }

    public void setWaterTemperature(String waterTemperature) {
        this.waterTemperature = waterTemperature;
    }

    public String getTotalVoltage() {
        return totalVoltage;
    }

    public void setTotalVoltage(String totalVoltage) {
        this.totalVoltage = totalVoltage;
    }

    public String getTotalElectricCurrent() {
        return totalElectricCurrent;
    }

    public void setTotalElectricCurrent(String totalElectricCurrent) {
        this.totalElectricCurrent = totalElectricCurrent;
    }

    public String getFrontAirPressure() {
        return frontAirPressure;
    }

    public void setFrontAirPressure(String frontAirPressure) {
        this.frontAirPressure = frontAirPressure;
    }

    public String getBackAirPressure() {
        return backAirPressure;
    }

    public void setBackAirPressure(String backAirPressure) {
        this.backAirPressure = backAirPressure;
    }

    public String getTotalMile() {
        return totalMile;
    }

    public void setTotalMile(String totalMile) {
        this.totalMile = totalMile;
    }

    public String getSubtotalMile() {
        return subtotalMile;
    }

    public void setSubtotalMile(String subtotalMile) {
        this.subtotalMile = subtotalMile;
    }

    public String getTotalFuelConsumption() {
        return totalFuelConsumption;
    }

    public void setTotalFuelConsumption(String totalFuelConsumption) {
        this.totalFuelConsumption = totalFuelConsumption;
    }

    public String getInstantFuelConsumption() {
        return instantFuelConsumption;
    }

    public void setInstantFuelConsumption(String instantFuelConsumption) {
        this.instantFuelConsumption = instantFuelConsumption;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public String getSoc1() {
        return soc1;
    }

    public void setSoc1(String soc1) {
        this.soc1 = soc1;
    }

    public String getBatteryElectricQuantity() {
        return batteryElectricQuantity;
    }

    public void setBatteryElectricQuantity(String batteryElectricQuantity) {
        this.batteryElectricQuantity = batteryElectricQuantity;
    }

    public String getEngineOilPressure() {
        return engineOilPressure;
    }

    public void setEngineOilPressure(String engineOilPressure) {
        this.engineOilPressure = engineOilPressure;
    }

    public String getUreaLevel() {
        return ureaLevel;
    }

    public void setUreaLevel(String ureaLevel) {
        this.ureaLevel = ureaLevel;
    }

    public String getHighestHydrogenPressure() {
        return highestHydrogenPressure;
    }

    public void setHighestHydrogenPressure(String highestHydrogenPressure) {
        this.highestHydrogenPressure = highestHydrogenPressure;
    }
}
