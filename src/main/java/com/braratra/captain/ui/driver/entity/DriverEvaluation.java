/*
 * Data for one evaluation comment: its id, name, description and numeric type, plus a degree, the
 * best driver's id, and the corp, line and date range it applies to. Every field has a plain
 * getter and setter with no checks.
 */
package com.braratra.captain.ui.driver.entity;

public class DriverEvaluation {
    /**
     * Holds a driver id as a string, separate from the comment id.
     */
    private String bestDrvId;
    private String commentDes;
    private String commentId;
    private String commentName;
    /**
     * commentType and degree are ints and read as 0 until they are set.
     */
    private int commentType;
    private String corpId;
    /**
     * The date range is one string, and nothing here splits it into bounds.
     */
    private String dateRange;
    private int degree;
    private String lineId;

    public String getBestDrvId() {
        return bestDrvId;
    }

    public void setBestDrvId(String bestDrvId) {
        this.bestDrvId = bestDrvId;
    }

    public String getCommentDes() {
        return commentDes;
    }

    public void setCommentDes(String commentDes) {
        this.commentDes = commentDes;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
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

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }
}
