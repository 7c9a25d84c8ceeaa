/*
 * Captures finger strokes into an off-screen bitmap, which onDraw paints under the stroke still in
 * progress. Each gesture builds mPath from quadratic segments between touch midpoints. On lift,
 * the finished path is stamped into mBitmap through mBitmapCanvas and then reset. mIsEmpty records
 * whether anything was drawn and drives the onSigned callback. clear wipes the bitmap,
 * setPreSignatureBitmap preloads it, and getSignatureBitmap flattens the strokes onto white for
 * export.
 */
package com.braratra.captain.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：手指划过的轨迹画成黑色笔迹。
 * 第一笔时回调 onSigned，每一笔回调 onMove(true)；clear 后回调 onClear 和 onMove(false)。
 */
public class SignatureView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Holds all finished strokes. It is created in onSizeChanged, so it stays null until the view
     * has a non-zero size.
     */
    private Bitmap mBitmap;
    private Canvas mBitmapCanvas;
    /**
     * A preloaded signature, kept so it can be drawn when the backing bitmap is first created.
     * clear drops it.
     */
    private Bitmap mPreBitmap;
    private boolean mIsEmpty = true;
    private float mLastX;
    private float mLastY;
    private OnSignedListener mListener;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            Bitmap old = mBitmap;
            // On a resize the old strokes are copied at the origin without scaling, so growing
            // leaves blank space and shrinking crops the right and bottom edges.
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mBitmapCanvas = new Canvas(mBitmap);
            if (old != null) {
                mBitmapCanvas.drawBitmap(old, 0, 0, null);
            } else if (mPreBitmap != null) {
                drawPreBitmap();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the move events while a stroke is drawn;
                // this is released again on lift or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.reset();
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control point and the midpoint to the new point is the
                // end point, which smooths the line. Example: last (0,0) and new (10,4) curve
                // toward (5,2).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                if (mIsEmpty) {
                    mIsEmpty = false;
                    if (mListener != null) {
                        mListener.onSigned();
                    }
                }
                // onMove(true) fires on every move event, not only the first one.
                if (mListener != null) {
                    mListener.onMove(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel commits the stroke just like lift: the path is extended to the final
                // point and stamped into the bitmap.
                mPath.lineTo(x, y);
                if (mBitmapCanvas != null) {
                    mBitmapCanvas.drawPath(mPath, mPaint);
                }
                mPath.reset();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**清空签名*/
    public void clear() {
        mPath.reset();
        mPreBitmap = null;
        if (mBitmap != null) {
            mBitmap.eraseColor(Color.TRANSPARENT);
        }
        mIsEmpty = true;
        if (mListener != null) {
            mListener.onClear();
            mListener.onMove(false);
        }
        invalidate();
    }

    /**签名图片（白底）*/
    public Bitmap getSignatureBitmap() {
        // Both sizes are at least 1 because createBitmap rejects zero sizes, so a view that has
        // not been laid out yields a 1x1 white image.
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        return result;
    }

    /**把之前的签名画回签名板（视为已签名）*/
    public void setPreSignatureBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        mPreBitmap = bitmap;
        // With no backing bitmap yet, the image is only stored and onSizeChanged draws it later.
        // Either way the view counts as signed.
        if (mBitmapCanvas != null) {
            drawPreBitmap();
        }
        mIsEmpty = false;
        if (mListener != null) {
            mListener.onSigned();
            mListener.onMove(true);
        }
        invalidate();
    }

    private void drawPreBitmap() {
        // Erases existing strokes, then stretches the saved image to the full bitmap size,
        // ignoring its aspect ratio.
        mBitmap.eraseColor(Color.TRANSPARENT);
        mBitmapCanvas.drawBitmap(mPreBitmap, null, new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight()), null);
    }

    public interface OnSignedListener {
        /**是否画过笔迹*/
        void onMove(boolean moving);

        /**开始签名*/
        void onSigned();

        /**签名被清空*/
        void onClear();
    }
}
