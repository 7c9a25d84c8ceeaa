/*
 * Holds one driver's home-screen summary: identity, line, score and ranking as strings, a set of
 * numbered behavior counters, a per-mile behavior figure, a list of BhvVosInfo entries and a
 * driver count. The counters and drvCount are ints that start at 0. The list starts null and is
 * stored as given, not copied, so the caller and this object share it.
 */
package com.braratra.captain.ui.main.entity;

import java.util.List;

public class HomeDriver {
    private String drvId ;
    private String drvName ;
    private String lineName ;
    private String lineId;
    private String score ;
    private String ranking ;
    /**
     * Each numbered count field is a separate int counter. Unset counters read as 0, and nothing
     * here keeps them in step with the per-type counts held in drvBhvVos.
     */
    private  int bhv51count;
    private  int bhv59count;
    private int bhv55count;
    private int bhv58count;
    private int bhv65count;
    private String bhvConsMile ;
    /**
     * Holds per-behavior entries as BhvVosInfo objects; since the setter stores the caller's list
     * reference, later edits to that list are visible here.
     */
    private List<BhvVosInfo> drvBhvVos ;
    /**
     * drvCount is an int independent of the other fields; no method here computes it.
     */
    private int drvCount ;
    private int bhv501count ;
    private int bhv17count;

    public int getBhv51count() {
        return bhv51count;
    }

    public void setBhv51count(int bhv51count) {
        this.bhv51count = bhv51count;
    }

    public int getBhv59count() {
        return bhv59count;
    }

    public void setBhv59count(int bhv59count) {
        this.bhv59count = bhv59count;
    }

    public int getBhv55count() {
        return bhv55count;
    }

    public void setBhv55count(int bhv55count) {
        this.bhv55count = bhv55count;
    }

    public int getBhv58count() {
        return bhv58count;
    }

    public void setBhv58count(int bhv58count) {
        this.bhv58count = bhv58count;
    }

    public int getBhv65count() {
        return bhv65count;
    }

    public void setBhv65count(int bhv65count) {
        this.bhv65count = bhv65count;
    }

    public int getBhv501count() {
        return bhv501count;
    }

    public void setBhv501count(int bhv501count) {
        this.bhv501count = bhv501count;
    }

    public int getBhv17count() {
        return bhv17count;
    }

    public void setBhv17count(int bhv17count) {
        this.bhv17count = bhv17count;
    }

    public int getDrvCount() {
        return drvCount;
    }

    public void setDrvCount(int drvCount) {
        this.drvCount = drvCount;
    }


    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getDrvName() {
        return drvName;
    }

    public void setDrvName(String drvName) {
        this.drvName = drvName;
    }

    /**
     * score and ranking are strings here, unlike the numeric ones in DriverWatch, so sorting or
     * comparing by them needs parsing first.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getBhvConsMile() {
        return bhvConsMile;
    }

    public void setBhvConsMile(String bhvConsMile) {
        this.bhvConsMile = bhvConsMile;
    }

    public List<BhvVosInfo> getDrvBhvVos() {
        return drvBhvVos;
    }

    public void setDrvBhvVos(List<BhvVosInfo> drvBhvVos) {
        this.drvBhvVos = drvBhvVos;
    }
}
