/*
 * Mutable holder for one server entry, filled field by field through setters and read back through
 * getters. Every address or description field is a plain string kept exactly as given, with no
 * checking, trimming or joining. index is the only numeric field.
 */
package com.braratra.captain.entity;

/**
 * One server entry of assets/server.xml, filled by ServerManage.readXml.
 */
public class Server {
    /**
     * Primitive int, so an entry built without setIndex reports 0, the same as an entry explicitly
     * given 0.
     */
    private int index;
    private String version;
    private String name;
    private String desc;
    /**
     * Kept as written; nothing here adds a scheme, port or query part to it.
     */
    private String webSocket;
    private String platform;
    private String update;
    private String behavior;
    private String alarm;
    private String organ;
    private String hikvision;
    private String video;
    private String baiDu;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getWebSocket() {
        return webSocket;
    }

    public void setWebSocket(String webSocket) {
        this.webSocket = webSocket;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public void setHikvision(String hikvision) {
        this.hikvision = hikvision;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getBaiDu() {
        return baiDu;
    }

    public void setBaiDu(String baiDu) {
        this.baiDu = baiDu;
    }
}
