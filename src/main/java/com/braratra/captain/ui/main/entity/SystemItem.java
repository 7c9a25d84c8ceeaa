/*
 * Built in code rather than parsed. Most fields are Android resource ids or spacing values for one
 * settings row, and the two image ids use 0 to mean nothing is shown.
 */
package com.braratra.captain.ui.main.entity;

/**
 * One row of the drawer's settings list.
 */
public class SystemItem {

    private int nameId;//名称字符串资源id
    private int imageId;//左侧图标资源id，0 不显示
    /**
     * Plain ints with no unit conversion here, so whoever applies them decides whether they are
     * pixels or dp.
     */
    private int marginTop;
    private int marginBottom;
    /**
     * The getter is isIsbold because the field name already starts with "is"; renaming the field
     * renames the accessors too.
     */
    private boolean isbold;//名称加粗
    private String extText;//右侧文字
    private int extImageId;//右侧图标资源id，0 不显示
    /**
     * True means the dot is shown. False, the default, hides it.
     */
    private boolean read;//true 显示红点

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public boolean isIsbold() {
        return isbold;
    }

    public void setIsbold(boolean isbold) {
        this.isbold = isbold;
    }

    public String getExtText() {
        return extText;
    }

    public void setExtText(String extText) {
        this.extText = extText;
    }

    public int getExtImageId() {
        return extImageId;
    }

    public void setExtImageId(int extImageId) {
        this.extImageId = extImageId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
