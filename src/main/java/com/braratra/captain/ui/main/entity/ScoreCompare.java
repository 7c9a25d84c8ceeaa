/*
 * Holds a before-and-after comparison of a rank, a score, three befBhv and three aftBhv values,
 * and two text evaluations. Every value is a String and nothing is computed here: each setter
 * replaces one field and each getter returns it unchanged.
 */
package com.braratra.captain.ui.main.entity;

public class ScoreCompare {
    /**
     * beforeRank, afterRank and risingRank form a set, but risingRank is stored rather than
     * derived. Changing beforeRank or afterRank leaves it as it was, so update all three together
     * to keep them consistent.
     */
    private String beforeRank;
    private String afterRank;
    private String risingRank;
    private String evaluation;//整体评价
    private String afterEvaluation;//整改行为评语
    /**
     * befBhv1 to befBhv3 pair by number with aftBhv1 to aftBhv3. The class does not enforce that
     * pairing, so each slot may be null on its own.
     */
    private String befBhv1;
    private String befBhv2;
    private String befBhv3;
    private String aftBhv1;
    private String aftBhv2;
    private String aftBhv3;
    /**
     * The score trio follows the same pattern as the ranks: risingScore is stored, not worked out
     * as afterScore minus beforeScore. Because all three are strings, none can be subtracted
     * without parsing.
     */
    private String afterScore;
    private String beforeScore;
    private String risingScore;

    public String getBeforeScore() {
        return beforeScore;
    }

    public void setBeforeScore(String beforeScore) {
        this.beforeScore = beforeScore;
    }

    public String getAfterScore() {
        return afterScore;
    }

    public void setAfterScore(String afterScore) {
        this.afterScore = afterScore;
    }

    public String getRisingScore() {
        return risingScore;
    }

    public void setRisingScore(String risingScore) {
        this.risingScore = risingScore;
    }

    public String getBeforeRank() {
        return beforeRank;
    }

    public void setBeforeRank(String beforeRank) {
        this.beforeRank = beforeRank;
    }

    public String getAfterRank() {
        return afterRank;
    }

    public void setAfterRank(String afterRank) {
        this.afterRank = afterRank;
    }

    public String getRisingRank() {
        return risingRank;
    }

    public void setRisingRank(String risingRank) {
        this.risingRank = risingRank;
    }

    public String getBefBhv1() {
        return befBhv1;
    }

    public void setBefBhv1(String befBhv1) {
        this.befBhv1 = befBhv1;
    }

    public String getBefBhv2() {
        return befBhv2;
    }

    public void setBefBhv2(String befBhv2) {
        this.befBhv2 = befBhv2;
    }

    public String getBefBhv3() {
        return befBhv3;
    }

    public void setBefBhv3(String befBhv3) {
        this.befBhv3 = befBhv3;
    }

    public String getAftBhv1() {
        return aftBhv1;
    }

    public void setAftBhv1(String aftBhv1) {
        this.aftBhv1 = aftBhv1;
    }

    public String getAftBhv2() {
        return aftBhv2;
    }

    public void setAftBhv2(String aftBhv2) {
        this.aftBhv2 = aftBhv2;
    }

    public String getAftBhv3() {
        return aftBhv3;
    }

    public void setAftBhv3(String aftBhv3) {
        this.aftBhv3 = aftBhv3;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getAfterEvaluation() {
        return afterEvaluation;
    }

    public void setAfterEvaluation(String afterEvaluation) {
        this.afterEvaluation = afterEvaluation;
    }

}
