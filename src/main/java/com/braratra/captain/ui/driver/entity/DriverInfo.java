/*
 * Holds one driver's details as plain data: a DrvInfoBean with the driver's own record, several
 * rank and score values, and two lists of RelatedListBean entries for lines and cars. Every member
 * is a private field with a getter and setter that store or return the value unchanged, with no
 * checks, copying or derived values. The two nested static classes are plain holders of the same
 * kind. A full DriverInfo is built by filling the nested beans through their setters and passing
 * them to setDrvInfo, setRelatedLineList and setRelatedCarList, in any order.
 */
package com.braratra.captain.ui.driver.entity;

import java.util.List;

public class DriverInfo {

    /**
     * Null until setDrvInfo is called. getDrvInfo then returns that same DrvInfoBean object, so
     * changes made through it show up in this DriverInfo.
     */
    private DrvInfoBean drvInfo;
    /**
     * organRank and rank are Strings, while organRankingSituation and rankingSituation are ints. A
     * caller that compares ranks as numbers has to parse these strings itself.
     */
    private String organRank;
    /**
     * Int fields start at 0 when never set, so 0 here cannot be told apart from a value that was
     * never given.
     */
    private int organRankingSituation;
    /**
     * interviewCount and score are kept as text, not numbers, and are returned exactly as stored.
     */
    private String interviewCount;
    private String score;
    private String rank;
    private int rankingSituation;
    /**
     * Both related lists use RelatedListBean, which carries carId, licPltNo, lineId and lineName
     * together. Nothing here limits which of those fields are filled in either list.
     */
    private List<RelatedListBean> relatedLineList;
    private List<RelatedListBean> relatedCarList;

    public DrvInfoBean getDrvInfo() {
        return drvInfo;
    }

    public void setDrvInfo(DrvInfoBean drvInfo) {
        this.drvInfo = drvInfo;
    }


    public String getOrganRank() {
        return organRank;
    }

    public void setOrganRank(String organRank) {
        this.organRank = organRank;
    }

    public int getOrganRankingSituation() {
        return organRankingSituation;
    }

    public void setOrganRankingSituation(int organRankingSituation) {
        this.organRankingSituation = organRankingSituation;
    }

    public String getInterviewCount() {
        return interviewCount;
    }

    public void setInterviewCount(String interviewCount) {
        this.interviewCount = interviewCount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public int getRankingSituation() {
        return rankingSituation;
    }

    public void setRankingSituation(int rankingSituation) {
        this.rankingSituation = rankingSituation;
    }


    /**
     * Returns the stored list itself, not a copy, or null if none was set. Adding to or removing
     * from it changes this object's list.
     */
    public List<RelatedListBean> getRelatedLineList() {
        return relatedLineList;
    }

    /**
     * Keeps the passed reference, so later changes to the caller's list are seen through
     * getRelatedLineList.
     */
    public void setRelatedLineList(List<RelatedListBean> relatedLineList) {
        this.relatedLineList = relatedLineList;
    }

    public List<RelatedListBean> getRelatedCarList() {
        return relatedCarList;
    }

    public void setRelatedCarList(List<RelatedListBean> relatedCarList) {
        this.relatedCarList = relatedCarList;
    }


    /**
     * Flat record of one driver's own data. Every field starts as null or 0 and changes only
     * through the setters below, which apply no checks.
     */
    public static class DrvInfoBean {

        /**
         * age is an int kept apart from birthDate. No code here keeps the two consistent, so each
         * has to be set on its own.
         */
        private int age;
        /**
         * Dates in this bean, such as birthDate, driLicDate, entryDate, firstLicensingTime and
         * validityPeriod, are plain Strings whose format is never checked here.
         */
        private String birthDate;
        private String corpId;
        /**
         * crtTime and updateTime are typed Object, so their runtime type is whatever the setter
         * was given. Callers must check the type or cast before using them.
         */
        private Object crtTime;
        private String crtUser;
        private String ctcAdr;
        private String ctcWay;
        private String cultuDgr;
        private String driLicDate;
        private String driLicNo;
        private String driLicType;
        private String drvHeadPath;
        private String drvId;
        private String drvLicenseOrgan;
        private String drvName;
        private String enabledSt;
        private String entryDate;
        private String firstLicensingTime;
        private String gender;
        private String idcardNo;
        private String isStationStaff;
        private String ntvplc;
        private String organId;
        private String organName;
        private String remark;
        /**
         * sen is an int, so it reads as 0 when never set, unlike the String fields around it,
         * which read as null.
         */
        private int sen;
        private String st;
        private String syseaiId;
        private String timecardCardno;
        private String timecardCardnum;
        private Object updateTime;
        private String updateUser;
        private String validityPeriod;
        private String workEmpeEmpno;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public String getCorpId() {
            return corpId;
        }

        public void setCorpId(String corpId) {
            this.corpId = corpId;
        }

        public Object getCrtTime() {
            return crtTime;
        }

        public void setCrtTime(Object crtTime) {
            this.crtTime = crtTime;
        }

        public String getCrtUser() {
            return crtUser;
        }

        public void setCrtUser(String crtUser) {
            this.crtUser = crtUser;
        }

        public String getCtcAdr() {
            return ctcAdr;
        }

        public void setCtcAdr(String ctcAdr) {
            this.ctcAdr = ctcAdr;
        }

        public String getCtcWay() {
            return ctcWay;
        }

        public void setCtcWay(String ctcWay) {
            this.ctcWay = ctcWay;
        }

        public String getCultuDgr() {
            return cultuDgr;
        }

        public void setCultuDgr(String cultuDgr) {
            this.cultuDgr = cultuDgr;
        }

        public String getDriLicDate() {
            return driLicDate;
        }

        public void setDriLicDate(String driLicDate) {
            this.driLicDate = driLicDate;
        }

        public String getDriLicNo() {
            return driLicNo;
        }

        public void setDriLicNo(String driLicNo) {
            this.driLicNo = driLicNo;
        }

        public String getDriLicType() {
            return driLicType;
        }

        public void setDriLicType(String driLicType) {
            this.driLicType = driLicType;
        }

        public String getDrvHeadPath() {
            return drvHeadPath;
        }

        public void setDrvHeadPath(String drvHeadPath) {
            this.drvHeadPath = drvHeadPath;
        }

        public String getDrvId() {
            return drvId;
        }

        public void setDrvId(String drvId) {
            this.drvId = drvId;
        }

        public String getDrvLicenseOrgan() {
            return drvLicenseOrgan;
        }

        public void setDrvLicenseOrgan(String drvLicenseOrgan) {
            this.drvLicenseOrgan = drvLicenseOrgan;
        }

        public String getDrvName() {
            return drvName;
        }

        public void setDrvName(String drvName) {
            this.drvName = drvName;
        }

        public String getEnabledSt() {
            return enabledSt;
        }

        public void setEnabledSt(String enabledSt) {
            this.enabledSt = enabledSt;
        }

        public String getEntryDate() {
            return entryDate;
        }

        public void setEntryDate(String entryDate) {
            this.entryDate = entryDate;
        }

        public String getFirstLicensingTime() {
            return firstLicensingTime;
        }

        public void setFirstLicensingTime(String firstLicensingTime) {
            this.firstLicensingTime = firstLicensingTime;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getIdcardNo() {
            return idcardNo;
        }

        public void setIdcardNo(String idcardNo) {
            this.idcardNo = idcardNo;
        }

        public String getIsStationStaff() {
            return isStationStaff;
        }

        public void setIsStationStaff(String isStationStaff) {
            this.isStationStaff = isStationStaff;
        }

        public String getNtvplc() {
            return ntvplc;
        }

        public void setNtvplc(String ntvplc) {
            this.ntvplc = ntvplc;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getSen() {
            return sen;
        }

        public void setSen(int sen) {
            this.sen = sen;
        }

        public String getSt() {
            return st;
        }

        public void setSt(String st) {
            this.st = st;
        }

        public String getSyseaiId() {
            return syseaiId;
        }

        public void setSyseaiId(String syseaiId) {
            this.syseaiId = syseaiId;
        }

        public String getTimecardCardno() {
            return timecardCardno;
        }

        public void setTimecardCardno(String timecardCardno) {
            this.timecardCardno = timecardCardno;
        }

        public String getTimecardCardnum() {
            return timecardCardnum;
        }

        public void setTimecardCardnum(String timecardCardnum) {
            this.timecardCardnum = timecardCardnum;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public String getValidityPeriod() {
            return validityPeriod;
        }

        public void setValidityPeriod(String validityPeriod) {
            this.validityPeriod = validityPeriod;
        }

        public String getWorkEmpeEmpno() {
            return workEmpeEmpno;
        }

        public void setWorkEmpeEmpno(String workEmpeEmpno) {
            this.workEmpeEmpno = workEmpeEmpno;
        }
    }

    /**
     * One entry of a related list, holding car fields (carId, licPltNo) and line fields (lineId,
     * lineName) side by side. Any field it was not given stays null.
     */
    public static class RelatedListBean {

        private String carId;
        private String licPltNo;
        private String lineId;
        private String lineName;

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
    }
}
