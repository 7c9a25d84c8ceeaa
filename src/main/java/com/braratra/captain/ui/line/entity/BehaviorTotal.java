/*
 * Holds four overall totals as strings with plain accessors. Unset fields stay null, callers must
 * parse the values before doing arithmetic, and nothing here relates warn, bhv, total and deal to
 * one another.
 */
package com.braratra.captain.ui.line.entity;

import java.io.Serializable;

public class BehaviorTotal implements Serializable {
    /**
     * warn : 12
     * bhv : 4
     * total : 12
     * deal : 4
     */

    private String warn;
    private String bhv;
    private String total;
    private String deal;

    public String getWarn() {
        return warn;
    }

    public void setWarn(String warn) {
        this.warn = warn;
    }

    public String getBhv() {
        return bhv;
    }

    public void setBhv(String bhv) {
        this.bhv = bhv;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDeal() {
        return deal;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }
}
