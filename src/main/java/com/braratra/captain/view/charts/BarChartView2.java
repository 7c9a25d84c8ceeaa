/*
 * Custom view drawing a single rounded-bar series with XCL-Charts, styled once in chartRender with
 * a hidden data axis, dashed horizontal grid lines and a tinted background behind each bar. At
 * construction the chart is given the chartLabels and chartData list instances. setBarLabels and
 * setBarData clear and refill those same lists, and setBarData also recomputes the axis maximum
 * and step from the data. Nothing is redrawn until updateChart invalidates the view, so labels and
 * data are set first.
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

/**
 * 柱状图
 */
public class BarChartView2 extends ChartView {
    private static final String TAG = "DoubleBarChartView2";
    /**
     * Never reassigned: chartRender hands these instances to the chart and no later call passes
     * new ones, so new labels and data reach the chart only through them.
     */
    private List<String> chartLabels = new LinkedList<>();//x轴标签
    private List<BarData> chartData = new LinkedList<>();   //数据
    private BarChart chart = new BarChart();

    /**
     * Y轴需要展示的标尺个数
     */
    private static final int DATA_AXIS_STEP_NUMBER = 5;

    public BarChartView2(Context context) {
        super(context);
        initView();
    }

    public BarChartView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BarChartView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        chartRender();    /* 图的相关设置 */
        this.bindTouch(this, chart);//触摸绑定
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //图所占范围大小
        chart.setChartRange(w, h);
    }

    @Override
    public void render(Canvas canvas) {
        try {
            chart.render(canvas);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * 柱状图
     */
    private void chartRender() {
        // An exception at any step is printed and every setting after it is skipped.
        try {
            int[] ltrb = getBarLnDefaultPadding();
            chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
            //X轴
            chart.setCategories(chartLabels);
            //数据源
            chart.setDataSource(chartData);
            // Initial range of 0 to 100 in steps of 5, kept until setBarData computes a nonzero
            // maximum.
            chart.getDataAxis().setAxisMax(100.0d);
            chart.getDataAxis().setAxisMin(0.0d);
            //数据轴刻度间隔
            chart.getDataAxis().setAxisSteps(5.0d);
            chart.getDataAxis().setDetailModeSteps(5.0d);

            //设置Y轴上文字颜色
            chart.getDataAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.color_666666));
            chart.getDataAxis().getTickLabelPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));
            chart.getDataAxis().getTickLabelPaint().setTextAlign(Paint.Align.LEFT);
            //Y轴记号点分隔线颜色
            chart.getDataAxis().getTickMarksPaint().setColor(getResources().getColor(R.color.color_C1D3E5));
            chart.getDataAxis().setTickLabelMargin(ScreenHelper.dip2Px(getContext(), 10));
            //设置x轴上标签颜色和文字大小
            chart.getCategoryAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.color_666666));
            chart.getCategoryAxis().getTickLabelPaint().setTextSize(getResources().getDimension(R.dimen.sp_14));
            chart.getCategoryAxis().setTickLabelMargin(ScreenHelper.dip2Px(getContext(), 15));

            //不显示轴线及轴上的所有标签
            chart.getDataAxis().hideAxisLine();
            chart.getDataAxis().hideAxisLabels();
            //轴位置设在左侧
            chart.setDataAxisLocation(XEnum.AxisLocation.LEFT);
            chart.getDataAxis().setHorizontalTickAlign(Paint.Align.LEFT );
            chart.getCategoryAxis().hideAxisLine();
            chart.getCategoryAxis().hideTickMarks();

            //数据轴产生Y轴网格线
            chart.getPlotGrid().showHorizontalLines();
            chart.getPlotGrid().showLargeHorizontalLines();
            //水平网格线设为虚线
            Paint hlInnerPaint = chart.getPlotGrid().getHorizontalLinePaint();
            // Dashes of 10 px with 5 px gaps, starting 10 px into the pattern.
            hlInnerPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 10));
            hlInnerPaint.setStrokeWidth(0.5f);
            hlInnerPaint.setColor(getResources().getColor(R.color.color_C1D3E5));

            chart.getVerticalBarBgPaint().setColor(getResources().getColor(R.color.color_EDF6FF));
            chart.showVerticalBarBackground(getContext(), true);
            chart.setVerticalBarBgMargin(ScreenHelper.dip2Px(getContext(), 40));

            chart.getBar().setBorderWidth(ScreenHelper.dip2Px(getContext(), 15));
            chart.getBar().setBarStyle(XEnum.BarStyle.ROUNDBAR);
            chart.getBar().setBarRoundRadius(40);

            chart.disablePanMode();
            chart.setPlotPanMode(XEnum.PanMode.HORIZONTAL);

            chart.setBarCenterStyle(XEnum.BarCenterStyle.SPACE);
            chart.getPlotLegend().hide();

            chart.setBarDefultWidth(getContext(), DensityUtil.dip2px(getContext(), 15));

            chart.disableHighPrecision();

            chart.getClipExt().setExtTop(150);

            chart.enabledCtlPanRange();

            chart.getDataAxis().hide();
            chart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {
                @Override
                public String textFormatter(String value) {
                    double d = Double.parseDouble(value);
                    // Values whose tenfold is even, such as 3 (30), use "#0" and print "3";
                    // others, such as 2.5 (25), use "0.0" and print "2.5". The data axis is hidden
                    // above, so these labels appear only if it is shown again.
                    double newd = 10 * d;
                    DecimalFormat fmt = newd % 2 == 0 ? new DecimalFormat("#0") : new DecimalFormat("0.0");
                    String str = fmt.format(d);
                    return str;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将值和限制设置后更新显示
     *
     * @param barData
     */
    public void setBarData(List<Double> barData, List<Integer> barColors, int barColorId) {
        chartData.clear();

        int color = getResources().getColor(barColorId);
        // Example: a maximum of 120 gives 120 + 20 = 140, divided by 4 is 35, divided by 5 is a
        // step of 7. An empty list gives a step of 0, and Collections.max is not called on it.
        double _axisSteps = Math.ceil(Math.ceil(barData.size() > 0 ? Collections.max(barData) + Collections.max(barData) / 6 : 0) / 4) / 5;
        // The step goes through CommonUtil.number with pattern "0.0", is parsed back and is
        // multiplied by 20, so the axis spans twenty steps.
        double _axisMax = Double.valueOf(CommonUtil.number(String.valueOf(_axisSteps), "0.0")) * 5 * 4;
        // A zero maximum, as for an empty or all-zero list, leaves the previous maximum and step
        // in place.
        if (_axisMax != 0.0d) {
            //数据轴上的最大值
            chart.getDataAxis().setAxisMax(_axisMax);
            chart.getDataAxis().setAxisSteps(_axisSteps);
        }

        // barData is passed as given, with an empty title, the per-bar colors and a default color
        // from barColorId; the view is not redrawn here.
        BarData _uoloadBarData = new BarData("", barData, barColors, color);
        chartData.add(_uoloadBarData);

    }

    public float getAxisMax() {
        return chart.getDataAxis().getAxisMax();
    }

    public double getAxisSteps() {
        return chart.getDataAxis().getAxisSteps();
    }

    /**
     * 设置图表的X轴标签
     *
     * @param barLabels
     */
    public void setBarLabels(List<String> barLabels) {
        // Refilled in place, like chartData, and shown on the next redraw.
        chartLabels.clear();
        chartLabels.addAll(barLabels);
    }

    /**
     * 刷新图表
     */
    public void updateChart() {
        // invalidate must be called on the UI thread, unlike the postInvalidate used by
        // BarChartView.
        invalidate();
    }

    /**
     * 给bar图提供默认的padding[l.t,r,b]
     *
     * @return
     */
    private int[] getBarLnDefaultPadding() {
        int[] padding = new int[4];
        // Left 0, top 20, right 47 and bottom 40 dp, converted to pixels for the display density;
        // chartRender applies them in that order.
        padding[0] = DensityUtil.dip2px(getContext(), 0); //offsetLeft
        padding[1] = DensityUtil.dip2px(getContext(), 20); //offsetTop
        padding[2] = DensityUtil.dip2px(getContext(), 47); //offsetRight
        padding[3] = DensityUtil.dip2px(getContext(), 40);  //OffsetBottom

        return padding;

    }
}
