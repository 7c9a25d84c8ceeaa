/*
 * Groups driver rankings into one overall list and five numbered lists of DriverRank. Each list is
 * stored and returned by reference, with no copying and no null defaults.
 */
package com.braratra.captain.ui.line.entity;

import java.util.List;

public class DrvRankInfo {

    /**
     * The six lists are set independently. Nothing here keeps allDrvList in step with drvList1 to
     * drvList5, and any list never set reads as null.
     */
    private List<DriverRank> allDrvList;
    private List<DriverRank> drvList1;
    private List<DriverRank> drvList2;
    private List<DriverRank> drvList3;
    private List<DriverRank> drvList4;
    private List<DriverRank> drvList5;

    public List<DriverRank> getAllDrvList() {
        return allDrvList;
    }

    public void setAllDrvList(List<DriverRank> allDrvList) {
        this.allDrvList = allDrvList;
    }

    /**
     * Returns the stored reference, so sorting or editing the result changes this object's list
     * too.
     */
    public List<DriverRank> getDrvList1() {
        return drvList1;
    }

    public void setDrvList1(List<DriverRank> drvList1) {
        this.drvList1 = drvList1;
    }

    public List<DriverRank> getDrvList2() {
        return drvList2;
    }

    public void setDrvList2(List<DriverRank> drvList2) {
        this.drvList2 = drvList2;
    }

    public List<DriverRank> getDrvList3() {
        return drvList3;
    }

    public void setDrvList3(List<DriverRank> drvList3) {
        this.drvList3 = drvList3;
    }

    public List<DriverRank> getDrvList4() {
        return drvList4;
    }

    public void setDrvList4(List<DriverRank> drvList4) {
        this.drvList4 = drvList4;
    }

    public List<DriverRank> getDrvList5() {
        return drvList5;
    }

    public void setDrvList5(List<DriverRank> drvList5) {
        this.drvList5 = drvList5;
    }
}
