/*
 * Wraps an XCL-Charts RadarChart in a view styled once on construction: round web, three rings,
 * hidden legend and tick labels, and a semi-transparent fill. Callers build series with
 * addDataSet, hand them over with setDataSet, set categories with setLabels or setLabelsData, then
 * call update. update scales the data axis to the largest value and posts a redraw. clear empties
 * both categories and data, and touches are left to parent views.
 */
package com.braratra.captain.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.braratra.captain.R;
import com.braratra.captain.utils.CommonUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.RadarChart;
import org.xclcharts.chart.RadarData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.view.ChartView;

public class RadarChartView extends ChartView {
    public static final String TAG = "RadarChartView";

    private RadarChart radarChart = new RadarChart();

    /**
     * Series currently given to the chart; getMaxValue scans this list.
     */
    private LinkedList<RadarData> chartData = new LinkedList<>();

    private double maxValue = 0;
    /**
     * Read only once in initChart, so calling setTextColorId later does not recolour the labels.
     */
    private int textColorId = R.color.color_666666;
    private int LineColorId = R.color.color_1DA7FF;
    private Paint mPaintTooltips = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Context context;

    public RadarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initChart();
    }

    public int getLineColorId() {
        return LineColorId;
    }

    public void setLineColorId(int lineColorId) {
        LineColorId = lineColorId;
    }

    public int getTextColorId() {
        return textColorId;
    }

    public void setTextColorId(int textColorId) {
        this.textColorId = textColorId;
    }

    public RadarChartView(Context context) {
        super(context);
        this.context = context;
        initChart();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        radarChart.setChartRange(w, h);
    }

    @Override
    public void render(Canvas canvas) {
        try {
            radarChart.render(canvas);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    private void initChart() {
        try {
            radarChart.disablePanMode();
            radarChart.disableScale();
            // Initial axis runs to 102 in steps of 34, three rings, until update rescales it.
            radarChart.getDataAxis().setAxisMax(102);
            radarChart.getDataAxis().setAxisSteps(34);
            radarChart.getPlotLegend().hide();
            int[] ltrb = getPieDefaultSpadding();
            radarChart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
            Paint lPaint = radarChart.getLinePaint();
            lPaint.setColor(CommonUtil.getResourceColor(context, R.color.color_DAE0EA));
            lPaint.setAntiAlias(true);
            lPaint.setStrokeWidth(1.5f);

            radarChart.setChartColor(true);
            // Step5：设置显示的刻度条数
            radarChart.setTickCount(3);
            // Step6：是否显示刻度标签、刻度标签的颜色和数值，新增是否显示刻度照顾给
            radarChart.getDataAxis().hideTickMarks();
            radarChart.getDataAxis().hideAxisLabels();
            // Step7：默认的是圆形，可以选择Polygon多边形
            radarChart.setChartType(XEnum.RadarChartType.ROUND);
            // Step9：定制偶数、奇数轴线间隔的颜色
            radarChart.getEvenNumbersPaint().setColor(CommonUtil.getResourceColor(context, R.color.color_F7F8FA));
            radarChart.getUnEvenNumbersPaint().setColor(Color.WHITE);
            // Step11：在每个顶点上的标注
            Paint labelPaint = radarChart.getLabelPaint();
            radarChart.getLabelTextPaint().setTextSize(CommonUtil.getResourceDimension(context, R.dimen.sp_11));
            labelPaint.setTextSize(CommonUtil.getResourceDimension(context, R.dimen.sp_11));
            labelPaint.setColor(CommonUtil.getResourceColor(context, textColorId));
            radarChart.getRaAreaPaint().setColor(CommonUtil.getResourceColor(context, R.color.color_FED330));
            // An alpha of 100 out of 255 keeps the filled area see-through.
            radarChart.getRaAreaPaint().setAlpha(100);
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
    }
    public void setLabels(List<String> labels){
        radarChart.setCategories(labels);
    }
    /**
     * Colours the label part grey and the unit part with color_FED330; "Speed" plus "km" colours
     * characters 0–5 and 5–7.
     */
    public SpannableString generateLabelsSpannableText(String label, String unit) {
        SpannableString spannableString = new SpannableString(label + unit);

        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_666666)), 0, label.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_FED330)), spannableString.length() - unit.length(), spannableString.length(), 0);
        return spannableString;
    }
    public void setLabelsData(List<CharSequence> labels){
        radarChart.setLabelData(labels,getContext());
    }

    public void clear() {
        // A fresh empty list leaves the list earlier passed to setDataSet untouched.
        chartData = new LinkedList<>();
        radarChart.setCategories(new ArrayList<String>());
        radarChart.setDataSource(chartData);
        // postInvalidate may be called from a non-UI thread.
        postInvalidate();
    }

    /**
     * Builds a filled series in the lineColorId colour with ring dots, a 3dp stroke and hidden
     * value labels. It is not added to chartData, so it reaches the chart only when passed to
     * setDataSet inside a list.
     */
    public RadarData addDataSet(List<Double> data, int lineColorId) {
        final int lineColor = getResources().getColor(lineColorId);
        RadarData radarData = new RadarData("", data, lineColor, XEnum.DataAreaStyle.FILL);
        radarData.getPlotLine().getDotPaint().setColor(Color.WHITE);
        radarData.getPlotLine().setDotStyle(XEnum.DotStyle.RING);
        radarData.getPlotLine().getPlotDot().setRingInnerColor(lineColor);
        radarData.getLinePaint().setStrokeWidth(DensityUtil.dip2px(getContext(), 3));
        radarData.setLabelVisible(false);

        return radarData;
    }

    public void setDataSet(LinkedList<RadarData> dataset) {
        chartData = dataset;
        radarChart.setDataSource(dataset);
    }

    protected int[] getPieDefaultSpadding() {
        int[] ltrb = new int[4];
        ltrb[0] = DensityUtil.dip2px(getContext(), 16);//left
        ltrb[1] = DensityUtil.dip2px(getContext(), 30);//top
        ltrb[2] = DensityUtil.dip2px(getContext(), 16);//right
        ltrb[3] = DensityUtil.dip2px(getContext(), 30);//bottom
        return ltrb;
    }

    /**
     * A largest value of 50 becomes 55 after headroom, giving an interval of about 18.33 and an
     * axis of about 55 in three steps. With no data maxValue stays unchanged; starting from 0 that
     * yields interval 0, and setMaxVal substitutes 100.
     */
    public void update() {
        getMaxValue();
        double interval = roundInterval();
        maxValue = interval * 3;
        setMaxVal(maxValue);
        setInterval(interval);
        postInvalidate();
    }

    private void setInterval(double v) {
        radarChart.getDataAxis().setAxisSteps(v);
    }

    public void setMaxVal(double v) {
        // A non-positive maximum is replaced with 100.
        v = (v <= 0) ? 100 : v;
        radarChart.getDataAxis().setAxisMax(v);
    }

    /**
     * Takes the largest value across every series and adds 10% headroom, or uses 100 when nothing
     * is positive; null or empty chartData leaves maxValue as it was.
     */
    private void getMaxValue() {
        if (chartData != null && chartData.size() > 0) {
            double max = 0.0;
            for (RadarData rd : chartData) {
                List<Double> values = rd.getLinePoint();
                if (values != null && values.size() > 0) {
                    for (Double data : values) {
                        if (data > max)
                            max = data;
                    }
                }
            }
            if (max <= 0.0)
                max = 100.0;
            else
                max *= 1.1;
            maxValue = max;
        }
    }

    public double roundInterval() {
        int round = 3;
        // Splits maxValue into three steps, matching setTickCount(3), through CommonUtil.div with
        // 2 as its last argument.
        double interval = CommonUtil.div(maxValue, round, 2);
        return interval;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets parent views handle every touch.
        return false;
    }

    public void setlabelOffset(int offset) {
    }
}
