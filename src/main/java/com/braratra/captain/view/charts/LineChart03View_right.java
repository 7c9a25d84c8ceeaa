/*
 * Draws a chart whose only visible axis is the data axis, set up like LineChart03View_left. It
 * starts with a top of 100 and a step of 20, hides the category axis and holds no categories or
 * series. setMaxVal and setAxisSteps change the range and post a redraw. setLeftTitle adds a left
 * axis title without posting one.
 */
package com.braratra.captain.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import com.braratra.captain.R;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;

import java.text.DecimalFormat;
import java.util.LinkedList;

import org.xclcharts.chart.LineChart;
import org.xclcharts.chart.LineData;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.view.GraphicalView;

/**
 * 折线图
 */
public class LineChart03View_right extends GraphicalView
{

    private String TAG = "LineChart03View_left";

    private Context context;

    private LineChart chart = new LineChart();
    //分类轴标签集合
    private LinkedList<String> labels = new LinkedList<String>();

    //数据集合
    private LinkedList<LineData> chartData = new LinkedList<LineData>();

    public LineChart03View_right(Context context) {
        super(context);
        this.context=context;
        chartRender();
    }

    public LineChart03View_right(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context=context;
        chartRender();
    }

    public LineChart03View_right(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context=context;
        chartRender();
    }

    private void chartRender()
    {
        try
        {
            // Defaults kept until setMaxVal or setAxisSteps replace them.
            chart.getDataAxis().setAxisMax(100);
            chart.getDataAxis().setAxisSteps(20);
            // Horizontal grid lines are thin (0.5) and drawn in the app background color.
            Paint paintHorizontal=chart.getPlotGrid().getHorizontalLinePaint();
            paintHorizontal.setColor(CommonUtil.getResourceColor(context, R.color.bg_app));
            paintHorizontal.setStrokeWidth(0.5f);
            Paint tickLabelPaintData= chart.getDataAxis().getTickLabelPaint();
            tickLabelPaintData.setTextSize(CommonUtil.getResourceDimension(context, R.dimen.sp_10));
            tickLabelPaintData.setColor(CommonUtil.getResourceColor(context, R.color.color_666666));
            
            Paint tickLabelPaint=chart.getCategoryAxis().getTickLabelPaint();
            tickLabelPaint.setTextSize(CommonUtil.getResourceDimension(context, R.dimen.sp_10));
            tickLabelPaint.setColor(CommonUtil.getResourceColor(context, R.color.color_666666));
              chart.getCategoryAxis().hide();
            //数据轴刻度值的显示格式
              chart.getDataAxis().setLabelFormatter(
            		new IFormatterTextCallBack(){
                                @Override
                                public String textFormatter(String value){
                                    //数据轴刻度textFormat
                                    Double tmp=Double.parseDouble(value);
                                    // Drops the fraction, e.g. "40.0" prints as "40".
                                    return (new DecimalFormat("#0")).format(tmp)
                                              .toString();
                                 }
                            });

              chart.setItemLabelFormatter(new IFormatterDoubleCallBack(){

           		   @Override
           		   public String doubleFormatter(Double value) {
           			 
           			   return (new DecimalFormat("#0")).format(value).toString();
           		   }
                	
                });
            
               // Any exception during setup is logged, leaving the settings applied before it in
               // place.
               chart.disableHighPrecision();
        }
        catch(Exception ex)
        {
            Log.e(TAG,ex.toString());        
        }
    }





    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        //设定图所占范围大小(相对于该视图大小来设定)
        chart.setChartRange(w,h);

    }

    @Override
    public void render(Canvas canvas)
    {
        try
        {
    		//以下为使用自定义区域绘图时，所需的设置
            chart.setChartRange(0f, 0f, getLayoutParams().width - ScreenHelper.dip2Px(context, 3),
                    getLayoutParams().height- ScreenHelper.dip2Px(context, 3));
            // Padding is 40dp left, 7dp top, none right and 60dp bottom. The range above is the
            // layout params size less 3dp, and an error is logged rather than thrown.
            chart.setPadding(ScreenHelper.dip2Px(context, 40), ScreenHelper.dip2Px(context, 7),
            		0, ScreenHelper.dip2Px(context, 60));
            
            
            chart.render(canvas);
        }
        catch (Exception e)
        {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    /**
     * The new step appears on the next draw, which postInvalidate schedules from any thread.
     */
    public void setAxisSteps(double axisSteps){
        chart.getDataAxis().setAxisSteps(axisSteps);
        postInvalidate();
    }

    /**
     * 0 or below falls back to 1000, then a redraw is posted.
     */
    public void setMaxVal(double maxVal){
        if(maxVal<=0)
            maxVal=1000;
        chart.getDataAxis().setAxisMax(maxVal);
        postInvalidate();
    }

    /**
     * Sets the left axis title; since no redraw is posted here, it appears on the next draw.
     */
    public void setLeftTitle(String mLeftTitle){
        chart.getAxisTitle().setLeftTitle(mLeftTitle);

    }
}
