/*
 * Holds the settings needed to open a camera stream for one device: identity (eqmtId, simCardno,
 * organId, deviceName), login credentials, channel count, stream and equipment type, push server
 * address and port, buffer times, player choice, display layout, and the apiUrl and downPrefix
 * used for commands. Every field is a String with no parsing, defaults or checks. Each value
 * therefore reaches the consumer exactly as it was set.
 */
package com.braratra.captain.ui.car.entity;

/**
 * desc   : 摄像头监控的信息
 */
public class CarVideoMonitorInfo {

    /**
     * desc   :  设备唯一标示
     */
    private String eqmtId;
    /**
     * desc   :  设备编码
     */
    private String simCardno;
    /**
     * desc   : 公司机构id
     */
    private String organId;
    /**
     * desc   : 设备名称
     */
    private String deviceName;
    /**
     * desc   : 0主码流，1子码流，默认：0
     */
    private String stream;
    /**
     * desc   :  用户名
     */
    private String userName;
    /**
     * desc   : 密码
     */
    private String password;
    /**
     * desc   : 每个通道数
     */
    private String channelNum;
    /**
     * desc   : 设备类型
     */
    private String equipmentModel;
    /**
     * desc   : 1实时，0历史
     */
    private String eqmtType;
    /**
     * desc   : 视屏推送IP
     */
    private String serverIp;
    /**
     * desc   : 视屏推送端口
     */
    private String serverPort;
    /**
     * desc   : 设备是否拍照失败上报，1：上报，0不上报，默认为上报
     */
    private String takePhoto;
    /**
     * desc   : 设备是否同步音视频，1.同步，0.不同步
     */
    private String synchronousData;
    /**
     * desc   : 显示布局:1:1 ;  4:1画面
     */
    private String displayType;
    /**
     * desc   : 播放时延(s) 对应:maxtime
     */
    private String maxBufferTime;
    /**
     * desc   : 最小缓冲时间
     */
    private String minBufferTime;
    /**
     * desc   : 播放器类型，0：VLC播放器，1：大华播放器，2：华商播放器，3:VICMS播放
     */
    private String sendvoiceMethod;
    /**
     * desc   : 数据类型
     */
    private String extnType;

    /**
     * desc   : 接口类型
     */
    private String apiUrl;
    /**
     * desc   : 下发指令前缀
     */
    private String downPrefix;

    /**
     * apiUrl and downPrefix are stored independently; this class never joins them, so any request
     * path built from them is assembled by the caller.
     */
    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    /**
     * channelNum arrives as text, so a count of 4 is read with Integer.parseInt("4"); a null value
     * or an empty string makes that call throw.
     */
    public String getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getEqmtId() {
        return eqmtId;
    }

    public void setEqmtId(String eqmtId) {
        this.eqmtId = eqmtId;
    }

    public String getEqmtType() {
        return eqmtType;
    }

    public void setEqmtType(String eqmtType) {
        this.eqmtType = eqmtType;
    }

    public String getEquipmentModel() {
        return equipmentModel;
    }

    public void setEquipmentModel(String equipmentModel) {
        this.equipmentModel = equipmentModel;
    }

    public String getExtnType() {
        return extnType;
    }

    public void setExtnType(String extnType) {
        this.extnType = extnType;
    }

    /**
     * maxBufferTime and minBufferTime are set separately, so keeping the minimum at or below the
     * maximum, for example 1 and 3 seconds, is up to whoever fills the object.
     */
    public String getMaxBufferTime() {
        return maxBufferTime;
    }

    public void setMaxBufferTime(String maxBufferTime) {
        this.maxBufferTime = maxBufferTime;
    }

    public String getMinBufferTime() {
        return minBufferTime;
    }

    public void setMinBufferTime(String minBufferTime) {
        this.minBufferTime = minBufferTime;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSendvoiceMethod() {
        return sendvoiceMethod;
    }

    public void setSendvoiceMethod(String sendvoiceMethod) {
        this.sendvoiceMethod = sendvoiceMethod;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    /**
     * serverPort is text, so anything opening a connection must parse it, for example
     * Integer.parseInt("8080") gives 8080, and must pair it with serverIp from the same instance.
     */
    public String getServerPort() {
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public String getSimCardno() {
        return simCardno;
    }

    public void setSimCardno(String simCardno) {
        this.simCardno = simCardno;
    }

    /**
     * The documented default of 0 for stream, and of reporting for takePhoto, is not applied by
     * this class: both fields stay null until their setters run, so a reader that wants the
     * default must substitute it on null.
     */
    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getSynchronousData() {
        return synchronousData;
    }

    public void setSynchronousData(String synchronousData) {
        this.synchronousData = synchronousData;
    }

    public String getTakePhoto() {
        return takePhoto;
    }

    public void setTakePhoto(String takePhoto) {
        this.takePhoto = takePhoto;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDownPrefix() {
        return downPrefix;
    }

    public void setDownPrefix(String downPrefix) {
        this.downPrefix = downPrefix;
    }
}
