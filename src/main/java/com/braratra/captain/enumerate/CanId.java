/*
 * Maps each monitor channel to the string flag sent in the message. getFlag returns that string,
 * e.g. CMD_DASHBOARD gives "1".
 */
package com.braratra.captain.enumerate;

/**
 * Monitor channel sent as canId in the websocket monitoring messages (see BaseActivity.getMsg).
 */
public enum CanId {
    CMD_DASHBOARD("1"),       //仪表
    CMD_ENGINE("2"),          //发动机
    CMD_ELECTRICMACHINE("3"), //电机
    CMD_BATTERY("4"),         //电池
    CMD_CAPACITOR("5");       //电容

    private final String flag;

    CanId(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
