/*
 * Holds one driver's alert-handling statistics for one statistics period as plain string
 * properties. There is one field per key in the sample listed in the class comment, and each field
 * has a getter and setter that read or replace it directly. No method computes or checks anything,
 * so every count, the ranking and the date come in and go out as text exactly as set, and a field
 * that is never set stays null. Implementing Serializable lets whole instances travel through Java
 * object serialization, and since every field is a String, no member blocks that.
 */
package com.braratra.captain.ui.line.entity;

import java.io.Serializable;

/**异常处理驾驶员
 *
 */
public class BehaviorDealStatisticsDriver implements Serializable {
    /**
     * dayDealCnt : 0
     * dealUser : 2
     * perVal : 110
     * ranking : 1
     * lineName : 路线五
     * rcrdDate : 202008
     * dealCnt : 2
     * drvName : 司机二
     * derBhv1DealCnt : 0
     * derBhv2DealCnt : 1
     * derBhv3DealCnt : 0
     * bhv1DealCnt : 0
     * bhv2DealCnt : 0
     * bhv5DealCnt : 0
     * bhv6DealCnt : 0
     * bhv9DealCnt : 0
     * bhv10DealCnt : 0
     * bhv11DealCnt : 0
     * bhv12DealCnt : 0
     * bhv14DealCnt : 0
     * bhv15DealCnt : 0
     * bhv17DealCnt : 0
     * bhv18DealCnt : 0
     * bhv19DealCnt : 0
     * bhv20DealCnt : 0
     * bhv21DealCnt : 0
     * bhv23DealCnt : 0
     * bhv24DealCnt : 0
     * bhv51DealCnt : 0
     * bhv52DealCnt : 0
     * bhv53DealCnt : 0
     * bhv54DealCnt : 0
     * bhv55DealCnt : 0
     * bhv56DealCnt : 0
     * bhv57DealCnt : 0
     * bhv58DealCnt : 0
     * bhv59DealCnt : 0
     * bhv60DealCnt : 0
     * bhv61DealCnt : 0
     * bhv62DealCnt : 0
     * bhv63DealCnt : 0
     * bhv64DealCnt : 0
     * bhv65DealCnt : 0
     * bhv68DealCnt : 0
     * bhv69DealCnt : 0
     * bhv71DealCnt : 0
     * bhv500DealCnt : 0
     * bhv501DealCnt : 0
     * bhv502DealCnt : 0
     * bhv600DealCnt : 0
     * bhv601DealCnt : 0
     * bhv602DealCnt : 0
     */

    private String dayDealCnt;  //当日已处理预警数量
    /**
     * Every field below is a String even where the sample holds a number, so callers must parse
     * before doing arithmetic. They must also handle null for a key that was never set, and
     * non-numeric text, which Integer.parseInt rejects with NumberFormatException.
     */
    private String dealUser;     //处理人
    /**
     * Kept apart from dealCnt, and the sample pairs 110 here with 2 handled. No ratio is stored,
     * so one must be computed from the parsed values, with a guard against a zero total.
     */
    private String perVal;      //预警总数量
    /**
     * Held as text, so sorting drivers by this value compares characters: "10" sorts before "2"
     * because '1' is less than '2'. A numeric order needs parsing first.
     */
    private String ranking;    //排名序号
    private String lineName;    //所属线路名称
    /**
     * lineId, organName, organId and drvId do not appear in the sample keys above, so they stay
     * null unless something sets them explicitly.
     */
    private String lineId;      //所属线路编码
    private String organName;   //所属车队名称
    private String organId;     //所属车队编码
    /**
     * The sample value 202008 is six characters long. String comparison orders such values
     * correctly only while all of them keep the same length and layout.
     */
    private String rcrdDate;    //统计日期
    private String drvId;       //驾驶员编码
    /**
     * Stored apart from the category and numbered counts below, and nothing in this class ties
     * them together, so a total and its parts can disagree if they are set independently.
     */
    private String dealCnt;     //已处理预警数量
    private String drvName;     //驾驶员名称
    /**
     * These three category counts and the numbered counts that follow are independent fields. In
     * the sample, derBhv2DealCnt is 1 while every numbered count is 0, so no sum among them can be
     * assumed from this class.
     */
    private String derBhv1DealCnt;  //已处理的疲劳预警
    private String derBhv2DealCnt;   //已处理的分神预警
    private String derBhv3DealCnt;  //已处理的异常预警
    /**
     * Only the codes declared here have properties; numbers in between, such as 3, 4, 7 or 8, have
     * no field or accessor, so code that builds property names from a list of codes must keep to
     * this set.
     */
    private String bhv1DealCnt;     //已处理的接打电话数量
    private String bhv2DealCnt;     //已处理的抽烟数量
    private String bhv5DealCnt;     //已处理的长时间未开车头数量
    private String bhv6DealCnt;     //已处理的未系安全带数量
    private String bhv9DealCnt;     //已处理的打哈欠数量
    private String bhv10DealCnt;    //已处理的闭眼数量
    private String bhv11DealCnt;    //已处理的眨眼频率高数量
    private String bhv12DealCnt;    //已处理低头数量
    private String bhv14DealCnt;    //已处理左顾右盼数量
    private String bhv15DealCnt;    //已处理人脸识别不匹配数量
    private String bhv17DealCnt;    //已处理超速数量
    private String bhv18DealCnt;    //已处理超速（排放）排量4数量
    private String bhv19DealCnt;    //已处理疲劳驾驶累计
    private String bhv20DealCnt;    //已处理工况记录存储故障
    private String bhv21DealCnt;    //已处理超时数量
    private String bhv23DealCnt;    //已处理超载数量
    private String bhv24DealCnt;    //已处理车辆侧翻数量
    private String bhv51DealCnt;    //已处理前向碰撞预警
    private String bhv52DealCnt;    //已处理车距过近预警数量
    private String bhv53DealCnt;    //已处理车道偏离预警数量
    private String bhv54DealCnt;    //已处理行人碰撞数量
    private String bhv55DealCnt;    //已处理遮挡报警数量
    private String bhv56DealCnt;    //已处理实线变道数量
    private String bhv57DealCnt;    //已处理抽平DSM系统电源线预警数量
    private String bhv58DealCnt;    //已处理AEBS故障预警数量
    private String bhv59DealCnt;    //已处理拨打电话且车速不为零数量
    private String bhv60DealCnt;    //已处理车辆驶出车道预警数量
    private String bhv61DealCnt;    //已处理车辆驶入车道预警数量
    private String bhv62DealCnt;    //已处理HSD提示数量
    private String bhv63DealCnt;    //已处理TLM提示数量
    private String bhv64DealCnt;    //已处理LDW提示数量
    private String bhv65DealCnt;    //已处理SRR提示数量
    private String bhv68DealCnt;    //已处理SSW提示数量
    private String bhv69DealCnt;    //已处理DOW提示数量
    private String bhv71DealCnt;    //已处理AEB禁用数量
    private String bhv500DealCnt;   //已处理ADAS故障报警 数量
    private String bhv501DealCnt;   //已处理LDW报警
    private String bhv502DealCnt;   //已处理GPS故障报警
    private String bhv600DealCnt;   //已处理遮挡报警
    private String bhv601DealCnt;   //已处理DMS故障报警
    /**
     * This is the last numbered count. Adding a code means adding a new field plus a getter and
     * setter with matching names, like every pair below.
     */
    private String bhv602DealCnt;   //已处理重复佩戴预警

    /**
     * Returns the stored reference unchanged, or null if the setter was never called; no default
     * of "0" is supplied.
     */
    public String getDayDealCnt() {
        return dayDealCnt;
    }

    /**
     * Accepts any string without validation, including null, empty or non-numeric text; the same
     * holds for every setter in this class.
     */
    public void setDayDealCnt(String dayDealCnt) {
        this.dayDealCnt = dayDealCnt;
    }

    /**
     * Declared between accessors rather than with the other fields, and absent from the sample
     * keys, but handled the same way: a String that stays null until its setter runs.
     */
    private String licPltNo;
    /**
     * Also missing from the sample list; its getter and setter follow directly after the licPltNo
     * pair.
     */
    private String roleName;
    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getDealUser() {
        return dealUser;
    }

    public void setDealUser(String dealUser) {
        this.dealUser = dealUser;
    }

    public String getPerVal() {
        return perVal;
    }

    public void setPerVal(String perVal) {
        this.perVal = perVal;
    }

    /**
     * Callers wanting numeric order must parse this value first; a null here means no ranking was
     * set.
     */
    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineId() {
        return lineId;
    }

    /**
     * lineId and lineName are set independently, and nothing checks that they refer to the same
     * line.
     */
    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    /**
     * The date comes back exactly as set, with no parsing or formatting applied.
     */
    public String getRcrdDate() {
        return rcrdDate;
    }

    public void setRcrdDate(String rcrdDate) {
        this.rcrdDate = rcrdDate;
    }

    /**
     * Not derived from the category or code counts; it is only what the last setDealCnt call
     * stored.
     */
    public String getDealCnt() {
        return dealCnt;
    }

    public void setDealCnt(String dealCnt) {
        this.dealCnt = dealCnt;
    }

    /**
     * The three derBhv accessors follow the same plain pattern as the numbered ones and differ
     * only in the field they touch.
     */
    public String getDerBhv1DealCnt() {
        return derBhv1DealCnt;
    }

    public void setDerBhv1DealCnt(String derBhv1DealCnt) {
        this.derBhv1DealCnt = derBhv1DealCnt;
    }

    public String getDerBhv2DealCnt() {
        return derBhv2DealCnt;
    }

    public void setDerBhv2DealCnt(String derBhv2DealCnt) {
        this.derBhv2DealCnt = derBhv2DealCnt;
    }

    public String getDerBhv3DealCnt() {
        return derBhv3DealCnt;
    }

    public void setDerBhv3DealCnt(String derBhv3DealCnt) {
        this.derBhv3DealCnt = derBhv3DealCnt;
    }

    /**
     * The name text is returned as set; nothing here trims it or substitutes a placeholder for
     * null.
     */
    public String getDrvName() {
        return drvName;
    }

    public void setDrvName(String drvName) {
        this.drvName = drvName;
    }

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }

    /**
     * Numbered getters return null rather than "0" when the count was never set, so showing zero
     * depends on the caller's own default.
     */
    public String getBhv1DealCnt() {
        return bhv1DealCnt;
    }

    public void setBhv1DealCnt(String bhv1DealCnt) {
        this.bhv1DealCnt = bhv1DealCnt;
    }

    public String getBhv2DealCnt() {
        return bhv2DealCnt;
    }

    public void setBhv2DealCnt(String bhv2DealCnt) {
        this.bhv2DealCnt = bhv2DealCnt;
    }

    public String getBhv5DealCnt() {
        return bhv5DealCnt;
    }

    public void setBhv5DealCnt(String bhv5DealCnt) {
        this.bhv5DealCnt = bhv5DealCnt;
    }

    public String getBhv6DealCnt() {
        return bhv6DealCnt;
    }

    public void setBhv6DealCnt(String bhv6DealCnt) {
        this.bhv6DealCnt = bhv6DealCnt;
    }

    public String getBhv9DealCnt() {
        return bhv9DealCnt;
    }

    public void setBhv9DealCnt(String bhv9DealCnt) {
        this.bhv9DealCnt = bhv9DealCnt;
    }

    public String getBhv10DealCnt() {
        return bhv10DealCnt;
    }

    public void setBhv10DealCnt(String bhv10DealCnt) {
        this.bhv10DealCnt = bhv10DealCnt;
    }

    public String getBhv11DealCnt() {
        return bhv11DealCnt;
    }

    public void setBhv11DealCnt(String bhv11DealCnt) {
        this.bhv11DealCnt = bhv11DealCnt;
    }

    public String getBhv12DealCnt() {
        return bhv12DealCnt;
    }

    public void setBhv12DealCnt(String bhv12DealCnt) {
        this.bhv12DealCnt = bhv12DealCnt;
    }

    public String getBhv14DealCnt() {
        return bhv14DealCnt;
    }

    public void setBhv14DealCnt(String bhv14DealCnt) {
        this.bhv14DealCnt = bhv14DealCnt;
    }

    public String getBhv15DealCnt() {
        return bhv15DealCnt;
    }

    public void setBhv15DealCnt(String bhv15DealCnt) {
        this.bhv15DealCnt = bhv15DealCnt;
    }

    public String getBhv17DealCnt() {
        return bhv17DealCnt;
    }

    public void setBhv17DealCnt(String bhv17DealCnt) {
        this.bhv17DealCnt = bhv17DealCnt;
    }

    public String getBhv18DealCnt() {
        return bhv18DealCnt;
    }

    public void setBhv18DealCnt(String bhv18DealCnt) {
        this.bhv18DealCnt = bhv18DealCnt;
    }

    public String getBhv19DealCnt() {
        return bhv19DealCnt;
    }

    public void setBhv19DealCnt(String bhv19DealCnt) {
        this.bhv19DealCnt = bhv19DealCnt;
    }

    public String getBhv20DealCnt() {
        return bhv20DealCnt;
    }

    public void setBhv20DealCnt(String bhv20DealCnt) {
        this.bhv20DealCnt = bhv20DealCnt;
    }

    public String getBhv21DealCnt() {
        return bhv21DealCnt;
    }

    public void setBhv21DealCnt(String bhv21DealCnt) {
        this.bhv21DealCnt = bhv21DealCnt;
    }

    public String getBhv23DealCnt() {
        return bhv23DealCnt;
    }

    public void setBhv23DealCnt(String bhv23DealCnt) {
        this.bhv23DealCnt = bhv23DealCnt;
    }

    public String getBhv24DealCnt() {
        return bhv24DealCnt;
    }

    public void setBhv24DealCnt(String bhv24DealCnt) {
        this.bhv24DealCnt = bhv24DealCnt;
    }

    public String getBhv51DealCnt() {
        return bhv51DealCnt;
    }

    public void setBhv51DealCnt(String bhv51DealCnt) {
        this.bhv51DealCnt = bhv51DealCnt;
    }

    public String getBhv52DealCnt() {
        return bhv52DealCnt;
    }

    public void setBhv52DealCnt(String bhv52DealCnt) {
        this.bhv52DealCnt = bhv52DealCnt;
    }

    public String getBhv53DealCnt() {
        return bhv53DealCnt;
    }

    public void setBhv53DealCnt(String bhv53DealCnt) {
        this.bhv53DealCnt = bhv53DealCnt;
    }

    public String getBhv54DealCnt() {
        return bhv54DealCnt;
    }

    public void setBhv54DealCnt(String bhv54DealCnt) {
        this.bhv54DealCnt = bhv54DealCnt;
    }

    public String getBhv55DealCnt() {
        return bhv55DealCnt;
    }

    public void setBhv55DealCnt(String bhv55DealCnt) {
        this.bhv55DealCnt = bhv55DealCnt;
    }

    public String getBhv56DealCnt() {
        return bhv56DealCnt;
    }

    public void setBhv56DealCnt(String bhv56DealCnt) {
        this.bhv56DealCnt = bhv56DealCnt;
    }

    public String getBhv57DealCnt() {
        return bhv57DealCnt;
    }

    public void setBhv57DealCnt(String bhv57DealCnt) {
        this.bhv57DealCnt = bhv57DealCnt;
    }

    public String getBhv58DealCnt() {
        return bhv58DealCnt;
    }

    public void setBhv58DealCnt(String bhv58DealCnt) {
        this.bhv58DealCnt = bhv58DealCnt;
    }

    public String getBhv59DealCnt() {
        return bhv59DealCnt;
    }

    public void setBhv59DealCnt(String bhv59DealCnt) {
        this.bhv59DealCnt = bhv59DealCnt;
    }

    public String getBhv60DealCnt() {
        return bhv60DealCnt;
    }

    public void setBhv60DealCnt(String bhv60DealCnt) {
        this.bhv60DealCnt = bhv60DealCnt;
    }

    public String getBhv61DealCnt() {
        return bhv61DealCnt;
    }

    public void setBhv61DealCnt(String bhv61DealCnt) {
        this.bhv61DealCnt = bhv61DealCnt;
    }

    public String getBhv62DealCnt() {
        return bhv62DealCnt;
    }

    public void setBhv62DealCnt(String bhv62DealCnt) {
        this.bhv62DealCnt = bhv62DealCnt;
    }

    public String getBhv63DealCnt() {
        return bhv63DealCnt;
    }

    public void setBhv63DealCnt(String bhv63DealCnt) {
        this.bhv63DealCnt = bhv63DealCnt;
    }

    public String getBhv64DealCnt() {
        return bhv64DealCnt;
    }

    public void setBhv64DealCnt(String bhv64DealCnt) {
        this.bhv64DealCnt = bhv64DealCnt;
    }

    public String getBhv65DealCnt() {
        return bhv65DealCnt;
    }

    public void setBhv65DealCnt(String bhv65DealCnt) {
        this.bhv65DealCnt = bhv65DealCnt;
    }

    public String getBhv68DealCnt() {
        return bhv68DealCnt;
    }

    public void setBhv68DealCnt(String bhv68DealCnt) {
        this.bhv68DealCnt = bhv68DealCnt;
    }

    public String getBhv69DealCnt() {
        return bhv69DealCnt;
    }

    public void setBhv69DealCnt(String bhv69DealCnt) {
        this.bhv69DealCnt = bhv69DealCnt;
    }

    public String getBhv71DealCnt() {
        return bhv71DealCnt;
    }

    public void setBhv71DealCnt(String bhv71DealCnt) {
        this.bhv71DealCnt = bhv71DealCnt;
    }

    /**
     * The three-digit codes from 500 to 602 use the same naming as the smaller codes: bhv, then
     * the code, then DealCnt.
     */
    public String getBhv500DealCnt() {
        return bhv500DealCnt;
    }

    public void setBhv500DealCnt(String bhv500DealCnt) {
        this.bhv500DealCnt = bhv500DealCnt;
    }

    public String getBhv501DealCnt() {
        return bhv501DealCnt;
    }

    public void setBhv501DealCnt(String bhv501DealCnt) {
        this.bhv501DealCnt = bhv501DealCnt;
    }

    public String getBhv502DealCnt() {
        return bhv502DealCnt;
    }

    public void setBhv502DealCnt(String bhv502DealCnt) {
        this.bhv502DealCnt = bhv502DealCnt;
    }

    public String getBhv600DealCnt() {
        return bhv600DealCnt;
    }

    public void setBhv600DealCnt(String bhv600DealCnt) {
        this.bhv600DealCnt = bhv600DealCnt;
    }

    public String getBhv601DealCnt() {
        return bhv601DealCnt;
    }

    public void setBhv601DealCnt(String bhv601DealCnt) {
        this.bhv601DealCnt = bhv601DealCnt;
    }

    public String getBhv602DealCnt() {
        return bhv602DealCnt;
    }

    /**
     * As with every other setter, the previous value is simply overwritten and not returned.
     */
    public void setBhv602DealCnt(String bhv602DealCnt) {
        this.bhv602DealCnt = bhv602DealCnt;
    }
}
