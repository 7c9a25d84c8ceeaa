/*
 * Wraps a SplineChart in an Android view that draws one or more line series over text categories
 * and shows a tooltip when a data point is tapped. Callers add series with addDataSet and labels
 * with setLables, then call update, which rebuilds the SplineData list, rounds the y range into
 * five steps and passes the data to the chart for render to draw. Four parallel lists (names, raw
 * values, colours, title nodes) share one index per series, and clear empties them together. On
 * finger lift, onTouchEvent calls triggerClick, which finds the tapped point, draws a focus ring,
 * fills the tooltip from the listener or the default text and redraws.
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

import com.braratra.captain.R;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.entity.ChartTitleNode;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.PointD;
import org.xclcharts.chart.SplineChart;
import org.xclcharts.chart.SplineData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.event.click.PointPosition;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.view.ChartView;

public class SplineChartView extends ChartView {

    public static final String TAG = SplineChartView.class.getSimpleName();
    /**
     * All configuration, drawing and hit-testing goes through this one chart instance; initChart
     * binds it to this view's touches.
     */
    private SplineChart splineChart = new SplineChart();
    private Context context;
    /**
     * Rebuilt by setDataSet on every update; triggerClick indexes it by the data ID of the tapped
     * record.
     */
    private List<SplineData> chartData = new LinkedList<>();
    private List<ChartTitleNode> titleList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    private List<Integer> colorIdList = new ArrayList<>();
    /**
     * Raw y values per series, at the same index as nameList, colorIdList and titleList;
     * setDataSet and triggerClick read the first series' length as the point count.
     */
    private List<List<Double>> datasList = new ArrayList<>();
    /**
     * Holds the data maximum during update and then the rounded axis maximum (five times the
     * step), so it is reused if getMaxValue finds no data.
     */
    private double maxValue = 0.0;
    private float size;
    /**
     * The y axis maximum is this count times the rounded step, e.g. a step of 60 gives a top of
     * 300.
     */
    private static final int DATA_AXIS_STEP_NUMBER = 5;//y轴的刻度数
    private static final int CATEGORY_AXIS_MIN_NUMBER = 5;//x轴的类别数
    /**
     * Set from the label count in setLables; setDataSet derives the category axis maximum from it.
     */
    private int xAxisLength = 0; //x轴类别总数
    private Paint mPaintTooltips = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ToolTipContentListener listener;
    /**
     * DecimalFormat patterns read by the formatter callbacks each time a label is drawn, so later
     * changes take effect on the next draw.
     */
    private String xFomate = "#0";
    private String yFomate = "#0";

    public void setxFomate(String xFomate) {
        this.xFomate = xFomate;
    }

    /**
     * roundInterval overwrites this on every update, so a value set here lasts only until the next
     * update.
     */
    public void setyFomate(String yFomate) {
        this.yFomate = yFomate;
    }

    public void setToolTipContentListener(ToolTipContentListener listener) {
        this.listener = listener;
    }

    /**
     * triggerClick adds the single content line first when it is non-empty, then each entry of the
     * list as its own line.
     */
    public interface ToolTipContentListener {
        List<String> getToolTipContentList(double currentXValue, double currentYValue, int currentPosition);

        String getToolTipContent(double currentXValue, double currentYValue, int currentPosition);
    }

    public SplineChartView(Context context) {
        super(context);
        this.context = context;
        initChart();
    }

    public SplineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initChart();
    }

    public SplineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initChart();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the chart's drawing range equal to the view size.
        splineChart.setChartRange(w, h);
    }

    @Override
    public void render(Canvas canvas) {
        try {
            splineChart.render(canvas);
        } catch (Exception e) {
            // A failed render is only logged, so that frame shows nothing from the chart.
            Log.e(TAG, e.toString());
        }
    }


    public void enablePanMode() {
        splineChart.enablePanMode();
    }

    public void disablePanMode() {
        splineChart.disablePanMode();
    }

    private void initChart() {
        // Panning starts disabled but is preset to horizontal with range control, so a later
        // enablePanMode gives horizontal dragging only.
        bindTouch(this, splineChart);
        try {
            splineChart.disablePanMode();  //禁用平移
            splineChart.setPlotPanMode(XEnum.PanMode.HORIZONTAL); //设置可移动轴向水平拖动
            splineChart.enabledCtlPanRange();  //启用控制滚动范围
            splineChart.disableScale();//禁用缩放
            splineChart.hideDyLine();//隐藏十字交叉线
            splineChart.setAxesClosed(false); //不封闭坐标轴
            //绘图区默认间距设置
            int dp32 = (int) CommonUtil.getResourceDimension(context, R.dimen.dp_32);
            int dp_16 = (int) CommonUtil.getResourceDimension(context, R.dimen.dp_16);
            // Same padding as the fallback in setPaddingLeft: 32dp on left, top and bottom, 16dp
            // on the right.
            splineChart.setPadding(dp32, dp32, dp_16, dp32);
            //工具提示框
            splineChart.getToolTip().setAlign(Paint.Align.CENTER); //框的对齐方式

            //显示横向网格线
            splineChart.getPlotGrid().showHorizontalLines();
            Paint pain = splineChart.getPlotGrid().getHorizontalLinePaint();
            pain.setColor(CommonUtil.getResourceColor(context, R.color.bg_app));
            pain.setStrokeWidth(0.5f);

            //隐藏y轴数轴线及刻度
            splineChart.getDataAxis().hideAxisLine();
            splineChart.getDataAxis().hideTickMarks();
            Paint yAxisFontPaint = splineChart.getDataAxis().getTickLabelPaint();
            yAxisFontPaint.setTextSize(CommonUtil.getResourceDimension(context, R.dimen.sp_10));
            yAxisFontPaint.setColor(CommonUtil.getResourceColor(context, R.color.color_666666));

            //设置x轴
            splineChart.getCategoryAxis().hideAxisLine();
            splineChart.getCategoryAxis().hideTickMarks();
            Paint xAxisFontPaint = splineChart.getCategoryAxis().getTickLabelPaint();
            xAxisFontPaint.setTextSize(CommonUtil.getResourceDimension(context, R.dimen.sp_10));
            xAxisFontPaint.setColor(CommonUtil.getResourceColor(context, R.color.color_666666));
            splineChart.getCategoryAxis().setTickLabelMargin(DensityUtil.dip2px(context, 15f));

            //激活点击监听
            splineChart.ActiveListenItemClick();
            //扩大数据点的点击范围，让触发更灵敏
            splineChart.extPointClickRange(8);

            splineChart.showClikedFocus();//显示聚焦区域

            splineChart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {
                @Override
                public String textFormatter(String value) {
                    // The axis passes its label as text; it is parsed back to a number and
                    // formatted with the current yFomate.
                    Double v = Double.parseDouble(value);
                    return new DecimalFormat(yFomate).format(v).toString();
                }
            });
            splineChart.setItemLabelFormatter(new IFormatterDoubleCallBack() {
                @Override
                public String doubleFormatter(Double value) {
                    return new DecimalFormat(xFomate).format(value).toString();
                }
            });


        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * 动态设置paddingLeft
     */
    public void setPaddingLeft(int resId) {
        // A resId of zero or less falls back to 32dp; the other three sides match initChart.
        int dp32 = (int) CommonUtil.getResourceDimension(context, R.dimen.dp_32);
        int paddingLeft;
        if (resId <= 0) {
            paddingLeft = dp32;
        } else {
            paddingLeft = (int) CommonUtil.getResourceDimension(context, resId);
        }

        int dp_16 = (int) CommonUtil.getResourceDimension(context, R.dimen.dp_16);
        splineChart.setPadding(paddingLeft, dp32, dp_16, dp32);
    }

    /**
     * 设置x轴坐标标签
     */
    public void setLables(List<String> list) {
        xAxisLength = list.size();
        // The category axis gets the labels in list order, and position j of each series lines up
        // with label j.
        splineChart.setCategories(list);
    }

    /**
     * 更新
     */
    public void update() {
        // Resets any pan offset, then rebuilds the data; setDataSet must run before getMaxValue
        // because the maximum is read from the new chartData.
        splineChart.setTranslateXY(0, 0);
        setDataSet();
        getMaxValue();
        // E.g. data maximum 253: not a multiple of 5, ceil(253/5) is 51, the leading digit rounds
        // up to 60, and the axis runs 0 to 300 in steps of 60.
        double step = roundInterval(); //把将要设置为y轴刻度值的值转换成10的倍数
        maxValue = DATA_AXIS_STEP_NUMBER * step;//y轴最大值为刻度数乘以刻度间隔
        setMaxVal(maxValue);
        setInterval(step);

        splineChart.setDataSource(chartData);
        postInvalidate();
    }

    /**
     * 添加数据
     */
    public void addDataSet(String name, List<Double> dataset, int colorId) {
        nameList.add(name);
        datasList.add(dataset);
        // The colour resource is resolved once here; the same colour goes to both the series list
        // and the title node.
        int color = CommonUtil.getResourceColor(context, colorId);
        colorIdList.add(color);
        titleList.add(new ChartTitleNode(name, color));
    }

    /**
     * 设置数据集，每次更新都重新生成曲线数据
     */
    public void setDataSet() {
        int width = ScreenHelper.getScreenWidthPix(context) - (int) splineChart.getPaddingLeft() - (int) splineChart.getPaddingRight();
        int barWidht = 0;
        List<SplineData> sdata = new LinkedList<>();
        if (titleList.size() > 0) {
            int size = datasList.get(0).size();
            if (size > 0 && size != 1) {
                barWidht = width / size;
            }
        }
        // With one label the axis spans 0 to 1; otherwise labels sit at 0..n-1, e.g. seven labels
        // give a maximum of 6.
        if (xAxisLength == 1) {
            splineChart.setCategoryAxisMax(1); //类别轴最大值
        } else {
            splineChart.setCategoryAxisMax(xAxisLength - 1); //类别轴最大值
        }
        splineChart.setCategoryAxisMin(0); //类别轴最小值

        for (int i = 0; i < titleList.size(); i++) {
            LinkedList<PointD> dPoint = new LinkedList<>();
            for (int j = 0; j < datasList.get(i).size(); j++) {
                // A series holding one value is placed at x = 1, the upper end of the one-label
                // axis set above.
                if (datasList.get(i).size() == 1) {
                    dPoint.add(new PointD(1, datasList.get(i).get(j)));
                } else {
                    dPoint.add(new PointD(j, datasList.get(i).get(j)));
                }

            }

            // Series i takes name i and colour i, which addDataSet keeps aligned with titleList.
            SplineData series = new SplineData(nameList.get(i), dPoint, colorIdList.get(i));
            series.setLabelVisible(false);
            series.getPlotLine().getLinePaint().setStrokeWidth(CommonUtil.getResourceDimension(context, R.dimen.dp_1));  // 设置曲线宽度
            series.setDotStyle(XEnum.DotStyle.RING); //设置折曲线点类型为环形
            series.getPlotLine().getDotPaint().setStrokeWidth(CommonUtil.getResourceDimension(context, R.dimen.dp_1));
            sdata.add(series);

        }

        chartData = sdata;
    }

    /**
     * 设置y轴轴最大值
     */
    public void setMaxVal(double x) {
        // Zero or negative input falls back to 1000.
        if (x <= 0) x = 1000.0d;
        splineChart.getDataAxis().setAxisMax(x);
    }

    /**
     * 设置y轴坐标间隔
     */
    public void setInterval(double x) {
        // A zero step falls back to 200.
        if (x == 0) x = 200;
        splineChart.getDataAxis().setAxisSteps(x);
    }

    /**
     * 计算获得y轴最大值，遍历所有曲线的数据点取最大值
     */
    public double getMaxValue() {
        // Scans only when chartData has series; otherwise the previous maxValue is returned
        // unchanged. The scan starts from 0, so all-negative data gives 0.
        if(chartData!=null && chartData.size()>0) {
            maxValue = 0d;
            for (SplineData s : chartData) {
                List<PointD> list = s.getLineDataSet();
                if (list != null && list.size() > 0) {
                    for (PointD pd : list) {
                        if (pd.y > maxValue) {
                            maxValue = pd.y;
                        }
                    }
                }
            }
        }
        return maxValue;
    }

    /**
     * 把将要设置为y轴刻度值的值按最高位向上取整，比如把253转换成300
     */
    public double roundInterval() {
        double step = 0.0, previewStep = 0;
        // An exact multiple of five is pushed one above a fifth, e.g. 250 gives 51 (later 60), and
        // 20 gives 5, for a top of 25.
        if(maxValue % DATA_AXIS_STEP_NUMBER == 0) {
            step = (maxValue / DATA_AXIS_STEP_NUMBER) + 1;

        } else {
            // The maximum is rounded up before dividing, e.g. 12.5 becomes 13, and 13 / 5 = 2.6
            // rounds up to 3, for a top of 15.
            step = Math.ceil((Math.ceil(maxValue) / DATA_AXIS_STEP_NUMBER));//y轴的刻度值
        }

        int stepIntValue = (int) step;
        // Only steps with two or more integer digits round up on the leading digit: 51 gives 5.1,
        // then 6, then 60, and 1234 gives 2000.
        int length = String.valueOf(stepIntValue).length();
        if (length > 1) {
            int digit = length - 1;//取得stepIntValue的位数
            double d = Math.pow(10, digit);
            previewStep = step / d;
            previewStep = Math.ceil(previewStep);//向上取整
            step = previewStep * d;
        }
        // Below 1 the computed step is dropped for a fixed 0.2, so the axis runs to 1.0 with
        // one-decimal labels.
        if (maxValue < 1) {
            setyFomate("#0.0");
            step = 0.2;
        } else {
            setyFomate("#0");
        }
        return step;
    }

    /**
     * 设置图宽度(扩展宽度为 item*7)
     */
    public void setPlotAreaWidth(float item) {
        //item为 category的间隔
        size = item * 7;
        // Extends the plot area by seven times the category spacing, e.g. 40 adds 280; size keeps
        // the last value.
        splineChart.getPlotArea().extWidth(size);
    }

    /**
     * 设置x轴类别最大值
     */
    public void setCategoryAxisMax(double max) {
        int width = ScreenHelper.getScreenWidthPix(context) - (int) splineChart.getPaddingLeft() - (int) splineChart.getPaddingRight();
        int barWidht = 0;
        if (titleList.size() > 0) {
            int size = datasList.get(0).size();
            if (size > 0 && size != 1) {
                barWidht = width / size;
            }
        }
        // Sets the category maximum directly, but the next update's setDataSet replaces it with a
        // value based on xAxisLength.
        splineChart.setCategoryAxisMax(max); //类别轴最大值
    }

    public List<ChartTitleNode> getTitleList() {
        return titleList;
    }

    public void clear() {
        nameList.clear();
        datasList.clear();
        colorIdList.clear();
        titleList.clear();
        // xAxisLength and maxValue are not reset here; the next setLables and update set them
        // again.
        chartData = new ArrayList<>();
        splineChart.setCategories(new ArrayList<String>());
        splineChart.setDataSource(chartData);
        postInvalidate();
    }

    public int getDataSetSize() {
        // Counts the series added since the last clear.
        return datasList.size();
    }

    public void setCrurveLineStyle(XEnum.CrurveLineStyle line) {
        splineChart.setCrurveLineStyle(line);
    }

    /**
     * 触屏事件
     *
     * @see android.view.View#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the rest of a gesture coming to this view, so the
        // finger-up that triggers the click arrives.
        super.onTouchEvent(event);
        //手指抬起时触发点击
        if (event.getAction() == MotionEvent.ACTION_UP) {
            triggerClick(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * 触发监听
     */
    private void triggerClick(float x, float y) {
        // Item click listening is turned on in initChart, so this returns early only if something
        // turns it off.
        if (!splineChart.getListenItemClickStatus()) return;
        PointPosition record = splineChart.getPositionRecord(x, y);
        if (null == record) return;
        // Skips records whose series index is outside the current chartData, e.g. after clear.
        if (record.getDataID() >= chartData.size()) return;
        List<PointD> linePoint = chartData.get(record.getDataID()).getLineDataSet();
        int lineIndex = 0;
        // Walks the series until the counter reaches the tapped child index; at most one point
        // matches.
        int pos = record.getDataChildID();
        for (PointD entry : linePoint) {
            if (pos == lineIndex) {
                Double xValue = entry.x;
                Double yValue = entry.y;
                float r = record.getRadius();
                // The focus ring is 1.8 times the point radius, e.g. 18 for a radius of 10.
                splineChart.showFocusPointF(record.getPosition(), r + 0.8f * r);

                splineChart.getFocusPaint().setStyle(Paint.Style.FILL);
                splineChart.getFocusPaint().setStrokeWidth(3.0f);
                // Both branches set the same colour.
                if (record.getDataID() >= 2) {
                    splineChart.getFocusPaint().setColor(CommonUtil.getResourceColor(context, R.color.color_1491ff));
                } else {
                    splineChart.getFocusPaint().setColor(CommonUtil.getResourceColor(context, R.color.color_1491ff));
                }


                mPaintTooltips.setColor(Color.WHITE);
                mPaintTooltips.setTextSize(CommonUtil.getResourceDimension(context, R.dimen.sp_12));

                splineChart.getToolTip().setCurrentXY(record.getPosition().x, record.getPosition().y);
                // A series with one point aligns LEFT; when panning is off, the last point aligns
                // LEFT and the first aligns RIGHT; every other case is CENTER.
                if (datasList.get(0).size() == 1) {
                    splineChart.getToolTip().setAlign(Paint.Align.LEFT);
                } else if (!(pos == 0)) {
                    if (pos == linePoint.size() - 1) {
                        if (!splineChart.getPanModeStatus())
                            splineChart.getToolTip().setAlign(Paint.Align.LEFT);
                        else splineChart.getToolTip().setAlign(Paint.Align.CENTER);
                    } else splineChart.getToolTip().setAlign(Paint.Align.CENTER);
                } else {
                    if (!splineChart.getPanModeStatus())
                        splineChart.getToolTip().setAlign(Paint.Align.RIGHT);
                    else splineChart.getToolTip().setAlign(Paint.Align.CENTER);

                }

                if (listener != null) {
                    List<String> listContent = listener.getToolTipContentList(xValue, yValue, pos);
                    // getToolTipContent is called twice, once to test and once to add, so it
                    // should return the same text each time.
                    if (!TextUtils.isEmpty(listener.getToolTipContent(xValue, yValue, pos))) {
                        splineChart.getToolTip().addToolTip(listener.getToolTipContent(xValue, yValue, pos), mPaintTooltips);
                    }
                    if (listContent != null && listContent.size() > 0) {
                        for (String content : listContent) {
                            splineChart.getToolTip().addToolTip(content, mPaintTooltips);
                        }
                    }

                } else {
                    //自定义显示的内容
                    splineChart.getToolTip().addToolTip(ShowToolTipContent(xValue, yValue, pos), mPaintTooltips);
                }
                splineChart.getToolTip().getBackgroundPaint().setAlpha(100);
                splineChart.getToolTip().getBackgroundPaint().setColor(CommonUtil.getResourceColor(context, R.color.color_804a4a4a));
                splineChart.getToolTip().getBackgroundPaint().setStrokeWidth(0);
                // Redraws so the focus ring and tooltip appear.
                invalidate();
                // Stops at the first point whose index matches.
                break;
            } else ++lineIndex;
        }
    }

    public String ShowToolTipContent(double xValue, double yValue, int pos) {
        // Default tooltip text is the y value passed through CommonUtil.number, with a space on
        // each side.
        return " " + CommonUtil.number(Double.toString(yValue)) + " ";
    }

    /**
     * 设置x坐标偏移左右间距
     */
    public void setXMarginOffset(float margin) {
        // Hands the margin to the chart's x tick offset setting.
        splineChart.setXTickMarksOffsetMargin(margin);
    }
}
