/*
 * Wraps the single report field and is Serializable, so it can be handed between screens as one
 * extra.
 */
package com.braratra.captain.ui.car.entity;

import java.io.Serializable;

/**
 * 当天的体检报告版本；report 为空表示当天还没有体检报告
 */
public class ExamineReportVersion implements Serializable {

    private String report;//报告版本

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }
}
