/*
 * Defines a selectable code/description pair with a selection flag and an optional index, for use
 * in choice lists. Two static factories build fixed lists of percentage bands. Each call to a
 * factory returns a new list of new objects, so callers can change selection state without
 * affecting other lists.
 */
package com.braratra.captain.view.organization.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SocType implements Serializable {

    public SocType() {

    }

    /**
     * The factories pass the range label first, so CODE_VALUE holds text such as "0%-30%" and
     * CODE_DSC holds the short code that goes with it.
     */
    public SocType(String CODE_VALUE, String CODE_DSC) {
        this.CODE_VALUE = CODE_VALUE;
        this.CODE_DSC = CODE_DSC;
    }

    /**
     * CODE_VALUE
     */
    private String CODE_VALUE;

    /**
     * CODE_DSC
     */
    private String CODE_DSC;

    /**
     * Defaults to false. It is read and written through isSelect and setSelect, not a getter named
     * after the field.
     */
    private boolean IsSelect;//是否选中

    /**
     * The field is boxed, so it stays null until setIndex is called.
     */
    private Integer index;

    public boolean isSelect() {
        return IsSelect;
    }

    public void setSelect(boolean select) {
        IsSelect = select;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getCODE_VALUE() {
        return CODE_VALUE;
    }

    public void setCODE_VALUE(String CODE_VALUE) {
        this.CODE_VALUE = CODE_VALUE;
    }

    public String getCODE_DSC() {
        return CODE_DSC;
    }

    public void setCODE_DSC(String CODE_DSC) {
        this.CODE_DSC = CODE_DSC;
    }

    /**
     * Returns four bands in ascending order, with codes "1" to "4". For example, "30%-50%" carries
     * "2".
     */
    public static List<SocType> socType() {
        List<SocType> list = new ArrayList<>();
        SocType socType1 = new SocType("0%-30%", "1");
        SocType socType2 = new SocType("30%-50%", "2");
        SocType socType3 = new SocType("50%-80%", "3");
        SocType socType4 = new SocType("80%-100%", "4");

        list.add(socType1);
        list.add(socType2);
        list.add(socType3);
        list.add(socType4);
        return list;
    }

    /**
     * Returns ten 10-point bands, and each CODE_DSC is that band's lower bound. For example,
     * "30%-40%" carries "30" and "90%-100%" carries "90".
     */
    public static List<SocType> socBatteryType() {
        List<SocType> list = new ArrayList<>();
        SocType socType1 = new SocType("0%-10%", "0");
        SocType socType2 = new SocType("10%-20%", "10");
        SocType socType3 = new SocType("20%-30%", "20");
        SocType socType4 = new SocType("30%-40%", "30");
        SocType socType5 = new SocType("40%-50%", "40");
        SocType socType6 = new SocType("50%-60%", "50");
        SocType socType7 = new SocType("60%-70%", "60");
        SocType socType8 = new SocType("70%-80%", "70");
        SocType socType9 = new SocType("80%-90%", "80");
        SocType socType10 = new SocType("90%-100%", "90");

        list.add(socType1);
        list.add(socType2);
        list.add(socType3);
        list.add(socType4);
        list.add(socType5);
        list.add(socType6);
        list.add(socType7);
        list.add(socType8);
        list.add(socType9);
        list.add(socType10);
        return list;
    }

}
