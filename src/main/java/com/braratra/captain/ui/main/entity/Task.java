/*
 * Holds one record as mostly String fields, plus one int and one boolean, filled through plain
 * setters and read back unchanged; no setter validates, trims or converts its input. Two derived
 * methods, getEnergyPerformance and getTalkDetailReason, build new lists from selected display
 * fields. They skip empty entries and keep a fixed order, so callers get only the parts that were
 * actually supplied.
 */
package com.braratra.captain.ui.main.entity;

import android.text.TextUtils;

import com.braratra.captain.utils.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The class is Serializable and its fields are all String, int or boolean; adding a field of a
 * non-serializable type would make serializing a Task throw NotSerializableException.
 */
public class Task implements Serializable {

    /**
     * Every String field starts as null and getters return it as is, so callers reading a value
     * the source never supplied must handle null themselves.
     */
    private String rcrdTime;
    private String dateRange;
    private String bhvShow;
    private String bhvRank;
    private String drvName;
    private String organName;
    private String lineName;
    private String rngEltMile;
    private String riskBhvNum;
    private String lastInterviewTime;
    private String score;
    private String scoreRank;
    private String drvId;
    private String licPltNo;
    private String lineId;
    private String corpId;
    private String organId;
    private String eltEneShow;
    /**
     * eltEneShowStr, fuelEneShowStr and airEneShowStr are the only energy fields the two list
     * builders read; the matching *EneShow and *EneRank fields are only stored and returned.
     */
    private String eltEneShowStr;
    private String eltEneRank;
    private String fuelEneShow;
    private String fuelEneShowStr;
    private String fuelEneRank;
    private String airEneShow;
    private String airEneShowStr;
    private String airEneRank;
    private String m100AirEne;
    private String lineAvgM100AirEne;
    private String m100EltEne;
    private String lineAvgM100EltEne;
    private String bhvShowStr;
    /**
     * The only int field; it reads 0 when never set, so a 0 cannot be told apart from a missing
     * value.
     */
    private int risingRank;
    private String m100BhvNum;
    private String lineAvgM100BhvNum;
    private String unnormalBhvNum;
    private String abnBhvNum;
    /**
     * Defaults to false; the capitalised field is reached only through isSelect and setSelect and
     * plays no part in the derived lists.
     */
    private boolean IsSelect;
    private String ctcWay;
    private String m100FuelEne;
    private String lineAvgM100FuelEne;

    /**
     * scoreShow, like bhvShow, feeds getTalkDetailReason behind a label prefix, whereas
     * scoreShowStr and bhvShowStr are only stored.
     */
    private String scoreShow;
    private String scoreShowStr;
    /**
     * The four *Comparison strings are only held and returned; nothing in this class reads them.
     */
    private String airComparison;
    private String fuelComparison;
    private String eltComparison;
    private String bhvComparison;

    public String getScoreShow() {
        return scoreShow;
    }

    public void setScoreShow(String scoreShow) {
        this.scoreShow = scoreShow;
    }

    public String getCtcWay() {
        return ctcWay;
    }

    public void setCtcWay(String ctcWay) {
        this.ctcWay = ctcWay;
    }

    public boolean isSelect() {
        return IsSelect;
    }

    public void setSelect(boolean select) {
        IsSelect = select;
    }


    public String getFuelComparison() {
        return fuelComparison;
    }

    public void setFuelComparison(String fuelComparison) {
        this.fuelComparison = fuelComparison;
    }


    public String getLineAvgM100FuelEne() {
        return lineAvgM100FuelEne;
    }

    public void setLineAvgM100FuelEne(String lineAvgM100FuelEne) {
        this.lineAvgM100FuelEne = lineAvgM100FuelEne;
    }

    public String getM100FuelEne() {
        return m100FuelEne;
    }

    public void setM100FuelEne(String m100FuelEne) {
        this.m100FuelEne = m100FuelEne;
    }


    public String getEltComparison() {
        return eltComparison;
    }

    public void setEltComparison(String eltComparison) {
        this.eltComparison = eltComparison;
    }


    public String getLineAvgM100EltEne() {
        return lineAvgM100EltEne;
    }

    public void setLineAvgM100EltEne(String lineAvgM100EltEne) {
        this.lineAvgM100EltEne = lineAvgM100EltEne;
    }

    public String getM100EltEne() {
        return m100EltEne;
    }

    public void setM100EltEne(String m100EltEne) {
        this.m100EltEne = m100EltEne;
    }


    public void setM100BhvNum(String m100BhvNum) {
        this.m100BhvNum = m100BhvNum;
    }

    public String getBhvComparison() {
        return bhvComparison;
    }

    public void setBhvComparison(String bhvComparison) {
        this.bhvComparison = bhvComparison;
    }

    public String getM100BhvNum() {
        return m100BhvNum;
    }

    public String getAbnBhvNum() {
        return abnBhvNum;
    }

    public void setAbnBhvNum(String abnBhvNum) {
        this.abnBhvNum = abnBhvNum;
    }

    public String getUnnormalBhvNum() {
        return unnormalBhvNum;
    }

    public void setUnnormalBhvNum(String unnormalBhvNum) {
        this.unnormalBhvNum = unnormalBhvNum;
    }

    public String getLastInterviewTime() {
        return lastInterviewTime;
    }

    public void setLastInterviewTime(String lastInterviewTime) {
        this.lastInterviewTime = lastInterviewTime;
    }

    public String getScoreShowStr() {
        return scoreShowStr;
    }

    public void setScoreShowStr(String scoreShowStr) {
        this.scoreShowStr = scoreShowStr;
    }

    public String getRiskBhvNum() {
        return riskBhvNum;
    }

    public void setRiskBhvNum(String riskBhvNum) {
        this.riskBhvNum = riskBhvNum;
    }

    public String getRngEltMile() {
        return rngEltMile;
    }

    public void setRngEltMile(String rngEltMile) {
        this.rngEltMile = rngEltMile;
    }

    public String getLineAvgM100BhvNum() {
        return lineAvgM100BhvNum;
    }

    public void setLineAvgM100BhvNum(String lineAvgM100BhvNum) {
        this.lineAvgM100BhvNum = lineAvgM100BhvNum;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScoreRank() {
        return scoreRank;
    }

    public void setScoreRank(String scoreRank) {
        this.scoreRank = scoreRank;
    }

    public int getRisingRank() {
        return risingRank;
    }

    public void setRisingRank(int risingRank) {
        this.risingRank = risingRank;
    }

    public String getEltEneShow() {
        return eltEneShow;
    }

    public void setEltEneShow(String eltEneShow) {
        this.eltEneShow = eltEneShow;
    }

    public String getEltEneRank() {
        return eltEneRank;
    }

    public void setEltEneRank(String eltEneRank) {
        this.eltEneRank = eltEneRank;
    }

    public String getFuelEneShow() {
        return fuelEneShow;
    }

    public void setFuelEneShow(String fuelEneShow) {
        this.fuelEneShow = fuelEneShow;
    }

    public String getFuelEneRank() {
        return fuelEneRank;
    }

    public void setFuelEneRank(String fuelEneRank) {
        this.fuelEneRank = fuelEneRank;
    }

    public String getAirEneShow() {
        return airEneShow;
    }

    public void setAirEneShow(String airEneShow) {
        this.airEneShow = airEneShow;
    }

    public String getAirEneRank() {
        return airEneRank;
    }

    public void setAirEneRank(String airEneRank) {
        this.airEneRank = airEneRank;
    }

    public String getM100AirEne() {
        return m100AirEne;
    }

    public void setM100AirEne(String m100AirEne) {
        this.m100AirEne = m100AirEne;
    }

    public String getLineAvgM100AirEne() {
        return lineAvgM100AirEne;
    }

    public void setLineAvgM100AirEne(String lineAvgM100AirEne) {
        this.lineAvgM100AirEne = lineAvgM100AirEne;
    }

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getRcrdTime() {
        return rcrdTime;
    }

    public void setRcrdTime(String rcrdTime) {
        this.rcrdTime = rcrdTime;
    }

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public String getBhvShow() {
        return bhvShow;
    }

    public void setBhvShow(String bhvShow) {
        this.bhvShow = bhvShow;
    }

    public String getBhvRank() {
        return bhvRank;
    }

    public void setBhvRank(String bhvRank) {
        this.bhvRank = bhvRank;
    }

    public String getDrvName() {
        return drvName;
    }

    public void setDrvName(String drvName) {
        this.drvName = drvName;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getLineName() {
        return lineName;
    }

    /**
     * Builds a new list on each call, adding eltEneShowStr, fuelEneShowStr and airEneShowStr in
     * that order and skipping any that TextUtils.isEmpty reports as null or zero-length. For
     * example, values "A", null and "C" give ["A", "C"]; if all three are empty the result is an
     * empty list, never null. The caller owns the returned list, so changing it does not affect
     * this Task.
     */
    public List<String> getEnergyPerformance() {
        List<String> args = new ArrayList<>();
        if (!TextUtils.isEmpty(eltEneShowStr)) {
            args.add(eltEneShowStr);
        }
        if (!TextUtils.isEmpty(fuelEneShowStr)) {
            args.add(fuelEneShowStr);
        }
        if (!TextUtils.isEmpty(airEneShowStr)) {
            args.add(airEneShowStr);
        }
        return args;
    }

    /**
     * Puts two leading entries before the energy strings: bhvShow and scoreShow, each appended to
     * its fixed label literal, are added only when CommonUtil.checkStringEmpty says they are not
     * empty. For example, bhvShow "X", scoreShow "Y", eltEneShowStr "E" and the other two energy
     * strings empty yield [label+"X", label+"Y", "E"].
     */
    public List<String> getTalkDetailReason() {
        List<String> result = new ArrayList<>();
        if (!CommonUtil.checkStringEmpty(bhvShow)) {
            result.add("行为" + bhvShow);
        }
        if (!CommonUtil.checkStringEmpty(scoreShow)) {
            result.add("评分" + scoreShow);
        }
        // This tail repeats getEnergyPerformance's three checks in the same order; the two methods
        // must be changed together to keep their energy entries matching.
        if (!TextUtils.isEmpty(eltEneShowStr)) {
            result.add(eltEneShowStr);
        }
        if (!TextUtils.isEmpty(fuelEneShowStr)) {
            result.add(fuelEneShowStr);
        }
        if (!TextUtils.isEmpty(airEneShowStr)) {
            result.add(airEneShowStr);
        }
        return result;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getEltEneShowStr() {
        return eltEneShowStr;
    }

    /**
     * A value set here shows up in both getEnergyPerformance and getTalkDetailReason; an empty
     * string counts the same as null and drops the entry.
     */
    public void setEltEneShowStr(String eltEneShowStr) {
        this.eltEneShowStr = eltEneShowStr;
    }

    public String getFuelEneShowStr() {
        return fuelEneShowStr;
    }

    public void setFuelEneShowStr(String fuelEneShowStr) {
        this.fuelEneShowStr = fuelEneShowStr;
    }

    public String getAirEneShowStr() {
        return airEneShowStr;
    }

    public void setAirEneShowStr(String airEneShowStr) {
        this.airEneShowStr = airEneShowStr;
    }

    public String getBhvShowStr() {
        return bhvShowStr;
    }

    public void setBhvShowStr(String bhvShowStr) {
        this.bhvShowStr = bhvShowStr;
    }

    public String getAirComparison() {
        return airComparison;
    }

    public void setAirComparison(String airComparison) {
        this.airComparison = airComparison;
    }
}
