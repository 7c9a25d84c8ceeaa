/* Stand-in for XCL-Charts' XEnum (org.xclcharts.renderer), which is not served here: the option
   enums the project names, plus the default each option falls back to. */
package org.xclcharts.renderer;

public class XEnum {

    /** Kind of chart an XChart draws. */
    public enum ChartType { BAR, LINE, SPLINE, PIE, DOUNT, CIRCLE, RADAR }

    /** FILL: plain rectangles (default); ROUNDBAR: rectangles with rounded corners. */
    public enum BarStyle { FILL, ROUNDBAR }

    /** TICKMARKS: items sit on the n inner ticks of n+1 equal parts (default);
     *  SPACE: items sit in the middle of n equal slots. */
    public enum BarCenterStyle { TICKMARKS, SPACE }

    /** Side of the plot area the data axis is drawn on. */
    public enum AxisLocation { LEFT, RIGHT }

    /** Directions a chart may be dragged in (FREE is the default). */
    public enum PanMode { FREE, HORIZONTAL }

    /** Marker drawn on a data point or at the start of a custom line. */
    public enum DotStyle { DOT, RING, TRIANGLE }

    /** Side of a custom line its label goes on. */
    public enum VerticalAlign { TOP, BOTTOM }

    /** Stroke of a custom line. */
    public enum LineStyle { SOLID, DASH }

    /** Spline curve: smooth Bezier (default) or straight segments. */
    public enum CrurveLineStyle { BEZIERCURVE, BEELINE }

    /** Gauge shape of a CircleChart: whole ring, upper half, or lower half. */
    public enum CircleType { FULL, HALF, REVERSE_HALF }

    /** Pie label position caching (kept only as a setting). */
    public enum LabelSaveType { ALL }

    /** Pie slice labels: drawn inside the slice (default) or not at all. */
    public enum SliceLabelStyle { INSIDE, HIDE }

    /** Place of an extra text around a pie centre. */
    public enum Location { TOP, BOTTOM }

    /** Radar web drawn as polygons (default) or circles. */
    public enum RadarChartType { POLYGON, ROUND }

    /** Radar data area: filled and outlined, or outlined only. */
    public enum DataAreaStyle { FILL, STROKE }
}
