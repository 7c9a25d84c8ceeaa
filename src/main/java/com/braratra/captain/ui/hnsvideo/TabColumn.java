/*
 * Holds one settings row: an icon resource id, a column name, a remark and a flag for the
 * right-side indicator. The activity uses the column name both as the label and as the key it
 * matches clicks against, and uses the remark to hold the current value text.
 */
package com.braratra.captain.ui.hnsvideo;

import android.text.TextUtils;

/**
 * 列表
 */
public class TabColumn{

    private int drawableId;

    private String columnName;

    private String remark;

    private boolean ShowRight;

    /**
     * The three-argument form sets ShowRight to true.
     */
    public TabColumn(int drawableId, String columnName, String remark) {
        this.drawableId = drawableId;
        this.columnName = columnName;
        this.remark = remark;
        this.ShowRight = true;
    }

    public TabColumn(int drawableId, String columnName, String remark,boolean ShowRight) {
        this.drawableId = drawableId;
        this.columnName = columnName;
        this.remark = remark;
        this.ShowRight = ShowRight;
    }

    public boolean isShowRight() {
        return ShowRight;
    }

    public void setShowRight(boolean showRight) {
        ShowRight = showRight;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns true for both a null and an empty remark.
     */
    public boolean remarkIsEmpty(){
        return TextUtils.isEmpty(remark);
    }
}
