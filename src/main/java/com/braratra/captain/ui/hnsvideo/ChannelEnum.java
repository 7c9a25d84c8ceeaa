/*
 * Maps video channel numbers to labels: ALL uses 99, and CH1 to CH9 use the zero-based numbers 0
 * to 8.
 */
package com.braratra.captain.ui.hnsvideo;

public enum ChannelEnum {
    ALL(99, "所有"), CH1(0, "CH1"), CH2(1, "CH2"), CH3(2, "CH3"), CH4(3, "CH4"),
    CH5(4, "CH5"), CH6(5, "CH6"), CH7(6, "CH7"), CH8(7, "CH8"),CH9(8, "CH9");

    int chn;
    String Name = "";

    ChannelEnum(int value, String name) {
        this.chn = value;
        Name = name;
    }

    /**
     * Linear scan over the constants that falls back to CH1 for an unknown number; for example 8
     * gives CH9, and 9 also gives CH1.
     */
    public static ChannelEnum getChannelEnumByChn(int val) {
        for (ChannelEnum type : ChannelEnum.values()) {
            if (type.chn == val) {
                return type;
            }
        }
        return CH1;
    }

    public int getChn() {
        return chn;
    }

    /**
     * Mutates the shared constant, so later lookups match against the new number.
     */
    public void setChn(int chn) {
        this.chn = chn;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
