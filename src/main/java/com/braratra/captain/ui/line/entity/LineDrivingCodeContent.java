/*
 * Pairs a behaviour parameter name with its value as two strings. It is Serializable so it can be
 * carried as one object.
 */
package com.braratra.captain.ui.line.entity;

import java.io.Serializable;

public class LineDrivingCodeContent implements Serializable{

    private String bhvParamName;
    private String bhvParamValue;


    /**
     * This is the only constructor, so both values must be given at creation. The setters can
     * replace them later.
     */
    public LineDrivingCodeContent(String bhvParamName,String bhvParamValue){
        this.bhvParamName = bhvParamName;
        this.bhvParamValue = bhvParamValue;
    }

    public String getBhvParamName() {
        return bhvParamName;
    }

    public void setBhvParamName(String bhvParamName) {
        this.bhvParamName = bhvParamName;
    }

    public String getBhvParamValue() {
        return bhvParamValue;
    }

    public void setBhvParamValue(String bhvParamValue) {
        this.bhvParamValue = bhvParamValue;
    }
}
