/*
 * Pairs one behavior type with its before and after values as plain strings, with no defaults;
 * each getter returns null until set, and no check ties the two values to the type.
 */
package com.braratra.captain.ui.main.entity;

public class BehaviorBean {

   private String bhvType;
   private String  beforeBhv;
   private String  afterBhv;

    public String getBhvType() {
        return bhvType;
    }

    public void setBhvType(String bhvType) {
        this.bhvType = bhvType;
    }

    public String getBeforeBhv() {
        return beforeBhv;
    }

    public void setBeforeBhv(String beforeBhv) {
        this.beforeBhv = beforeBhv;
    }

    public String getAfterBhv() {
        return afterBhv;
    }

    public void setAfterBhv(String afterBhv) {
        this.afterBhv = afterBhv;
    }

}
