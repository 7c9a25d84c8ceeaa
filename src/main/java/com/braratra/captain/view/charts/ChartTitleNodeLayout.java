/*
 * Builds a horizontal legend entry: a small colored square followed by a text label, with both
 * turned gray when the entry is marked unselected. initView creates the two children, and
 * setNodeColor and setTextName fill them. setIsSelected swaps the colors, using the node color
 * remembered from setNodeColor.
 */
package com.braratra.captain.view.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.utils.CommonUtil;

public class ChartTitleNodeLayout extends LinearLayout {

    private TextView nodeTV, textTV;
    private Context context;
    private int nodeColor;
    /**
     * Starts as true, which matches the dark text color that initView applies.
     */
    private boolean isSelected = true;

    public ChartTitleNodeLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ChartTitleNodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView() {
        // Clearing the children first lets initView run again and rebuild without duplicating the
        // node and the label.
        removeAllViews();
        setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = (int) CommonUtil.getResourceDimension(context, R.dimen.dp_8);
        setLayoutParams(params);

        nodeTV = new TextView(context);
        // The node is a square dp_5 on each side, centered vertically beside the text.
        int nodeWH = (int) CommonUtil.getResourceDimension(context, R.dimen.dp_5);
        params = new LinearLayout.LayoutParams(nodeWH, nodeWH);
        params.gravity = Gravity.CENTER_VERTICAL;
        nodeTV.setLayoutParams(params);
        addView(nodeTV);

        textTV = new TextView(context);
        textTV.setGravity(Gravity.CENTER);
        textTV.setTextColor(CommonUtil.getResourceColor(context, R.color.color_272B33));
        textTV.setMinEms(3);
        textTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getResourceDimension(context, R.dimen.sp_10));
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = (int) CommonUtil.getResourceDimension(context, R.dimen.dp_4);
        textTV.setLayoutParams(params);
        addView(textTV);

    }

    public void setNodeColor(int color) {
        if (nodeTV != null) {
            // The color is stored so that setIsSelected can restore it after an unselected state
            // has grayed the node.
            nodeColor = color;
            nodeTV.setBackgroundColor(color);
        }
    }

    public void setTextName(String name) {
        if (textTV != null) {
            textTV.setText(name);
        }
    }

    public void setIsSelected(boolean is) {
        isSelected = is;
        // Unselected entries use color_666666 for both the node and the text; selected entries get
        // back the stored node color and color_272B33 text.
        nodeTV.setBackgroundColor(isSelected ? this.nodeColor : CommonUtil.getResourceColor(context, R.color.color_666666));
        textTV.setTextColor(CommonUtil.getResourceColor(context, isSelected ? R.color.color_272B33 : R.color.color_666666));
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public String getTextName() {
        return (String) textTV.getText();
    }

}
