/*
 * Holds one driver's evaluation summary for a date range: counts of violations, complaints,
 * accidents and praise, working hours, ranking and score, and the driver's department and line.
 * Callers must mind the mixed types: the event counts, behavior score and rising rank are strings,
 * while ranking, working hours and the two flags are ints and the overall score is a double. Every
 * field starts null, 0 or 0.0 until its setter runs, and no method derives one field from another.
 */
package com.braratra.captain.ui.main.entity;

/**
 * 司机实体类
 */

public class DriverWatch {

    //违章
    private String peccancy;
    //投诉
    private String complaint;
    //交通事故
    private String accident;
    //工作时长
    private int workingHours;
    //日期范围
    private String dateRange;
    //排名
    private int ranking;
    //驾驶员ID
    private String drvId;
    //驾驶员名称
    private String drvName;
    //部门ID
    private String organId;
    //部门名称
    private String organName;
    //线路ID
    private String lineId;
    //线路名称
    private String lineName;
    //表扬
    private String appraisal;
    //是否优秀
    private int isExcellent;
    //是否进步
    private int isProgress;
    //车辆驾驶行为评分
    private String bhvScore;
    //上升排名
    private String risingRank;
    //评分
    private double score;

    public String getAccident() {
        return accident;
    }

    public void setAccident(String accident) {
        this.accident = accident;
    }

    public String getAppraisal() {
        return appraisal;
    }

    public void setAppraisal(String appraisal) {
        this.appraisal = appraisal;
    }

    public String getBhvScore() {
        return bhvScore;
    }

    public void setBhvScore(String bhvScore) {
        this.bhvScore = bhvScore;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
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

    /**
     * The flag is returned as an int rather than a boolean, so callers compare it with a value
     * instead of testing it directly; an unset flag reads 0.
     */
    public int getIsExcellent() {
        return isExcellent;
    }

    public void setIsExcellent(int isExcellent) {
        this.isExcellent = isExcellent;
    }

    public int getIsProgress() {
        return isProgress;
    }

    public void setIsProgress(int isProgress) {
        this.isProgress = isProgress;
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

    public String getPeccancy() {
        return peccancy;
    }

    public void setPeccancy(String peccancy) {
        this.peccancy = peccancy;
    }

    /**
     * ranking is an int while risingRank is a string, so the two cannot be compared without first
     * parsing risingRank.
     */
    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getRisingRank() {
        return risingRank;
    }

    public void setRisingRank(String risingRank) {
        this.risingRank = risingRank;
    }

    /**
     * score is a double kept apart from the string bhvScore; neither is computed from the other
     * here.
     */
    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    /**
     * workingHours is an int, so it holds whole numbers only, and an unset value reads 0.
     */
    public int getWorkingHours() {
        return workingHours;
    }

    public void setWorkingHours(int workingHours) {
        this.workingHours = workingHours;
    }
}
