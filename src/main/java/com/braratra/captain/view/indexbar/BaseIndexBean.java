/*
 * Holds the full pinyin and the index tag computed for one list item; subclasses supply, through
 * getTargetData, the text the pinyin is built from.
 */
package com.braratra.captain.view.indexbar;

public abstract class BaseIndexBean {
    private String fullPinYin; //全拼
    private String tag; //显示的索引,即title

    public String getFullPinYin() {
        return fullPinYin;
    }

    public void setFullPinYin(String fullPinYin) {
        this.fullPinYin = fullPinYin;
    }

    protected abstract String getTargetData();

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
