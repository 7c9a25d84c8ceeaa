/*
 * Draws a vertical bar chart whose series overlap: every series' bar for a category is centered on
 * the same x position, so later series paint over earlier ones. All bars are drawn through one
 * FlatBar, which getBar also returns. renderVerticalBar walks categories, then series.
 * getVBarWidth sizes bars when no default width is set.
 */
package org.xclcharts.chart;

import android.graphics.Canvas;

import java.util.List;

import org.xclcharts.common.MathHelper;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.bar.Bar;
import org.xclcharts.renderer.bar.FlatBar;

/**
 * @ClassName DoubleBarChart
 * @Description 重叠条形图
 */
public class DoubleBarChart extends BarChart{
	
	/**
	 * Single renderer for every bar; its paint color is reset for each series before drawing.
	 */
	private FlatBar flatBar = new FlatBar();
	
	@Override
	public XEnum.ChartType getType() {
		return XEnum.ChartType.BAR;
	}

	@Override
	public Bar getBar() {
		return this.flatBar;
	}
	
	@Override
	protected boolean renderVerticalBar(Canvas canvas){
		//取得类别数据轴集
		List<String> labels = this.categoryAxis.getDataSet();
		if( null == labels )return false;
		
		List<BarData> bdlist =  getDataSource();
		if (null == bdlist) return false;
				
		//获取每类的多条比较条形时的紧凑间隔
		float lineSplit = this.getVerticalXSteps(this.getCateTickCount());
		
		float barHeight = this.getAxisScreenHeight();
		float dataMax = this.dataAxis.getAxisRange();
		// A nonzero barDefaultWidth overrides the computed width.
		float barwidth = barDefaultWidth != 0.0f ? barDefaultWidth : getVBarWidth( lineSplit );
		double datatotal = 0.0d;
		MathHelper mh = MathHelper.getInstance();
		
		//循环绘制类别和格子
		for(int i = 0, cnt = labels.size(); i < cnt; i++) 
		{
		    // Category i is centered one step per index, e.g. left 10, step 40, i=0 gives 50, or
		    // 30 with SPACE style.
		    float x0 = add(this.plotArea.getLeft(), mul(i+1, lineSplit));//x轴起点坐标
			if(XEnum.BarCenterStyle.SPACE == getBarCenterStyle()){
				x0 = sub(x0,div(lineSplit,2.0f));
			}
			
			datatotal = 0.0d;
			//依次绘制每个条形
			for(int j = 0, size = bdlist.size(); j < size; j++) {
				BarData bdata = bdlist.get(j);
				if(bdata.getDataSet() == null)continue;
				
				this.flatBar.getBarPaint().setColor(bdata.getColor());
				setBarDataColor(this.flatBar.getBarPaint(),
						bdata.getDataColor(),i,bdata.getColor());
				
				// A series shorter than the label list draws nothing for the missing categories.
				if(bdata.getDataSet().size() < i+1)continue;
				
				Double d = bdata.getDataSet().get(i);	
				datatotal = mh.add(datatotal, d.doubleValue());
				
				// Height scales the value above the axis minimum, e.g. height 200, min 0, range
				// 100, value 25 gives 50.
				float h = mul(barHeight, div((float)mh.sub(d,this.dataAxis.getAxisMin()), dataMax));
				float x1 = sub(x0, div(barwidth, 2.0f));
				float y1 = this.plotArea.getBottom();
				// x2 holds the bar's top y coordinate.
				float x2 = sub(y1, h);
				float x3 = add(x0, div(barwidth, 2.0f));				
								
		    	flatBar.renderBar(x1, y1, x3, x2,canvas);
			    
			    if(flatBar.getBarStyle() == XEnum.BarStyle.ROUNDBAR){
					// Only the second series gets its rounded top squared off; a bar shorter than
					// its width is covered down to its vertical middle, otherwise down to one
					// radius below the top.
					if(isTopRect && j == 1){
						  //补齐圆角条形顶部为直角
						  float calr = barwidth / 2;
						  float rectBottom;
			    		  if( x2 > y1 - barwidth){
			    			  rectBottom = (y1+x2)/2;
			    		  }else{
			    			  rectBottom = x2 + calr;
			    		  }
						  canvas.drawRect(x1, x2, x3, rectBottom, this.flatBar.getBarPaint());
					    }
			    	  
			    }
				
				//保存位置图例位置信息
				this.saveBarRectFRecord(j,i,x1+mMoveX,x2+mMoveY,x3+mMoveX,y1+mMoveY );
				
				//绘制焦点
				this.drawFocusRect(canvas, j, i, x1, x2, x3, y1);
				
				// Anchor and value label sit at the bar's vertical midpoint.
				float adjustyPos = sub(y1, div(h, 2.0f));
				this.drawAnchor(this.getAnchorDataPoint(),j,i,canvas,
						 x0,adjustyPos, 0);
				
				//显示条形的数值
		    	this.flatBar.renderBarItemLabel(this.getFormatterItemLabel(d),x0,adjustyPos,canvas);
		    	
		    	  
			}//end each bar		    
		}//end each div
				
		return true;		
	}
	
	private float getVBarWidth(float lineSplit){
		// Half the category step, capped by a positive max width, e.g. step 40 gives 20, or 15 if
		// the max is 15.
		float barwidth = mul(lineSplit, 0.5f);
		float maxw = flatBar.getBarMaxPxWidth();
		if(Float.compare(maxw, 0.0f)==1 &&
				Float.compare(barwidth, maxw)==1){
			barwidth = maxw;
		}
		return barwidth;
	}
	

}
