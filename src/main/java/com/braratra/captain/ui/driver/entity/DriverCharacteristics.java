/*
 * Data for one driver characteristic: the owning corp, line and driver ids, a date range, a
 * degree, a rank, two feature strings, and a named value with its description and unit. It also
 * has an expland flag that the other fields do not affect.
 */
package com.braratra.captain.ui.driver.entity;

public class DriverCharacteristics {
    /**
     * The only boolean here. It defaults to false and changes only through setExpland.
     */
    private boolean expland;
    private String corpId;
    private String dateRange;
    private int degree;
    private String drvId;
    /**
     * Rank and degree are ints and default to 0 when they are never set.
     */
    private int feaRank;
    private String feaX;
    private String feaY;
    private String lineId;
    private String viewDes;
    private String viewName;
    private String vUnit;
    /**
     * The measured value is a double. vUnit holds its unit as separate text.
     */
    private double viewValue;

    public boolean isExpland() {
        return expland;
    }

    public void setExpland(boolean expland) {
        this.expland = expland;
    }

    public String getvUnit() {
        return vUnit;
    }

    public void setvUnit(String vUnit) {
        this.vUnit = vUnit;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }

    public int getFeaRank() {
        return feaRank;
    }

    public void setFeaRank(int feaRank) {
        this.feaRank = feaRank;
    }

    public String getFeaX() {
        return feaX;
    }

    public void setFeaX(String feaX) {
        this.feaX = feaX;
    }

    public String getFeaY() {
        return feaY;
    }

    public void setFeaY(String feaY) {
        this.feaY = feaY;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getViewDes() {
        return viewDes;
    }

    public void setViewDes(String viewDes) {
        this.viewDes = viewDes;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public double getViewValue() {
        return viewValue;
    }

    public void setViewValue(double viewValue) {
        this.viewValue = viewValue;
    }
}
