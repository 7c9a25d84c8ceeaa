/*
 * Data holder for one entry of the driver score ranking, with identity, line, organization,
 * ranking and score fields. Apart from titleIndex, every field is filled from server data. Ranking
 * and score stay as text, and only the ranking change is numeric.
 */
package com.braratra.captain.ui.line.entity;

/**
 * One driver's row in the score ranking. titleIndex is not sent by the server: the ranking screen
 * sets it to the list position of the group header the driver belongs to.
 */
public class DriverRank {

    private String drvId;
    private String drvName;
    /**
     * Kept as text, so the ranks are compared as strings, not as numbers.
     */
    private String ranking;         //名次
    private String score;           //得分
    /**
     * An int field, so an absent value reads as 0, which means "unchanged".
     */
    private int rankingHappening;   //名次变化: 负数下降, 正数上升, 0 不变
    private String lineId;
    private String lineName;
    private String organName;
    /**
     * Defaults to 0, the first header's position, until the ranking screen calls setTitleIndex.
     */
    private int titleIndex;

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

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getRankingHappening() {
        return rankingHappening;
    }

    public void setRankingHappening(int rankingHappening) {
        this.rankingHappening = rankingHappening;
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

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public int getTitleIndex() {
        return titleIndex;
    }

    public void setTitleIndex(int titleIndex) {
        this.titleIndex = titleIndex;
    }
}
