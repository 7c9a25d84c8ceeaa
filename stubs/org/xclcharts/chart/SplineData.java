/* Stand-in for XCL-Charts' SplineData (org.xclcharts.chart), which is not served here: one curve
   series of (x, y) points. */
package org.xclcharts.chart;

import java.util.List;

public class SplineData extends LnData {
    private final List<PointD> mDataSet;

    public SplineData(String key, List<PointD> dataSet, int color) {
        super(key, color);
        mDataSet = dataSet;
    }

    public List<PointD> getLineDataSet() {
        return mDataSet;
    }
}
