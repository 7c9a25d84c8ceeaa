/*
 * Two-String holder filled by JSON parsing, with no logic; both fields stay null unless the
 * response sets them.
 */
package com.braratra.captain.ui.main.entity;

/**
 * A station of an organisation (phoneFeCheck/getFeStnInfo).
 */
public class StationBean {

    private String stnId;//场站id
    private String stnName;//场站名称

    public String getStnId() {
        return stnId;
    }

    public void setStnId(String stnId) {
        this.stnId = stnId;
    }

    public String getStnName() {
        return stnName;
    }

    public void setStnName(String stnName) {
        this.stnName = stnName;
    }
}
