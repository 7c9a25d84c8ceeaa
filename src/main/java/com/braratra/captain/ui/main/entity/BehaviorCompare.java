/*
 * Holds three behavior values before a change, three after it and three variation values for a
 * side-by-side comparison. The six before and after getters replace a null or empty value with "-"
 * and write it back, so the field keeps the placeholder until a setter runs again. The three
 * variation getters apply no such default and may return null.
 */
package com.braratra.captain.ui.main.entity;

import android.text.TextUtils;

/**
 * 效果对比
 */

public class BehaviorCompare {

    private String befBhv1;
    private String befBhv2;
    private String befBhv3;
    private String aftBhv1;
    private String aftBhv2;
    private String aftBhv3;
    private String varyBhv1;
    private String varyBhv2;
    private String varyBhv3;

    public String getBefBhv1() {
        // TextUtils.isEmpty is true for null and for "", so an unset befBhv1 reads as "-", while "
        // " has length one and is returned unchanged.
        if(TextUtils.isEmpty(befBhv1) || befBhv1 == null){
            befBhv1 = "-";
        }
        return befBhv1;
    }

    public void setBefBhv1(String befBhv1) {
        this.befBhv1 = befBhv1;
    }

    public String getBefBhv2() {
        if(TextUtils.isEmpty(befBhv2) || befBhv2 == null){
            befBhv2 = "-";
        }
        return befBhv2;
    }

    public void setBefBhv2(String befBhv2) {
        this.befBhv2 = befBhv2;
    }

    public String getBefBhv3() {
        if(TextUtils.isEmpty(befBhv3) || befBhv3 == null){
            befBhv3 = "-";
        }
        return befBhv3;
    }

    public void setBefBhv3(String befBhv3) {
        this.befBhv3 = befBhv3;
    }

    public String getAftBhv1() {
        if(TextUtils.isEmpty(aftBhv1) || aftBhv1 == null){
            aftBhv1 = "-";
        }
        return aftBhv1;
    }

    public void setAftBhv1(String aftBhv1) {
        this.aftBhv1 = aftBhv1;
    }

    public String getAftBhv2() {
        if(TextUtils.isEmpty(aftBhv2) || aftBhv2 == null){
            aftBhv2 = "-";
        }
        return aftBhv2;
    }

    public void setAftBhv2(String aftBhv2) {
        this.aftBhv2 = aftBhv2;
    }

    public String getAftBhv3() {
        if(TextUtils.isEmpty(aftBhv3) || aftBhv3 == null){
            aftBhv3 = "-";
        }
        return aftBhv3;
    }

    public void setAftBhv3(String aftBhv3) {
        this.aftBhv3 = aftBhv3;
    }

    /**
     * Unlike the before and after getters, this returns the raw value, so callers showing it must
     * handle null themselves.
     */
    public String getVaryBhv1() {
        return varyBhv1;
    }

    public void setVaryBhv1(String varyBhv1) {
        this.varyBhv1 = varyBhv1;
    }

    public String getVaryBhv2() {
        return varyBhv2;
    }

    public void setVaryBhv2(String varyBhv2) {
        this.varyBhv2 = varyBhv2;
    }

    public String getVaryBhv3() {
        return varyBhv3;
    }

    public void setVaryBhv3(String varyBhv3) {
        this.varyBhv3 = varyBhv3;
    }

}
