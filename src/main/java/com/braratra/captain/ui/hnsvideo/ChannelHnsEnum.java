/*
 * Same channel mapping as ChannelEnum but with one-based numbers: ALL is 0 and CH1 to CH9 are 1 to
 * 9.
 */
package com.braratra.captain.ui.hnsvideo;

public enum ChannelHnsEnum {
    ALL(0, "所有"), CH1(1, "CH1"), CH2(2, "CH2"), CH3(3, "CH3"), CH4(4, "CH4"),
    CH5(5, "CH5"), CH6(6, "CH6"), CH7(7, "CH7"), CH8(8, "CH8"),CH9(9, "CH9");

    int chn;
    String Name = "";

    ChannelHnsEnum(int value, String name) {
        this.chn = value;
        Name = name;
    }

    /**
     * An unmatched number falls back to CH1; for example 9 gives CH9, while 99 gives CH1.
     */
    public static ChannelHnsEnum getChannelEnumByChn(int val) {
        for (ChannelHnsEnum type : ChannelHnsEnum.values()) {
            if (type.chn == val) {
                return type;
            }
        }
        return CH1;
    }

    public int getChn() {
        return chn;
    }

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
