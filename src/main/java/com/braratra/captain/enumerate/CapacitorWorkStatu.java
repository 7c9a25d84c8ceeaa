/*
 * Translates a capacitor work code into its label. getCapacitorWorkStatuStatus trims the code,
 * matches it against the known flags and falls back to UNKNOWN.
 */
package com.braratra.captain.enumerate;

/**
 * Working state of the super capacitor, from Capacitor.capacityWorkSt.
 */
public enum CapacitorWorkStatu {
    STOP("0", "停止"),
    CHARGE("1", "充电"),
    DISCHARGE("2", "放电"),
    /**
     * Any other or missing code. Only used while the car is online, so it reads as online.
     */
    UNKNOWN("", "在线");

    private final String flag;
    private final String des;

    CapacitorWorkStatu(String flag, String des) {
        this.flag = flag;
        this.des = des;
    }

    /**
     * Never returns null: an unknown or null code gives UNKNOWN.
     */
    public static CapacitorWorkStatu getCapacitorWorkStatuStatus(String flag) {
        if (flag != null) {
            // Trimming lets " 1 " match CHARGE, whose flag is "1".
            String code = flag.trim();
            for (CapacitorWorkStatu statu : values()) {
                // UNKNOWN is left out of the match, so it is reached only by the fallback return.
                if (statu != UNKNOWN && statu.flag.equals(code)) {
                    return statu;
                }
            }
        }
        return UNKNOWN;
    }

    public String getDes() {
        return des;
    }
}
