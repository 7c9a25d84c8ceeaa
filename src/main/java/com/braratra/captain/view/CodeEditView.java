/*
 * Six-digit code entry built from a row of TextView boxes with a transparent EditText laid over
 * the same area. The EditText receives all typing and focus; after each change its watcher copies
 * one character into each box through showCode and then notifies the listener. Because the filter
 * caps input at CODE_LENGTH, inputEnd fires on the change that reaches six characters and on any
 * later change that still leaves six.
 */
package com.braratra.captain.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入框：一排方格各显示一位数字，输入由覆盖其上的透明输入框接收。
 * 每次输入变化回调 afterTextChanged，输满位数时回调 inputEnd。
 */
public class CodeEditView extends FrameLayout {

    /**
     * Sets both the number of boxes and the maximum input length, so the two agree.
     */
    private static final int CODE_LENGTH = 6;

    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private final EditText mEditText;
    private InputEndListener mListener;

    public CodeEditView(Context context) {
        this(context, null);
    }

    public CodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        // 44 dp in pixels, e.g. 132 px at density 3; used for both the box row and the overlay
        // height.
        int boxSize = (int) (44 * density);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(4 * density);
            bg.setStroke((int) Math.max(1, density), Color.parseColor("#CCCCCC"));
            box.setBackground(bg);
            // Zero width with weight 1 splits the row equally among the boxes after the 8 dp gaps.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, boxSize, 1);
            if (i > 0) {
                lp.leftMargin = (int) (8 * density);
            }
            boxes.addView(box, lp);
            mBoxes[i] = box;
        }
        // Boxes are added first so the EditText added after them lies on top and takes the
        // touches.
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize));

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setCursorVisible(false);
        // Transparent text with no cursor hides the real input; only the boxes show the digits.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Typing or pasting beyond six characters is cut by this filter before the watcher runs.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Long-press is off, so no selection or paste menu opens on the hidden field.
        mEditText.setLongClickable(false);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                showCode(text);
                // Boxes update even without a listener; afterTextChanged is reported before
                // inputEnd.
                if (mListener != null) {
                    mListener.afterTextChanged(text);
                    if (text.length() == CODE_LENGTH) {
                        mListener.inputEnd(text);
                    }
                }
            }
        });
    }

    private void showCode(String text) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes past the text length are blanked, so deleting a digit clears its box; e.g.
            // "123" fills boxes 0-2 and empties 3-5.
            mBoxes[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
    }

    public void setOnInputEndCallBack(InputEndListener listener) {
        this.mListener = listener;
    }

    /**清空已输入的验证码*/
    public void clearText() {
        // Goes through the watcher, so the boxes clear and the listener gets afterTextChanged with
        // an empty string.
        mEditText.setText("");
    }

    /**获取焦点并弹出键盘*/
    public void getFocus() {
        // Focus goes to the hidden EditText, since the boxes themselves never take input.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public interface InputEndListener {
        /**输满位数*/
        void inputEnd(String text);

        /**输入变化*/
        void afterTextChanged(String text);
    }
}
