/*
 * Plain data for one point on the radar; RadarViewGroup reads distance to place it on a ring, name
 * for its label and colorId for the dot colour.
 */
package com.braratra.captain.view.RadarScan;

/**
 * 雷达上的一个点：名称、标签（age）、颜色资源和到中心的距离（占半径的比例，0-1）
 */
public class Info {
    private String name;
    private String age;
    /**
     * Colour resource id; 0 makes the dot use the default colour.
     */
    private int colorId;
    /**
     * 1 puts the point on the edge of the largest centred circle that fits.
     */
    private float distance;

    public Info() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
