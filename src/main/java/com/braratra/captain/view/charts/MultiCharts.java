/*
 * Overlays an XCL-Charts bar chart and line chart in one view, giving both the same size, padding
 * and data-axis range so bars and line points line up. Callers fill data with
 * addBarDataSet/addLnDataSet or the set* methods and labels with setBarLables/setLnLables, then
 * call updateChart. updateChart derives one axis maximum from both value lists and redraws. render
 * paints the bars first and the line over them. A touch release is mapped by its x position to the
 * index of a bar rectangle, or of a line point when no bars are recorded, and that index goes to
 * the OnBarClickListener.
 */
package com.braratra.captain.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.braratra.captain.R;
import com.braratra.captain.base.CloudCaptainApplication;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;
import org.xclcharts.chart.LineChart;
import org.xclcharts.chart.LineData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.event.click.PlotBarPosition;
import org.xclcharts.event.click.PlotPointPosition;
import org.xclcharts.event.click.PositionRecord;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.axis.DataAxis;
import org.xclcharts.view.ChartView;

public class MultiCharts extends ChartView {
    /**
     * Bar chart; it is drawn first, and its data-axis labels and dashed grid are the ones visible
     * on the shared axis.
     */
    BarChart chart = new BarChart();

    /**
     * Category list handed to the bar chart in renderBarAxis; setBarLables refills this same list
     * in place rather than replacing it.
     */
    List<String> chartLabels = new LinkedList<>();

    List<BarData> chartDataset = new LinkedList<>();

    /**
     * Flat copy of the current bar values, kept so getMaxValue can find their largest value.
     */
    List<Double> barDatas = new ArrayList<>();
    /**
     * Line chart painted over the bar chart; its data-axis tick labels are transparent.
     */
    LineChart lnChart = new LineChart();

    List<String> chartLabelsLn = new LinkedList<>();

    LinkedList<LineData> chartDatasetLn = new LinkedList<>();

    /**
     * Flat copy of the current line values, used like barDatas for the shared maximum.
     */
    List<Double> lnDatas = new ArrayList<>();
    /**
     * Minimum category count; shorter label lists are padded with empty strings up to it.
     */
    private static final int DATA_AXIS_STEP_NUMBER = 5;

    private OnBarClickListener onBarClickListener;
    /**
     * Holds the largest plotted value after getMaxValue, then the rounded axis maximum after
     * updateChart.
     */
    private double maxValue = 0;

    public MultiCharts(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart();
    }

    public MultiCharts(Context context) {
        super(context);
        initChart();
    }

    private void initChart() {
        lineRender();
        chartRender();
    }

    private void lineRender() {
        try {
            // Both charts get the same padding so their plot areas cover the same pixels.
            int[] barLnDefaultSpadding = getBarLnDefaultSpadding();
            lnChart.setPadding(barLnDefaultSpadding[0], barLnDefaultSpadding[1],
                    barLnDefaultSpadding[2], barLnDefaultSpadding[3]);
            renderLnAxis();
            lnChart.setXCoordFirstTickmarksBegin(true);
            lnChart.setBarCenterStyle(XEnum.BarCenterStyle.SPACE);
            lnChart.ActiveListenItemClick();
        } catch (Exception e) {

        }
    }

    private void renderLnAxis() {
        // The field lists themselves are passed here, so setLnLables and addLnDataSet later change
        // the very lists given to the chart.
        lnChart.setCategories(chartLabelsLn);
        lnChart.setDataSource(chartDatasetLn);

        final DataAxis dataAxis = lnChart.getDataAxis();
        dataAxis.setHorizontalTickAlign(Paint.Align.RIGHT);
        // Starting range is 0 to 100 in steps of 25; updateChart replaces the maximum and step
        // once data is known.
        dataAxis.setAxisMax(100);
        dataAxis.setAxisMin(0);
        dataAxis.setAxisSteps(25);
        dataAxis.getTickMarksPaint().setColor(getResources().getColor(R.color.color_C1D3E5));
        // Transparent tick labels leave only the bar chart's value labels showing on the shared
        // axis.
        dataAxis.getTickLabelPaint().setColor(Color.TRANSPARENT);
        lnChart.getCategoryAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.color_999999));

        lnChart.getCategoryAxis().getTickLabelPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));
        lnChart.getCategoryAxis().setLabelEllipsize(getContext(), true, 5);
        lnChart.getDataAxis().hideAxisLine();
        lnChart.getDataAxis().hideTickMarks();
        lnChart.getCategoryAxis().hideAxisLine();
        lnChart.getCategoryAxis().hideTickMarks();

        lnChart.getCategoryAxis().setTickLabelMargin(ScreenHelper.dip2Px(CloudCaptainApplication.getAppContext(), 25));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both charts receive the full view size so they overlay exactly.
        chart.setChartRange(w, h);
        lnChart.setChartRange(w, h);
    }

    @Override
    public void render(Canvas canvas) {
        super.render(canvas);
        // The bar chart renders before the line chart, so the line and its dots land on top; an
        // exception is printed and the rest of the frame is skipped.
        try {
            chart.render(canvas);
            lnChart.render(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any bar series with a single one built from data and the colour resource
     * lineColorId. The values go both into the drawn BarData and into the barDatas field for the
     * maximum.
     */
    public BarData addBarDataSet(List<Double> data, int lineColorId) {
        chartDataset.clear();
        barDatas.clear();
        int lineColor = getResources().getColor(lineColorId);
        // This local list shadows the field and holds the values the BarData draws.
        LinkedList<Double> barDatas = new LinkedList<Double>();
        barDatas.addAll(data);
        BarData chartdata = new BarData("", barDatas, lineColor);
        chartDataset.add(chartdata);
        this.barDatas.addAll(data);
        return chartdata;
    }

    /**
     * Follows the same replace-with-one-series pattern for the line: 3dp stroke and ring dots of
     * 5dp radius, with white dot paint and the inner ring in the line colour.
     */
    public LineData addLnDataSet(List<Double> data, int lineColorId) {
        chartDatasetLn.clear();
        lnDatas.clear();
        int lineColor = getResources().getColor(lineColorId);
        LinkedList<Double> lnListDatas = new LinkedList<Double>();
        lnListDatas.addAll(data);
        LineData linedata = new LineData("", lnListDatas, lineColor);
        linedata.getLinePaint().setStrokeWidth(DensityUtil.dip2px(getContext(), 3));
        linedata.setDotStyle(XEnum.DotStyle.RING);
        linedata.getDotPaint().setColor(Color.WHITE);
        linedata.getPlotLine().getPlotDot().setDotRadius(DensityUtil.dip2px(getContext(), 5));
        linedata.getPlotLine().getPlotDot().setRingInnerColor(lineColor);
        chartDatasetLn.add(linedata);
        this.lnDatas.addAll(data);
        return linedata;
    }

    /**
     * Replaces the list the bar chart draws. barDatas is not updated, so updateChart's maximum does
     * not reflect this set.
     */
    public void setBarDataSet(LinkedList<BarData> dataset) {
        chartDataset = dataset;
        chart.setDataSource(chartDataset);
    }

    /**
     * Copies pLables and pads it with blanks; 3 labels gain 2 empty ones for 5 categories, while 7
     * labels stay 7.
     */
    public void setBarLables(List<String> pLables) {
        chartLabels.clear();
        chartLabels.addAll(pLables);
        if (pLables.size() < DATA_AXIS_STEP_NUMBER) {
            int supplyNumber = DATA_AXIS_STEP_NUMBER - pLables.size();
            for (int i = 0; i < supplyNumber; i++) {
                chartLabels.add("");
            }
        }

    }

    /**
     * lnDatas is not updated here, so updateChart's maximum does not reflect this set.
     */
    public void setLnDataSet(LinkedList<LineData> dataset) {
        chartDatasetLn = dataset;
        lnChart.setDataSource(chartDatasetLn);
    }

    public void setLnLables(List<String> pLables) {
        chartLabelsLn.clear();
        chartLabelsLn.addAll(pLables);
        if (pLables.size() < DATA_AXIS_STEP_NUMBER) {
            int supplyNumber = DATA_AXIS_STEP_NUMBER - pLables.size();
            for (int i = 0; i < supplyNumber; i++) {
                chartLabelsLn.add("");
            }
        }
    }

    /**
     * dw becomes the unit text of the bar data axis. getMaxValue must run before roundInterval,
     * which reads maxValue. Example: a largest value of 37 gives roundInterval ceil(37/4)=10 and
     * an interval of 2. If CommonUtil.number returns 2.0, the maximum is 2*5*4=40, with bars
     * stepping by 2, the line by 10, and both axes ending at 40.
     */
    public void updateChart(String dw) {
        chart.getDataAxis().setUnit(dw);
        getMaxValue();
        double roundValue = roundInterval();
        double interval = roundValue / 5;
        maxValue = Double.valueOf(CommonUtil.number(String.valueOf(interval), "0.0")) * 5 * 4;

        chart.getDataAxis().setAxisMax(maxValue);
        lnChart.getDataAxis().setAxisSteps(interval * 5);
        lnChart.getDataAxis().setAxisMax(maxValue);
        chart.getDataAxis().setAxisSteps(interval);
        chart.getDataAxis().setDetailModeSteps(5);
        chart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {

            @Override
            public String textFormatter(String value) {
                // A value whose tenths count is even prints as a whole number, otherwise with one
                // decimal: 2.0 gives "2", 2.5 gives "2.5".
                Double tmp = Double.parseDouble(value);
                DecimalFormat df = null;
                if ((10 * tmp) % 2 == 0)
                    df = new DecimalFormat("#0");
                else
                    df = new DecimalFormat("0.0");

                return (df.format(tmp)).toString();
            }

        });
        invalidate();
    }

    /**
     * maxValue becomes the larger of the two maxima, with ties taking the line maximum and an
     * empty list counting as 0. An overall 0 becomes 4: roundInterval then gives 1 and the
     * interval 0.2, so updateChart yields an axis maximum of 4 if CommonUtil.number keeps 0.2.
     */
    private void getMaxValue() {
        Double barMax = 0D, lnMax = 0D;
        if (barDatas.size() > 0)
            barMax = Collections.max(this.barDatas);
        if (lnDatas.size() > 0)
            lnMax = Collections.max(this.lnDatas);
        if (barMax - lnMax > 0)
            maxValue = barMax;
        else
            maxValue = lnMax;

        if (maxValue == 0)
            maxValue = 4;
    }

    /**
     * Rounds maxValue up, then returns a quarter of it rounded up to a whole number; 37 gives
     * ceil(37/4)=ceil(9.25)=10.
     */
    public double roundInterval() {
        int round = 4;
        double interval = Math.ceil(maxValue);
        interval = Math.ceil(interval / round);

        int len = String.valueOf((int) (interval)).length();

        return interval;
    }

    private void chartRender() {
        try {
            int[] barLnDefaultSpadding = getBarLnDefaultSpadding();
            chart.setPadding(barLnDefaultSpadding[0], barLnDefaultSpadding[1],
                    barLnDefaultSpadding[2], barLnDefaultSpadding[3]);

            renderBarAxis();
        } catch (Exception e) {

        }
    }

    private void renderBarAxis() {
        chart.setCategories(chartLabels);
        chart.setDataSource(chartDataset);

        Paint linePaint = chart.getPlotGrid().getHorizontalLinePaint();
        // Dashed horizontal grid lines: 10px dash, 5px gap, phase 10.
        linePaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 10));
        linePaint.setStrokeWidth(0.5f);
        linePaint.setColor(getResources().getColor(R.color.color_C1D3E5));

        // Same 0 to 100 in steps of 25 start as the line axis, until updateChart rescales both.
        chart.getDataAxis().setAxisMax(100);
        chart.getDataAxis().setAxisMin(0);
        chart.getDataAxis().setAxisSteps(25);
        chart.getDataAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.color_666666));
        chart.getDataAxis().getTickLabelPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));

        chart.getDataAxis().getTickMarksPaint().setColor(getResources().getColor(R.color.color_C1D3E5));
        chart.getDataAxis().setTickLabelMargin(ScreenHelper.dip2Px(getContext(), 5));

        chart.getCategoryAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.color_666666));
        chart.getCategoryAxis().getTickLabelPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));

        chart.getDataAxis().getUnitPaint().setColor(getResources().getColor(R.color.color_666666));
        chart.getDataAxis().getUnitPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));
        chart.getDataAxis().hideAxisLine();
        chart.getCategoryAxis().hideAxisLine();
        chart.getCategoryAxis().hideTickMarks();

        chart.getVerticalBarBgPaint().setColor(getResources().getColor(R.color.color_EDF6FF));
        // Shaded columns are drawn behind each bar, inset by the 10dp margin set next.
        chart.showVerticalBarBackground(getContext(), true);
        chart.setVerticalBarBgMargin(ScreenHelper.dip2Px(getContext(), 10));
        chart.getPlotGrid().showHorizontalLines();
        chart.getPlotGrid().showLargeHorizontalLines();
        chart.getBar().setBarStyle(XEnum.BarStyle.ROUNDBAR);
        chart.getBar().setBarRoundRadius(40);
        chart.disablePanMode();
        chart.setBarCenterStyle(XEnum.BarCenterStyle.SPACE);
        chart.getPlotLegend().hide();
        chart.getCategoryAxis().setTickLabelMargin(ScreenHelper.dip2Px(getContext(), 10));
        chart.setBarDefultWidth(getContext(), DensityUtil.dip2px(getContext(), 20));
        chart.disableHighPrecision();
        chart.ActiveListenItemClick();
    }

    public void clear() {
    }

    /**
     * Left, top, right and bottom padding in pixels from 37, 18, 10 and 30 dp, shared by both
     * charts.
     */
    protected int[] getBarLnDefaultSpadding() {
        int[] ltrb = new int[4];
        ltrb[0] = DensityUtil.dip2px(getContext(), 37);//left
        ltrb[1] = DensityUtil.dip2px(getContext(), 18);//top
        ltrb[2] = DensityUtil.dip2px(getContext(), 10);//right
        ltrb[3] = DensityUtil.dip2px(getContext(), 30);//bottom
        return ltrb;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is always reported as handled, so this view keeps the whole gesture; only
        // ACTION_UP leads to click handling, and only its x coordinate is used.
        super.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            triggerClick(event.getX());
        }

        return true;
    }

    /**
     * 处理,当发生点击时进行触发
     */
    private void triggerClick(float x) {
        // Bar rectangles take priority; line point rectangles are collected only when no bar
        // rectangle was found. Records are cast to the position class of their chart.
        List<PositionRecord> barPositionRecordList = chart.getPositionRecordset();
        List<PositionRecord> lnpositionRecordList = lnChart.getPositionRecordset();
        List<RectF> listRect = new ArrayList<RectF>();
        if (barPositionRecordList != null) {
            for (int i = 0; barPositionRecordList.size() > i; i++) {
                PlotBarPosition record = (PlotBarPosition) barPositionRecordList.get(i);
                listRect.add(record.getRectF());
            }
        }
        if (listRect.size() == 0) {
            if (lnpositionRecordList == null)
                return;
            else {
                for (int i = 0; lnpositionRecordList.size() > i; i++) {
                    PlotPointPosition record = (PlotPointPosition) lnpositionRecordList.get(i);
                    listRect.add(record.getRectF());
                }
            }
        }
        int index = -1;
        // An x of exactly -1 selects the first item without hit testing.
        if (x == -1)
            index = 0;
        else
            index = checkInRect(x, listRect);
        // A touch outside every rectangle is ignored, with no callback and no redraw.
        if (index == -1) return;
        if (onBarClickListener != null) {
            onBarClickListener.setOnClick(index);
        }
        invalidate();
    }

    /**
     * 返回横坐标x所在矩形的索引，不存在时返回-1
     */
    private int checkInRect(float x, List<RectF> listRect) {
        // Only the horizontal extent is tested, widened by 5dp on each side, and the first match
        // wins. At density 2 a rectangle from 100 to 140 px accepts x from 90 to 150, and
        // overlapping widened ranges resolve to the lower index.
        for (int i = 0; i < listRect.size(); i++) {
            if (x >= listRect.get(i).left - ScreenHelper.dip2Px(getContext(), 5)
                    && x <= listRect.get(i).right + ScreenHelper.dip2Px(getContext(), 5)) {
                return i;
            }
        }

        return -1;
    }

    public void setOnClick(OnBarClickListener listener) {
        this.onBarClickListener = listener;
    }

    /**
     * Receives the index of the touched rectangle, in the order the chart recorded them.
     */
    public interface OnBarClickListener {
        void setOnClick(int position);
    }
}
