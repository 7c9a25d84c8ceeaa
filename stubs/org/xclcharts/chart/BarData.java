/* Stand-in for XCL-Charts' BarData (org.xclcharts.chart), which is not served here: one bar series
   (key, values, series colour and optional per-bar colours). */
package org.xclcharts.chart;

import java.util.List;

public class BarData {
    private final String mKey;
    private final List<Double> mDataSet;
    private final List<Integer> mDataColor;
    private final int mColor;

    public BarData(String key, List<Double> dataSet, int color) {
        this(key, dataSet, null, color);
    }

    /** dataColor gives bar i its own colour; bars past its end use color. */
    public BarData(String key, List<Double> dataSet, List<Integer> dataColor, int color) {
        mKey = key;
        mDataSet = dataSet;
        mDataColor = dataColor;
        mColor = color;
    }

    /** The values list as given (not a copy). */
    public List<Double> getDataSet() {
        return mDataSet;
    }

    public List<Integer> getDataColor() {
        return mDataColor;
    }

    public int getColor() {
        return mColor;
    }
}
