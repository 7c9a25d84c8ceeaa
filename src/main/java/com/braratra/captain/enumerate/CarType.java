/*
 * Each kind carries a string flag from "1" to "9", returned by getFlag. Because the flags are
 * strings, "03" is not equal to NEW_ENERGY_CAR_1's flag "3".
 */
package com.braratra.captain.enumerate;

/**
 * Car kind, compared with OrganizationEntity.typeDetail.
 */
public enum CarType {
    TRADITIONAL_CAR_1("1"), //柴油车(传统)
    TRADITIONAL_CAR_2("2"), //汽油车(传统)
    NEW_ENERGY_CAR_1("3"),  //混合动力车(新能源)
    NEW_ENERGY_CAR_2("4"),  //纯电动车(新能源)
    NEW_ENERGY_CAR_3("5"),  //CNG(新能源)
    NEW_ENERGY_CAR_4("6"),  //LNG
    NEW_ENERGY_CAR_5("7"),  //纯电动(双路BMS)
    NEW_ENERGY_CAR_6("8"),  //氢燃料
    NEW_ENERGY_CAR_7("9");  //氢燃料(另一种), shares the hydrogen dashboard

    private final String flag;

    CarType(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
