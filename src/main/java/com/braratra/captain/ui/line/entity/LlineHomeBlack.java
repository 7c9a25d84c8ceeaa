/*
 * Plain holder pairing a stnName with a count, a list of LineHomeBlackVos entries and two boolean
 * flags that callers toggle; no method here computes anything.
 */
package com.braratra.captain.ui.line.entity;

import java.util.List;

public class LlineHomeBlack {
    /**
     * Set on its own, so it need not equal the size of phoneLineHomeBlackVos.
     */
    private int count;
    private List<LineHomeBlackVos> phoneLineHomeBlackVos;
    private String stnName;
    /**
     * Both flags start false on a new instance and change only through their setters.
     */
    private boolean tagclick;
    private boolean tag;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isTagclick() {
        return tagclick;
    }

    public void setTagclick(boolean tagclick) {
        this.tagclick = tagclick;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

    public List<LineHomeBlackVos> getPhoneLineHomeBlackVos() {
        return phoneLineHomeBlackVos;
    }

    public void setPhoneLineHomeBlackVos(List<LineHomeBlackVos> phoneLineHomeBlackVos) {
        this.phoneLineHomeBlackVos = phoneLineHomeBlackVos;
    }

    public String getStnName() {
        return stnName;
    }

    public void setStnName(String stnName) {
        this.stnName = stnName;
    }


}
