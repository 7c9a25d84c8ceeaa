/*
 * Wraps a response whose data is a single list. The nested ListBean holds every field any warning
 * kind can carry, so a given item fills only what its warnType needs and leaves the rest null.
 * FatigueBhvTimesBean nests one level deeper for per-behaviour tallies. All values, flags and
 * numbers alike, are Strings, so readers compare isRead with "0" or "1" and parse soc, lifeMile
 * and times themselves.
 */
package com.braratra.captain.ui.main.entity;

import java.util.List;

/**
 * The message list of phoneWarn/getImproveMessageData (AI warnings, low power, serious faults).
 * Its ListBean is also the item of the paged phoneWarn warning list.
 */
public class MessageData {

    /**
     * Stays null, not empty, when the response has no list, so a loop over it needs a null check
     * first.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String carId;
        private String carType;
        private String dealStatus;//处理状态
        private String drvName;
        /**
         * A String flag, so compare it with equals, not ==; an absent value is null and matches
         * neither state.
         */
        private String isRead;//0 未读，1 已读
        private String licPltNo;//车牌号
        private String lifeMile;//续航里程
        private String lineName;
        /**
         * May be null or empty; each entry is a link exactly as the server sent it.
         */
        private List<String> pic;//图片链接
        private String rcrdId;//消息id
        private String rcrdTime;//发生时间
        /**
         * Battery level and remaining range are text, so they must be parsed before any
         * arithmetic, and either may be null.
         */
        private String soc;//电量
        private String stnName;//场站
        private String warnType;//预警类型
        /**
         * Stays null on items that carry no fatigue tallies.
         */
        private List<FatigueBhvTimesBean> fatigueBhvTimes;//疲劳行为次数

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

        public String getDealStatus() {
            return dealStatus;
        }

        public void setDealStatus(String dealStatus) {
            this.dealStatus = dealStatus;
        }

        public String getDrvName() {
            return drvName;
        }

        public void setDrvName(String drvName) {
            this.drvName = drvName;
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

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public List<String> getPic() {
            return pic;
        }

        public void setPic(List<String> pic) {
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

        /**
         * One behaviour name and how often it occurred; times is text, so sums or comparisons need
         * it parsed first.
         */
        public static class FatigueBhvTimesBean {
            private String bhvName;//行为
            private String times;//次数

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
