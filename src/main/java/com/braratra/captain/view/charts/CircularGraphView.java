/*
 * Draws a donut chart with hidden slice labels, a bold center text and a gray caption under the
 * ring, using an XCL-Charts DountChart. Every constructor applies the fixed styling through
 * chartRender, and setData swaps in the slice list and reruns it. setSelect and getSelect read and
 * write focus flags on the same PieData objects the chart draws. Touches are not consumed by this
 * view.
 */
package com.braratra.captain.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.braratra.captain.R;
import com.braratra.captain.utils.CommonUtil;

import java.util.LinkedList;

import org.xclcharts.chart.DountChart;
import org.xclcharts.chart.PieData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.view.ChartView;

public class CircularGraphView extends ChartView {

    private String TAG = "CircleChart02View";
    private DountChart chart = new DountChart();
    /**
     * This list is empty and is not given to the chart until setData replaces it with the caller's
     * list.
     */
    private LinkedList<PieData> lPieData = new LinkedList<PieData>();

    public CircularGraphView(Context context) {
        super(context);
        chartRender();
    }

    public CircularGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        chartRender();
    }

    public CircularGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        chartRender();
    }

    /**
     * Keeps the caller's own list, so later changes to that list also change what setSelect and
     * getSelect see.
     */
    public void setData(LinkedList<PieData> data) {
        this.lPieData = data;
        chart.setDataSource(data);
        chartRender();
    }

    public void showIrregular() {
        chart.showIrregular();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        chart.setChartRange(w, h);
    }

    //中心点文本及底部说明文本
    public void setCenterText(Context context, String num, String stringNum) {
        // Earlier captions are cleared first, so repeated calls replace the bottom text instead of
        // stacking another caption.
        chart.getPlotAttrInfo().clearPlotAttrInfo();
        //中心点
        chart.setCenterText(num);
        chart.getCenterTextPaint().setTextSize(CommonUtil.getResourceDimension(context, R.dimen.sp_14));
        chart.getCenterTextPaint().setColor(CommonUtil.getResourceColor(context, R.color.color_333333));
        chart.getCenterTextPaint().setTypeface(Typeface.DEFAULT_BOLD);
        // A fresh paint is made on each call to carry the caption's centered, anti-aliased 10 sp
        // gray style.
        Paint mPaint = new Paint();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setAntiAlias(true);
        // 绘制文本的字体大小
        mPaint.setTextSize(CommonUtil.getResourceDimension(context, R.dimen.sp_10));
        // 绘制文本的字体颜色
        mPaint.setColor(CommonUtil.getResourceColor(context, R.color.color_999999));
        // 设置底部居中对齐
        chart.getPlotAttrInfo().addAttributeInfo(XEnum.Location.BOTTOM, stringNum, 0.2f, mPaint);
    }


    //设置选中状态
    public void setSelect(boolean isSlect, int position) {
        // Focus is cleared on every slice before one is set, so after this call at most one slice
        // is focused. position must be a valid index of the list, or LinkedList.get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < lPieData.size(); i++) {
            lPieData.get(i).setSelectedFoucus(false);
        }
        lPieData.get(position).setSelectedFoucus(isSlect);
    }

    public boolean getSelect(int position) {
        return lPieData.get(position).getSelectedFocus();
    }

    public void chartRender() {
        try {
            int[] ltrb = getPieDefaultSpadding();
            chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
            chart.setLabelStyle(XEnum.SliceLabelStyle.HIDE);
            chart.setInitialAngle(-90f);  //设置饼图初始角度
            chart.getLabelPaint().setColor(Color.WHITE);

            //使背景颜色能生效，在setPadding之后.
            chart.setApplyBackgroundColor(true);


            chart.setBackgroundColor(getResources().getColor(R.color.white));
            chart.getInnerPaint().setColor(getResources().getColor(R.color.white));
            chart.getPlotLegend().hide();   //隐藏图例
            chart.setInnerRadius(0.7f);     //设置内圆半径度大小，取值:0.0-1.0 环形图
            chart.saveLabelsPosition(XEnum.LabelSaveType.ALL);  //防止重绘时，标签扭曲跳动

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

    }


    //获得饼图的缺省的padding[l,t,r,b]
    protected int[] getPieDefaultSpadding() {
        int[] ltrb = new int[4];
        // The padding is dp converted to pixels, ordered left, top, right, bottom, with more room
        // above and below than at the sides.
        ltrb[0] = DensityUtil.dip2px(getContext(), 10); //left
        ltrb[1] = DensityUtil.dip2px(getContext(), 15); //top
        ltrb[2] = DensityUtil.dip2px(getContext(), 10); //right
        ltrb[3] = DensityUtil.dip2px(getContext(), 15); //bottom
        return ltrb;
    }

    @Override
    public void render(Canvas canvas) {
        try {
            // Render failures are logged instead of propagating.
            chart.render(canvas);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }


    //不处理触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves every touch unconsumed, so this view handles no gestures and the
        // event goes back to its parent.
        return false;
    }
}
