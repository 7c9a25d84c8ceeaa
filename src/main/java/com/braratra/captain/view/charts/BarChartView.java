/*
 * Custom view that configures an XCL-Charts BarChart once at construction and renders it on the
 * view's canvas. Series are built with addDataSet, which also records a legend entry in titleList,
 * and are installed through setDataSet. update() then scans the installed data for its largest
 * value, rounds it to a five-step Y axis, widens the left padding for large values and pushes the
 * data to the chart. setLables sets the categories and, past eight labels, enables horizontal
 * panning over a wider plot area. maxValue is shared by getMaxValue, update and roundInterval, and
 * keeps the last axis maximum between calls.
 */
package com.braratra.captain.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import com.braratra.captain.R;
import com.braratra.captain.entity.ChartTitleNode;
import com.braratra.captain.utils.CommonUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.view.ChartView;

/**
 *       功能描述    ：     BarChart
 */
public class BarChartView extends ChartView {
    public static final String TAG = BarChartView.class.getSimpleName();
    /**
     * Y轴需要展示的标尺个数
     */
    private static final int DATA_AXIS_STEP_NUMBER = 5;
    /**
     * X轴至少显示5个标签
     */
    private static final int CATEGORY_AXIS_MIN_NUMBER = 5;
    private BarChart barChart = new BarChart();
    /**
     * Replaced by setDataSet and clear rather than filled in place; it is handed to the chart only
     * in update and clear.
     */
    private LinkedList<BarData> chartData = new LinkedList<BarData>();  //图表所需要的的数据集
    private List<ChartTitleNode> titleList = new ArrayList<>();//图表图列集合
    /**
     * Holds the data maximum after getMaxValue and the padded axis maximum after update. When
     * there is no data, getMaxValue leaves it unchanged, so the next update rounds the previous
     * axis maximum instead.
     */
    private double maxValue = 0.0d;     // 图表Y轴最大对应的值
    private int xAxisLength = 0;//x轴显示的个数
    /**
     * Pattern for the data axis tick labels; yFomate is the pattern for the value labels drawn on
     * the bars.
     */
    private String xFomate = "#0";
    private String yFomate = "#0";
    private Context context;

    public String getxFomate() {
        return xFomate;
    }

    public void setxFomate(String xFomate) {
        this.xFomate = xFomate;
    }

    public String getyFomate() {
        return yFomate;
    }

    public void setyFomate(String yFomate) {
        this.yFomate = yFomate;
    }

    public BarChart getBarChart() {
        return barChart;
    }

    public void setBarChart(BarChart barChart) {
        this.barChart = barChart;
    }

    public BarChartView(Context context) {
        super(context);
        this.context = context;
        initChart();
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initChart();
    }

    public BarChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initChart();
    }

    private void initChart() {
        // An exception at any step is logged and every setting after it is skipped, leaving the
        // chart partly configured.
        try {
            barChart.disablePanMode();
            barChart.disableScale();
            barChart.hideDyLine();//y轴的虚线
            barChart.getBar().setItemLabelVisible(true);
            barChart.setPlotPanMode(XEnum.PanMode.HORIZONTAL);
            barChart.getPlotLegend().hide();
            //图表区域设置
            int leftPadding = (int) CommonUtil.getResourceDimension(context, R.dimen.dp_30);
            int topPadding = (int) CommonUtil.getResourceDimension(context, R.dimen.dp_15);
            int rightPadding = (int) CommonUtil.getResourceDimension(context, R.dimen.dp_8);
            int bottomPadding = (int) CommonUtil.getResourceDimension(context, R.dimen.dp_30);
            // These paddings differ from the ones setPaddingLeft uses (top dp_30, right dp_15), so
            // they last only until that method first runs.
            barChart.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

            //显示水平网格线
            barChart.getPlotGrid().showHorizontalLines();
            Paint hPaint = barChart.getPlotGrid().getHorizontalLinePaint();
            hPaint.setColor(Color.parseColor("#B2B2B2"));
            hPaint.setStrokeWidth(.5f);

            barChart.getDataAxis().hideAxisLine();//隐藏纵轴
            barChart.getDataAxis().hideTickMarks();                           //隐藏轴标记
            Paint dataAxisPaint = barChart.getDataAxis().getTickLabelPaint();
            dataAxisPaint.setTextSize(CommonUtil.getResourceDimension(context, R.dimen.sp_10));
            dataAxisPaint.setColor(CommonUtil.getResourceColor(context, R.color.color_666666));
            //设置x轴
            barChart.getCategoryAxis().hideAxisLine();//隐藏轴线
            barChart.getCategoryAxis().hideTickMarks();                             //隐藏轴标记
            Paint categoryAxisPaint = barChart.getCategoryAxis().getTickLabelPaint();
            categoryAxisPaint.setTextSize(CommonUtil.getResourceDimension(context, R.dimen.sp_10));
            categoryAxisPaint.setColor(CommonUtil.getResourceColor(context, R.color.color_666666));
            barChart.getCategoryAxis().setTickLabelMargin(DensityUtil.dip2px(context, 15.0f));    //设置x轴labels距坐标原点的边距

            Paint barItemLabelPaint = barChart.getBar().getItemLabelPaint();
            barItemLabelPaint.setTextSize(CommonUtil.getResourceDimension(context, R.dimen.sp_10));
            barItemLabelPaint.setColor(CommonUtil.getResourceColor(context, R.color.color_666666));
            barChart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {
                @Override
                public String textFormatter(String value) {
                    // Tick labels arrive as strings and are parsed back to numbers so the pattern
                    // can round them; with "#0", 12.7 becomes "13".
                    Double val = Double.parseDouble(value);
                    return new DecimalFormat(xFomate).format(val).toString();
                }
            });
            barChart.setItemLabelFormatter(new IFormatterDoubleCallBack() {
                @Override
                public String doubleFormatter(Double value) {
                    return new DecimalFormat(yFomate).format(value).toString();
                }
            });
            //图表文字旋转45度
            barChart.getCategoryAxis().setTickLabelRotateAngle(45.0f);
            this.bindTouch(this, barChart);
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
    }

    public void setLables(List<String> list) {
        xAxisLength = list.size();
        if (xAxisLength < 5) {
            //x轴点个数如果少于5个，按5个处理否则按实际个数处理。
            xAxisLength = 5;
        }
        barChart.setCategories(list);
        //x轴点个数如果大于8个时，使横坐标可以滚动，滚动范围根据x轴个数等比例扩展。
        if (list.size() > 8) {
            barChart.enablePanMode();
            setPlotAreaWidth(list.size() / 7 * 100);
        } else {
            //x轴点个数不超过8个时，不允许滚动。
            barChart.disablePanMode();
            setPlotAreaWidth(0);
        }
    }

    public void setPlotAreaWidth(float rate) {
        // The rate is multiplied by 7 before extending; setLables passes 0 when there are eight or
        // fewer labels.
        barChart.getPlotArea().extWidth(rate * 7);
    }

    /**
     * 设置X轴左侧默认边距padding。
     *
     * @param id
     */
    public void setPaddingLeft(int id) {
        int leftPadding = (int) CommonUtil.getResourceDimension(context, R.dimen.dp_30);
        // An id of zero or below falls back to dp_30 for the left edge. All four paddings are
        // reset on every call, the others to dp_30, dp_15 and dp_30.
        if (id > 0) {
            leftPadding = (int) CommonUtil.getResourceDimension(context, id);
        }
        int topPadding = (int) CommonUtil.getResourceDimension(context, R.dimen.dp_30);
        int rightPadding = (int) CommonUtil.getResourceDimension(context, R.dimen.dp_15);
        int bottomPadding = (int) CommonUtil.getResourceDimension(context, R.dimen.dp_30);
        barChart.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

    /**
     * 添加数据集
     *
     * @param titleId
     * @param dataList
     * @param colorId
     * @return
     */
    public BarData addDataSet(int titleId, List<Double> dataList, int colorId) {
        String titleName = CommonUtil.getResourceString(context, titleId);       //标题
        //画笔颜色
        int barColorV = CommonUtil.getResourceColor(context, colorId);
        // The values are copied into a new list, so later changes to dataList do not alter the
        // series.
        LinkedList<Double> dataSeriesV = new LinkedList<>();
        dataSeriesV.addAll(dataList);
        BarData barDataV = new BarData(titleName, dataSeriesV, barColorV);
        //图列.
        titleList.add(new ChartTitleNode(titleName, barColorV));
        return barDataV;
    }
    /**
     * 添加数据集
     *
     * @param titleId
     * @param dataList
     * @param colors
     * @return
     */
    public BarData addDataSet(int titleId, List<Double> dataList, List<Integer> colors) {
        String titleName = CommonUtil.getResourceString(context, titleId);       //标题
        //画笔颜色
        int barColorV = CommonUtil.getResourceColor(context, R.color.color_1DA7FF);
        LinkedList<Double> dataSeriesV = new LinkedList<>();
        dataSeriesV.addAll(dataList);
        BarData barDataV = new BarData(titleName, dataSeriesV, colors,barColorV);
        //图列.
        titleList.add(new ChartTitleNode(titleName, barColorV));
        return barDataV;
    }

    public void getMaxValue() {
        if (chartData != null && chartData.size() > 0) {
            //取一个最大值
            double maxDataV = 0.0d;
            for (BarData barDataV : chartData) {
                List<Double> dataSetV = barDataV.getDataSet();
                if (dataSetV != null && dataSetV.size() > 0) {
                    for (Double dataV : dataSetV) {
                        if (dataV > maxDataV) {
                            maxDataV = dataV;
                        }
                    }
                }
            }
            this.maxValue = maxDataV;
        }

    }

    /**
     * 先求出数据集中的最大值，然后求出最大值上约整值集和标尺间隔值
     */
    public void update() {
        getMaxValue();
        double interval = roundInterval();   // interval--> axisSteps 即标尺间隔值
        // Example: a data maximum of 480 gives an interval of 100 and showMaxVal 500. The gap of
        // 20 is under 30 and 480 exceeds 100, so the axis maximum becomes 550.
        double showMaxVal = DATA_AXIS_STEP_NUMBER * interval;
        //设置最大值展示最小间距
        if (showMaxVal - maxValue < 30 && maxValue > 100) {
            this.maxValue = showMaxVal + 50;
        } else {
            this.maxValue = showMaxVal;
        }
        // Tested after padding, so a data maximum of 960 (interval 200, axis 1000) also widens the
        // left padding; setPaddingLeft resets the other three paddings too.
        if (maxValue >= 1000.0d) {
            setPaddingLeft(R.dimen.dp_40);//如果柱状图的值比较大了，左边距需要调大。
        }
        setMaxVal(maxValue);
        setInterval(interval);

        barChart.setDataSource(chartData);
        // postInvalidate queues the redraw on the UI thread rather than drawing immediately.
        this.postInvalidate();      // 刷新视图。
    }

    public void setMaxVal(double max) {
        // Reached when the data maximum is 0, because rounding 0 produces an axis maximum of 0.
        if (max <= 0) {
            // 防止出现负数的情况
            max = 1000;
        }
        barChart.getDataAxis().setAxisMax(max);
    }

    /**
     * 设置标尺间隔值
     *
     * @param interval 标尺间隔值
     */
    public void setInterval(double interval) {
        if (interval == 0) {
            // 防止出现除数为 0 的闪退
            interval = 200;
        }
        barChart.getDataAxis().setAxisSteps(interval);
    }

    // 求出约整的，但又有取整极限的间隔值
    public double roundInterval() {
        // 根据轴的DATA_AXIS_STEP_NUMBER，求出标尺间隔值
        double interval = Math.ceil(maxValue);
        // Example: maxValue 2345 gives ceil(2345 / 5) = 469, which has three digits, so it is
        // rounded up to whole hundreds: ceil(4.69) = 5, giving 500. A one-digit interval, such as
        // 2 from a maximum of 7, is returned unchanged.
        interval = Math.ceil(interval / DATA_AXIS_STEP_NUMBER);
        String str = String.valueOf((int) interval);

        int len = str.length();
        if (len > 1) {
            double factor = Math.pow(10, len - 1);
            interval = Math.ceil(interval / factor);
            return interval * factor;
        } else {
            return interval;
        }
    }

    /**
     * 设置图表数据源集合
     *
     * @param linkedList
     */
    public void setDataSet(LinkedList<BarData> linkedList) {
        // Stores the caller's list itself; it reaches the chart only on the next update.
        this.chartData = linkedList;
    }

    /**
     * 获取标题集合
     *
     * @return
     */
    public List<ChartTitleNode> getTitleList() {
        return titleList;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Keeps the chart's drawing range equal to the view's current size.
        super.onSizeChanged(w, h, oldw, oldh);
        // 图所占范围大小
        barChart.setChartRange(w, h);
    }

    @Override
    public void render(Canvas canvas) {
        // A render failure is logged and that frame is left without the chart, instead of the
        // exception leaving the draw pass.
        try {
            barChart.render(canvas);
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
    }

    public void clear() {
        // Only the legend, data and categories are reset; maxValue, the label patterns and any
        // padding set by update stay as they were, and the list given to setDataSet is left
        // untouched.
        titleList.clear();
        chartData = new LinkedList<>();
        barChart.setCategories(new ArrayList<String>());
        barChart.setDataSource(chartData);
        postInvalidate();
    }

    /**
     * 设置x轴的偏移量
     *
     * @param v
     */
    public void setXMarginOffset(float v) {
        barChart.setXTickMarksOffsetMargin(v);
    }
}
