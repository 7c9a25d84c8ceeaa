/*
 * Holds one comparison between two drivers: drvId and drvName for one, and bestDrvId and
 * bestDrvName for the other. It also carries a numeric similarity, a text similarityLabel, and
 * corpId, lineId and dateRange. Each field is a plain private value with an unchanged getter and
 * setter and no checks.
 */
package com.braratra.captain.ui.driver.entity;

public class SimilarDriver {

    private String corpId;
    private String lineId;
    private String dateRange;
    /**
     * The best driver's id and name are stored separately from drvId and drvName. Nothing here
     * looks up a name from an id, so each pair must be set together.
     */
    private String bestDrvId;
    private String drvId;
    /**
     * Starts at 0.0. It is kept alongside similarityLabel, but neither value is derived from the
     * other here.
     */
    private double similarity;
    private String similarityLabel;
    private String drvName;
    private String bestDrvName;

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

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public String getBestDrvId() {
        return bestDrvId;
    }

    public void setBestDrvId(String bestDrvId) {
        this.bestDrvId = bestDrvId;
    }

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }

    public double getSimilarity() {
        return similarity;
    }

    public void setSimilarity(double similarity) {
        this.similarity = similarity;
    }

    public String getSimilarityLabel() {
        return similarityLabel;
    }

    public void setSimilarityLabel(String similarityLabel) {
        this.similarityLabel = similarityLabel;
    }

    public String getDrvName() {
        return drvName;
    }

    public void setDrvName(String drvName) {
        this.drvName = drvName;
    }

    public String getBestDrvName() {
        return bestDrvName;
    }

    public void setBestDrvName(String bestDrvName) {
        this.bestDrvName = bestDrvName;
    }
}
