/*
 * Draws a line chart with XCL-Charts. setLables sets the categories and widens the view by 20dp
 * per label. addDataSet builds LineData series, which the caller collects and passes to
 * setDataSet. update derives a rounded axis top and step from the largest point before handing the
 * series to the chart, and render sizes the chart from the layout params on each draw. On a finger
 * lift, onTouchEvent calls triggerClick, which highlights the hit point and builds a tooltip from
 * the ToolTipContentListener if one is set, else from ShowToolTipContent. triggerClick places that
 * tooltip using maxValue and mInterval, so update must have run for positions to follow the data.
 */
package com.braratra.captain.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.braratra.captain.R;
import com.braratra.captain.ui.main.entity.RealTimeMileage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.CustomLineData;
import org.xclcharts.chart.LineChart;
import org.xclcharts.chart.LineData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.event.click.PointPosition;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.info.AnchorDataPoint;
import org.xclcharts.view.GraphicalView;

/**
 * 折线图
 */
public class LineChart03View extends GraphicalView {
    private String TAG = "LineChart03View";

    private Context context;

    private LineChart chart = new LineChart();
    private LinkedList<LineData> chartData = new LinkedList<LineData>();
    /**
     * Number of equal steps the data axis is split into; roundInterval divides by it and update
     * multiplies by it, and setDataAxisStep changes it for the next update.
     */
    private int DATA_AXIS_STEP_NUMBER = 5;
    /**
     * Floor for xAxisLength, so setPlotAreaWidth() widens the plot by at least 5 × 60 = 300 even
     * when there are fewer labels.
     */
    private static final int CATEGORY_AXIS_MIN_NUMBER = 5;
    /**
     * Holds the raw largest point after getMaxValue, then the rounded axis top after update;
     * triggerClick measures clicked values against it.
     */
    private double maxValue = 0;
    /**
     * Step chosen by the last update, used by triggerClick to tell points close to the axis top
     * from those further down.
     */
    private double mInterval = 0;
    /**
     * Category count clamped to at least CATEGORY_AXIS_MIN_NUMBER in setLables, read only by
     * setPlotAreaWidth().
     */
    private int xAxisLength = 0;
    private boolean enableOnTouchEvent = true;

    /**
     * Matched by index to the points of series 1: triggerClick reads the entry whose index equals
     * the clicked point's index.
     */
    private List<RealTimeMileage> mRealTimeMileagesList = new ArrayList<>();

    /**
     * Supplies tooltip text for a clicked point. triggerClick passes 0 as base, the point value
     * and the point's index within its series. It adds the single string when it is not empty,
     * then every entry of the list.
     */
    public interface ToolTipContentListener {
        String getToolTipContent(double base, double value, int childID);

        List<String> getToolTipContentList(double base, double value, int childID);
    }

    ToolTipContentListener toolTipContentListener;

    public ToolTipContentListener getToolTipContentListener() {
        return toolTipContentListener;
    }

    public void setToolTipContentListener(ToolTipContentListener toolTipContentListener) {
        this.toolTipContentListener = toolTipContentListener;
    }

    public LineChart03View(Context context) {
        super(context);
        this.context = context;
        chartRender();
    }

    public LineChart03View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        chartRender();
    }

    public LineChart03View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        chartRender();
    }

    /**
     * Runs once from each constructor; an exception is logged and leaves in place whatever
     * settings were applied before it.
     */
    private void chartRender() {
        try {
            Paint paintHorizontal = chart.getPlotGrid().getHorizontalLinePaint();
            paintHorizontal.setColor(CommonUtil.getResourceColor(context, R.color.bg_app));
            paintHorizontal.setStrokeWidth(0.5f);
            chart.getDataAxis().hideAxisLine();
            chart.getDataAxis().hideTickMarks();
            chart.getDataAxis().getTickLabelPaint().setColor(CommonUtil.getResourceColor(context, R.color.color_666666));
            chart.getDataAxis().hide();
            // Category labels are left-aligned and turned 90 degrees, and the 60dp bottom padding
            // in render leaves space for them under the plot.
            chart.getCategoryAxis().getTickLabelPaint().setTextAlign(Paint.Align.LEFT);
            chart.getCategoryAxis().setTickLabelRotateAngle(90);
            chart.getCategoryAxis().setTickLabelMargin(DensityUtil.dip2px(context, 5));
            chart.getPlotLegend().hide();
            chart.disableHighPrecision();
            // 数据轴刻度值的显示格式
            chart.getDataAxis().setLabelFormatter(
                    new IFormatterTextCallBack() {
                        @Override
                        public String textFormatter(String value) {
                            // Tick values arrive as strings and print with no decimals, e.g.
                            // "37.6" becomes "38".
                            Double tmp = Double.parseDouble(value);
                            return (new DecimalFormat("#0")).format(tmp)
                                    .toString();
                        }
                    });
            chart.setItemLabelFormatter(new IFormatterDoubleCallBack() {

                @Override
                public String doubleFormatter(Double value) {
                    return (new DecimalFormat("#0")).format(value)
                            .toString();
                }

            });
            //点击后的触发的事件由triggerClick处理
            chart.ActiveListenItemClick();
            chart.extPointClickRange(5);//扩大或缩小有效触点击范围
            chart.showClikedFocus();//设置可否显示焦点

        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
    }

    public void setLineAxisIntersectVisible(boolean paramBoolean)
    {
        chart.setLineAxisIntersectVisible(paramBoolean);}
    /**
     * 图表标签
     */
    public void setLables(List<String> Lables, boolean needSetWidth) {
        // Only xAxisLength is clamped to 5; the width below uses the real label count.
        xAxisLength = Lables.size();
        if (xAxisLength < CATEGORY_AXIS_MIN_NUMBER) {
            xAxisLength = CATEGORY_AXIS_MIN_NUMBER;
        }
        ViewGroup.LayoutParams params = this.getLayoutParams();
        if (needSetWidth) {
            // 20dp per label, never narrower than the screen: 30 labels give 600dp, while 10
            // labels (200dp) fall back to the full screen width.
            params.width = ScreenHelper.dip2Px(context, Lables.size() * 20);
            if (params.width < ScreenHelper.getScreenWidthPix(context)) {
                params.width = ScreenHelper.getScreenWidthPix(context);
            }
            this.setLayoutParams(params);
        } else {
            // Here the width is written into the current params object without a setLayoutParams
            // call.
            params.width = ScreenHelper.getScreenWidthPix(context);
        }

        chart.setCategories(Lables);
    }

    public void setLables(List<String> Lables) {
        setLables(Lables, true);
    }

    // 清除数据
    public void clear() {
        // Empty labels reset xAxisLength to 5 and the width to the screen width. The series list
        // is replaced by a new empty one, so a list passed earlier to setDataSet is not emptied.
        setLables(new ArrayList<String>());
        chartData = new LinkedList<LineData>();
        chart.setDataSource(chartData);
        postInvalidate();
    }

    /**
     * 数据
     */
    public LineData addDataSet(String title, List<Double> d, int color) {

        // color is a color resource id, resolved here to a color value.
        int lineColor = CommonUtil.getResourceColor(context, color);

        // Points are copied into a new list, so later changes to d do not reach the series. The
        // result is only returned, not added to chartData.
        LinkedList<Double> chartPoint = new LinkedList<Double>();
        chartPoint.addAll(d);

        LineData lineData = new LineData(title, chartPoint, lineColor);

        lineData.setLabelVisible(false);

        //数据线上点标记
        lineData.setDotStyle(XEnum.DotStyle.RING);

        return lineData;
    }

    /**
     * Same as the other addDataSet, with a caller-chosen dot style in place of RING.
     */
    public LineData addDataSet(String title, List<Double> d, int color, XEnum.DotStyle dotSile) {

        int lineColor = CommonUtil.getResourceColor(context, color);

        LinkedList<Double> chartPoint = new LinkedList<Double>();
        chartPoint.addAll(d);

        LineData lineData = new LineData(title, chartPoint, lineColor);

        lineData.setLabelVisible(false);

        //数据线上点标记
        lineData.setDotStyle(dotSile);

        return lineData;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and recomputes the axis from it through
     * update.
     */
    public void setDataSet(LinkedList<LineData> dataSeries) {
        chartData = dataSeries;
        update();
    }

    public void setMileageList(List<RealTimeMileage> mileageList) {
        mRealTimeMileagesList = mileageList;
    }

    /**
     * 更新数据
     */
    public void update() {

        // Resets the chart's translation to the origin before the new range is applied.
        chart.setTranslateXY(0, 0);
        getMaxValue();
        // Example with 5 steps: a maximum of 137 gives interval 30 and top 150, 13 above the data,
        // so it stays. A maximum of 148 also gives 30, but 150 is only 2 above it, so the interval
        // becomes (150 + 5) / 5 = 31 and the top 155.
        double interval = roundInterval();
        // 最大值正好落在刻度上或离顶部过近时，加大步长留出空间
        if ((maxValue == interval * DATA_AXIS_STEP_NUMBER)
                || (interval * DATA_AXIS_STEP_NUMBER - maxValue < 5))
            interval = (interval * DATA_AXIS_STEP_NUMBER + 5)
                    / DATA_AXIS_STEP_NUMBER;
        // The top is always interval × steps. When every point is 0 or below, getMaxValue yields 0
        // and roundInterval 0; with 5 steps the headroom rule then gives interval 1 and top 5.
        maxValue = interval * DATA_AXIS_STEP_NUMBER;
        mInterval = interval;
        // Y 轴的数据最大值。
        setMaxVal(maxValue);
        setInterval(interval);// 每段的步长
        // 本地数据源,即列数据源
        chart.setDataSource(chartData);
        postInvalidate();
    }

    /**
     * 0 or below falls back to 1000; unlike update this leaves maxValue, which triggerClick reads,
     * unchanged.
     */
    public void setMaxVal(double maxVal) {
        if (maxVal <= 0)
            maxVal = 1000;
        chart.getDataAxis().setAxisMax(maxVal);
    }

    /**
     * Only an interval of exactly 0 falls back to 200.
     */
    public void setInterval(double interval) {
        if (interval == 0.0d)
            interval = 200.0d;
        chart.getDataAxis().setAxisSteps(interval);
    }

    /**
     * Scans every point of every series, starting from 0, so data that is all negative yields 0.
     * When chartData is null or empty, maxValue keeps its previous value.
     */
    public void getMaxValue() {
        if (chartData != null && chartData.size() > 0) {
            double dataValue = 0.0d;
            for (LineData lineData : chartData) {
                List<Double> linePoints = lineData.getLinePoint();
                if (linePoints != null && linePoints.size() > 0) {
                    for (Double d1 : linePoints) {
                        if (d1 > dataValue)
                            dataValue = d1;
                    }
                }
            }
            maxValue = dataValue;
        }
    }

    /**
     * Rounds maxValue / steps up to one significant digit. For 137, ceil(27.4) = 28 has two
     * digits, so t = 10 and ceil(2.8) × 10 = 30. For 4321, 865 rounds to 900. A single-digit
     * quotient such as 7 stays 7.
     */
    public double roundInterval() {
        double delta = Math.ceil(maxValue);
        double temp = delta / DATA_AXIS_STEP_NUMBER;
        temp = Math.ceil(temp);
        String str = String.valueOf((int) temp);
        double interval = 0;
        if (str.length() > 1) {
            double t = Math.pow(10, str.length() - 1);
            interval = Math.ceil(temp / t) * t;
        } else {
            interval = Math.ceil(temp);
        }

        return interval;
    }

    /**
     * Widens by 60 per category using the clamped count, e.g. 12 labels give 720.
     */
    public void setPlotAreaWidth() {
        chart.getPlotArea().extWidth(60.0f * xAxisLength);
    }

    /**
     * Widens by 7 per unit of size, e.g. 50 gives 350.
     */
    public void setPlotAreaWidth(float size) {
        chart.getPlotArea().extWidth(7.0f * size);
    }

    /**
     * Sets the axis directly, so maxValue and mInterval keep their values from the last update and
     * tooltip placement in triggerClick does not follow this range.
     */
    public void setYAxis(double min, double max, double steps) {
        chart.getDataAxis().setAxisMin(min);
        chart.getDataAxis().setAxisMax(max);
        chart.getDataAxis().setAxisSteps(steps);
    }

    public List<LineData> getLineChartDatasource() {
        return this.chartData;
    }

    /**
     * Takes effect at the next update or roundInterval call.
     */
    public void setDataAxisStep(int DATA_AXIS_STEP_NUMBER) {
        this.DATA_AXIS_STEP_NUMBER = DATA_AXIS_STEP_NUMBER;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Replaced on every render by a range taken from the layout params.
        chart.setChartRange(w, h);
    }

    @Override
    public void render(Canvas canvas) {
        try {
            // The range is the layout params width and height less 3dp. Padding is 0 left, 7dp
            // top, 7dp right and 60dp bottom, and a drawing error is logged rather than thrown.
            chart.setChartRange(0f, 0f, getLayoutParams().width - ScreenHelper.dip2Px(context, 3),
                    getLayoutParams().height - ScreenHelper.dip2Px(context, 3));
            chart.setPadding(ScreenHelper.dip2Px(context, 0), ScreenHelper.dip2Px(context, 7),
                    ScreenHelper.dip2Px(context, 7), ScreenHelper.dip2Px(context, 60));


            chart.render(canvas);
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public double getLineChartMax() {
        return chart.getDataAxis().getAxisMax();
    }

    public double getAxisSteps() {
        return chart.getDataAxis().getAxisSteps();
    }

    public void setCustomLines(List<CustomLineData> dataset) {
        chart.setCustomLines(dataset);
    }

    public CustomLineData AddCustiomLineData(String label, double value, int lineColor, int lineWidth) {
        CustomLineData customLineZZB = new CustomLineData(label, value, lineColor, lineWidth);
        customLineZZB.setCustomLineCap(XEnum.DotStyle.TRIANGLE);
        customLineZZB.setLabelVerticalAlign(XEnum.VerticalAlign.BOTTOM);
        customLineZZB.setLabelOffset(25);
        customLineZZB.getLineLabelPaint().setColor(lineColor);
        customLineZZB.setLineStyle(XEnum.LineStyle.DASH);
        return customLineZZB;
    }

    public void setAnchorDataPoint(List<AnchorDataPoint> pointlist) {
        chart.setAnchorDataPoint(pointlist);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Only the finger lift triggers a click. Returning true for every event, ACTION_DOWN
        // included, keeps the rest of the gesture coming to this view, so ACTION_UP arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            triggerClick(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * Tooltip text paint, shared across clicks and restyled on each one.
     */
    Paint pToolTip = new Paint(Paint.ANTI_ALIAS_FLAG);

    //触发监听,点中后高亮该点，并显示该点的数据值
    private void triggerClick(float x, float y) {

        // Stops when item-click listening is off (chartRender turns it on), when no point lies at
        // (x, y), or when the hit series index is beyond chartData.
        if (!chart.getListenItemClickStatus()) return;

        PointPosition record = chart.getPositionRecord(x, y);

        if (null == record) return;

        if (record.getDataID() >= chartData.size()) return;
        LineData lData = chartData.get(record.getDataID());
        List<Double> linePoint = lData.getLinePoint();//获取纵坐标集
        // Passed to the listener as base; nothing here changes it from 0.
        double baseValue = 0.0f;
        int indexValue = 0;
        //遍历数据进行处理
        for (Double d : linePoint) {
            //找到点击的某条线段上的点
            if (record.getDataChildID() != indexValue) {
                // Points are walked in order until the running index equals the clicked child id,
                // so at the match indexValue is that id and d is the clicked value.
                indexValue++;
                continue;
            }

            // The focus ring is 1.5 times the point radius, e.g. radius 6 gives 9.
            float show = record.getRadius();
            //在点击处显示焦点
            chart.showFocusPointF(record.getPosition(), show + 0.5f * show);
            chart.getFocusPaint().setStyle(Paint.Style.FILL);
            chart.getFocusPaint().setStrokeWidth(3);
            // Only series 1 can take the alternate color, and only when the mileage entry at the
            // clicked index has getNeedCharge() equal to 1; in every other case the line color is
            // used.
            if (record.getDataID() == 1) {
                if (mRealTimeMileagesList.get(record.getDataChildID()).getNeedCharge() == 1) {
                    chart.getFocusPaint().setColor(getContext().getResources().getColor(R.color.color_FC6E49));
                } else {
                    chart.getFocusPaint().setColor(lData.getLineColor());
                }
            } else {
                chart.getFocusPaint().setColor(lData.getLineColor());
            }

            /**
             * 设置tooltip属性
             */
            //向tooltip中添加明细
            pToolTip.setColor(Color.WHITE);
            pToolTip.setTextSize(CommonUtil.getResourceDimension(context, R.dimen.sp_11));

            // Tooltip y follows the gap between the axis top and the value. With maxValue 150 and
            // mInterval 30: 149.5 (gap 0.5) gives y × 5 + 20dp, 140 (gap 10) gives y × 4.5, 115
            // (gap 35) and 110 (gap 40) give y × 3, 100 (gap 50) gives y × 2, and 20 gives y +
            // 10dp.
            if (maxValue - d < maxValue / 4) {
                if (maxValue - d > mInterval) {
                    chart.getToolTip().setCurrentXY(record.getPosition().x, record.getPosition().y * 3);
                } else if (maxValue - d < 1) {
                    chart.getToolTip().setCurrentXY(record.getPosition().x, record.getPosition().y * 5 + ScreenHelper.dip2Px(getContext(), 20));
                } else {
                    chart.getToolTip().setCurrentXY(record.getPosition().x, record.getPosition().y * 4.5f);
                }
            } else {
                if (maxValue - d < maxValue / 3) {
                    chart.getToolTip().setCurrentXY(record.getPosition().x, record.getPosition().y * 3);
                } else {
                    if (maxValue - d < maxValue / 2) {
                        chart.getToolTip().setCurrentXY(record.getPosition().x, record.getPosition().y + record.getPosition().y);
                    } else {
                        chart.getToolTip().setCurrentXY(record.getPosition().x, record.getPosition().y + ScreenHelper.dip2Px(getContext(), 10));
                    }
                }
            }

            // The first five points align RIGHT, the last five LEFT and the rest CENTER. With 20
            // points, indices 0–4 are RIGHT, 15–19 LEFT and 5–14 CENTER; below ten points the
            // first rule wins where the ranges overlap.
            if (indexValue < 5) {
                chart.getToolTip().setAlign(Paint.Align.RIGHT);
            } else {
                if (linePoint.size() - 1 - indexValue < 5) {
                    chart.getToolTip().setAlign(Paint.Align.LEFT);
                } else {
                    chart.getToolTip().setAlign(Paint.Align.CENTER);
                }
            }

            if (toolTipContentListener != null) {
                List<String> toolTipContentList = toolTipContentListener.getToolTipContentList(baseValue, d, indexValue);
                // The listener is asked twice for the single string, once to test it and once to
                // add it.
                if (!TextUtils.isEmpty(toolTipContentListener.getToolTipContent(baseValue, d, indexValue))) {
                    chart.getToolTip().addToolTip(toolTipContentListener.getToolTipContent(baseValue, d, indexValue), pToolTip);
                }
                if (toolTipContentList != null && toolTipContentList.size() > 0) {
                    for (String toolTipContent : toolTipContentList) {
                        chart.getToolTip().addToolTip(toolTipContent, pToolTip);
                    }
                }
            } else {
                chart.getToolTip().addToolTip(ShowToolTipContent(baseValue, d, indexValue), pToolTip);
            }

            chart.getToolTip().getBackgroundPaint().setAlpha(100);
            chart.getToolTip().getBackgroundPaint().setColor(CommonUtil.getResourceColor(context, R.color.color_804a4a4a));
            chart.getToolTip().getBackgroundPaint().setStrokeWidth(0);

            // Redraws on the touch thread; the break ends the walk after the one matching point.
            invalidate();
            break;
        }

    }

    /**
     * Default tooltip: the value passed through CommonUtil.number with one space on each side.
     */
    public String ShowToolTipContent(double base, double value, int childID) {
        return " " + CommonUtil.number(Double.toString(value)) + " ";
    }
}
