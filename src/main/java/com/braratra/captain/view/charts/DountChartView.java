/*
 * Shows a ring-shaped pie chart inside a chart view. Every constructor and setDountChart run
 * chartRender to style the chart, onSizeChanged gives it the view size, and render draws it. Taps
 * are handled on finger-up: triggerClick finds the tapped slice, shows its label in the center and
 * marks it as the only selected slice. The list in lPieData must line up with the chart's data
 * source, because taps index into it by the slice's data ID.
 */
package com.braratra.captain.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.braratra.captain.R;
import com.braratra.captain.utils.CommonUtil;

import java.util.LinkedList;

import org.xclcharts.chart.DountChart;
import org.xclcharts.chart.PieData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.event.click.ArcPosition;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.view.ChartView;

public class DountChartView extends ChartView {
    private String TAG = "DountChartView";
    /**
     * Replaced by setDountChart, which re-applies the style; setChartRange is called only from
     * onSizeChanged, not when a chart is swapped in.
     */
    private DountChart chart = new DountChart();

    /**
     * Slices that triggerClick indexes by ArcPosition data ID and whose selected flags it
     * rewrites; setData makes this and the chart's data source the same list, while setlPieData
     * changes only this field.
     */
    LinkedList<PieData> lPieData = new LinkedList<PieData>();
    public DountChartView(Context context) {
        super(context);
        chartRender();
    }

    public DountChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        chartRender();
    }

    public DountChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        chartRender();
    }

    public void setDountChart(DountChart chart) {
        this.chart = chart;
        chartRender();
    }
    public void setlPieData(LinkedList<PieData> lPieData) {
        this.lPieData = lPieData;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //设置绘图区大小
        chart.setChartRange(w,h);
    }

    /**
     * Sharing one list means the selection flags set on tap reach the slices the chart draws;
     * chartRender then restyles and requests a redraw.
     */
    public void setData(LinkedList<PieData> lPieData) {
        this.lPieData = lPieData;
        chart.setDataSource(lPieData);
        chartRender();
    }

    /**
     * Clears the plot attribute info and sets the center text size and color from resources first.
     * Text longer than 11 characters gets a line break after the 11th, so a 15-character string
     * becomes 11 characters, a newline and the last 4. Nothing is invalidated here.
     */
    public void setCenterText(Context context, String text){
        chart.getPlotAttrInfo().clearPlotAttrInfo();
        chart.getCenterTextPaint().setTextSize(CommonUtil.getResourceDimension(context, R.dimen.sp_14));
        chart.getCenterTextPaint().setColor(CommonUtil.getResourceColor(context, R.color.color_272b33));
        int length = text.length();
        if (length > 11){
            chart.setCenterText(text.substring(0, 11) + "\n" + text.substring(11, length));
        } else {
            chart.setCenterText(text);
        }
    }

    /**
     * Gives whichever chart is current its padding, hides slice labels and the legend, and uses
     * white for the background, inner fill and arc borders. It sets the inner radius to 0.7f and
     * turns on click listening, which triggerClick checks before doing anything. Exceptions are
     * logged, not thrown, so construction does not fail on them.
     */
    public void chartRender()
    {
        try
        {
            //设置绘图区默认缩进px值,留置空间显示Axis,Axistitle....
            int[] ltrb = new int[4];
            ltrb[0] = DensityUtil.dip2px(getContext(), 10);
            ltrb[1] = DensityUtil.dip2px(getContext(), 15);
            ltrb[2] = DensityUtil.dip2px(getContext(), 10);
            ltrb[3] = DensityUtil.dip2px(getContext(), 15);

            chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
            chart.setLabelStyle(XEnum.SliceLabelStyle.HIDE);
            chart.getPlotLegend().hide();
            chart.setApplyBackgroundColor(true);
            chart.setBackgroundColor(getResources().getColor(R.color.white));
            chart.getInnerPaint().setColor(getResources().getColor(R.color.white));
            chart.getArcBorderPaint().setColor(getResources().getColor(R.color.white));
            chart.saveLabelsPosition(XEnum.LabelSaveType.ALL);
            chart.ActiveListenItemClick();
            chart.showClikedFocus();

            chart.setInnerRadius(0.7f);

            invalidate();
        }
        catch(Exception e)
        {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void render(Canvas canvas)
    {
        try{
            chart.render(canvas);
        } catch (Exception e){
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        super.onTouchEvent(event);
        if(event.getAction() == MotionEvent.ACTION_UP){
            triggerClick(event.getX(),event.getY());
        }
        return true;
    }

    /**
     * 触发监听
     */
    private void triggerClick(float x,float y){
        if(!chart.getListenItemClickStatus()) return;

        // Null when the point hits no slice; then nothing changes.
        ArcPosition record = chart.getPositionRecord(x,y);
        if(null == record) return;

        PieData pData = lPieData.get(record.getDataID());
        int labelLength = pData.getLabel().length();
        // Same 11-character split as setCenterText, but without its paint changes.
        if(labelLength > 11) {
            chart.setCenterText(pData.getLabel().substring(0, 11) + "\n" + pData.getLabel().substring(11, labelLength));
        } else {
            chart.setCenterText(pData.getLabel());
        }
        // 点中已选中的扇区时不刷新
        boolean chartRefresh = true;
        // Selects the tapped slice and clears the others. If the tapped slice is already selected,
        // the loop stops there and no redraw is requested, leaving the slices after it as they
        // were, although the center text above has already been set.
        for(int i=0;i<lPieData.size();i++){
            PieData p = lPieData.get(i);
            if( i == record.getDataID() ){
                if(p.getSelected()) {
                    chartRefresh = false;
                    break;
                }

                p.setSelected(true);
            }else{
                p.setSelected(false);
            }
        }

        if(chartRefresh) invalidate();
    }

}
