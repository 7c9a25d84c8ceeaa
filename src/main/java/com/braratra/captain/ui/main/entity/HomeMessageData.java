package com.braratra.captain.ui.main.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Unread message summary for the home screen in three groups: Ai, Mft and RowBattery. Each group
 * keeps its count and its list in separate fields. Nothing here ties a count to its list's size,
 * so the two can disagree and either can be set alone.
 */
public class HomeMessageData implements Serializable {
    /**
     * The counts are primitives, so one that is never set reads 0 and looks the same as a real
     * zero.
     */
    private int unreadMftMessageNum;
    private int unreadAiMessageNum;
    private int unreadRowBatteryMessageNum;
    /**
     * The lists start null and stay null until a setter is called, so check them before iterating.
     */
    private List<MessageDataBean> unreadAiMessageData;
    private List<MessageDataBean> unreadMftMessageData;
    private List<MessageDataBean> unreadRowBatteryMessageData;

    public int getUnreadMftMessageNum() {
        return unreadMftMessageNum;
    }

    public void setUnreadMftMessageNum(int unreadMftMessageNum) {
        this.unreadMftMessageNum = unreadMftMessageNum;
    }

    public int getUnreadAiMessageNum() {
        return unreadAiMessageNum;
    }

    public void setUnreadAiMessageNum(int unreadAiMessageNum) {
        this.unreadAiMessageNum = unreadAiMessageNum;
    }

    public int getUnreadRowBatteryMessageNum() {
        return unreadRowBatteryMessageNum;
    }

    public void setUnreadRowBatteryMessageNum(int unreadRowBatteryMessageNum) {
        this.unreadRowBatteryMessageNum = unreadRowBatteryMessageNum;
    }

    /**
     * The getters return the stored list itself, not a copy, so changes made through the returned
     * list show up in this object.
     */
    public List<MessageDataBean> getUnreadAiMessageData() {
        return unreadAiMessageData;
    }

    public void setUnreadAiMessageData(List<MessageDataBean> unreadAiMessageData) {
        this.unreadAiMessageData = unreadAiMessageData;
    }

    public List<MessageDataBean> getUnreadMftMessageData() {
        return unreadMftMessageData;
    }

    public void setUnreadMftMessageData(List<MessageDataBean> unreadMftMessageData) {
        this.unreadMftMessageData = unreadMftMessageData;
    }

    public List<MessageDataBean> getUnreadRowBatteryMessageData() {
        return unreadRowBatteryMessageData;
    }

    public void setUnreadRowBatteryMessageData(List<MessageDataBean> unreadRowBatteryMessageData) {
        this.unreadRowBatteryMessageData = unreadRowBatteryMessageData;
    }

    /**
     * One unread message entry, used by all three groups. Every field is a reference type with no
     * default, so any of them may be null when read.
     */
    public static class MessageDataBean {
        /**
         * bhvCount, total, faultCount and warnCount are typed Object, so their runtime type is not
         * fixed here. Check it with instanceof or convert it, rather than casting straight to a
         * number type.
         */
        private Object bhvCount;
        private String carId;
        private String carType;
        private String dataValue;//电量值
        private String dealStatus;
        private String drvId;
        private String drvName;
        /**
         * Values that look numeric, such as enduranceMile, lifeMile and soc, are kept as strings.
         * Parse them before comparing or doing arithmetic, and expect parsing to fail on null or
         * non-numeric text.
         */
        private String enduranceMile;
        private List<FatigueBhvTimesBean> fatigueBhvTimes;//疲劳行为
        private String isDeal;
        private String isRead;
        private String licPltNo;
        private String lifeMile;
        private String lineId;
        private String lineName;
        private String messageType;
        private String rcrdId;
        private String rcrdTime;//发生时间
        private String sign;
        private String soc;
        private String stnName;
        private String type;//接收消息的频道名
        private List<String> pic;//图片连接集合
        /**
         * pic holds strings, but vid is a wildcard list, so callers must cast its elements
         * themselves.
         */
        private List<?> vid;//视频链接集合
        private List<WarnDetailBean> warnDetail;//报警详情
        private String warnLagCls;
        private String warnType;//预警类型

        private Object total;
        private Object faultCount;
        private Object warnCount;

        public Object getBhvCount() {
            return bhvCount;
        }

        public void setBhvCount(Object bhvCount) {
            this.bhvCount = bhvCount;
        }

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getDataValue() {
            return dataValue;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }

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

        public String getDrvName() {
            return drvName;
        }

        public void setDrvName(String drvName) {
            this.drvName = drvName;
        }

        public String getEnduranceMile() {
            return enduranceMile;
        }

        public void setEnduranceMile(String enduranceMile) {
            this.enduranceMile = enduranceMile;
        }

        public Object getFaultCount() {
            return faultCount;
        }

        public void setFaultCount(Object faultCount) {
            this.faultCount = faultCount;
        }

        public String getIsDeal() {
            return isDeal;
        }

        public void setIsDeal(String isDeal) {
            this.isDeal = isDeal;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getLicPltNo() {
            return licPltNo;
        }

        public void setLicPltNo(String licPltNo) {
            this.licPltNo = licPltNo;
        }

        public String getLifeMile() {
            return lifeMile;
        }

        public void setLifeMile(String lifeMile) {
            this.lifeMile = lifeMile;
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

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getRcrdId() {
            return rcrdId;
        }

        public void setRcrdId(String rcrdId) {
            this.rcrdId = rcrdId;
        }

        public String getRcrdTime() {
            return rcrdTime;
        }

        public void setRcrdTime(String rcrdTime) {
            this.rcrdTime = rcrdTime;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getSoc() {
            return soc;
        }

        public void setSoc(String soc) {
            this.soc = soc;
        }

        public String getStnName() {
            return stnName;
        }

        public void setStnName(String stnName) {
            this.stnName = stnName;
        }

        public Object getTotal() {
            return total;
        }

        public void setTotal(Object total) {
            this.total = total;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getWarnCount() {
            return warnCount;
        }

        public void setWarnCount(Object warnCount) {
            this.warnCount = warnCount;
        }

        public String getWarnLagCls() {
            return warnLagCls;
        }

        public void setWarnLagCls(String warnLagCls) {
            this.warnLagCls = warnLagCls;
        }

        public String getWarnType() {
            return warnType;
        }

        public void setWarnType(String warnType) {
            this.warnType = warnType;
        }

        public List<FatigueBhvTimesBean> getFatigueBhvTimes() {
            return fatigueBhvTimes;
        }

        public void setFatigueBhvTimes(List<FatigueBhvTimesBean> fatigueBhvTimes) {
            this.fatigueBhvTimes = fatigueBhvTimes;
        }

        public List<String> getPic() {
            return pic;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        public List<?> getVid() {
            return vid;
        }

        public void setVid(List<?> vid) {
            this.vid = vid;
        }

        public List<WarnDetailBean> getWarnDetail() {
            return warnDetail;
        }

        public void setWarnDetail(List<WarnDetailBean> warnDetail) {
            this.warnDetail = warnDetail;
        }

        /**
         * One alarm detail inside warnDetail. Unlike in the parent, pic and vid here are single
         * strings, not lists.
         */
        public static class WarnDetailBean {
            private String bhvId;
            private String bhvName;
            /**
             * canSpeed, drc, lgt and ltt are strings, so convert them before any numeric use.
             */
            private String canSpeed;
            private String drc;
            private String lgt;
            private String ltt;
            private String pic;
            private String rcrdId;
            /**
             * rcrdId and rcrdTime share names with the parent's fields but hold separate values
             * for each detail entry.
             */
            private String rcrdTime;
            private String vid;

            public String getBhvId() {
                return bhvId;
            }

            public void setBhvId(String bhvId) {
                this.bhvId = bhvId;
            }

            public String getBhvName() {
                return bhvName;
            }

            public void setBhvName(String bhvName) {
                this.bhvName = bhvName;
            }

            public String getCanSpeed() {
                return canSpeed;
            }

            public void setCanSpeed(String canSpeed) {
                this.canSpeed = canSpeed;
            }

            public String getDrc() {
                return drc;
            }

            public void setDrc(String drc) {
                this.drc = drc;
            }

            public String getLgt() {
                return lgt;
            }

            public void setLgt(String lgt) {
                this.lgt = lgt;
            }

            public String getLtt() {
                return ltt;
            }

            public void setLtt(String ltt) {
                this.ltt = ltt;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getRcrdId() {
                return rcrdId;
            }

            public void setRcrdId(String rcrdId) {
                this.rcrdId = rcrdId;
            }

            public String getRcrdTime() {
                return rcrdTime;
            }

            public void setRcrdTime(String rcrdTime) {
                this.rcrdTime = rcrdTime;
            }

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }
        }

        /**
         * One fatigue behaviour name paired with how often it occurred.
         */
        public static class FatigueBhvTimesBean {
            private String bhvName;//行为
            /**
             * times is a string, so parse it before summing across entries.
             */
            private String times;//count

            public String getBhvName() {
                return bhvName;
            }

            public void setBhvName(String bhvName) {
                this.bhvName = bhvName;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }
        }
    }
}
