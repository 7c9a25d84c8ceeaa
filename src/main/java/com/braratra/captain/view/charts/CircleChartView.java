/*
 * Draws one value as a full or half ring with a label and info text, using an XCL-Charts
 * CircleChart. Settings are first stored in fields, through setDrawParams or the individual
 * setters, and the value is stored through setDrawData. chartRender then copies all of them into
 * the chart. The constructors never call it, so the caller must invoke chartRender after setting
 * parameters and again after any later change. The other setDrawParams overload copies every
 * setting from another instance, so several rings can share one style.
 */
package com.braratra.captain.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import java.util.LinkedList;

import org.xclcharts.chart.CircleChart;
import org.xclcharts.chart.PieData;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.view.GraphicalView;

public class CircleChartView extends GraphicalView {

	private static  String TAG="CircleChartView";
	
	private CircleChart chart = new CircleChart();
	/**
	 * A single-slice list that is reused as the chart's data source; setDrawData clears and
	 * refills it in place.
	 */
	private LinkedList<PieData> mlPieData = new LinkedList<PieData>();
  
	private XEnum.CircleType mType;//设置绘制圆环的方式
	private String		mDataInfo;//数据信息	

	private int mBgColor;//圆环背景颜色
	private int mFillColor;//填充部分颜色
	private int mInfoColor;//数据信息颜色
	private int mLabelColor;// 标签字体颜色

	private float mInfoSize;//数据信息字体大小
	private float mLabelSize;// 标签字体大小
	
	
	public CircleChartView(Context context) {
		super(context); 
	}
	
	public CircleChartView(Context context, AttributeSet attrs) {
        super(context, attrs); 
    }
	
	public CircleChartView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle); 
	}
	 
	@Override  
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh); 
        chart.setChartRange(w, h); 
       
    }  
	
    //按当前参数配置图表
    public void chartRender() 
    {
        try {           
	       
	       //设定是否可以移动与缩放
	        chart.disablePanMode();
	        chart.disableScale();    //禁止缩放
	        
	        chart.setCircleType(mType); //XEnum.CircleType.FULL 或 XEnum.CircleType.HALF
        	
	        //设置数据源
			chart.setDataSource(mlPieData);
			
			chart.getBgCirclePaint().setColor(mBgColor);//圆环背景颜色
			
			chart.getFillCirclePaint().setColor(mFillColor);//填充部分背景颜色
			
		    Paint labPaint = chart.getLabelPaint();//标签
		    labPaint.setColor(mLabelColor);
		    labPaint.setTextSize(mLabelSize);
		    
		    //数据信息画笔
		    Paint dataPaint = chart.getDataInfoPaint();
		    dataPaint.setColor(mInfoColor);
			dataPaint.setTextSize(mInfoSize);
			
			chart.setAttributeInfo(mDataInfo);//数据信息
			
	     } catch (Exception e) {
	    	 Log.e(TAG, e.toString());
	     }
    
    }

    public void setDrawParams(XEnum.CircleType type, String info, int bgColor, int fillColor, int infoColor, float infoSize, int labelColor, float labelSize){
        setmType(type);
        setmDataInfo(info);
        setmBgColor(bgColor);
        setmFillColor(fillColor);
        setmInfoColor(infoColor);
        setmInfoSize(infoSize);
        setmLabelColor(labelColor);
        setmLabelSize(labelSize);
    }

    public void setDrawParams(CircleChartView circleChartView){
        // Reads all eight settings from the given view through its getters, so the type and info
        // values pass through the null defaults again.
        setDrawParams(circleChartView.getmType(), circleChartView.getmDataInfo(), circleChartView.getmBgColor(),
                circleChartView.getmFillColor(), circleChartView.getmInfoColor(), circleChartView.getmInfoSize(),
                circleChartView.getmLabelColor(), circleChartView.getmLabelSize());
    }

    /**
     * The slice value is the data's position between min and max as a percentage, and its label is
     * the raw number followed by label. For example, data 45, min 20 and max 120 give (45 - 20) /
     * 100 * 100 = 25, labelled "45.0%" when label is "%". Equal min and max divide by zero in
     * double arithmetic, which yields NaN or infinity rather than an exception.
     */
    public void setDrawData(double data, String label, double min, double max, int color) {
        mlPieData.clear();
        mlPieData.add(new PieData(Double.toString(data) + label, (data - min) / (max - min) * 100, color));
    }
	
	@Override
    public void render(Canvas canvas) {
        try {
        	// Render failures are logged instead of propagating out of the draw pass.
        	chart.render(canvas);
        } catch (Exception e) {
        	Log.e(TAG, e.toString());
        }         
	}

	public void setmType(XEnum.CircleType type) {
		// A null type falls back to the full ring.
		if (type == null) {
			this.mType = XEnum.CircleType.FULL;			
		} else {
			this.mType = type;
		}
	}

	public void setmDataInfo(String info) {
		// Null info is replaced by an empty string before it is stored.
		if (info == null) {
			this.mDataInfo = "";			
		} else {
			this.mDataInfo = info;
		}
	}

	public void setmBgColor(int color) {
		this.mBgColor = color;
	}
	
	public void setmFillColor(int color)
	{
		this.mFillColor = color;
	}

	public void setmInfoColor(int color) {
		this.mInfoColor = color;
	}

	public XEnum.CircleType getmType() {
		return mType;
	}

	public String getmDataInfo() {
		return mDataInfo;
	}

	public int getmBgColor() {
		return mBgColor;
	}

	public int getmFillColor(){
		return mFillColor;
	}

	public int getmInfoColor() {
		return mInfoColor;
	}

	public int getmLabelColor() {
		return mLabelColor;
	}

	public void setmLabelColor(int mLabelColor) {
		this.mLabelColor = mLabelColor;
	}

	public float getmInfoSize() {
		return mInfoSize;
	}

	public void setmInfoSize(float mInfoSize) {
		this.mInfoSize = mInfoSize;
	}

	public float getmLabelSize() {
		return mLabelSize;
	}

	public void setmLabelSize(float mLabelSize) {
		this.mLabelSize = mLabelSize;
	}

}
