/*
 * Plain holder for one coded entry: its class id and description, the code value with its
 * description, the owning corp, audit fields and a few flag strings, all reached through matching
 * getters and setters with no logic.
 */
package com.braratra.captain.entity;

/**
 * Unlike several sibling entities it does not implement Serializable, so it cannot go through Java
 * object serialization or be nested inside an object that does.
 */
public class EcuMftCode {
    private String codeClDsc;
    private String codeClId;
    private String codeDsc;
    private String codeValue;

    private String corpId;
    /**
     * Creation and update times are kept as raw strings; nothing here parses or checks their
     * format, so callers convert them.
     */
    private String crtTime;
    private String crtUser;
    /**
     * Status and flag fields such as this one, wthrDefault and wthrMaintain are strings, so their
     * meaning depends on the text values supplied, not on a boolean.
     */
    private String enabledSt;

    private String remark;
    private String updateTime;
    private String updateUser;
    private String wthrDefault;
    private String wthrMaintain;

    public String getCodeClDsc() {
        return codeClDsc;
    }

    public void setCodeClDsc(String codeClDsc) {
        this.codeClDsc = codeClDsc;
    }

    public String getCodeClId() {
        return codeClId;
    }

    public void setCodeClId(String codeClId) {
        this.codeClId = codeClId;
    }

    public String getCodeDsc() {
        return codeDsc;
    }

    public void setCodeDsc(String codeDsc) {
        this.codeDsc = codeDsc;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getCrtUser() {
        return crtUser;
    }

    public void setCrtUser(String crtUser) {
        this.crtUser = crtUser;
    }

    public String getEnabledSt() {
        return enabledSt;
    }

    public void setEnabledSt(String enabledSt) {
        this.enabledSt = enabledSt;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getWthrDefault() {
        return wthrDefault;
    }

    public void setWthrDefault(String wthrDefault) {
        this.wthrDefault = wthrDefault;
    }

    public String getWthrMaintain() {
        return wthrMaintain;
    }

    public void setWthrMaintain(String wthrMaintain) {
        this.wthrMaintain = wthrMaintain;
    }
}
