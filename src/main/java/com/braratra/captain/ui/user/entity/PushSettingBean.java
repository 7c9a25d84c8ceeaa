/*
 * Uses one row type for both the group headers and the child switches of a push settings list, so
 * every field is optional and which fields matter depends on the kind of row. The class only
 * stores values. expand and enabledSt are the two fields a caller changes to fold a group or flip
 * a switch, and nothing here checks that a row fills the fields that belong to its kind.
 */
package com.braratra.captain.ui.user.entity;

/**
 * One push setting. Group rows only carry a title and the expanded flag; child rows come from the
 * server: the assistant settings (typeName, type) or the warning notices (name, drvSctBhv), each
 * switched on when enabledSt is 1.
 */
public class PushSettingBean {
    private String title;
    /**
     * Defaults to false, so a group starts folded until setExpand(true) is called.
     */
    private boolean expand;
    /**
     * Defaults to 0, which is not 1 and so reads as off until the value is set.
     */
    private int enabledSt;
    private String drvSctBhv;
    private String typeName;
    private String name;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isExpand() {
        return expand;
    }

    /**
     * Same value as isExpand(); Kotlin callers reach it as the property "expand".
     */
    public boolean getExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public int getEnabledSt() {
        return enabledSt;
    }

    public void setEnabledSt(int enabledSt) {
        this.enabledSt = enabledSt;
    }

    public String getDrvSctBhv() {
        return drvSctBhv;
    }

    public void setDrvSctBhv(String drvSctBhv) {
        this.drvSctBhv = drvSctBhv;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
