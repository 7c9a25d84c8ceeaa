/*
 * Builds three fixed, cached lists of EngineParamInfo entries for engine readings and refreshes
 * their values from an Engine. Each getParamNList fills its static list on its first call, while
 * the list is empty, with one factory-made entry per reading. Each entry carries a display name, a
 * max value, a unit and the "-" placeholder value, and later calls return the same list. The
 * refreshMainParamNInfos methods then overwrite only the values, by list position. They therefore
 * depend on the matching getter having run first, and on the add order matching the index order.
 * Because the lists are static, every caller in the process shares them and their entries.
 */
package com.braratra.captain.ui.car.utils;

import com.braratra.captain.ui.car.entity.Engine;
import com.braratra.captain.ui.car.entity.EngineParamInfo;
import com.braratra.captain.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class EngineUtil {

    /**
     * Placeholder value that every entry starts with and keeps until a refresh method writes a
     * real value.
     */
    private static final String EMPTY = "-";

    /**
     * Holds twelve entries once built; slot i here must be the reading that refreshMainParam1Infos
     * writes at index i.
     */
    private static List<EngineParamInfo> engineParam1Infos = new ArrayList<>();//发动机参数1
    /**
     * Holds six entries once built, in the order set by getParam2List and read by
     * refreshMainParam2Infos.
     */
    private static List<EngineParamInfo> engineParam2Infos = new ArrayList<>();//发动机参数2
    /**
     * Holds three entries once built, in the order set by getParam3List and read by
     * refreshMainParam3Infos.
     */
    private static List<EngineParamInfo> engineParam3Infos = new ArrayList<>();//发动机参数3

    /**
     * Lazily builds the list: the size check fills it only while it is empty, so repeat calls
     * reuse the same entry objects instead of adding duplicates. The add order below defines slots
     * 0 to 11.
     */
    public static List<EngineParamInfo> getParam1List() {
        if (engineParam1Infos.size() == 0) {
            engineParam1Infos.add(getSpeedInfo());
            engineParam1Infos.add(getRotateSpeedInfo());
            engineParam1Infos.add(getTotalEnergyInfo());
            engineParam1Infos.add(getInstantEnergyInfo());
            engineParam1Infos.add(getAcltPedalOpeInfo());
            engineParam1Infos.add(getElecTrtOpenInfo());
            engineParam1Infos.add(getEngineOilPressureInfo());
            engineParam1Infos.add(getPressInInfo());
            engineParam1Infos.add(getGasPresInfo());
            engineParam1Infos.add(getTorqueMaxInfo());
            engineParam1Infos.add(getTorquePerInfo());
            engineParam1Infos.add(getOxyConcenInfo());
        }
        return engineParam1Infos;
    }

    /**
     * Same lazy fill for the second list, whose add order defines slots 0 to 5.
     */
    public static List<EngineParamInfo> getParam2List() {
        if (engineParam2Infos.size() == 0) {
            engineParam2Infos.add(getWaterTemperatureInfo());
            engineParam2Infos.add(getFuelTeptInfo());
            engineParam2Infos.add(getOilTeptInfo());
            engineParam2Infos.add(getAirAdmissionTeptInfo());
            engineParam2Infos.add(getGasTeptInfo());
            engineParam2Infos.add(getStoreTeptInfo());
        }
        return engineParam2Infos;
    }

    /**
     * Same lazy fill for the third list, whose add order defines slots 0 to 2.
     */
    public static List<EngineParamInfo> getParam3List() {
        if (engineParam3Infos.size() == 0) {
            engineParam3Infos.add(getColdInTeptInfo());
            engineParam3Infos.add(getColdDrainTeptInfo());
            engineParam3Infos.add(getColdambientTeptInfo());
        }
        return engineParam3Infos;
    }

    /**
     * Writes each Engine reading, passed through CommonUtil.stringToEmpty, into the entry at the
     * matching slot; name, max value and unit stay untouched. getParam1List must have run first,
     * because get(0) on the still-empty list throws IndexOutOfBoundsException. engine must be
     * non-null, since its getters are called directly. Anyone holding the list sees the new
     * values, because the same objects are changed in place.
     */
    public static void refreshMainParam1Infos(Engine engine) {
        engineParam1Infos.get(0).setParamValue(CommonUtil.stringToEmpty(engine.getSpeedOfAMotorVehicle()));
        engineParam1Infos.get(1).setParamValue(CommonUtil.stringToEmpty(engine.getRotateSpeed()));
        engineParam1Infos.get(2).setParamValue(CommonUtil.stringToEmpty(engine.getTotalFuelConsum()));
        engineParam1Infos.get(3).setParamValue(CommonUtil.stringToEmpty(engine.getInstantFuelConsum()));
        engineParam1Infos.get(4).setParamValue(CommonUtil.stringToEmpty(engine.getAcltPedalOpe()));
        engineParam1Infos.get(5).setParamValue(CommonUtil.stringToEmpty(engine.getElecTrtOpen()));
        engineParam1Infos.get(6).setParamValue(CommonUtil.stringToEmpty(engine.getEngineOilPressure()));
        engineParam1Infos.get(7).setParamValue(CommonUtil.stringToEmpty(engine.getPressIn()));
        engineParam1Infos.get(8).setParamValue(CommonUtil.stringToEmpty(engine.getGasPres()));
        engineParam1Infos.get(9).setParamValue(CommonUtil.stringToEmpty(engine.getTorqueMax()));
        engineParam1Infos.get(10).setParamValue(CommonUtil.stringToEmpty(engine.getTorquePer()));
        engineParam1Infos.get(11).setParamValue(CommonUtil.stringToEmpty(engine.getOxyConcen()));
    }

    /**
     * Same in-place update for the six entries of getParam2List, slot by slot in its add order;
     * getParam2List must have run first.
     */
    public static void refreshMainParam2Infos(Engine engine) {
        engineParam2Infos.get(0).setParamValue(CommonUtil.stringToEmpty(engine.getWaterTemperature()));
        engineParam2Infos.get(1).setParamValue(CommonUtil.stringToEmpty(engine.getFuelTept()));
        engineParam2Infos.get(2).setParamValue(CommonUtil.stringToEmpty(engine.getOilTept()));
        engineParam2Infos.get(3).setParamValue(CommonUtil.stringToEmpty(engine.getAirAdmissionTept()));
        engineParam2Infos.get(4).setParamValue(CommonUtil.stringToEmpty(engine.getGasTept()));
        engineParam2Infos.get(5).setParamValue(CommonUtil.stringToEmpty(engine.getStoreTept()));
    }

    /**
     * Same in-place update for the three entries of getParam3List; getParam3List must have run
     * first.
     */
    public static void refreshMainParam3Infos(Engine engine) {
        engineParam3Infos.get(0).setParamValue(CommonUtil.stringToEmpty(engine.getColdInTept()));
        engineParam3Infos.get(1).setParamValue(CommonUtil.stringToEmpty(engine.getColdDrainTept()));
        engineParam3Infos.get(2).setParamValue(CommonUtil.stringToEmpty(engine.getColdambientTept()));
    }

    /**
     * Returns a new object on every call, so no two slots share an entry. This one is slot 0 of
     * the first list, filled from getSpeedOfAMotorVehicle, with max 110 and unit KM/H.
     */
    private static EngineParamInfo getSpeedInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("车速");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(110);
        engineParamInfo.setUnit("KM/H");
        return engineParamInfo;
    }

    /**
     * Slot 1 of the first list, filled from getRotateSpeed; max 3000, unit RPM.
     */
    private static EngineParamInfo getRotateSpeedInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("转速");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(3000);
        engineParamInfo.setUnit("RPM");
        return engineParamInfo;
    }

    /**
     * Slot 2, filled from getTotalFuelConsum; max 500000, unit L.
     */
    private static EngineParamInfo getTotalEnergyInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("总能耗");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(500000);
        engineParamInfo.setUnit("L");
        return engineParamInfo;
    }

    /**
     * Slot 3, filled from getInstantFuelConsum; max 100, unit L.
     */
    private static EngineParamInfo getInstantEnergyInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("瞬时能耗");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(100);
        engineParamInfo.setUnit("L");
        return engineParamInfo;
    }

    /**
     * Slot 4, filled from getAcltPedalOpe; max 100, unit %.
     */
    private static EngineParamInfo getAcltPedalOpeInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("油门踏板");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(100);
        engineParamInfo.setUnit("%");
        return engineParamInfo;
    }

    /**
     * Slot 5, filled from getElecTrtOpen; max 100, unit %.
     */
    private static EngineParamInfo getElecTrtOpenInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("电子节气门开度");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(100);
        engineParamInfo.setUnit("%");
        return engineParamInfo;
    }

    /**
     * Slot 6, filled from getEngineOilPressure; max 1, unit MPA.
     */
    private static EngineParamInfo getEngineOilPressureInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("机油压力");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(1);
        engineParamInfo.setUnit("MPA");
        return engineParamInfo;
    }

    /**
     * Slot 7, filled from getPressIn; max 1, unit MPA.
     */
    private static EngineParamInfo getPressInInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("进气压力");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(1);
        engineParamInfo.setUnit("MPA");
        return engineParamInfo;
    }

    /**
     * Slot 8, filled from getGasPres; max 1, unit MPA.
     */
    private static EngineParamInfo getGasPresInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("天然气压力");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(1);
        engineParamInfo.setUnit("MPA");
        return engineParamInfo;
    }

    /**
     * Slot 9, filled from getTorqueMax; max 2000, unit N.M.
     */
    private static EngineParamInfo getTorqueMaxInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("最大参考扭矩");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(2000);
        engineParamInfo.setUnit("N.M");
        return engineParamInfo;
    }

    /**
     * Slot 10, filled from getTorquePer; max 100, unit %.
     */
    private static EngineParamInfo getTorquePerInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("扭矩百分比");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(100);
        engineParamInfo.setUnit("%");
        return engineParamInfo;
    }

    /**
     * Slot 11, the last of the first list, filled from getOxyConcen; max 100, unit %.
     */
    private static EngineParamInfo getOxyConcenInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("氧浓度");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(100);
        engineParamInfo.setUnit("%");
        return engineParamInfo;
    }

    /**
     * Slot 0 of the second list, filled from getWaterTemperature; max 150, unit ℃.
     */
    private static EngineParamInfo getWaterTemperatureInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("水温");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(150);
        engineParamInfo.setUnit("℃");
        return engineParamInfo;
    }

    /**
     * Slot 1 of the second list, filled from getFuelTept; max 200, unit ℃.
     */
    private static EngineParamInfo getFuelTeptInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("燃油温度");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(200);
        engineParamInfo.setUnit("℃");
        return engineParamInfo;
    }

    /**
     * Slot 2 of the second list, filled from getOilTept; max 200, unit ℃.
     */
    private static EngineParamInfo getOilTeptInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("机油温度");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(200);
        engineParamInfo.setUnit("℃");
        return engineParamInfo;
    }

    /**
     * Slot 3 of the second list, filled from getAirAdmissionTept; max 150, unit ℃.
     */
    private static EngineParamInfo getAirAdmissionTeptInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("进气温度");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(150);
        engineParamInfo.setUnit("℃");
        return engineParamInfo;
    }

    /**
     * Slot 4 of the second list, filled from getGasTept; max 150, unit ℃.
     */
    private static EngineParamInfo getGasTeptInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("天然气温度");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(150);
        engineParamInfo.setUnit("℃");
        return engineParamInfo;
    }

    /**
     * Slot 5 of the second list, filled from getStoreTept; max 150, unit ℃.
     */
    private static EngineParamInfo getStoreTeptInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("仓温");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(150);
        engineParamInfo.setUnit("℃");
        return engineParamInfo;
    }

    /**
     * Slot 0 of the third list, filled from getColdInTept; max 100, unit ℃.
     */
    private static EngineParamInfo getColdInTeptInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("进水温度");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(100);
        engineParamInfo.setUnit("℃");
        return engineParamInfo;
    }

    /**
     * Slot 1 of the third list, filled from getColdDrainTept; max 100, unit ℃.
     */
    private static EngineParamInfo getColdDrainTeptInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("排水温度");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(100);
        engineParamInfo.setUnit("℃");
        return engineParamInfo;
    }

    /**
     * Slot 2 of the third list, filled from getColdambientTept; max 100, unit ℃.
     */
    private static EngineParamInfo getColdambientTeptInfo() {
        EngineParamInfo engineParamInfo = new EngineParamInfo();
        engineParamInfo.setParamName("环境温度");
        engineParamInfo.setParamValue(EMPTY);
        engineParamInfo.setMaxValue(100);
        engineParamInfo.setUnit("℃");
        return engineParamInfo;
    }

}
