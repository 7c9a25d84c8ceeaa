/*
 * Holds one classification row of handled-alert totals as four string properties, with plain
 * getters and setters that mirror the keys in the sample above; unset fields stay null.
 */
package com.braratra.captain.ui.line.entity;

import java.io.Serializable;

/**异常处理线路
 *
 */
public class BehaviorDealStatisticsLine implements Serializable {
    /**
     * accounting : 4
     * drvSctBhv : D
     * bhvDayDealCnt : 4
     * bhvDealCnt : 11
     */

    private String accounting; //合计
    private String drvSctBhv;   //分类
    /**
     * In the sample this is 4 beside a bhvDealCnt of 11. Both are text and must be parsed before
     * they are compared.
     */
    private String bhvDayDealCnt;
    private String bhvDealCnt;

    public String getAccounting() {
        return accounting;
    }

    public void setAccounting(String accounting) {
        this.accounting = accounting;
    }

    public String getDrvSctBhv() {
        return drvSctBhv;
    }

    public void setDrvSctBhv(String drvSctBhv) {
        this.drvSctBhv = drvSctBhv;
    }

    public String getBhvDayDealCnt() {
        return bhvDayDealCnt;
    }

    public void setBhvDayDealCnt(String bhvDayDealCnt) {
        this.bhvDayDealCnt = bhvDayDealCnt;
    }

    public String getBhvDealCnt() {
        return bhvDealCnt;
    }

    public void setBhvDealCnt(String bhvDealCnt) {
        this.bhvDealCnt = bhvDealCnt;
    }
}
