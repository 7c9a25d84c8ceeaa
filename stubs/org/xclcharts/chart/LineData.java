/* Stand-in for XCL-Charts' LineData (org.xclcharts.chart), which is not served here: one line
   series, one value per category. */
package org.xclcharts.chart;

import java.util.List;

public class LineData extends LnData {
    private final List<Double> mLinePoint;

    public LineData(String key, List<Double> linePoint, int color) {
        super(key, color);
        mLinePoint = linePoint;
    }

    /** The values list as given (not a copy); a null entry leaves a gap in the line. */
    public List<Double> getLinePoint() {
        return mLinePoint;
    }
}
