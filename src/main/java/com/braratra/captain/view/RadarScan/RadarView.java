package com.braratra.captain.view.RadarScan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.braratra.captain.R;
import com.braratra.captain.utils.ScreenHelper;

public class RadarView extends View {


    private int mWidth;
    private int mHeight;
    private Matrix matrix = new Matrix();
    private int scanAngle;
    private int scanSpeed = 5;
    private Bitmap centerBitmap;
    private Shader scanShader;
    private Paint mPaintLine;
    private Paint mPaintCircle;
    private Paint mPaintScan;
    private Paint mtPaint;
    /**
     * 六条线的位置
     */
    private static float[] circleProportion = new float[]{
            13f / 169f, 0.16923077f, 39f / 169f, 52f / 169,
            65f / 169, 78f / 169};

    private boolean startScan = false;
    private String text = "";
    private int maxScanItemCount;
    private int currentScanningItem;
    private IScanningListener iScanningListener;
    private int currentScanningCount;


    /**
     * Each tick advances the sweep by scanSpeed degrees and reposts itself every 100 ms, so the
     * loop runs until the callback is removed. At speed 5 that is 50° per second, or 7.2 s per
     * turn.
     */
    private Runnable run = new Runnable() {
        public void run() {
            scanAngle += scanSpeed;
            // Keeps scanAngle within 0..359 for the listener.
            scanAngle = scanAngle % 360;
            matrix.postRotate(scanSpeed, mWidth / 2, mHeight / 2);
            invalidate();
            postDelayed(run, 100);
            // Callbacks only happen during the first 360/scanSpeed + 1 ticks after startScan(),
            // which is 73 ticks at speed 5. scanSpeed must be nonzero here.
            if (startScan && currentScanningCount <= 360 / scanSpeed) {
                // An item is reported on every scanSpeed-th tick (0, 5, 10, … at speed 5), so at
                // most 15 items fit in the window. Once all items are reported, onScanSuccess is
                // called on every remaining tick, not just once.
                if (null != iScanningListener && currentScanningCount % scanSpeed == 0 && currentScanningItem < maxScanItemCount) {
                    iScanningListener.onScanning(currentScanningItem, scanAngle);
                    currentScanningItem++;
                } else if (null != iScanningListener && currentScanningItem == maxScanItemCount) {
                    iScanningListener.onScanSuccess();
                }
                currentScanningCount++;
            }
        }
    };

    public int getScanSpeed() {
        return scanSpeed;
    }

    /**
     * Must stay nonzero, because the scan loop divides by it and takes a modulus by it.
     */
    public void setScanSpeed(int scanSpeed) {
        this.scanSpeed = scanSpeed;
    }

    public void setScanningListener(IScanningListener iScanningListener) {
        this.iScanningListener = iScanningListener;
    }

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        mPaintLine = new Paint();

        mPaintLine.setColor(getResources().getColor(R.color.colorAccent));

        mPaintLine.setAntiAlias(true);
        mPaintCircle = new Paint();

        mPaintCircle.setColor(Color.WHITE);

        mPaintCircle.setAntiAlias(true);
        mPaintScan = new Paint();

        mPaintScan.setStyle(Paint.Style.FILL_AND_STROKE);
        mtPaint = new Paint();

        mtPaint.setColor(Color.parseColor("#43D5FF"));

        mtPaint.setTextSize(ScreenHelper.dip2Px(getContext(), 10));

        mtPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces a square: both sides use the same spec, and then the smaller side is kept.
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(widthMeasureSpec));

        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        mWidth = mHeight = Math.min(mWidth, mHeight);

        // The sweep center depends on the measured size, so the shader is rebuilt on each measure.
        scanShader = new SweepGradient(mWidth / 2, mHeight / 2, new int[]{Color.TRANSPARENT, Color.parseColor("#84B5CA")}, null);
    }

    /**
     * Without an exact size the view defaults to 300 px, and a larger AT_MOST limit is capped to
     * 300.
     */
    private int measureSize(int length) {
        int mode = MeasureSpec.getMode(length);
        int size = MeasureSpec.getSize(length);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.AT_MOST:
                size = Math.min(300, size);
                break;
            default:
                size = 300;
        }
        return size;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        drawCircle(canvas);
        drawScan(canvas);
        drawCenterIcon(canvas);
        drawCenterText(canvas);
    }

    private void drawScan(Canvas canvas) {
    }

    private void drawCenterIcon(Canvas canvas) {

        mPaintLine.setColor(getResources().getColor(R.color.color_1491ff));
        // Radius 13/169 of the width, about 23 px at a width of 300.
        canvas.drawCircle(mWidth / 2, mHeight / 2, circleProportion[0] * mWidth, mPaintLine);
    }

    private void drawCenterText(Canvas canvas) {
        mtPaint.setColor(getResources().getColor(R.color.white));
        if (null != text) {
            int width = mWidth;
            // Two-character text is nudged right by 3 dp to look centered.
            if (text.length() == 2) {
                canvas.drawText(text, mWidth / 2 - circleProportion[0] * width / 2 + ScreenHelper.dip2Px(getContext(), 3), mHeight / 2 + ScreenHelper.dip2Px(getContext(), 3), mtPaint);
            } else {
                canvas.drawText(text, mWidth / 2 - circleProportion[0] * width / 2, mHeight / 2 + ScreenHelper.dip2Px(getContext(), 3), mtPaint);
            }
        }

    }

    private void drawCircle(Canvas canvas) {

        // Radii are fractions of the width. The outer circle at 78/169 (about 0.46) stays inside
        // the square.
        mPaintLine.setColor(getResources().getColor(R.color.color_ebf7ff));
        canvas.drawCircle(mWidth / 2, mHeight / 2, mWidth * circleProportion[5], mPaintLine);
        mPaintLine.setColor(Color.parseColor("#ebf7f0"));
        canvas.drawCircle(mWidth / 2, mHeight / 2, mWidth * circleProportion[3], mPaintLine);
        mPaintLine.setColor(getResources().getColor(R.color.color_ebf7ff));
        canvas.drawCircle(mWidth / 2, mHeight / 2, mWidth * circleProportion[1], mPaintLine);

        mPaintLine.setColor(Color.parseColor("#3C8EAE"));
        // These style and dash settings stay on mPaintLine, so drawCenterIcon, which runs later,
        // draws with them too.
        mPaintLine.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaintLine.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
        int startX = 0, startY;
        // Draws 4 px segments with 4 px gaps along the horizontal center line, starting at x = 8:
        // 8–12, 16–20, and so on.
        for (startX = 0, startY = 4; startY < mWidth
                && startX < mWidth; ) {
            startX = startY + 4;
            startY = startX + 4;
            canvas.drawLine(startX, mHeight / 2, startY, mHeight / 2, mPaintLine);
        }

        mtPaint.setColor(Color.parseColor("#3C8EAE"));
        canvas.drawText("低", mWidth - mWidth * circleProportion[5] * 2, mHeight / 2 - 15, mtPaint);
        canvas.drawText("相似度", mWidth - mWidth * circleProportion[5] - mWidth * circleProportion[3], mHeight / 2 - 15, mtPaint);
        canvas.drawText("高", mWidth - mWidth * circleProportion[5] - mWidth * circleProportion[1], mHeight / 2 - 15, mtPaint);
        canvas.drawText("高", mWidth - mWidth * 5 * circleProportion[0], mHeight / 2 - 15, mtPaint);
        canvas.drawText("相似度", mWidth - mWidth * 4 * circleProportion[0], mHeight / 2 - 15, mtPaint);
        canvas.drawText("低", mWidth - mWidth * 1.5f * circleProportion[0], mHeight / 2 - 15, mtPaint);
    }

    public void setMaxScanItemCount(int maxScanItemCount) {
        this.maxScanItemCount = maxScanItemCount;
    }

    public void startScan() {
        startScan = true;
        post(run);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public interface IScanningListener {
        void onScanning(int item, float angle);

        void onScanSuccess();
    }
}
