/* Stand-in for XCL-Charts' PieData (org.xclcharts.chart), which is not served here: one pie/donut
   slice (label, percentage of the full circle, colour) with its selection states. */
package org.xclcharts.chart;

public class PieData {
    private final String mKey;
    private final String mLabel;
    private final double mPercentage;
    private final int mSliceColor;
    private boolean mSelected = false;
    private boolean mSelectedFocus = false;

    public PieData(String label, double percentage, int sliceColor) {
        this(label, label, percentage, sliceColor);
    }

    public PieData(String key, String label, double percentage, int sliceColor) {
        mKey = key;
        mLabel = label;
        mPercentage = percentage;
        mSliceColor = sliceColor;
    }

    public String getLabel() {
        return mLabel;
    }

    double getPercentage() {
        return mPercentage;
    }

    int getSliceColor() {
        return mSliceColor;
    }

    /** A selected slice is drawn pulled out from the centre. */
    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public boolean getSelected() {
        return mSelected;
    }

    /** A focused slice is drawn with a larger outer radius. */
    public void setSelectedFoucus(boolean focus) {
        mSelectedFocus = focus;
    }

    public boolean getSelectedFocus() {
        return mSelectedFocus;
    }
}
