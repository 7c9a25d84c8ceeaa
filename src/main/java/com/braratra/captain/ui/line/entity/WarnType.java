/*
 * Pairs a display name with a type value and a selection flag that starts false and changes only
 * through setSelect.
 */
package com.braratra.captain.ui.line.entity;

public class WarnType {
    private String warnTypeName;
    private String warnType;
    /**
     * The accessor pair isSelect() and setSelect() exposes this field to bean-style tools as the
     * property "select".
     */
    private boolean isSelect ;

    public WarnType(String warnTypeName, String warnType) {
        this.warnTypeName = warnTypeName;
        this.warnType = warnType;
    }

    public String getWarnTypeName() {
        return warnTypeName;
    }

    public void setWarnTypeName(String warnTypeName) {
        this.warnTypeName = warnTypeName;
    }

    public String getWarnType() {
        return warnType;
    }

    public void setWarnType(String warnType) {
        this.warnType = warnType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
