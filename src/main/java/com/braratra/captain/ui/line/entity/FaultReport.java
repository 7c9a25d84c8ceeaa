/*
 * Holds one plate's fault counts for a record date, with a total and four per-level counts, all
 * kept as primitive ints.
 */
package com.braratra.captain.ui.line.entity;

public class FaultReport {

    private String licPltNo;
    private String rcrdDate;
    /**
     * The total and the four level counts are set independently. Nothing here checks that the
     * total equals serious plus general plus caveat plus normal.
     */
    private int total;
    private int serious;
    private int general;
    private int caveat;
    /**
     * Every int field defaults to 0 when not set, so a missing count reads the same as none.
     */
    private int normal;

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getRcrdDate() {
        return rcrdDate;
    }

    public void setRcrdDate(String rcrdDate) {
        this.rcrdDate = rcrdDate;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSerious() {
        return serious;
    }

    public void setSerious(int serious) {
        this.serious = serious;
    }

    public int getGeneral() {
        return general;
    }

    public void setGeneral(int general) {
        this.general = general;
    }

    public int getCaveat() {
        return caveat;
    }

    public void setCaveat(int caveat) {
        this.caveat = caveat;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }
}
