/*
 * Carries one behavior type with its count and codes, and offers a shortened display name.
 */
package com.braratra.captain.entity;

import android.text.TextUtils;

public class BhType {
    private String typeName;//行为类型名
    private int count;//数量
    private String bhvType;
    private String codeDsc;

    public String getTypeName() {
        return typeName;
    }

    /**
     * Returns typeName with every occurrence of the marker text removed by String.replace; a null
     * or empty name comes back unchanged, because TextUtils.isEmpty covers both cases.
     */
    public String getSimpleTypeName() {
        if(!TextUtils.isEmpty(typeName)){
            return typeName.replace("预警", "");
        }else{
            return typeName;
        }
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getBhvType() {
        return bhvType;
    }

    public void setBhvType(String bhvType) {
        this.bhvType = bhvType;
    }

    public String getCodeDsc() {
        return codeDsc;
    }

    public void setCodeDsc(String codeDsc) {
        this.codeDsc = codeDsc;
    }
}
