/*
 * Builds a title bar by inflating a fixed layout into this vertical LinearLayout and keeping
 * references to its left, middle and right slots. Public setters fill a slot and switch visibility
 * between widgets that share a side, so the last setter called decides what that side shows.
 * Clicks on the tagged widgets all go through one shared listener, which maps each view's integer
 * tag to a callback on the registered NavigationListener. setMiddleCenter reads the current
 * visibility of the side widgets, so it gives the intended margins only when called after the side
 * setters.
 */
package com.braratra.captain.view.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braratra.captain.R;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.view.button.DropdownButton;

/**
 * Title bar with an image or text on the left, a title, dropdown or custom view in the middle, and
 * an image, text or custom view on the right.
 */
public class Navigation extends LinearLayout {

    private ImageButton leftImageButton;
    private TextView leftTextView;
    private TextView rightTextView;
    private ImageButton rightImageButton;
    private RelativeLayout middleFrameLayout;
    private FrameLayout rightCustomView;
    private TextView mTitle;
    private DropdownButton mDropdownButton;
    private LinearLayout llNavigation;
    /**
     * Kept for inflation, string, color and dimension lookups, and for creating the button in
     * setRightCustomButton.
     */
    private Context context;
    /**
     * Stays null until setListener is called; clicks before that reach no callback.
     */
    private NavigationListener listener;
    private View viewDot;

    public Navigation(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public Navigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public Navigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * init navigation view
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Passing this as the root attaches the inflated children directly to this view, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.layout_navigation, this);

        llNavigation = findViewById(R.id.linear_navi);
        mTitle = findViewById(com.braratra.cloud.captain.R.id.tv_title);
        leftImageButton = findViewById(com.braratra.cloud.captain.R.id.nav_left_img);
        // Tags 1 to 6 are the keys navOnClick switches on, so a tag changed here must be changed
        // in the matching case as well.
        leftImageButton.setTag(1);
        leftImageButton.setOnClickListener(navOnClick);

        middleFrameLayout = findViewById(R.id.nav_middle_layout);

        rightImageButton = findViewById(com.braratra.cloud.captain.R.id.nav_right_img);
        rightImageButton.setTag(2);
        rightImageButton.setOnClickListener(navOnClick);

        rightTextView = findViewById(R.id.nav_right_text);
        rightTextView.setTag(3);
        rightTextView.setOnClickListener(navOnClick);

        rightCustomView = findViewById(R.id.nav_right_custom_view);
        // Tag 4 maps to rightCustomViewOnClick in navOnClick.
        rightCustomView.setTag(4);
        leftTextView = findViewById(R.id.tv_left_text);
        leftTextView.setTag(5);
        leftTextView.setOnClickListener(navOnClick);

        mDropdownButton = findViewById(R.id.navigation_organ);
        mDropdownButton.setTag(6);
        mDropdownButton.setOnClickListener(navOnClick);

        // The dot keeps its layout-defined visibility until setDotBackground makes it visible.
        viewDot = findViewById(R.id.view_dot);
    }

    /**
     * One listener shared by every clickable slot; it picks the callback from the clicked view's
     * tag.
     */
    private OnClickListener navOnClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Any exception thrown here, including one from a listener callback, is caught and
            // dropped, so it does not propagate out of the click handling.
            try {
                if (null != listener) {
                    // Each registered view must carry an Integer tag; any other tag type throws
                    // ClassCastException, which the catch below absorbs.
                    switch ((Integer) v.getTag()) {
                        case 1:
                            listener.leftImageOnClick();
                            break;
                        case 2:
                            listener.rightImageOnClick();
                            break;
                        case 3:
                            listener.rightTextOnClick();
                            break;
                        case 4:
                            listener.rightCustomViewOnClick();
                            break;
                        case 5:
                            listener.leftTextOnClick();
                            break;
                        case 6:
                            listener.middleDropDownOnClick();
                            break;
                        // Unknown tag values do nothing.
                        default:
                            break;
                    }
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * set navigation listener
     *
     * @param listener
     */
    public void setListener(NavigationListener listener) {
        this.listener = listener;
    }

    /**
     * set left image button resource
     */
    public void setLeftImage(int resId) {
        // The left side shows either the image or the text: showing the image hides the text, and
        // the setLeftText methods do the reverse.
        leftImageButton.setImageDrawable(getResources().getDrawable(resId));

        leftImageButton.setVisibility(View.VISIBLE);
        leftTextView.setVisibility(View.GONE);

    }

    /**
     * set left text view string
     */
    public void setLeftText(int resId) {
        // The string is resolved from the resource id through CommonUtil before being shown.
        leftTextView.setText(CommonUtil.getResourceString(context, resId));

        leftImageButton.setVisibility(View.GONE);
        leftTextView.setVisibility(View.VISIBLE);
    }

    public void setLeftSize(float size) {
        // TextView.setTextSize(float) treats the value as scaled pixels (sp).
        leftTextView.setTextSize(size);
    }

    /**
     * set left text view string
     *
     * @param text
     */
    public void setLeftText(String text) {
        leftTextView.setText(text);

        leftTextView.setVisibility(View.VISIBLE);
        leftImageButton.setVisibility(View.GONE);

    }

    /**
     * set right image button resource
     */
    public void setRightImage(int resId) {
        // The right image and the right custom view are alternatives; the right text view is not
        // touched, so it can stay visible next to the image.
        rightImageButton.setImageDrawable(getResources().getDrawable(resId));
        rightImageButton.setVisibility(View.VISIBLE);
        rightCustomView.setVisibility(View.GONE);
    }


    /**
     * hide right image button and right custom view
     */
    public void setRightInVisibility() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE, so the middle slot does
        // not shift.
        rightImageButton.setVisibility(INVISIBLE);
        rightCustomView.setVisibility(View.GONE);
    }

    /**
     * set right text view string
     */
    public void setRightText(int resId) {
        rightTextView.setText(CommonUtil.getResourceString(context, resId));
        rightTextView.setVisibility(View.VISIBLE);
        // reset right custom view
        rightCustomView.setVisibility(View.GONE);
    }

    /**
     * set right text view string
     *
     * @param text
     */
    public void setRightText(String text) {
        // Null or empty text hides the right text view instead of showing a blank one; in that
        // branch the custom view's visibility is left as it was.
        if (TextUtils.isEmpty(text)) {
            rightTextView.setVisibility(View.GONE);
        } else {
            rightTextView.setText(text);
            rightTextView.setVisibility(View.VISIBLE);
            rightCustomView.setVisibility(View.GONE);
        }
    }

    /**
     * set right text view color
     *
     * @param colorResId 颜色id
     */
    public void setRightTextColor(int colorResId) {
        // Takes a color resource id, not a color value, and resolves it through the context's
        // resources.
        rightTextView.setTextColor(getContext().getResources().getColor(colorResId));
    }

    /**
     * set middle frame layout view
     *
     * @param view
     */
    public void setMiddleFrameLayout(View view) {
        // Clearing first makes repeated calls replace the middle content rather than stack it.
        middleFrameLayout.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The margin is 10 raw pixels, not dp, so its visual size varies with screen density.
        layoutParams.leftMargin = 10;
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        middleFrameLayout.addView(view, layoutParams);
    }

    public void setMiddleDropDownText(String name) {
        // Makes the dropdown visible each time a name is set.
        mDropdownButton.setVisibility(View.VISIBLE);
        mDropdownButton.setText(name);
    }

    public DropdownButton getMiddleDropDown() {
        return mDropdownButton;
    }

    public void setMiddleCenter() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // marginSide is the dp_48 dimension converted to pixels; each side gets either this or 0.
        int marginSide = (int) CommonUtil.getResourceDimension(context, R.dimen.dp_48);
        float leftMargin = 0;
        float rightMarin = 0;
        // The checks run in order and a later match overwrites an earlier one. For example, with
        // left text visible and right image visible only the last check matches, giving both
        // margins 48dp; with left image INVISIBLE and right image visible only the left gets 48dp;
        // if no check matches both margins stay 0.
        if (leftImageButton.getVisibility() == View.VISIBLE && rightImageButton.getVisibility() == View.GONE) {
            leftMargin = marginSide;
            rightMarin = marginSide;
        }
        if (leftImageButton.getVisibility() == View.INVISIBLE && rightImageButton.getVisibility() == View.VISIBLE) {
            leftMargin = marginSide;
        }
        if (leftImageButton.getVisibility() == View.VISIBLE && rightCustomView.getVisibility() == View.VISIBLE) {
            leftMargin = marginSide;
            rightMarin = marginSide;
        }
        if (leftTextView.getVisibility() == View.VISIBLE && rightImageButton.getVisibility() == View.VISIBLE) {
            rightMarin = marginSide;
            leftMargin = marginSide;
        }
        layoutParams.setMargins((int) leftMargin, 0, (int) rightMarin, 0);
        // This replaces whatever layout params the middle slot had, including ones set in the
        // layout file.
        middleFrameLayout.setLayoutParams(layoutParams);
    }

    /**
     * Creates a white-text button in the right custom slot and returns it so the caller can attach
     * its own click handling.
     */
    public Button setRightCustomButton(String title) {
        Button button = new Button(context);
        button.setText(title);
        button.setTextColor(CommonUtil.getResourceColor(context, R.color.white));
        button.setBackgroundResource(R.drawable.btn_state_nav);
        // Fills the container's height and takes only the width its text needs.
        button.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setRightCustomView(button);
        return button;
    }

    public void setRightCustomView(View view) {
        rightTextView.setVisibility(View.GONE);
        rightImageButton.setVisibility(View.GONE);
        rightCustomView.setVisibility(View.VISIBLE);
        // addView appends without removing earlier children, so repeated calls stack views inside
        // the right custom frame.
        rightCustomView.addView(view);
    }

    public void setTitle(String title) {
        // The title view is made visible whenever a title is set.
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(title);
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    public void setDotBackground(int resId) {
        // The dot only becomes visible here.
        viewDot.setVisibility(VISIBLE);
        viewDot.setBackgroundResource(resId);
    }

    /*
     * 设置导航栏的背景颜色
     * */
    public void setLinearBackground(int resId) {
        // resId must be a color resource; ContextCompat resolves it to a color value for the
        // background.
        llNavigation.setBackgroundColor(ContextCompat.getColor(context, resId));
    }

    /**
     * Hides the right text, custom view and image; only views that are currently VISIBLE switch to
     * GONE, so an INVISIBLE right image stays INVISIBLE and keeps its space.
     */
    public void hidenRightView() {
        if (rightTextView != null && rightTextView.getVisibility() == VISIBLE) {
            rightTextView.setVisibility(GONE);
        }

        if (rightCustomView != null && rightCustomView.getVisibility() == VISIBLE) {
            rightCustomView.setVisibility(GONE);
        }

        if (rightImageButton != null && rightImageButton.getVisibility() == VISIBLE) {
            rightImageButton.setVisibility(GONE);
        }
    }
}
