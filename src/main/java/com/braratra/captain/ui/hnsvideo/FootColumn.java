/*
 * Plain holder for one footer button: a drawable resource id and a column name, read and set
 * through accessors with no checks. drawableId is 0 and columnName null until set.
 */
package com.braratra.captain.ui.hnsvideo;

/**
 * 列表底部按钮
 */
public class FootColumn {

    private int drawableId;

    private String columnName;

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
}
