/*
 * A single column of a row: a LinearLayout of fixed width and parent height holding one centered
 * TextView. The text, color, background and size of that TextView are set through the methods
 * below.
 */
package com.braratra.captain.view.listview.horizontalscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.utils.CommonUtil;

/**创建单元列列表项Item的类
 *
 */
public class CustomHSListViewCellItem extends LinearLayout{
	private Context context;
	/**
	 * Stays 0 for the first two constructors, which gives zero-width layout params until they are
	 * replaced.
	 */
	private int itemWidth;
	private TextView itemNameTV;
	
	public CustomHSListViewCellItem(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public CustomHSListViewCellItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public CustomHSListViewCellItem(Context context,int itemWidth) {
		super(context);
		this.context = context;
        this.itemWidth = itemWidth;
        initView();
	}
	
	private void initView(){
		// These params replace any width read from XML in the AttributeSet constructor.
		LinearLayout.LayoutParams item_params = new LinearLayout.LayoutParams(
				itemWidth, LayoutParams.MATCH_PARENT);
		setLayoutParams(item_params);
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.HORIZONTAL);
		itemNameTV = new TextView(context);
		itemNameTV.setTextColor(CommonUtil.getResourceColor(context, R.color.color_272B33));
		itemNameTV.setGravity(Gravity.CENTER);
        // The default size. A header row overrides it with sp_14.
        setItemNameSize(R.dimen.sp_12);
		addView(itemNameTV);
	}

	public void setItemName(String name){
		itemNameTV.setText(name);
	}
	
	/**
	 * 
	 * @param colorId:文字颜色值
	 */
	public void setItemTextColor(int colorId){
		// The value goes straight to TextView.setTextColor, so it is an ARGB color int, not a
		// resource id.
		itemNameTV.setTextColor(colorId);
	}
	
	/**
	 * 
	 * @param drawableId:背景资源Id
	 */
	public void setItemBackgroundResource(int drawableId){
		// The background is set on the text view, not on this item.
		itemNameTV.setBackgroundResource(drawableId);
	}
	
	/**
	 * 
	 * @param textSizeId：字体大小Id
	 */
	public void setItemNameSize(int textSizeId){
		// COMPLEX_UNIT_PX makes the value from CommonUtil.getResourceDimension count as pixels,
		// with no further scaling.
		itemNameTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getResourceDimension(context, textSizeId));
	}
}
