/*
 * Holds one battery telemetry record as plain String properties with getters and setters, plus two
 * static label tables for display. METHOD_MAP pairs a label with the name of a getter, and
 * getObjectByMethodName resolves such a name through reflection on this object. A caller can
 * therefore walk the table and read each labelled value without calling the getters directly. The
 * getter names in METHOD_MAP form a string contract with the declared methods: renaming, removing
 * or adding parameters to one makes its lookup return null instead of failing at compile time.
 */
package com.braratra.captain.ui.car.entity;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * Every instance field is a String, so standard Java serialization needs no custom hooks, and no
 * numeric parsing or unit conversion happens anywhere in this class.
 */
public class Battery implements Serializable{

	/**
	 * Coordinates, voltages, temperatures, counts and identifiers alike are kept as text exactly
	 * as set; each field stays null until its setter is called.
	 */
	private String reservedField5;
	private String generateTime;
	private String batteryBoxCount;
	private String actualEnergy;
	private String enduranceMile;
	private String lowestVoltageBoxNO;
	private String highestTemperature;
	private String allowMoCurrent;
	private String organizationId;
	private String systemStatus;
	private String lowestTemperature;
	private String batterySysSerialNum;
	private String batteryBoxLinkInfo;
	private String averageBatteryVoltage;
	private String longitude;
	private String highestTemperatureBoxNO;
	private String highestVoltageInboxLocation;
	private String recordJournalNo;
	private String highestBatteryVoltage;
	private String modularParallConNum;
	private String batteryManageSysLife;
	private String recordTime;
	private String highestVoltageBoxNO;
	private String chargeDisCharCurrent;
	private String ignitionSwitch;
	private String gpsSpeed;
	private String equipmentCode;
	private String totalElectricCurrent;
	private String lowestTemperatureBoxNO;
	private String latitude;
	private String allowChargeTermVolate;
	private String soc;
	private String allowTempt;
	private String carId;
	private String lineCode;
	private String lowestBatteryVoltage;
	private String allowMoVolate;
	private String carType;
	private String id;
	private String licensePlateNo;
	private String lowestVoltageInboxLocation;
	private String lowestTemperatureInboxLocation;
	private String pecHeatingSt;
	private String speedOfAMotorVehicle;
	private String tableName;
	private String driverId;
	/**
	 * This spelling is repeated in the getter name and in METHOD_MAP, so the three must stay
	 * identical for the table lookup to work.
	 */
	private String hightestTemperatureInboxLocation;
	private String totalVoltage;
	private String lineId;
	private String batteryManageSysCode;
	private String averageBatteryTemperature;
	private String bteryTept;
	private String batteryStatus;
	private String highestBoxTept;
	private String modularSeriesConNum;
	private String totalMile;
	private String batteryManagerSysContrlUnitCount;
	private String companyId;
	private String ratedEnergy;
	/**
	 * Declared last, with its accessors placed after every other accessor; it has no METHOD_MAP
	 * row.
	 */
	private String offSet;

	/**
	 * Twelve status labels in a fixed order, looked up only by index, so inserting or reordering
	 * entries shifts the label every later index returns; the array is public and mutable.
	 */
	public static String[] BTRY_BIT_STATUS = {"单体电压过低","单体电压过高", "温度过低","温度过高",
			"SOC过低", "电流过高", "绝缘漏电", "电池均衡故障", "充电插头连接", "充电通信异常", "请求进入强制停车模式",
			"请求进入低速行驶模式"};
	/**
	 * Twenty rows of {label, getter name} in display order; each second element names a
	 * no-argument getter declared in this class, which is exactly what getObjectByMethodName can
	 * resolve. Example: the row {"SOC值", "getSoc"} resolves to getSoc and yields the soc string.
	 * The row labelled with charge/discharge current reads totalElectricCurrent, and
	 * chargeDisCharCurrent has no row.
	 */
	public static String[][] METHOD_MAP = { { "电池管理系统编号", "getBatteryManageSysCode" },
			{ "电池管理LIFE", "getBatteryManageSysLife" }, { "电池箱体个数", "getBatteryBoxCount" },
			{ "BMS从控单元个数", "getBatteryManagerSysContrlUnitCount" },
			{ "电池系统总串数", "getBatterySysSerialNum" }, { "总电压(v)", "getTotalVoltage" },
			{ "SOC值", "getSoc" }, { "充放电电流(A)", "getTotalElectricCurrent" },
			{ "电池单体最高电压(v)", "getHighestBatteryVoltage" }, { "最高电压电池箱号", "getHighestVoltageBoxNO" },
			{ "最高电压电池块号", "getHighestVoltageInboxLocation" },
			{ "电池单体最低电压(v)", "getLowestBatteryVoltage" }, { "最低电压电池箱号", "getLowestVoltageBoxNO" },
			{ "最低电压电池块号", "getLowestVoltageInboxLocation" },
			{ "电池单体最高温度(℃)", "getHighestTemperature" },
			{ "最高温度电池箱号", "getHighestTemperatureBoxNO" },
			{ "最高温度电池块号", "getHightestTemperatureInboxLocation" },
			{ "电池单体最低温度(℃)", "getLowestTemperature" },
			{ "最低温度电池箱号", "getLowestTemperatureBoxNO" },
			{ "最低温度电池块号", "getLowestTemperatureInboxLocation" } };
	/**
	 * Setters store the argument as given, with no trimming, validation or null check, so passing
	 * null clears a value.
	 */
	public void setReservedField5(String reservedField5) {
		this.reservedField5 = reservedField5;
	}
	public void setGenerateTime(String generateTime) {
		this.generateTime = generateTime;
	}
	public void setBatteryBoxCount(String batteryBoxCount) {
		this.batteryBoxCount = batteryBoxCount;
	}
	public void setActualEnergy(String actualEnergy) {
		this.actualEnergy = actualEnergy;
	}
	public void setEnduranceMile(String enduranceMile) {
		this.enduranceMile = enduranceMile;
	}
	public void setLowestVoltageBoxNO(String lowestVoltageBoxNO) {
		this.lowestVoltageBoxNO = lowestVoltageBoxNO;
	}
	public void setHighestTemperature(String highestTemperature) {
		this.highestTemperature = highestTemperature;
	}
	public void setAllowMoCurrent(String allowMoCurrent) {
		this.allowMoCurrent = allowMoCurrent;
	}
	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}
	public void setSystemStatus(String systemStatus) {
		this.systemStatus = systemStatus;
	}
	public void setLowestTemperature(String lowestTemperature) {
		this.lowestTemperature = lowestTemperature;
	}
	public void setBatterySysSerialNum(String batterySysSerialNum) {
		this.batterySysSerialNum = batterySysSerialNum;
	}
	public void setBatteryBoxLinkInfo(String batteryBoxLinkInfo) {
		this.batteryBoxLinkInfo = batteryBoxLinkInfo;
	}
	public void setAverageBatteryVoltage(String averageBatteryVoltage) {
		this.averageBatteryVoltage = averageBatteryVoltage;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setHighestTemperatureBoxNO(String highestTemperatureBoxNO) {
		this.highestTemperatureBoxNO = highestTemperatureBoxNO;
	}
	public void setHighestVoltageInboxLocation(String highestVoltageInboxLocation) {
		this.highestVoltageInboxLocation = highestVoltageInboxLocation;
	}
	public void setRecordJournalNo(String recordJournalNo) {
		this.recordJournalNo = recordJournalNo;
	}
	public void setHighestBatteryVoltage(String highestBatteryVoltage) {
		this.highestBatteryVoltage = highestBatteryVoltage;
	}
	public void setModularParallConNum(String modularParallConNum) {
		this.modularParallConNum = modularParallConNum;
	}
	public void setBatteryManageSysLife(String batteryManageSysLife) {
		this.batteryManageSysLife = batteryManageSysLife;
	}
	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}
	public void setHighestVoltageBoxNO(String highestVoltageBoxNO) {
		this.highestVoltageBoxNO = highestVoltageBoxNO;
	}
	public void setChargeDisCharCurrent(String chargeDisCharCurrent) {
		this.chargeDisCharCurrent = chargeDisCharCurrent;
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
	public void setLowestTemperatureBoxNO(String lowestTemperatureBoxNO) {
		this.lowestTemperatureBoxNO = lowestTemperatureBoxNO;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setAllowChargeTermVolate(String allowChargeTermVolate) {
		this.allowChargeTermVolate = allowChargeTermVolate;
	}
	public void setSoc(String soc) {
		this.soc = soc;
	}
	public void setAllowTempt(String allowTempt) {
		this.allowTempt = allowTempt;
	}
	public void setCarId(String carId) {
		this.carId = carId;
	}
	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}
	public void setLowestBatteryVoltage(String lowestBatteryVoltage) {
		this.lowestBatteryVoltage = lowestBatteryVoltage;
	}
	public void setAllowMoVolate(String allowMoVolate) {
		this.allowMoVolate = allowMoVolate;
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
	public void setLowestVoltageInboxLocation(String lowestVoltageInboxLocation) {
		this.lowestVoltageInboxLocation = lowestVoltageInboxLocation;
	}
	public void setLowestTemperatureInboxLocation(String lowestTemperatureInboxLocation) {
		this.lowestTemperatureInboxLocation = lowestTemperatureInboxLocation;
	}
	public void setPecHeatingSt(String pecHeatingSt) {
		this.pecHeatingSt = pecHeatingSt;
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
	public void setHightestTemperatureInboxLocation(String hightestTemperatureInboxLocation) {
		this.hightestTemperatureInboxLocation = hightestTemperatureInboxLocation;
	}
	public void setTotalVoltage(String totalVoltage) {
		this.totalVoltage = totalVoltage;
	}
	public void setLineId(String lineId) {
		this.lineId = lineId;
	}
	public void setBatteryManageSysCode(String batteryManageSysCode) {
		this.batteryManageSysCode = batteryManageSysCode;
	}
	public void setAverageBatteryTemperature(String averageBatteryTemperature) {
		this.averageBatteryTemperature = averageBatteryTemperature;
	}
	public void setBteryTept(String bteryTept) {
		this.bteryTept = bteryTept;
	}
	public void setBatteryStatus(String batteryStatus) {
		this.batteryStatus = batteryStatus;
	}
	public void setHighestBoxTept(String highestBoxTept) {
		this.highestBoxTept = highestBoxTept;
	}
	public void setModularSeriesConNum(String modularSeriesConNum) {
		this.modularSeriesConNum = modularSeriesConNum;
	}
	public void setTotalMile(String totalMile) {
		this.totalMile = totalMile;
	}
	public void setBatteryManagerSysContrlUnitCount(String batteryManagerSysContrlUnitCount) {
		this.batteryManagerSysContrlUnitCount = batteryManagerSysContrlUnitCount;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public void setRatedEnergy(String ratedEnergy) {
		this.ratedEnergy = ratedEnergy;
	}
	/**
	 * Getters return the stored reference unchanged; an unset field gives null, which
	 * getObjectByMethodName passes straight through, so a caller cannot tell an unset value from a
	 * failed lookup.
	 */
	public String getReservedField5() {
		return reservedField5;
	}
	public String getGenerateTime() {
		return generateTime;
	}
	public String getBatteryBoxCount() {
		return batteryBoxCount;
	}
	public String getActualEnergy() {
		return actualEnergy;
	}
	public String getEnduranceMile() {
		return enduranceMile;
	}
	public String getLowestVoltageBoxNO() {
		return lowestVoltageBoxNO;
	}
	public String getHighestTemperature() {
		return highestTemperature;
	}
	public String getAllowMoCurrent() {
		return allowMoCurrent;
	}
	public String getOrganizationId() {
		return organizationId;
	}
	public String getSystemStatus() {
		return systemStatus;
	}
	public String getLowestTemperature() {
		return lowestTemperature;
	}
	public String getBatterySysSerialNum() {
		return batterySysSerialNum;
	}
	public String getBatteryBoxLinkInfo() {
		return batteryBoxLinkInfo;
	}
	public String getAverageBatteryVoltage() {
		return averageBatteryVoltage;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getHighestTemperatureBoxNO() {
		return highestTemperatureBoxNO;
	}
	public String getHighestVoltageInboxLocation() {
		return highestVoltageInboxLocation;
	}
	public String getRecordJournalNo() {
		return recordJournalNo;
	}
	public String getHighestBatteryVoltage() {
		return highestBatteryVoltage;
	}
	public String getModularParallConNum() {
		return modularParallConNum;
	}
	public String getBatteryManageSysLife() {
		return batteryManageSysLife;
	}
	public String getRecordTime() {
		return recordTime;
	}
	public String getHighestVoltageBoxNO() {
		return highestVoltageBoxNO;
	}
	public String getChargeDisCharCurrent() {
		return chargeDisCharCurrent;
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
	public String getLowestTemperatureBoxNO() {
		return lowestTemperatureBoxNO;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getAllowChargeTermVolate() {
		return allowChargeTermVolate;
	}
	public String getSoc() {
		return soc;
	}
	public String getAllowTempt() {
		return allowTempt;
	}
	public String getCarId() {
		return carId;
	}
	public String getLineCode() {
		return lineCode;
	}
	public String getLowestBatteryVoltage() {
		return lowestBatteryVoltage;
	}
	public String getAllowMoVolate() {
		return allowMoVolate;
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
	public String getLowestVoltageInboxLocation() {
		return lowestVoltageInboxLocation;
	}
	public String getLowestTemperatureInboxLocation() {
		return lowestTemperatureInboxLocation;
	}
	public String getPecHeatingSt() {
		return pecHeatingSt;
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
	/**
	 * METHOD_MAP names this getter by this exact spelling; renaming it here without changing the
	 * table makes that row read null.
	 */
	public String getHightestTemperatureInboxLocation() {
		return hightestTemperatureInboxLocation;
	}
	public String getTotalVoltage() {
		return totalVoltage;
	}
	public String getLineId() {
		return lineId;
	}
	public String getBatteryManageSysCode() {
		return batteryManageSysCode;
	}
	public String getAverageBatteryTemperature() {
		return averageBatteryTemperature;
	}
	public String getBteryTept() {
		return bteryTept;
	}
	public String getBatteryStatus() {
		return batteryStatus;
	}
	public String getHighestBoxTept() {
		return highestBoxTept;
	}
	public String getModularSeriesConNum() {
		return modularSeriesConNum;
	}
	public String getTotalMile() {
		return totalMile;
	}
	public String getBatteryManagerSysContrlUnitCount() {
		return batteryManagerSysContrlUnitCount;
	}
	public String getCompanyId() {
		return companyId;
	}
	public String getRatedEnergy() {
		return ratedEnergy;
	}

	/**
	 * Not listed in METHOD_MAP, yet still reachable as getObjectByMethodName("getOffSet"), because
	 * the lookup accepts any declared method name.
	 */
	public String getOffSet() {
		return offSet;
	}

	public void setOffSet(String offSet) {
		this.offSet = offSet;
	}

	// Looks up a no-arg getter of this class by name (see METHOD_MAP); null if it is missing or fails
	public Object getObjectByMethodName(String methodName){
		// Every exception from lookup or invocation is swallowed: an unknown name, a null
		// methodName, a method needing arguments and a getter that throws all end in the final
		// return null.
		try {
			// getClass() is the runtime class and getDeclaredMethod searches only that class's own
			// declarations, so on a subclass instance these getters would not be found. The null
			// parameter-type array matches only no-argument methods. Example: "setSoc" takes a
			// String, so it is not matched and the call returns null.
			Method method = getClass().getDeclaredMethod(methodName, (Class<?>[])null);
			// Every no-argument method declared in this class is a String getter, so any non-null
			// result is a String.
			return method.invoke(this);
		} catch (Exception e) {
		}
		// Reached only after an exception; a successful call returns from inside try, possibly
		// with null when the field is unset.
		return null;
	}
}
