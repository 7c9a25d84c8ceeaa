/*
 * Holds one warning record: driver, vehicle, line and organization identity, the warning's type,
 * title and time, links to setting and reported media, and several lists of strings. It is a
 * Serializable bean with plain accessors and no logic, so it can be passed whole between
 * components that use Java serialization.
 */
package com.braratra.captain.entity;

import java.io.Serializable;
import java.util.List;

public class WarnData implements Serializable {
    /**
     * 驾驶人id
     */
    private String drvId;
    /**
     * 预警类型
     *
     */
    private String warnType;
    private String warnTitle;

    /**
     * 经纬度
     */
    private List<String> lgtlttList;
    /**
     * These lists are stored and returned by reference, so a caller that edits a returned list
     * edits this record; each stays null until set.
     */
    private List<String> timeList;
    private List<String> photoDrv;
    /**
     * Defaults to false; its getter is named isWhetherToSendVoice, the boolean-style name the
     * JavaBeans convention expects.
     */
    private boolean whetherToSendVoice;//是否需要发送报警语音
    private List<String> drvBhvSctList;
    private List<String> drvCountList;

    private String acctName;
    /**
     * 车id
     */
    private String carId;

    /**
     * 车牌号
     */
    private String licPltNo;
    /**
     * 线路id
     */
    private String lineId;

    private String lineName;
    /**
     * 公司id
     */
    private String organId;

    private String organName;
    /**
     * 预警时间
     */
    private String warnTime;
    /**
     * 预警视频链接
     */
    private String settingVideoUrl;
    /**
     * 预警图片链接
     */
    private String settingPicUrl;
    /**
     * 上报告警图片
     */
    private String picUrl;
    /**
     * 上报告警视频
     */
    private String videoUrl;
    /**
     * 录音链接地址
     */
    private String pcVoiceUrl;
    /**
     * url前缀
     */
    private String prefixUrl;
    /**
     * 预警记录id
     */
    private String rcrdId;

    public boolean isWhetherToSendVoice() {
        return whetherToSendVoice;
    }

    public void setWhetherToSendVoice(boolean whetherToSendVoice) {
        this.whetherToSendVoice = whetherToSendVoice;
    }

    public List<String> getPhotoDrv() {
        return photoDrv;
    }

    public void setPhotoDrv(List<String> photoDrv) {
        this.photoDrv = photoDrv;
    }

    public List<String> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<String> timeList) {
        this.timeList = timeList;
    }

    public List<String> getLgtlttList() {
        return lgtlttList;
    }

    public void setLgtlttList(List<String> lgtlttList) {
        this.lgtlttList = lgtlttList;
    }

    /**
     * warnType and warnTitle are free strings; nothing here maps a type code to its title.
     */
    public String getWarnType() {
        return warnType;
    }

    public void setWarnType(String warnType) {
        this.warnType = warnType;
    }

    public String getWarnTitle() {
        return warnTitle;
    }

    public void setWarnTitle(String warnTitle) {
        this.warnTitle = warnTitle;
    }

    public List<String> getDrvBhvSctList() {
        return drvBhvSctList;
    }

    public void setDrvBhvSctList(List<String> drvBhvSctList) {
        this.drvBhvSctList = drvBhvSctList;
    }

    public List<String> getDrvCountList() {
        return drvCountList;
    }

    public void setDrvCountList(List<String> drvCountList) {
        this.drvCountList = drvCountList;
    }

    public String getAcctName() {
        return acctName;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    /**
     * ctcWay and dealStatus are declared among the methods; their position in the class body does
     * not change how Java compiles or serializes them.
     */
    private String ctcWay;

    public String getCtcWay() {
        return ctcWay;
    }

    public void setCtcWay(String ctcWay) {
        this.ctcWay = ctcWay;
    }

    private String dealStatus;

    public String getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }

    /**
     * Reads drvName, which is declared just below; Java lets a method use a field declared later
     * in the class.
     */
    public String getDrvName() {
        return drvName;
    }

    public void setDrvName(String drvName) {
        this.drvName = drvName;
    }

    private String drvName;

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getPcVoiceUrl() {
        return pcVoiceUrl;
    }

    public void setPcVoiceUrl(String pcVoiceUrl) {
        this.pcVoiceUrl = pcVoiceUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Returns prefixUrl unchanged; no method here joins it to picUrl, videoUrl or the other links,
     * so any joining happens in the caller.
     */
    public String getPrefixUrl() {
        return prefixUrl;
    }

    public void setPrefixUrl(String prefixUrl) {
        this.prefixUrl = prefixUrl;
    }

    /**
     * rcrdId is the record-level id, but WarnData objects still compare by identity, since equals
     * is not overridden.
     */
    public String getRcrdId() {
        return rcrdId;
    }

    public void setRcrdId(String rcrdId) {
        this.rcrdId = rcrdId;
    }

    /**
     * settingPicUrl and settingVideoUrl are separate from picUrl and videoUrl; each getter returns
     * only its own field, and none falls back to another when null.
     */
    public String getSettingPicUrl() {
        return settingPicUrl;
    }

    public void setSettingPicUrl(String settingPicUrl) {
        this.settingPicUrl = settingPicUrl;
    }

    public String getSettingVideoUrl() {
        return settingVideoUrl;
    }

    public void setSettingVideoUrl(String settingVideoUrl) {
        this.settingVideoUrl = settingVideoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * The warning time stays a string; parsing and time zone handling are left to callers.
     */
    public String getWarnTime() {
        return warnTime;
    }

    public void setWarnTime(String warnTime) {
        this.warnTime = warnTime;
    }

    /**
     * A fixed id lets stored or transmitted copies deserialize after compatible edits; its place
     * near the end of the class has no effect.
     */
    private static final long serialVersionUID = -2071391691382444163L;
    /**
     * 预警图片
     */
    private List<String> picList;

    /**
     * Handled by reference like the other lists, and null until setPicList runs.
     */
    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
