/*
 * Builds a horizontal row of a label and a triangle arrow, both colored by the checked state. The
 * constructor reads textColor and text from the layout attributes, then setChecked applies the
 * unchecked color and the down arrow. Later setChecked calls and both color setters go through the
 * same method, so text, arrow and color stay consistent.
 */
package com.braratra.captain.view.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 下拉按钮：文字加箭头，展开（选中）时箭头朝上并使用选中颜色
 */
public class DropdownButton extends LinearLayout {

    private final TextView mText;
    private final TextView mArrow;
    /**
     * Remembered so the color setters can re-apply the current state.
     */
    private boolean isChecked;
    private int selectTextColor = Color.parseColor("#1E7FF5");
    private int notSelectTextColor = Color.parseColor("#333333");

    public DropdownButton(Context context) {
        this(context, null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mText.setSingleLine(true);
        mText.setEllipsize(TextUtils.TruncateAt.END);
        mText.setGravity(Gravity.CENTER);
        // attributes in ascending id order: a layout's textColor (both states), then text
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor, android.R.attr.text});
        selectTextColor = a.getColor(0, selectTextColor);
        notSelectTextColor = a.getColor(0, notSelectTextColor);
        mText.setText(a.getText(1));
        a.recycle();
        mArrow = new TextView(context);
        mArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mArrow.setPadding((int) (4 * getResources().getDisplayMetrics().density), 0, 0, 0);
        // Weight 1 gives the label the row's spare width or absorbs any shortfall, so a long text
        // ellipsizes while the arrow keeps its size.
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        addView(mArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setChecked(false);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public String getText() {
        return mText.getText().toString();
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        int color = checked ? selectTextColor : notSelectTextColor;
        mText.setTextColor(color);
        mArrow.setTextColor(color);
        mArrow.setText(checked ? "▲" : "▼");
    }

    public boolean getChecked() {
        return isChecked;
    }

    /**
     * 文字最多显示的行数
     */
    public void setMoreLine(int lines) {
        // A value of 1 or less keeps single-line mode; larger values allow wrapping up to that
        // many lines.
        mText.setSingleLine(lines <= 1);
        mText.setMaxLines(lines);
    }

    public void setSelectTextColor(int colorRes) {
        // Takes a color resource id, not a color value. It is resolved now and re-applied to the
        // current state through setChecked.
        selectTextColor = ContextCompat.getColor(getContext(), colorRes);
        setChecked(isChecked);
    }

    public void setNotSelectTextColor(int colorRes) {
        notSelectTextColor = ContextCompat.getColor(getContext(), colorRes);
        setChecked(isChecked);
    }
}
