/* Stand-in for XCL-Charts' PointD (org.xclcharts.chart), which is not served here: an (x, y) pair
   of doubles, one point of a spline series. */
package org.xclcharts.chart;

public class PointD {
    public double x;
    public double y;

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
