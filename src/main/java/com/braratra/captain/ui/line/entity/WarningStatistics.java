/*
 * Holds one row of int counters next to identifying String fields, all set and read through plain
 * accessors on an instance made by the implicit no-argument constructor. The counters are three
 * count-and-Deal pairs plus total. All of them start at 0 and are stored exactly as given, with no
 * arithmetic between them.
 */
package com.braratra.captain.ui.line.entity;

public class WarningStatistics {

    private String carId;
    private String carModel;
    /**
     * depth, general and serious each have a matching Deal field. Nothing keeps a Deal value at or
     * below its partner, so depth 2 with depthDeal 5 is stored as given.
     */
    private int depth;
    private int depthDeal;
    /**
     * drvId, carId, lineId and organId are stored apart from the matching drvName, licPltNo,
     * lineName and organName; nothing checks that they agree.
     */
    private String drvId;
    private String drvName;
    private int general;
    private int generalDeal;
    private String licPltNo;
    private String lineId;
    private String lineName;
    private String organId;
    private String organName;
    private int serious;
    private int seriousDeal;
    /**
     * total is independent of the other counters. With general 3, serious 2 and depth 1, getTotal
     * still returns whatever was set, or 0 if nothing was, not 6.
     */
    private int total;

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getDrvName() {
        return drvName;
    }

    public void setDrvName(String drvName) {
        this.drvName = drvName;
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

    /**
     * This returns the stored value and does no summing.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getGeneral() {
        return general;
    }

    public void setGeneral(int general) {
        this.general = general;
    }

    public int getSerious() {
        return serious;
    }

    public void setSerious(int serious) {
        this.serious = serious;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getDepthDeal() {
        return depthDeal;
    }

    public void setDepthDeal(int depthDeal) {
        this.depthDeal = depthDeal;
    }

    /**
     * Each Deal getter reads only its own field, so a caller wanting a pending count must subtract
     * it from its partner.
     */
    public int getSeriousDeal() {
        return seriousDeal;
    }

    public void setSeriousDeal(int seriousDeal) {
        this.seriousDeal = seriousDeal;
    }

    public int getGeneralDeal() {
        return generalDeal;
    }

    public void setGeneralDeal(int generalDeal) {
        this.generalDeal = generalDeal;
    }
}
