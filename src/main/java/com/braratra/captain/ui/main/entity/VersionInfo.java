/*
 * Holds the server's newest version. code is a String, so comparing it with the installed
 * versionCode needs Integer parsing first, which throws NumberFormatException on null or
 * non-numeric text. address is where the package is downloaded from.
 */
package com.braratra.captain.ui.main.entity;

/**
 * The newest app version (phoneSetupInfo/getUpgPhoneVrsn).
 */
public class VersionInfo {

    private String code;//版本号（versionCode）
    private String version;//版本名
    private String updateTime;//发布时间
    private String explain;//更新说明
    private String address;//下载地址

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
