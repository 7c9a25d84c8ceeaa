/*
 * Draws a single-series vertical bar chart with rounded bars, a left data axis and dashed
 * horizontal grid lines, using an XCL-Charts BarChart held by the view. Each constructor styles
 * the chart once through chartRender and binds touch handling. Callers then fill the chart with
 * setBarLabels and setBarData and call updateChart to redraw. Both setters refill the label and
 * data lists that were handed to the chart at setup, rather than replacing them. setBarData also
 * rescales the data axis from the largest value.
 */
package com.braratra.captain.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import com.braratra.captain.R;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.view.ChartView;

public class BarChartViewLeft extends ChartView {

    private static final String TAG = "DoubleBarChartView2";
    private BarChart chart = new BarChart();
    private List<String> chartLabels = new LinkedList<>();
    private List<BarData> chartData = new LinkedList<>();
    /**
     * Also serves as the divisor in the setBarData arithmetic, so changing it changes the computed
     * axis max and step.
     */
    private static final int DATA_AXIS_STEP_NUMBER = 5;//y轴刻度的个数

    public BarChartViewLeft(Context context) {
        super(context);
        initView();
    }

    public BarChartViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BarChartViewLeft(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        chartRender();
        //设定行为监听
        bindTouch(this, chart);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the chart's drawing range equal to the view's current pixel size.
        chart.setChartRange(w, h);
    }

    @Override
    public void render(Canvas canvas) {
        // Render failures are logged under TAG instead of propagating out of the draw pass.
        try {
            chart.render(canvas);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    private void chartRender() {
        try {
            // The padding values are dp converted to pixels, ordered left, top, right, bottom.
            int[] ltrb = getBarLnDefaultPadding();
            chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
            // These lists are registered while still empty; setBarLabels and setBarData later
            // clear and refill these same objects.
            chart.setCategories(chartLabels);//设置X轴标签
            chart.setDataSource(chartData);//设置图表中的数据


            // This starts as a 0 to 100 axis; setBarData overwrites the max and step whenever its
            // computed max is nonzero.
            chart.getDataAxis().setAxisMax(100.0);//设置Y轴最大值
            chart.getDataAxis().setAxisMin(0);//设置Y轴的最小值
            chart.getDataAxis().setAxisSteps(DATA_AXIS_STEP_NUMBER);//步长/步数
            chart.getDataAxis().setDetailModeSteps(DATA_AXIS_STEP_NUMBER); //设置明细模式的分步显示
            chart.getDataAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.color_666666));//设置刻度标签的颜色
            chart.getDataAxis().getTickLabelPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));//设置刻度标签字体大小
            chart.getDataAxis().getTickLabelPaint().setTextAlign(Paint.Align.LEFT);//设置刻度标签字体方向
            chart.getDataAxis().getTickMarksPaint().setColor(getResources().getColor(R.color.color_C1D3E5));//设置刻度线颜色
            chart.getDataAxis().setTickLabelMargin(ScreenHelper.dip2Px(getContext(), 10));//设置刻度标签偏移距离

            chart.getCategoryAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.color_666666));//分类轴刻度标签的颜色
            chart.getCategoryAxis().getTickLabelPaint().setTextSize(getResources().getDimension(R.dimen.sp_14));//分类轴刻度标签的字体大小
            chart.getCategoryAxis().setTickLabelMargin(ScreenHelper.dip2Px(getContext(), 15));//设置刻度标签偏移距离


            chart.getDataAxis().hideAxisLine();
            chart.setDataAxisLocation(XEnum.AxisLocation.LEFT);
            chart.getDataAxis().setHorizontalTickAlign(Paint.Align.LEFT);
            chart.getCategoryAxis().hideAxisLine();//隐藏轴线
            chart.getCategoryAxis().hideTickMarks();//隐藏刻度线
            Paint dataAxisPt = chart.getPlotGrid().getHorizontalLinePaint();
            DashPathEffect dashPath1 = new DashPathEffect(new float[]{10, 5}, 10);
            dataAxisPt.setPathEffect(dashPath1);//设置隐藏栅格虚线效果
            dataAxisPt.setStrokeWidth(0.5f);//设置隐藏栅格线的宽度
            dataAxisPt.setColor(getResources().getColor(R.color.color_C1D3E5));//设置隐藏栅格线颜色

            chart.getVerticalBarBgPaint().setColor(getResources().getColor(R.color.color_EDF6FF)); //设置柱的背景色
            chart.showVerticalBarBackground(getContext(), true);//显示/隐藏 柱标背景
            chart.setVerticalBarBgMargin(ScreenHelper.dip2Px(getContext(), 40));
            chart.getBar().setBorderWidth(ScreenHelper.dip2Px(getContext(), 15));//柱子的宽度
            chart.getBar().setBarStyle(XEnum.BarStyle.ROUNDBAR);
            chart.getBar().setBarRoundRadius(40);

            chart.disablePanMode();//关闭移动
            chart.setPlotPanMode(XEnum.PanMode.HORIZONTAL);//设定为横向移动
            chart.setBarCenterStyle(XEnum.BarCenterStyle.SPACE);
            chart.setBarDefultWidth(getContext(), DensityUtil.dip2px(getContext(), 15)); // 设定显示的柱宽
            chart.disableHighPrecision();


            //实现扩展扩大图表高度
            chart.getClipExt().setExtTop(150.0f);

            chart.enabledCtlPanRange();//启用控制条形的平移范围
            chart.getPlotLegend().hide();//隐藏图例
            chart.getCategoryAxis().hide();//隐藏分类轴

            //重置轴标签内容
            chart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {
                @Override
                public String textFormatter(String value) {
                    // The value must parse as a double. A value whose tenfold is even prints with
                    // no decimals, otherwise with one: 2.0 gives 20 % 2 == 0 and prints "2", while
                    // 0.5 gives 5 % 2 == 1 and prints "0.5".
                    double tempValue = Double.parseDouble(value);
                    DecimalFormat df;
                    if (10 * tempValue % 2 == 0) {
                        df = new DecimalFormat("#0");
                    } else {
                        df = new DecimalFormat("0.0");//如果要求更高精度，请更改这里的格式
                    }
                    return df.format(tempValue);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A later setBarData with a nonzero computed max replaces this value.
     */
    public void setAxisMax(double max) {
        chart.getDataAxis().setAxisMax(max);
    }

    public void setAxisSteps(double stpes) {
        chart.getDataAxis().setAxisSteps(stpes);
    }

    public void setBarData(List<Double> data, List<Integer> colors, int barColor) {
        // data must be non-empty. Collections.max below throws NoSuchElementException on an empty
        // list, and by then this clear has already emptied the series.
        chartData.clear();
        // barColor is a color resource id resolved here, while colors carries per-bar values
        // passed alongside it into BarData.
        int chartColor = getResources().getColor(barColor);//所有柱子的颜色
        // 最大值加上其1/6，为图表上方留出显示刻度值的空间，再按刻度个数平分得到步长
        double step = Math.ceil(Math.ceil(Collections.max(data) + Collections.max(data) / 6) / (DATA_AXIS_STEP_NUMBER - 1)) / DATA_AXIS_STEP_NUMBER;
        // Worked example with a largest value of 30: 30 + 30/6 = 35, then 35 / 4 = 8.75, ceil
        // gives 9, and 9 / 5 gives a step of 1.8. stepNew is CommonUtil.number's result for step
        // with the pattern "0.0", multiplied by 5 * 4 = 20, and becomes the axis max.
        double stepNew = Double.valueOf(CommonUtil.number(String.valueOf(step), "0.0")) * DATA_AXIS_STEP_NUMBER * (DATA_AXIS_STEP_NUMBER - 1) ;
        // A zero result leaves the axis max and step from earlier calls untouched.
        if (stepNew != 0) {
            chart.getDataAxis().setAxisMax(stepNew);//设置y轴最大值
            chart.getDataAxis().setAxisSteps(step);//设置y轴刻度，相邻两个刻度的差
        }
        BarData BarData = new BarData("", data, colors, chartColor);
        chartData.add(BarData);
    }

    public void setBarLabels(List<String> labels) {
        chartLabels.clear();
        chartLabels.addAll(labels);
    }

    /**
     * Changes made by setBarData and setBarLabels only appear after this invalidate schedules a
     * redraw.
     */
    public void updateChart() {
        invalidate();
    }

    //获得Bar/Ln缺省的padding[l,t,r,b]
    private int[] getBarLnDefaultPadding() {
        int[] ltrb = new int[4];
        ltrb[0] = DensityUtil.dip2px(getContext(), 40); //left
        ltrb[1] = DensityUtil.dip2px(getContext(), 20); //top
        ltrb[2] = DensityUtil.dip2px(getContext(), 47); //right
        ltrb[3] = DensityUtil.dip2px(getContext(), 40); //bottom
        return ltrb;
    }
}
