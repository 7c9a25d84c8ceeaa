/*
 * Draws a horizontal 24-hour bar split into twelve two-hour ticks, shades a block for each loaded
 * TimePart, and puts a marker bitmap over the selected part. The selection moves either on a timer
 * or by touch. onLayout turns the view width into mTimeScale, the pixel width of two hours, and
 * the draw methods use it after a fixed 40 px left offset. addTimePart loads the parts, startMove
 * then steps curPos through them every five seconds on a Timer thread, and a tap picks the part
 * under the press point. Both paths set selectStartHour and selectEndHour, request a redraw and
 * report the start hour to the OnCurrentValueListener through mHandler, so the listener needs to
 * be set before either runs.
 */
package com.braratra.captain.ui.line.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.braratra.captain.R;
import com.braratra.captain.utils.ScreenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TimeBarView extends View {
    //背景画笔
    private Paint mBgPaint = new Paint();

    private Paint mSelectPaint = new Paint();
    //时间刻度画笔
    private Paint mLinePaint = new Paint();

    private Paint mTimePartPaint = new Paint();

    private String timeColor = "#fef9d5";

    //背景色
    private String bgColor = "#DDDDDD";
    //刻度线颜色
    private String lineColor = "#858585";

    private String timePartColor = "#02A7DD";

    /**
     * Measured size in px, refreshed in onLayout; every block and the marker span the full
     * mHeight.
     */
    int mWidth;
    int mHeight;

    /**
     * Bar length in px, equal to 12 × mTimeScale after layout; before the first layout it is 1.
     */
    private int mTotalTime = 1;

    /**
     * Hours bounding the highlighted part: written by the timer thread and by touch, and read by
     * onDraw and mHandler.
     */
    private int selectStartHour = 0;
    private int selectEndHour = 0;
    private int curS;
    //定时器 每5s移动两个小时
    private Timer mTimer;
    /**
     * Index of the next part the timer will select; a tap sets it to one past the tapped part, so
     * playback resumes after it.
     */
    private int curPos = 0;
    /**
     * startMove sets isPlay, and while it is set a tap calls OnLastTimePart. isShow gates the
     * highlight: addTimePart clears it, and startMove and a tap set it.
     */
    private boolean isPlay;
    private boolean isShow;


    private List<TimePart> mData;
    private RectF mRectF;

    /**
     * Pixels per two hours, (width − 80) / 12, which leaves 40 px on each side. For example, width
     * 560 gives 40, so the bar runs from x 40 to 520.
     */
    private int mTimeScale;

    public TimeBarView(Context context) {
        super(context);
        initPatin();
    }

    public TimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPatin();
    }

    /**
     * mLinePaint draws both the tick lines and their centred labels, so its text size and colour
     * apply to both.
     */
    private void initPatin() {
        mRectF = new RectF();
        mData = new ArrayList<>();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(Color.parseColor(bgColor));
        mLinePaint.setAntiAlias(true);
        mLinePaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setTextSize(ScreenHelper.dip2Px(getContext(), 8));
        mLinePaint.setColor(Color.parseColor(lineColor));

        mSelectPaint.setAntiAlias(true);
        mSelectPaint.setColor(Color.parseColor(timePartColor));

        mTimePartPaint.setAntiAlias(true);
        mTimePartPaint.setColor(Color.parseColor(timeColor));

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layers are painted in this order so the ticks and labels stay on top of the blocks and
        // the highlight.
        drawBg(canvas);
        drawTimeRect(canvas);
        if (isShow) {
            drawTimeSelect(canvas);
        }
        drawLines(canvas);
    }


    private void drawTimeSelect(Canvas canvas) {
        for (int i = 0; i < mData.size(); i++) {
            // The marker is drawn only when the selected start hour belongs to a loaded part, and
            // it is stretched from selectStartHour to selectEndHour.
            if (mData.get(i).sHour == selectStartHour) {
                Bitmap b1 = (Bitmap) ((BitmapDrawable) (getResources().getDrawable(R.mipmap.icon_time_line_location))).getBitmap();
                int startH = this.selectStartHour * 60 * 60;
                int endH = this.selectEndHour * 60 * 60;
                // Seconds × mTimeScale / 7200 gives pixels because mTimeScale covers two hours.
                // With mTimeScale 40, hour 4 is 14400 s, which is 80 px, so x is 120.
                int sx = 40 + startH * mTimeScale / (2 * 3600);
                int ex = 40 + endH * mTimeScale / (2 * 3600);
                canvas.drawBitmap(b1, null, new Rect(sx, 0, ex, mHeight), null);
                break;
            }
        }
    }

    public void startMove() {
        isPlay = true;
        isShow = true;
        // A cancelled java.util.Timer cannot take new tasks, so any previous one is cancelled and
        // a fresh Timer is created.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        //定时器 每5s移动两个小时
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick selects mData[curPos] and advances. Past the last part, it wraps to
                // the first part, reports OnLastTimePart and stops. With three parts, one pass
                // takes four ticks, at 0, 5, 10 and 15 s.
                if (curPos < mData.size()) {
                    selectStartHour = mData.get(curPos).sHour;
                    selectEndHour = mData.get(curPos).eHour;
                    curPos++;
                } else {
                    curPos = 0;
                    if (!mData.isEmpty()) {
                        selectStartHour = mData.get(curPos).sHour;
                        selectEndHour = mData.get(curPos).eHour;
                    }
                    mOnCurrentValueListener.OnLastTimePart();
                    mTimer.cancel();
                }
                // This runs on the Timer's own thread, so the redraw is posted and the listener is
                // reached through mHandler rather than called directly.
                postInvalidate();
                mHandler.sendEmptyMessage(1);
            }
        }, 0, 5 * 1000);
    }

    public void stopMove() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so its thread doesn't keep posting redraws after the view leaves the
        // window.
        stopMove();
        super.onDetachedFromWindow();
    }

    private void drawTimeRect(Canvas canvas) {
        // Each part becomes a block from its start hour to its end hour, using the same
        // hour-to-pixel mapping as drawTimeSelect.
        for (TimePart timePart : mData) {
            int sh = timePart.sHour * 60 * 60;
            int eh = timePart.eHour * 60 * 60;
            int start = 40 + sh * mTimeScale / (2 * 3600);
            int end = 40 + eh * mTimeScale / (2 * 3600);
            mRectF.set(start, 0, end, mHeight);
            canvas.drawRect(mRectF, mTimePartPaint);
        }
    }

    private void drawLines(Canvas canvas) {
        // Ticks fall where i is a multiple of mTimeScale, giving 13 lines from x 40 to 40 +
        // mTotalTime; tick k is labelled with hour 2k.
        for (int i = 0; i <= mTotalTime; i++) {
            if (i % mTimeScale == 0) {
                float x = 40 + i;
                // Lines cover the bottom fifth of the height, and label baselines sit at half
                // height.
                canvas.drawLine(x, (float) (mHeight * 0.8), x, mHeight, mLinePaint);
                String text = formatTime(i / mTimeScale, 0);
                canvas.drawText(text, x, (float) (mHeight * 0.5), mLinePaint);
            }
        }
    }

    /**
     * The first argument counts two-hour ticks and is doubled before zero-padding, so (3, 0) gives
     * "06:00" and (12, 0) gives "24:00".
     */
    private String formatTime(int hour, int minute) {
        StringBuffer mBuffer = new StringBuffer();
        if (hour * 2 < 10) {
            mBuffer.append(0);
            mBuffer.append(hour * 2);
            mBuffer.append(":");
        } else {
            mBuffer.append(hour * 2);
            mBuffer.append(":");
        }
        if (minute < 10) {
            mBuffer.append(0);
            mBuffer.append(minute);
        } else {
            mBuffer.append(minute);
        }
        return mBuffer.toString();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getWidth();
        mHeight = getHeight();
        // Recomputed on every layout, so the scale follows changes in size.
        mTimeScale = (mWidth - 80) / 12;
        mTotalTime = mTimeScale * 12;
    }

    private void drawBg(Canvas canvas) {
        // The background covers only the bar, not the 40 px margins.
        mRectF.set(40, 0, 40 + mTotalTime, mHeight);
        canvas.drawRect(mRectF, mBgPaint);
    }


    public void addTimePart(List<TimePart> timeParts) {
        // Replaces the parts and resets playback to the first part, with the highlight hidden
        // until startMove or a tap.
        isShow = false;
        curPos = 0;
        mData.clear();
        mData.addAll(timeParts);
        if (mData != null) {
            // Removes later parts that repeat an earlier start hour and keeps the first. Walking j
            // downward keeps the indices valid after each remove. For example, start hours [0, 2,
            // 0, 4, 2] become [0, 2, 4].
            for (int i = 0; i < mData.size() - 1; i++) {
                for (int j = mData.size() - 1; j > i; j--) {
                    if (mData.get(j).sHour == mData.get(i).sHour) {
                        mData.remove(j);
                    }
                }
            }
            postInvalidate();
        }

    }


    /**
     * One time block in whole hours plus data about a zone; the view itself reads only sHour and
     * eHour.
     */
    public static class TimePart {
        public Integer sHour;
        public Integer eHour;
        String dangerR;//盲区范围
        public int blackRadius;//盲区半径
        public double centLoLtt;//盲区中心点坐标纬度值
        public double centLoLgt;//盲区中心点坐标经度值

        public TimePart(Integer sHour, Integer eHour, double centLoLtt, double centLoLgt, int blackRadius, String dangerR) {
            this.sHour = sHour;
            this.eHour = eHour;
            this.centLoLtt = centLoLtt;
            this.centLoLgt = centLoLgt;
            this.blackRadius = blackRadius;
            this.dangerR = dangerR;
        }

        public int getBlackRadius() {
            return blackRadius;
        }

        public void setBlackRadius(int blackRadius) {
            this.blackRadius = blackRadius;
        }

        public String getDangerR() {
            return dangerR;
        }

        public void setDangerR(String dangerR) {
            this.dangerR = dangerR;
        }

        public double getCentLoLgt() {
            return centLoLgt;
        }

        public void setCentLoLgt(double centLoLgt) {
            this.centLoLgt = centLoLgt;
        }

        public double getCentLoLtt() {
            return centLoLtt;
        }

        public void setCentLoLtt(double centLoLtt) {
            this.centLoLtt = centLoLtt;
        }

        /**
         * Equality compares only the two centre coordinates, so parts with different hours but the
         * same centre are equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || !(obj instanceof TimePart)) return false;
            if (((TimePart) obj).centLoLtt != centLoLtt || ((TimePart) obj).centLoLgt != centLoLgt)
                return false;
            return true;
        }
    }


    public void setCurrentValueListener(OnCurrentValueListener listener) {
        mOnCurrentValueListener = listener;
    }

    public interface OnCurrentValueListener {
        void OnCurrentValue(int value);

        void OnLastTimePart();
    }

    private OnCurrentValueListener mOnCurrentValueListener;

    /**
     * Built without a looper argument, so it handles messages on the thread that created the view.
     * The timer and the tap both send what 1 to report selectStartHour there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mOnCurrentValueListener.OnCurrentValue(selectStartHour);
            }
        }
    };

    /**
     * The x of the last ACTION_DOWN; ACTION_UP picks the part from this press position, not from
     * the release position.
     */
    float lastX = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // A tap stops playback, and once playback has been started it also reports
                // OnLastTimePart.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                if (isPlay) {
                    mOnCurrentValueListener.OnLastTimePart();
                }
                // Converts the press x into an even start hour. With mTimeScale 40, x 150 gives
                // (110 × 2) / 40 = 5, which is rounded down to 4.
                curS = ((int) (lastX / 1.0f) - 40) * 2 / mTimeScale;
                if (curS % 2 != 0) {
                    curS = curS - 1;
                }
                isShow = true;
                for (int i = 0; i < mData.size(); i++) {
                    // Only a loaded part with that start hour is selected. Its end is taken as
                    // start + 2 rather than the part's eHour, and curPos moves past it. Without a
                    // match, isShow is still set, so an earlier selection becomes visible.
                    if (mData.get(i).sHour == curS) {
                        selectEndHour = curS + 2;
                        selectStartHour = curS;
                        curPos = i + 1;
                        postInvalidate();
                        mHandler.sendEmptyMessage(1);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = x;

                // Returning true claims the gesture, so ACTION_UP is delivered to this view.
                return true;
        }
        return super.onTouchEvent(event);
    }
}
