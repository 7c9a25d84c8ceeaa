/*
 * Draws a nine-segment volume meter: grey bars always, with blue bars on top for the level last
 * passed to setLevel. Bar width and height come from onSizeChanged. setLevel stores the bar count
 * and fill side, then requests a redraw.
 */
package com.braratra.captain.view.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.braratra.captain.R;

/** 自定义音量控件 */
public class VolumeView extends View {

  public VolumeView(Context context) {
    super(context);
    initPaint();
  }

  public VolumeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  private Paint mPaint, mPaintVolume;
  private int count;

  private void initPaint() {
    mPaint = new Paint();
    mPaint.setAntiAlias(true);
    mPaint.setStyle(Paint.Style.FILL);
    mPaint.setColor(getResources().getColor(R.color.color_484c4c));
    mPaintVolume = new Paint();
    mPaintVolume.setAntiAlias(true);
    mPaintVolume.setStyle(Paint.Style.FILL);
    mPaintVolume.setColor(getResources().getColor(R.color.color_1491ff));
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
  }

  /**
   * Zero until the first size change, so nothing visible is drawn before layout.
   */
  private int mViewWidth, mRectWidth, mRectHeight;

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    mViewWidth = this.getMeasuredWidth();
    // Nine bars share 70% of the width after a 20% left offset. For a width of 900, each bar slot
    // is 70 px, with bar 0 spanning 187 to 250 and bar 8 spanning 747 to 810; the 7 px inset
    // leaves the gaps.
    mRectWidth = (int) (mViewWidth * 0.7 / 9);
    mRectHeight = this.getMeasuredHeight();
  }

  private String type;
  /**
   * False until the first setLevel, so only grey bars show until then.
   */
  private boolean isShow;

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (int i = 0; i < 9; i++) {
      canvas.drawRect(
          (float)
              (mViewWidth * 0.4 / 2 + mRectWidth * i + 7),
          0,
          (float) ((mViewWidth * 0.4) / 2 + mRectWidth * (i + 1)),
          mRectHeight,
          mPaint);
    }
    if (isShow) {
      if ("LEFT".equals(type)) {
        if (count > 0) {
          // LEFT fills from the last bar toward the first: a count of 3 lights bars 8, 7 and 6.
          for (int i = 8; i > 8 - count; i--) {
            canvas.drawRect(
                (float)
                    (mViewWidth * 0.4 / 2 + mRectWidth * i + 7),
                0,
                (float) ((mViewWidth * 0.4) / 2 + mRectWidth * (i + 1)),
                mRectHeight,
                mPaintVolume);
          }
        }
      } else if ("RIGHT".equals(type)) {
        // RIGHT fills from the first bar: a count of 3 lights bars 0, 1 and 2.
        for (int i = 0; i < count; i++) {
          canvas.drawRect(
              (float)
                  (mViewWidth * 0.4 / 2 + mRectWidth * i + 7),
              0,
              (float) ((mViewWidth * 0.4) / 2 + mRectWidth * (i + 1)),
              mRectHeight,
              mPaintVolume);
        }
      }
    }
  }

  public void setLevel(int volume, String type) {
    isShow = true;
    // Integer division, so 0 to 9 gives no bars, 45 gives 4, and 90 to 99 give all nine.
    count = volume / 10;
    this.type = type;
    // postInvalidate lets this be called from a thread other than the UI thread.
    postInvalidate();
  }
}
