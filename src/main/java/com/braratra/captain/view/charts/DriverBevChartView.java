/*
 * Draws a bar series and a line series over each other in one view: the bar chart first, then the
 * line chart on top. Both use the same padding, so their plot areas coincide, and the line's value
 * axis sits on the right. Callers fill data with setBarData, setLineData, setBarLabels and
 * setLineLabels, which change lists the charts already hold, then call updateChart to rescale both
 * value axes and redraw. Touching or dragging picks the bar under the finger and shows a tooltip
 * at the matching line point with both values. After updateChart, the tooltip for the first bar
 * appears on its own.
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
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;
import org.xclcharts.chart.LineChart;
import org.xclcharts.chart.LineData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.event.click.PlotBarPosition;
import org.xclcharts.event.click.PointPosition;
import org.xclcharts.event.click.PositionRecord;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.axis.DataAxis;
import org.xclcharts.renderer.line.PlotDot;
import org.xclcharts.view.ChartView;

public class DriverBevChartView extends ChartView {

	/**
	 * chartLabels and chartData below are handed to this chart once in barRender, so the setters
	 * refill them in place instead of replacing them.
	 */
	private BarChart barChart = new BarChart();
	// 分类轴标签集合
	List<String> chartLabels = new LinkedList<>();
	// 数据集合
	List<BarData> chartData = new LinkedList<>();
	/**
	 * Raw bar values, kept only for Collections.max in updateChart.
	 */
	List<Double> barData = new ArrayList<Double>();
	/**
	 * lineChartLabels and lineChartData are likewise handed over once in lineRender and refilled
	 * in place.
	 */
	private LineChart lineChart = new LineChart();
	// 分类轴标签集合
	private List<String> lineChartLabels = new LinkedList<>();
	private List<LineData> lineChartData = new LinkedList<>();
	/**
	 * Raw line values for the maximum in updateChart; the tooltip reads its values from the
	 * LineData instead.
	 */
	List<Double> lineData = new ArrayList<Double>();
	private static final int DATA_AXIS_STEP_NUMBER = 5;		//数轴分成5份
	
	/**
	 * Dot markers for the two tooltip rows, bar value first and line value second, drawn with
	 * mPaintTooltips as their white text paint.
	 */
	private PlotDot mDotToolTip1 = new PlotDot();
	private PlotDot mDotToolTip2 = new PlotDot();
	private Paint mPaintTooltips = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/*tip提示信息*/
	private int currentTooltipPos = -1;
	
	/**
	 * No fraction digits, so tooltip values show as whole numbers: 42.6 shows as 43.
	 */
	private DecimalFormat df=new DecimalFormat("#");
	
	public DriverBevChartView(Context context) {
		super(context);
		initView();
	}

	public DriverBevChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public DriverBevChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Both charts are styled before any data arrives, and each keeps the list objects that the
	 * setters later fill.
	 */
	private void initView() {
		this.barRender();
		this.lineRender();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Both charts get the full view size; with equal padding this keeps bars and line points
		// over the same slots.
		super.onSizeChanged(w, h, oldw, oldh);
		//设置绘图区大小
		barChart.setChartRange(w, h);
		lineChart.setChartRange(w, h);
		
	}

	@Override
	public void render(Canvas canvas) {
		try {
			// The line chart is drawn after the bars, so the line and its tooltip sit on top.
			barChart.render(canvas);
			lineChart.render(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void barRender() {
		try {
			int[] ltrb = getBarLnDefaultPadding();
			barChart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
			barChart.setCategories(chartLabels);
			barChart.setDataSource(chartData);
			// 0 to 100 in five steps is only the starting scale; updateChart replaces the max and
			// step once data is set.
			barChart.getDataAxis().setAxisMax(100);
			barChart.getDataAxis().setAxisMin(0);
			barChart.getDataAxis().setAxisSteps(DATA_AXIS_STEP_NUMBER);
			barChart.getDataAxis().setDetailModeSteps(DATA_AXIS_STEP_NUMBER);
			barChart.getDataAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.color_666666));
			barChart.getDataAxis().getTickLabelPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));
			barChart.getDataAxis().getTickMarksPaint().setColor(getResources().getColor(R.color.color_C1D3E5));
			barChart.getDataAxis().setTickLabelMargin(ScreenHelper.dip2Px(getContext(), 5));

			barChart.getCategoryAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.color_666666));
			barChart.getCategoryAxis().getTickLabelPaint().setTextSize(getResources().getDimension(R.dimen.sp_11));
			barChart.getDataAxis().hideAxisLine();
			barChart.getCategoryAxis().hideAxisLine();
			barChart.getCategoryAxis().hideTickMarks();
			//Y方向大网格
			barChart.getPlotGrid().showHorizontalLines();
			barChart.getPlotGrid().showLargeHorizontalLines();

			Paint pa = barChart.getPlotGrid().getHorizontalLinePaint();
			pa.setPathEffect(new DashPathEffect(new float[]{10, 5}, 10));
			pa.setStrokeWidth(0.5f);
			pa.setColor(getResources().getColor(R.color.color_C1D3E5));

			barChart.getVerticalBarBgPaint().setColor(getResources().getColor(R.color.color_EDF6FF));        //背景颜色
			barChart.showVerticalBarBackground(getContext(),true);
			barChart.setVerticalBarBgMargin(ScreenHelper.dip2Px(getContext(), 6));

			barChart.getBar().setBarStyle(XEnum.BarStyle.ROUNDBAR);
			barChart.getBar().setBarRoundRadius(40);
			barChart.disablePanMode();
			barChart.setBarCenterStyle(XEnum.BarCenterStyle.SPACE);
			//隐藏图例
			barChart.getPlotLegend().hide();
			barChart.getCategoryAxis().setTickLabelMargin(ScreenHelper.dip2Px(getContext(), 15));
			barChart.setBarDefultWidth(getContext(), DensityUtil.dip2px(getContext(), 12));
			barChart.disableHighPrecision();

			// Axis labels arrive as strings. If ten times the value is even, no decimals are
			// shown, otherwise one: 20 gives 200, which is even, so it shows as 20; 2.5 gives 25,
			// which is odd, so it shows as 2.5.
			barChart.getDataAxis().setLabelFormatter(value -> {
				double val = Double.parseDouble(value);
				DecimalFormat df;
				if (val * 10 % 2 == 0) {
					df = new DecimalFormat("#0");
				} else {
					df = new DecimalFormat("0.0");
				}

				return df.format(val);
			});
			barChart.ActiveListenItemClick();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void lineRender() {
		try {
			int[] ltrb = getBarLnDefaultPadding();
			lineChart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
			lineChart.setCategories(lineChartLabels);
			lineChart.setDataSource(lineChartData);
			DataAxis dataAxis = lineChart.getDataAxis();
			dataAxis.setAxisMax(100);
			dataAxis.setAxisMin(0);
			dataAxis.setAxisSteps(DATA_AXIS_STEP_NUMBER);
			lineChart.getDataAxis().setDetailModeSteps(DATA_AXIS_STEP_NUMBER);
			dataAxis.getTickMarksPaint().setColor(getResources().getColor(R.color.color_C1D3E5));
			dataAxis.getTickMarksPaint().setStrokeWidth(3);
			dataAxis.getTickLabelPaint().setColor(getResources().getColor(R.color.color_666666));
			dataAxis.getTickLabelPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));
			dataAxis.getTickLabelPaint().setTextAlign(Paint.Align.LEFT);
			dataAxis.setTickLabelMargin(ScreenHelper.dip2Px(getContext(), 5));

			// Transparent category labels keep the line chart's categories from drawing over the
			// bar chart's visible ones.
			lineChart.getCategoryAxis().getTickLabelPaint().setColor(getResources().getColor(R.color.transparent));
			lineChart.getCategoryAxis().getTickLabelPaint().setTextSize(getResources().getDimension(R.dimen.sp_10));
			lineChart.getCategoryAxis().setLabelEllipsize(getContext(), true, 5);

			lineChart.getDataAxis().hideAxisLine();
			// The line's value axis goes on the right, into the wider right padding from
			// getBarLnDefaultPadding.
			lineChart.setDataAxisLocation(XEnum.AxisLocation.RIGHT);
			lineChart.getDataAxis().setHorizontalTickAlign(Paint.Align.RIGHT);
			lineChart.getCategoryAxis().hideAxisLine();
			lineChart.getCategoryAxis().hideTickMarks();
			lineChart.setXCoordFirstTickmarksBegin(true);

			lineChart.setBarCenterStyle(XEnum.BarCenterStyle.SPACE);
			lineChart.getDataAxis().setLabelFormatter(value -> {
				double val = Double.parseDouble(value);
				DecimalFormat df;
				if (val * 10 % 2 == 0) {
					df = new DecimalFormat("#0");
				} else {
					df = new DecimalFormat("0.0");
				}

				return df.format(val);
			});
			lineChart.ActiveListenItemClick();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * color is a resource id, resolved here. The values become one unnamed series: a copy goes to
	 * the chart, and the same values go to barData for scaling. Nothing is redrawn until
	 * updateChart.
	 */
	public void setBarData(List<Double> barData, int color){
		chartData.clear();
		this.barData.clear();
		int barColor = getResources().getColor(color);

		LinkedList<Double> bData = new LinkedList<Double>(barData);
		BarData bd = new BarData("", bData, barColor);
		chartData.add(bd);
		this.barData.addAll(barData);
	}

	/**
	 * Works like setBarData for the line, and also sets a 3dp line and white ring dots of 5dp
	 * radius whose inner color is the line color.
	 */
	public void setLineData(List<Double> lineData, int color){
		lineChartData.clear();
		this.lineData.clear();
		int lineColor = getResources().getColor(color);

		LinkedList<Double> lData = new LinkedList<Double>(lineData);
		LineData ld = new LineData("", lData, lineColor);
		ld.getLinePaint().setStrokeWidth(DensityUtil.dip2px(getContext(), 3));
		ld.setDotStyle(XEnum.DotStyle.RING);
		ld.getDotPaint().setColor(Color.WHITE);
		ld.getPlotLine().getPlotDot().setDotRadius(DensityUtil.dip2px(getContext(), 5));
		ld.getPlotLine().getPlotDot().setRingInnerColor(lineColor);
		lineChartData.add(ld);
		this.lineData.addAll(lineData);
	}

	/**
	 * Pads to at least seven categories with empty labels, so 5 labels become 7 slots with the
	 * last two blank; longer lists are kept whole.
	 */
	public void setBarLabels(List<String> barlabels){
		this.chartLabels.clear();
		this.chartLabels.addAll(barlabels);
		if (barlabels.size() < 7){
			// 不足7天添加空数据
			int diff = 7 - barlabels.size();
			for (int i = 0; i < diff; i++){
				this.chartLabels.add("");
			}
		}
	}

	/**
	 * Pads to seven the same way, keeping the line's slots in step with the bars.
	 */
	public void setLineLabels(List<String> lineLabels){
		this.lineChartLabels.clear();
		this.lineChartLabels.addAll(lineLabels);
		if (lineLabels.size() < 7){
			// 不足7天添加空数据
			int diff = 7 - lineLabels.size();
			for (int i = 0; i < diff; i++){
				this.lineChartLabels.add("");
			}
		}
	}

	/**
	 * barData and lineData must not be empty, since Collections.max throws on an empty list. Each
	 * axis max is the data max plus 3/8 of it, rounded up, then divided by 4 and rounded up again,
	 * then split into 5 steps; the axis max is that step times 5 times 4. For a max of 40: 40 + 15
	 * = 55, 55/4 rounds up to 14, the step is 2.8, and the axis max is 56 if the step keeps its
	 * one decimal.
	 */
	public void updateChart(){

		double barDataLength = 3.0;		//取匹配的barAxisMax
		double lineDataLength = 3.0;
		
		double maxBarData = Collections.max(this.barData) + Collections.max(this.barData) * barDataLength/(8);		//  Y轴上限最大数值+（间隔）
		double maxLineData = Collections.max(this.lineData) + Collections.max(this.lineData) * lineDataLength/(8);
		
		double barMax = Math.ceil(maxBarData);
		double lineMax = Math.ceil(maxLineData);

		double barAxisMax = Math.ceil(barMax/4);
		double barAxisSteps = barAxisMax/5;
		double barMax2 = Double.valueOf(CommonUtil.number(String.valueOf(barAxisSteps),"0.0")) * 5 * 4;
		// All-zero data gives 0 here, so the axis keeps its previous max and step.
		if (barMax2 != 0) {
			barChart.getDataAxis().setAxisMax(barMax2);
			barChart.getDataAxis().setAxisSteps(barAxisSteps);
		}

		
		double lineAxisMax = Math.ceil(lineMax/4);
		double lineAxisSteps = lineAxisMax/5;
		double lineMax2 = Double.valueOf(CommonUtil.number(String.valueOf(lineAxisSteps),"0.0")) * 5 * 4;
		if (lineMax2 != 0) {
			lineChart.getDataAxis().setAxisMax(lineMax2);
			lineChart.getDataAxis().setAxisSteps(lineAxisSteps);
		}
		
		invalidate();

		/**触发保证默认显示结果*/
		currentTooltipPos = -1;
		postDelayed(new Runnable() {

			@Override
			public void run() {
				triggerClick(-1);
			}
		}, 1000);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Both down and move pick a bar, so dragging across the chart moves the tooltip; the base
		// class result decides whether more events arrive.
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			triggerClick(event.getX());	
		}

		return super.onTouchEvent(event);
	}

	private void triggerClick(float x) {

		// Bars are found by x only, from the rectangles the bar chart has recorded; an x of -1 is
		// the marker from updateChart and means the first bar.
		List<PositionRecord> lineRecord = lineChart.getPositionRecordset();
		List<PositionRecord> OldRecord = barChart.getPositionRecordset();
		// Null before the bar chart has recorded any positions; then nothing is shown.
		if (null == OldRecord) return;

		List<RectF> rectList = new ArrayList<RectF>();
		for (Iterator<PositionRecord> iterator = OldRecord.iterator(); iterator.hasNext();) {
			PositionRecord pos =iterator.next();
			PlotBarPosition bp = (PlotBarPosition) pos;
			rectList.add(bp.getRectF());
		}

		int id;
		if (x==-1){
			id = 0;	//默认tooltips 消失后重新呈现
		}else{
			id = checkInRect(x, rectList);
		}

		// currentTooltipPos holds the bar whose tooltip is showing, so moving within the same bar
		// does no work. The line record at the same index places the tooltip 5dp above that line
		// point, which assumes the line chart has recorded at least as many points as there are
		// bars.
		if (id != -1 && id!= currentTooltipPos){
			currentTooltipPos = id;
			PointPosition record = (PointPosition) lineRecord.get(id);
			// Each chart holds one series, so the data ID picks that series; id then picks the
			// value inside it below.
			BarData barItem = chartData.get(record.getDataID());//获取点击的对应柱形数据
			LineData lineData = lineChartData.get(record.getDataID());
			
			mPaintTooltips.setColor(Color.WHITE);
			mPaintTooltips.setTextSize(ScreenHelper.sp2px(this.getContext(), 13));
			
			mDotToolTip1.setDotStyle(XEnum.DotStyle.DOT);
			mDotToolTip1.setColor(barItem.getColor());
			
			mDotToolTip2.setDotStyle(XEnum.DotStyle.DOT);
			mDotToolTip2.setColor(lineData.getLineColor());
			
			lineChart.getToolTip().hideBorder();
			lineChart.getToolTip().setAlign(Paint.Align.CENTER);
			lineChart.getToolTip().getBackgroundPaint().setColor(Color.parseColor("#99000000"));
			lineChart.getToolTip().setRoundRectX(ScreenHelper.dip2Px(getContext(), 5));
			lineChart.getToolTip().setRoundRectY(ScreenHelper.dip2Px(getContext(), 5));
			lineChart.getToolTip().setMargin(ScreenHelper.dip2Px(getContext(), 8));
			lineChart.getToolTip().setCurrentXY(record.getPosition().x, record.getPosition().y - ScreenHelper.dip2Px(getContext(), 5));
			
			// Bar value, then line value, at the chosen index, each shown as a whole number beside
			// a dot in its series color.
			String r1 = df.format(barItem.getDataSet().get(id));
			String r2 = df.format(lineData.getLinePoint().get(id));
			
			lineChart.getToolTip().addToolTip(mDotToolTip1,r1,mPaintTooltips);
			lineChart.getToolTip().addToolTip(mDotToolTip2,r2,mPaintTooltips);
			invalidate();
		}

	}


	/**判断点击的是柱状图*/
	private int checkInRect(float x, List<RectF> rectList) {

		// Returns the first bar whose horizontal span, widened by 5dp on each side, contains x. y
		// is ignored, so a touch above or below a bar still selects it. With bar edges at 100 and
		// 130 px and 5dp equal to 15 px, any x from 85 to 145 matches; -1 means no bar.
		for (int i = 0; i < rectList.size(); i++) {
			if (x >= (rectList.get(i).left - ScreenHelper.dip2Px(getContext(), 5)) && x <= (rectList.get(i).right + ScreenHelper.dip2Px(getContext(), 5))){
				return i;
			}
		}

		return -1;
	}

	private int[] getBarLnDefaultPadding() {
		// Left, top, right, bottom in dp: 40, 15, 42, 25. Both charts use these values, so their
		// plot areas match.
		return new int[]{DensityUtil.dip2px(getContext(), 40), DensityUtil.dip2px(getContext(), 15), DensityUtil.dip2px(getContext(), 42), DensityUtil.dip2px(getContext(), 25)};
	}

}
