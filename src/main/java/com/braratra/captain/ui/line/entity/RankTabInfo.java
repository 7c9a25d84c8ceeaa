/*
 * Holder for one score group of the driver ranking: its title, its driver count and its header
 * position in the ranking list.
 */
package com.braratra.captain.ui.line.entity;

/**
 * A score group of the driver ranking (e.g. 90~100): its title, how many drivers it holds, and the
 * list position of its header row.
 */
public class RankTabInfo {

    private String title;
    /**
     * The number of drivers in this group.
     */
    private int num;
    /**
     * The list position of this group's header row, the value the group's drivers get as
     * DriverRank titleIndex.
     */
    private int index;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
