/*
 * Draws paired bars against two differently scaled data axes by overlaying an XCL-Charts
 * DoubleBarChart with a BarChart, barChart2, that has categories but no data source and so
 * contributes only its data axis. setBarData scales each axis from its own values, rewrites each
 * pair of values onto doubleBarChart's scale, puts the relatively larger one into the first
 * series, and swaps colors to match. setBarLabels feeds the same labels to both charts. Callers
 * set labels and data, then call updateChart to redraw, because setBarData does not redraw on its
 * own.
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
import org.xclcharts.chart.DoubleBarChart;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.view.ChartView;

/**
 * 双y轴双柱图
 */
public class DoubleBarChartView2 extends ChartView {

	private static final String TAG = "DoubleBarChartView2";

	private static final int DATA_AXIS_STEP_NUMBER = 5;

	private DoubleBarChart doubleBarChart = new DoubleBarChart();

	// 标签集合
	private List<String> chartLabels = new LinkedList<String>();
	// 数据集合
	private List<BarData> chartData = new LinkedList<BarData>();

	/**
	 * Never given bar data, so it draws no bars; it supplies the second data axis, scaled in
	 * setBarData.
	 */
	private BarChart barChart2 = new BarChart();

	// 标签集合
	private List<String> chartLabels2 = new LinkedList<String>();

	public DoubleBarChartView2(Context context) {
		super(context);
		initView();
	}

	public DoubleBarChartView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public DoubleBarChartView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Both charts start from a placeholder axis of 0 to 100 until setBarData rescales them.
	 */
	private void initView() {
		chartRender();
		chartRender2();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// 图所占范围大小
		doubleBarChart.setChartRange(w, h);
		// Same size and same padding keep the two plot areas aligned.
		barChart2.setChartRange(w, h);
	}

	@Override
	public void render(Canvas canvas) {
		// Errors are only logged; if doubleBarChart throws, barChart2 is skipped for that frame.
		try {
			doubleBarChart.render(canvas);
			barChart2.render(canvas);

		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	private void chartRender() {
		try {
			// 设置绘图区默认缩进px值,留置局部用来显示坐标值
			int[] ltrb = getBarLnDefaultPadding();
			doubleBarChart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);

			// These lists are filled in place later by setBarLabels and setBarData.
			doubleBarChart.setCategories(chartLabels);
			doubleBarChart.setDataSource(chartData);

			doubleBarChart.getDataAxis().setAxisMax(100);
			doubleBarChart.getDataAxis().setAxisMin(0);

			doubleBarChart.getDataAxis().setAxisSteps(DATA_AXIS_STEP_NUMBER);
			doubleBarChart.getDataAxis().setDetailModeSteps(DATA_AXIS_STEP_NUMBER);
			doubleBarChart.getDataAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.color_666666));
			doubleBarChart.getDataAxis().getTickLabelPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));
			doubleBarChart.getDataAxis().getTickLabelPaint().setTextAlign(Paint.Align.LEFT);
			doubleBarChart.getDataAxis().getTickMarksPaint().setColor(getResources().getColor(R.color.color_C1D3E5));
			doubleBarChart.getDataAxis().setTickLabelMargin(ScreenHelper.dip2Px(getContext(), 5));

			doubleBarChart.getCategoryAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.color_666666));
			doubleBarChart.getCategoryAxis().getTickLabelPaint().setTextSize(getResources().getDimension(R.dimen.sp_14));

			doubleBarChart.getCategoryAxis().setTickLabelMargin(ScreenHelper.dip2Px(getContext(), 15));

			doubleBarChart.getDataAxis().hideAxisLine();

			doubleBarChart.setDataAxisLocation(XEnum.AxisLocation.RIGHT);

			doubleBarChart.getDataAxis().setHorizontalTickAlign(Paint.Align.RIGHT);

			doubleBarChart.getCategoryAxis().hideAxisLine();
			doubleBarChart.getCategoryAxis().hideTickMarks();

			doubleBarChart.getPlotGrid().showHorizontalLines();
			doubleBarChart.getPlotGrid().showLargeHorizontalLines();
			Paint HPaint = doubleBarChart.getPlotGrid().getHorizontalLinePaint();
			HPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 10));
			HPaint.setStrokeWidth(0.5F);
			HPaint.setColor(getResources().getColor(R.color.color_C1D3E5));

			// 柱形背景
			doubleBarChart.getVerticalBarBgPaint().setColor(getResources().getColor(R.color.color_EDF6FF));
			doubleBarChart.showVerticalBarBackground(getContext(), true);
			doubleBarChart.setVerticalBarBgMargin(ScreenHelper.dip2Px(getContext(), 20));

			XEnum.BarStyle bs = XEnum.BarStyle.ROUNDBAR;
			doubleBarChart.getBar().setBarStyle(bs);
			doubleBarChart.getBar().setBarRoundRadius(40);

			doubleBarChart.setTopRect(true);

			doubleBarChart.disablePanMode();

			doubleBarChart.setBarCenterStyle(XEnum.BarCenterStyle.SPACE);

			// 图例不予显示
			doubleBarChart.getPlotLegend().hide();
			doubleBarChart.setBarDefultWidth(getContext(), DensityUtil.dip2px(getContext(), 20));

			doubleBarChart.disableHighPrecision();

			// Same tick formatter as barChart2: 20 shows as "20", because 200 is even, and 0.5
			// shows as "0.5", because 5 is odd.
			doubleBarChart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {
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
	 * Styles barChart2 to match doubleBarChart, but with transparent category labels and no data
	 * source, so only its data axis and ticks show.
	 */
	private void chartRender2() {
		try {
			// 设置绘图区默认缩进px值,留置局部用来显示坐标值
			int[] ltrb = getBarLnDefaultPadding();
			barChart2.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);

			barChart2.setCategories(chartLabels2);
			barChart2.getDataAxis().setAxisMax(100);
			barChart2.getDataAxis().setAxisMin(0);

			barChart2.getDataAxis().setAxisSteps(DATA_AXIS_STEP_NUMBER);
			barChart2.getDataAxis().setDetailModeSteps(DATA_AXIS_STEP_NUMBER);
			barChart2.getDataAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.color_666666));
			barChart2.getDataAxis().getTickLabelPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));
			barChart2.getDataAxis().getTickMarksPaint().setColor(getResources().getColor(R.color.color_C1D3E5));
			barChart2.getDataAxis().setTickLabelMargin(ScreenHelper.dip2Px(getContext(), 5));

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
	 * @param items  左轴数值集合
	 * @param items2 右轴数值集合
	 * @param color  左轴颜色资源ID
	 * @param color2 右轴颜色资源ID
	 */
	public void setBarData(List<Double> items, List<Double> items2, int color, int color2) {
		// items and items2 must be non-empty for Collections.max, and items2 must be at least as
		// long as items, because it is read at every index of items.
		this.chartData.clear();

		int countColor = getResources().getColor(color);
		int countColor2 = getResources().getColor(color2);

		List<Double> left = new ArrayList<>();
		List<Double> right = new ArrayList<>();

		List<Integer> leftColor = new ArrayList<>();
		List<Integer> rightColor = new ArrayList<>();

		//最大值
		double maxValue;
		// Headroom as in the single-axis chart: a largest value of 60 on the left gives 70, and 40
		// on the right gives 65.
		maxValue = Collections.max(items) + Collections.max(items) / 6;

		double maxValue2;
		maxValue2 = Collections.max(items2) + Collections.max(items2) * 5 / 8;

		double dataMaxValue;
		// Rounded up over four: 70 gives 18 and 65 gives 17, so the steps are 3.6 and 3.4.
		dataMaxValue = Math.ceil(Math.ceil(maxValue) / (DATA_AXIS_STEP_NUMBER - 1));
		double dataMaxValue2 = Math.ceil(Math.ceil(maxValue2) / (DATA_AXIS_STEP_NUMBER - 1));

		//每个数据平均长度
		double averageDataLength = dataMaxValue / DATA_AXIS_STEP_NUMBER;

		// After the "0.0" pass through CommonUtil.number, times 20: 72 for doubleBarChart and 68
		// for barChart2, if the steps come back unchanged.
		double curAxisMaxNumber = Double.valueOf(CommonUtil.number(String.valueOf(averageDataLength), "0.0")) * DATA_AXIS_STEP_NUMBER * (DATA_AXIS_STEP_NUMBER - 1);

		//每个数据平均长度
		double averageDataLength2 = dataMaxValue2 / DATA_AXIS_STEP_NUMBER;
		//数据轴最大长度
		double curAxisMaxNumber2 = Double.valueOf(CommonUtil.number(String.valueOf(averageDataLength2), "0.0")) * DATA_AXIS_STEP_NUMBER * (DATA_AXIS_STEP_NUMBER - 1);

		// 按各自轴的比例比较，比例大的放入第一组，另一值换算到左轴刻度
		for (int i = 0; i < items.size(); i++) {
			// Each value becomes a fraction of its own axis max, for example 60 / 72 = 0.83 and 40
			// / 68 = 0.59.
			double leftValue = items.get(i) / curAxisMaxNumber;
			// A right-axis max of 0 makes every right fraction 0, so the left value always wins.
			double rightValue = curAxisMaxNumber2 == 0 ? 0 : items2.get(i) / curAxisMaxNumber2;
			// The left fraction wins here: the first series keeps 60 in color, and the second gets
			// 0.59 times 72 = 42.4 on the left scale in color2.
			if (leftValue >= rightValue) {
				left.add(items.get(i));
				right.add(rightValue * curAxisMaxNumber);
				leftColor.add(countColor);
				rightColor.add(countColor2);
			} else {
				// With 65 on the right instead, 65 / 68 = 0.96 wins, so the first series gets 0.96
				// times 72 = 68.8 in color2 and the second gets 60 in color; the colors follow the
				// values.
				left.add(rightValue * curAxisMaxNumber);
				right.add(items.get(i));
				leftColor.add(countColor2);
				rightColor.add(countColor);
			}
		}

		// A zero max leaves that axis at its previous range.
		if (curAxisMaxNumber != 0) {
			doubleBarChart.getDataAxis().setAxisMax(curAxisMaxNumber);
			doubleBarChart.getDataAxis().setAxisSteps(averageDataLength);
		}
		if (curAxisMaxNumber2 != 0) {
			barChart2.getDataAxis().setAxisMax(curAxisMaxNumber2);
			barChart2.getDataAxis().setAxisSteps(averageDataLength2);
		}

		// Each series carries a per-bar color list, so a swapped pair keeps each value's own
		// color; the last argument is the series color.
		BarData left1 = new BarData("", left, leftColor, countColor);
		BarData right1 = new BarData("", right, rightColor, countColor2);

		chartData.add(left1);
		chartData.add(right1);
	}

	/**
	 * 显示标签
	 *
	 * @param levelList 标签集合
	 */
	public void setBarLabels(List<String> levelList) {
		// Both charts get the same labels, so their categories line up.
		chartLabels.clear();
		chartLabels.addAll(levelList);
		chartLabels2.clear();
		chartLabels2.addAll(levelList);
	}

	/**
	 * 更新
	 */
	public void updateChart() {
		// Only requests a redraw; all scaling happens in setBarData.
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
