/*
 * Pull-down refresh header for SmartRefreshLayout, built in code as a spinner beside a column
 * holding a state line and a last-update line. As the pull progresses, the layout calls
 * onStateChanged, which swaps the state text and shows the spinner while refreshing; onFinish then
 * shows success or failure and holds the header for FINISH_DURATION. A successful refresh stores
 * the current time in private SharedPreferences under the key given to setUpdateTimeKey, and the
 * last-update line appears only once such a time exists. Until setUpdateTimeKey is called there
 * are no preferences, so nothing is saved and the time line stays hidden.
 */
package com.braratra.captain.view.refresh;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.view.organization.util.getScreenHeight;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新头部：状态文字 + 上次更新时间；刷新中显示转圈。
 * 上次更新时间按 setUpdateTimeKey 给出的键保存，不同页面互不影响。
 */
public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {

    private static final String PREFS_NAME = "refresh_header_update_time";
    /**刷新结束后头部保留的时间（毫秒）*/
    private static final int FINISH_DURATION = 500;

    private final TextView mTitleText;
    private final TextView mUpdateText;
    private final ProgressBar mProgress;
    /**
     * Null until setUpdateTimeKey runs; every read and write checks for that.
     */
    private SharedPreferences mPrefs;
    /**
     * Key of the stored time inside the PREFS_NAME file; pages that use different keys keep
     * separate times.
     */
    private String mTimeKey = "CustomRefreshHeader";
    /**
     * Formats a stored time as month-day hour:minute for the last-update line.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = ScreenHelper.dip2Px(context, 12);
        setPadding(0, padding, 0, padding);
        setMinimumHeight(ScreenHelper.dip2Px(context, 60));

        mProgress = new ProgressBar(context);
        int size = ScreenHelper.dip2Px(context, 20);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = ScreenHelper.dip2Px(context, 10);
        // Starts hidden and appears only in the refresh states handled in onStateChanged.
        mProgress.setVisibility(GONE);
        addView(mProgress, progressParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleText.setTextColor(Color.parseColor("#666666"));
        mTitleText.setText(R.string.refresh_pull_down);
        mUpdateText = new TextView(context);
        mUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mUpdateText.setTextColor(Color.parseColor("#999999"));
        // Hidden until showUpdateTime finds a stored time greater than 0.
        mUpdateText.setVisibility(GONE);
        texts.addView(mTitleText);
        texts.addView(mUpdateText);
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置保存上次更新时间所用的键，并显示该键保存的时间
     */
    public void setUpdateTimeKey(Context context, String key) {
        // All keys share one private preferences file.
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mTimeKey = key;
        // Shows the time already stored for this key, so a page opened again at once shows its
        // previous update.
        showUpdateTime();
    }

    /**
     * 首页的头部在状态栏和 48dp 标题栏之下
     */
    public void setHomeTopMargin() {
        // Top padding becomes the status bar height plus the 48dp title bar plus the current
        // bottom padding, so the text keeps the same inner spacing below the bar. The top value is
        // built from the bottom padding rather than the top one, so repeated calls give the same
        // result.
        int top = getScreenHeight.getStatusBarHeight(getContext()) + ScreenHelper.dip2Px(getContext(), 48);
        setPadding(getPaddingLeft(), top + getPaddingBottom(), getPaddingRight(), getPaddingBottom());
    }

    /**状态文字和更新时间的颜色*/
    public void setUpdateTextColor(int color) {
        mTitleText.setTextColor(color);
        mUpdateText.setTextColor(color);
    }

    /**设置状态文字*/
    public void setUpdateText(String text) {
        // Only the state line changes, and the next onStateChanged call overwrites it.
        mTitleText.setText(text);
    }

    /**恢复“释放立即刷新”*/
    public void setReleaseToRefresh() {
        mTitleText.setText(R.string.refresh_release);
    }

    /**释放后进入二楼的提示文字*/
    public void setReleaseToTwoLevel(String text) {
        // This text stays until the next state change; entering ReleaseToTwoLevel in
        // onStateChanged sets the resource text.
        mTitleText.setText(text);
    }

    private void showUpdateTime() {
        // A missing preference file and a missing key both read as 0, which means there is no time
        // to show.
        long time = mPrefs == null ? 0 : mPrefs.getLong(mTimeKey, 0);
        if (time > 0) {
            mUpdateText.setText(getResources().getString(R.string.refresh_last_update, mFormat.format(new Date(time))));
            mUpdateText.setVisibility(VISIBLE);
        } else {
            mUpdateText.setVisibility(GONE);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Any state not listed leaves the text and spinner as they are, so the result text set in
        // onFinish stays visible.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                // Back to idle or an ordinary pull, the spinner left over from a previous refresh
                // is hidden again.
                mProgress.setVisibility(GONE);
                mTitleText.setText(R.string.refresh_pull_down);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(R.string.refresh_release);
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(R.string.refresh_release_two_level);
                break;
            case RefreshReleased:
            case Refreshing:
                // The released state already shows the spinner, so it appears as soon as the
                // finger lifts, before refreshing proper starts.
                mProgress.setVisibility(VISIBLE);
                mTitleText.setText(R.string.refresh_refreshing);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mProgress.setVisibility(GONE);
        mTitleText.setText(success ? R.string.refresh_finish : R.string.refresh_failed);
        // Only a successful refresh records a new time; after a failure the previous time stays
        // shown.
        if (success) {
            if (mPrefs != null) {
                mPrefs.edit().putLong(mTimeKey, System.currentTimeMillis()).apply();
            }
            showUpdateTime();
        }
        // Tells the layout how many milliseconds to keep the header, with its result text, before
        // closing it.
        return FINISH_DURATION;
    }
}
