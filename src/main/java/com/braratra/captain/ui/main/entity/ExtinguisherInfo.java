/*
 * Holds one fire extinguisher's details and its check history, all as strings except the list of
 * BsFeCheckInfoVo entries. Both this class and the nested entry implement Serializable, so the
 * whole record can be passed as one Intent or Bundle extra. That works only while the list object
 * itself is serializable, as ArrayList is. Dates and codes are plain text, so any date comparison
 * or status mapping is done by callers.
 */
package com.braratra.captain.ui.main.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An extinguisher record (phoneFeCheck/getBaseInfoBySecurityCode, getExpiredFeInfo) with its
 * monthly check records. An empty code means the security code is not archived yet.
 */
public class ExtinguisherInfo implements Serializable {

    private String securityCode;//防伪码（二维码编码）
    private String code;//灭火器编码
    private String weight;//重量
    private String moduleType;//规格
    private String produceTime;//生产日期
    private String producer;//生产厂家
    private String organName;//所属机构
    private String stationName;//所属场站
    private String stnId;//场站id
    private String carId;
    private String licPltNo;//车牌号
    private String lineName;
    private String location;//位置
    /**
     * A string code, so compare it with "1" or "2", not with ints.
     */
    private String type;//1 车辆，2 场站
    private String recentlyDate;//最近检查日期
    /**
     * Dates are text in whatever format the source gives; nothing here parses or orders them.
     */
    private String nextDate;//下次换粉日期
    private String expireDate;//有效期
    private List<BsFeCheckInfoVo> bsFeCheckInfoVos;//检查记录，最新在前

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getProduceTime() {
        return produceTime;
    }

    public void setProduceTime(String produceTime) {
        this.produceTime = produceTime;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStnId() {
        return stnId;
    }

    public void setStnId(String stnId) {
        this.stnId = stnId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRecentlyDate() {
        return recentlyDate;
    }

    public void setRecentlyDate(String recentlyDate) {
        this.recentlyDate = recentlyDate;
    }

    public String getNextDate() {
        return nextDate;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * Returns the stored list itself; a caller that sorts or edits it changes this record's
     * history.
     */
    public List<BsFeCheckInfoVo> getBsFeCheckInfoVos() {
        return bsFeCheckInfoVos;
    }

    public void setBsFeCheckInfoVos(List<BsFeCheckInfoVo> bsFeCheckInfoVos) {
        this.bsFeCheckInfoVos = bsFeCheckInfoVos;
    }

    /**
     * One monthly check of the extinguisher.
     */
    public static class BsFeCheckInfoVo implements Serializable {
        /**
         * The nested class must be serializable too, or serializing a record whose list holds
         * entries throws NotSerializableException.
         */
        private String checkDate;//检查日期
        /**
         * checkStatus is text, so a normal check arrives as "0"; comparing it with the int 0 would
         * never match.
         */
        private String checkStatus;//0 正常，1 异常，2 过期报废，3 未检查
        private String checkRemark;//备注
        private String updateUser;//检查人
        private String updateTime;//检查时间

        public String getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getCheckRemark() {
            return checkRemark;
        }

        public void setCheckRemark(String checkRemark) {
            this.checkRemark = checkRemark;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
