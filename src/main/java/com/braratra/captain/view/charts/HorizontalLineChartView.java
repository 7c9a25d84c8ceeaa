/*
 * Builds a scrollable line chart from an inflated layout: a left view, the line chart itself
 * inside a horizontal scroll view, and two right-side views that ShowRightX makes visible. Many
 * setters simply forward to the scrolling chart. setDataSet ties the views together: after the
 * chart takes its data, its maximum and axis steps are copied to the left and right views so they
 * share one scale.
 */
package com.braratra.captain.view.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.braratra.captain.R;
import com.braratra.captain.ui.main.entity.RealTimeMileage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;

import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.CustomLineData;
import org.xclcharts.chart.LineData;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.info.AnchorDataPoint;

/**
 * 可横向滚动的折线图控件
 */

public class HorizontalLineChartView extends FrameLayout {
    /**
     * Left view that setDataSet keeps on the main chart's maximum and step.
     */
    private LineChart03View_left circle_view;
    private LineChart03View lineChartView_right;
    private HorizontalScrollView horizontalScrollView1;
    /**
     * Extra right-side views: ShowRightX makes them visible, and setRight1Title and setRight2Title
     * set their titles.
     */
    private LineChart03View_right  right1;
    private LineChart03View_right  right2;
    /**
     * Stored by every constructor before initView runs, because initView inflates the layout with
     * it.
     */
    private Context context;

    public HorizontalLineChartView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public HorizontalLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HorizontalLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public HorizontalLineChartView(Context context, AttributeSet attrs,
                                   int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflates into this frame, then finds the child views by id; the casts require the layout
        // to hold views of exactly these types. The scroll view gets 24dp of left padding and no
        // overscroll effect, and the main chart's axis intersection is hidden.
        LayoutInflater.from(context).inflate(R.layout.layout_horizontal_linechart_view, this);

        circle_view = (LineChart03View_left) findViewById(R.id.circle_view);
        lineChartView_right = (LineChart03View) findViewById(R.id.lineChartView_right);

        right1 = (LineChart03View_right) findViewById(R.id.right1);
        right2 = (LineChart03View_right) findViewById(R.id.right2);

        horizontalScrollView1 = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        horizontalScrollView1.setPadding(ScreenHelper.dip2Px(context, 24), 0, 0, 0);
        horizontalScrollView1.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        lineChartView_right.setLineAxisIntersectVisible(false);
    }

    /**
     * Builds a series but does not add it: callers collect the returned LineData into a list for
     * setDataSet. color is a resource id, the values are copied into a new list, and point labels
     * are hidden.
     */
    public LineData addDataSet(String title, List<Double> value, int color, XEnum.DotStyle dotStyle) {
        int lineColor = CommonUtil.getResourceColor(context, color);
        LinkedList<Double> chartValue = new LinkedList<Double>();
        chartValue.addAll(value);
        LineData data = new LineData(title, chartValue, lineColor);
        data.setLabelVisible(false);
        data.setDotStyle(dotStyle);
        return data;
    }

    public void setLineChartLables(List<String> list) {
        lineChartView_right.setLables(list);
    }

    public void setLineChartLables(List<String> list, boolean isPullPush) {
        lineChartView_right.setLables(list, isPullPush);
    }

    public void clear(){
        lineChartView_right.clear();
    }

    public void setDataSet(LinkedList<LineData> chartData) {
        // The data must reach the main chart first, because its maximum and steps are read right
        // after and copied to the left view and to both right views, whether shown or not.
        lineChartView_right.setDataSet(chartData);
        circle_view.setMaxVal(lineChartView_right.getLineChartMax());
        circle_view.setAxisSteps(lineChartView_right.getAxisSteps());
        right1.setMaxVal(lineChartView_right.getLineChartMax());
        right1.setAxisSteps(lineChartView_right.getAxisSteps());
        right2.setMaxVal(lineChartView_right.getLineChartMax());
        right2.setAxisSteps(lineChartView_right.getAxisSteps());
    }

    public void setMileageList(List<RealTimeMileage> mileageList) {
        lineChartView_right.setMileageList(mileageList);
    }

    public void setCustomLines(List<CustomLineData> lines) {
        lineChartView_right.setCustomLines(lines);
    }

    /**
     * Returns a dashed reference line at value, with a triangle cap and its label below at offset
     * 25, drawn in the line color; it shows only once passed to setCustomLines.
     */
    public CustomLineData AddCustiomLineData(String legend, double value, int color, int lineID) {
        int lineColor = CommonUtil.getResourceColor(context, color);
        CustomLineData cline = new CustomLineData(legend, value, lineColor, lineID);
        cline.setCustomLineCap(XEnum.DotStyle.TRIANGLE);
        cline.setLabelVerticalAlign(XEnum.VerticalAlign.BOTTOM);
        cline.setLabelOffset(25);
        cline.getLineLabelPaint().setColor(lineColor);
        cline.setLineStyle(XEnum.LineStyle.DASH);
        return cline;
    }

    public void ShowRightX() {
        right1.setVisibility(VISIBLE);
        right2.setVisibility(VISIBLE);
    }

    public void setRight1Title(String title) {
        right1.setLeftTitle(title);
    }

    public void setRight2Title(String title) {
        right2.setLeftTitle(title);
    }

    public void setAnchorDataPoint(List<AnchorDataPoint> l) {
        lineChartView_right.setAnchorDataPoint(l);
    }

    public void setToolTipContentListener(LineChart03View.ToolTipContentListener listener){
        lineChartView_right.setToolTipContentListener(listener);
    }
}
