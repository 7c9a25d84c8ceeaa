/* Stand-in for XCL-Charts' RadarData (org.xclcharts.chart), which is not served here: one radar
   series, one value per axis, drawn as an outlined (and optionally filled) area. */
package org.xclcharts.chart;

import org.xclcharts.renderer.XEnum;

import java.util.List;

public class RadarData extends LnData {
    private final List<Double> mLinePoint;
    private final XEnum.DataAreaStyle mAreaStyle;

    public RadarData(String key, List<Double> linePoint, int color, XEnum.DataAreaStyle areaStyle) {
        super(key, color);
        mLinePoint = linePoint;
        mAreaStyle = areaStyle == null ? XEnum.DataAreaStyle.STROKE : areaStyle;
    }

    public List<Double> getLinePoint() {
        return mLinePoint;
    }

    XEnum.DataAreaStyle getAreaStyle() {
        return mAreaStyle;
    }
}
