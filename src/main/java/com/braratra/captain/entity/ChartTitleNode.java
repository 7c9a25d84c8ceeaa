/*
 * Immutable legend pair: both values are fixed by the constructor and are only read afterwards.
 */
package com.braratra.captain.entity;

/**
 * A chart legend entry: the series name and its color.
 */
public class ChartTitleNode {
    private String itemName;
    private int color;

    public ChartTitleNode(String itemName, int color) {
        this.itemName = itemName;
        this.color = color;
    }

    public String getItemName() {
        return itemName;
    }

    public int getColor() {
        return color;
    }
}
