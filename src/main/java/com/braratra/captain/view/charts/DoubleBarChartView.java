/*
 * Draws two XCL-Charts bar charts over each other in one view area. barChart carries the visible
 * category labels, the grid and the bar backgrounds, while barChart2 hides its category labels and
 * keeps its own data axis. Both are styled once from the constructors, sized together in
 * onSizeChanged and drawn in render, barChart first, so barChart2 paints over it. Callers fill
 * each chart through setBarLabels/setBarData and setBarLabels2/setBarData2, then call updateChart,
 * which rescales both data axes from the stored values and requests a redraw. Both barData and
 * barData2 must be non-empty before updateChart, because it takes Collections.max of each.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.view.ChartView;

public class DoubleBarChartView extends ChartView {

	private static final String TAG = "DoubleBarChartView";

	private static final int DATA_AXIS_STEP_NUMBER = 5;

	private BarChart barChart = new BarChart();

	// 标签集合
	List<String> chartLabels = new LinkedList<String>();
	// 数据集合
	List<BarData> chartData = new LinkedList<BarData>();

	/**
	 * Raw values from the last setBarData call, kept beside chartData so updateChart can find the
	 * largest value without unpacking BarData.
	 */
	List<Double> barData = new ArrayList<>();

	private BarChart barChart2 = new BarChart();

	// 标签集合
	private List<String> chartLabels2 = new LinkedList<String>();
	// 数据集合
	private List<BarData> chartData2 = new LinkedList<BarData>();

	/**
	 * Same role for barChart2 as barData, filled by setBarData2.
	 */
	List<Double> barData2 = new ArrayList<>();

	public DoubleBarChartView(Context context) {
		super(context);
		initView();
	}

	public DoubleBarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public DoubleBarChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Styles both charts once. Labels and data arrive later through the setters, so the charts
	 * start with empty lists and an axis of 0 to 100.
	 */
	private void initView() {
		chartRender();
		chartRender2();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// 图所占范围大小
		barChart.setChartRange(w, h);
		// Both charts get the full view size, and with the same padding their plot areas coincide.
		barChart2.setChartRange(w, h);
	}

	@Override
	public void render(Canvas canvas) {
		// An exception from either chart is only logged; if barChart throws, barChart2 is not
		// drawn in that frame.
		try {
			barChart.render(canvas);
			barChart2.render(canvas);

		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	private void chartRender() {
		try {
			// 设置绘图区默认缩进px值,留置局部用来显示坐标值
			int[] ltrb = getBarLnDefaultPadding();
			barChart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);

			// The chart is handed these list objects themselves; setBarLabels and setBarData later
			// clear and refill the same lists rather than replacing the fields.
			barChart.setCategories(chartLabels);
			barChart.setDataSource(chartData);

			// Placeholder range until updateChart sets a max derived from the data.
			barChart.getDataAxis().setAxisMax(100);
			barChart.getDataAxis().setAxisMin(0);

			barChart.getDataAxis().setAxisSteps(DATA_AXIS_STEP_NUMBER);
			barChart.getDataAxis().setDetailModeSteps(DATA_AXIS_STEP_NUMBER);
			barChart.getDataAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.color_666666));
			barChart.getDataAxis().getTickLabelPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));
			barChart.getDataAxis().getTickLabelPaint().setTextAlign(Paint.Align.LEFT);
			barChart.getDataAxis().getTickMarksPaint().setColor(getResources().getColor(R.color.color_C1D3E5));
			barChart.getDataAxis().setTickLabelMargin(ScreenHelper.dip2Px(getContext(), 5));

			barChart.getCategoryAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.color_666666));
			barChart.getCategoryAxis().getTickLabelPaint().setTextSize(getResources().getDimension(R.dimen.sp_14));

			barChart.getCategoryAxis().setTickLabelMargin(ScreenHelper.dip2Px(getContext(), 15));

			barChart.getDataAxis().hideAxisLine();

			barChart.setDataAxisLocation(XEnum.AxisLocation.RIGHT);

			barChart.getDataAxis().setHorizontalTickAlign(Paint.Align.RIGHT);

			barChart.getCategoryAxis().hideAxisLine();
			barChart.getCategoryAxis().hideTickMarks();

			barChart.getPlotGrid().showHorizontalLines();
			barChart.getPlotGrid().showLargeHorizontalLines();
			Paint HPaint = barChart.getPlotGrid().getHorizontalLinePaint();
			// Grid lines are dashed with 10 px drawn and 5 px skipped, pattern phase 10.
			HPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 10));
			HPaint.setStrokeWidth(0.5F);
			HPaint.setColor(getResources().getColor(R.color.color_C1D3E5));

			// 柱形背景
			barChart.getVerticalBarBgPaint().setColor(getResources().getColor(R.color.color_EDF6FF));
			barChart.showVerticalBarBackground(getContext(), true);
			barChart.setVerticalBarBgMargin(ScreenHelper.dip2Px(getContext(), 20));

			XEnum.BarStyle bs = XEnum.BarStyle.ROUNDBAR;
			barChart.getBar().setBarStyle(bs);
			barChart.getBar().setBarRoundRadius(40);

			barChart.disablePanMode();

			barChart.setBarCenterStyle(XEnum.BarCenterStyle.SPACE);

			// 图例不予显示
			barChart.getPlotLegend().hide();
			barChart.setBarDefultWidth(getContext(), DensityUtil.dip2px(getContext(), 20));

			barChart.disableHighPrecision();

			// Tick labels drop the decimal when ten times the value is even: 20 gives 200, which
			// is even, so "20"; 0.5 gives 5, which is odd, so "0.5".
			barChart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {
				@Override
				public String textFormatter(String value) {
					Double tmp = Double.parseDouble(value);
					DecimalFormat df = null;
					if ((tmp * 10) % 2.0 == 0) {
						df = new DecimalFormat("#0");
					} else {
						df = new DecimalFormat("0.0");
					}
					return (df.format(tmp));
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Styles barChart2 like barChart, but with transparent category labels, the data axis at its
	 * default location and top rect mode on.
	 */
	private void chartRender2() {
		try {
			// 设置绘图区默认缩进px值,留置局部用来显示坐标值
			int[] ltrb = getBarLnDefaultPadding();
			barChart2.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);

			barChart2.setCategories(chartLabels2);
			barChart2.setDataSource(chartData2);
			barChart2.getDataAxis().setAxisMax(100);
			barChart2.getDataAxis().setAxisMin(0);

			barChart2.getDataAxis().setAxisSteps(DATA_AXIS_STEP_NUMBER);
			barChart2.getDataAxis().setDetailModeSteps(DATA_AXIS_STEP_NUMBER);
			barChart2.getDataAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.color_666666));
			barChart2.getDataAxis().getTickLabelPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));
			barChart2.getDataAxis().getTickMarksPaint().setColor(getResources().getColor(R.color.color_C1D3E5));
			barChart2.getDataAxis().setTickLabelMargin(ScreenHelper.dip2Px(getContext(), 5));

			// Category labels are painted in the transparent color so they do not show over
			// barChart's labels.
			barChart2.getCategoryAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.transparent));
			barChart2.getCategoryAxis().getTickLabelPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));

			barChart2.getDataAxis().hideAxisLine();

			barChart2.getCategoryAxis().hideAxisLine();
			barChart2.getCategoryAxis().hideTickMarks();

			XEnum.BarStyle bs = XEnum.BarStyle.ROUNDBAR;
			barChart2.getBar().setBarStyle(bs);
			barChart2.getBar().setBarRoundRadius(40);

			barChart2.setTopRect(true);

			barChart2.disablePanMode();

			barChart2.setBarCenterStyle(XEnum.BarCenterStyle.SPACE);

			barChart2.getPlotLegend().hide();
			barChart2.getCategoryAxis().setTickLabelMargin(ScreenHelper.dip2Px(getContext(), 10));
			barChart2.setBarDefultWidth(getContext(), DensityUtil.dip2px(getContext(), 20));

			barChart2.disableHighPrecision();

			barChart2.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {
				@Override
				public String textFormatter(String value) {
					Double tmp = Double.parseDouble(value);
					DecimalFormat df = null;
					if ((tmp * 10) % 2.0 == 0) {
						df = new DecimalFormat("#0");
					} else {
						df = new DecimalFormat("0.0");
					}
					return (df.format(tmp));
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重置
	 *
	 * @param items 数值集合
	 * @param color 颜色资源ID
	 */
	public void setBarData(List<Double> items, int color) {
		this.chartData.clear();
		this.barData.clear();
		String title = "";

		// color is a resource ID, resolved here to a color value.
		int countColor = getResources().getColor(color);
		// The BarData gets its own copy of items, so later changes to the caller's list do not
		// reach the chart; barData keeps a second copy for updateChart.
		List<Double> allData = new LinkedList<>(items);
		BarData BarDataSet = new BarData(title, allData, countColor);
		this.chartData.add(BarDataSet);
		this.barData.addAll(items);
	}

	/**
	 * Same as the single-color form, but also passes barColors to BarData alongside the resolved
	 * color.
	 */
	public void setBarData(List<Double> items, List<Integer> barColors, int color) {
		this.chartData.clear();
		this.barData.clear();
		String title = "";

		int countColor = getResources().getColor(color);
		List<Double> allData = new LinkedList<>(items);
		BarData BarDataSet = new BarData(title, allData, barColors, countColor);
		this.chartData.add(BarDataSet);
		this.barData.addAll(items);
	}

	/**
	 * 重置
	 *
	 * @param items 数值集合
	 * @param color 颜色资源ID
	 */
	public void setBarData2(List<Double> items, int color) {
		// Replaces barChart2's series, so chartData2 holds a single BarData after this.
		this.chartData2.clear();
		this.barData2.clear();
		String title = "";

		int countColor = getResources().getColor(color);
		List<Double> allData = new LinkedList<>(items);
		BarData BarDataSet = new BarData(title, allData, countColor);
		this.chartData2.add(BarDataSet);
		this.barData2.addAll(items);
	}

	/**
	 * 显示标签
	 *
	 * @param levelList 标签集合
	 */
	public void setBarLabels(List<String> levelList) {
		// Refills the list object that barChart was given in chartRender.
		chartLabels.clear();
		chartLabels.addAll(levelList);
	}

	public void setBarLabels2(List<String> levelList) {
		chartLabels2.clear();
		chartLabels2.addAll(levelList);
	}

	/**
	 * 更新
	 */
	public void updateChart() {
		//最大值
		double maxValue;
		// Adds a sixth as headroom, so a largest value of 60 gives 70.
		maxValue = Collections.max(barData) + Collections.max(barData) / 6;

		double maxValue2;
		// barChart2 gets five eighths as headroom, so a largest value of 40 gives 65.
		maxValue2 = Collections.max(barData2) + Collections.max(barData2) * 5 / 8;

		double dataMaxValue;
		// Rounds up and divides by four: 70 gives ceil(17.5) = 18, and 65 gives ceil(16.25) = 17.
		dataMaxValue = Math.ceil(Math.ceil(maxValue) / (DATA_AXIS_STEP_NUMBER - 1));
		double dataMaxValue2 = Math.ceil(Math.ceil(maxValue2) / (DATA_AXIS_STEP_NUMBER - 1));

		//每个数据平均长度
		double averageDataLength = dataMaxValue / DATA_AXIS_STEP_NUMBER;

		// The step (18 / 5 = 3.6) goes through CommonUtil.number with pattern "0.0" and is parsed
		// back, then multiplied by 5 times 4 = 20; a step that comes back as 3.6 gives an axis max
		// of 72.
		double curAxisMaxNumber = Double.valueOf(CommonUtil.number(String.valueOf(averageDataLength), "0.0")) * DATA_AXIS_STEP_NUMBER * (DATA_AXIS_STEP_NUMBER - 1);

		// When every value is 0 the result is 0, and the axis keeps its earlier max and step.
		if (curAxisMaxNumber != 0) {
			barChart.getDataAxis().setAxisMax(curAxisMaxNumber);
			barChart.getDataAxis().setAxisSteps(averageDataLength);
		}

		//每个数据平均长度
		averageDataLength = dataMaxValue2 / DATA_AXIS_STEP_NUMBER;
		//数据轴最大长度
		curAxisMaxNumber = Double.valueOf(CommonUtil.number(String.valueOf(averageDataLength), "0.0")) * DATA_AXIS_STEP_NUMBER * (DATA_AXIS_STEP_NUMBER - 1);

		if (curAxisMaxNumber != 0) {
			barChart2.getDataAxis().setAxisMax(curAxisMaxNumber);
			barChart2.getDataAxis().setAxisSteps(averageDataLength);
		}
		// New data and axis changes only appear after this redraw request.
		invalidate();
	}

	/**
	 * 绘图区默认缩进
	 *
	 * @return int[]
	 */
	private int[] getBarLnDefaultPadding() {
		// Both charts use this same padding, so their plot areas overlap exactly.
		int[] ltrb = new int[4];
		ltrb[0] = DensityUtil.dip2px(getContext(), 40); // left
		ltrb[1] = DensityUtil.dip2px(getContext(), 20); // top
		ltrb[2] = DensityUtil.dip2px(getContext(), 47); // right
		ltrb[3] = DensityUtil.dip2px(getContext(), 25); // bottom
		return ltrb;
	}
}
