package com.braratra.captain.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class CustomExpandableListView extends ExpandableListView {
	public CustomExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}   
  
    // Let the list take as much height as its content needs so all items are shown
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is the largest size
        // that fits. With AT_MOST the list grows to its full content height instead of scrolling
        // itself.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
                MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
    }  
}
