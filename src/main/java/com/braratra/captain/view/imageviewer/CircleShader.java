/*
 * Draws the image as a circle inside a square view, with an optional ring border. calculate stores
 * the circle's center and radius in bitmap pixels. draw applies the shared centerCrop matrix so
 * that circle lands centered in the view, then draws the border afterwards in view coordinates.
 */
package com.braratra.captain.view.imageviewer;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 圆形图片：以视图中心为圆心、较短边为直径
 */
public class CircleShader extends ShaderHelper {

    private float center;
    private float bitmapCenterX;
    private float bitmapCenterY;
    private float borderRadius;
    private int bitmapRadius;

    public CircleShader() {
        square = true;
    }

    @Override
    public void draw(Canvas canvas, Paint imagePaint, Paint borderPaint) {
        canvas.save();
        canvas.concat(matrix);
        canvas.drawCircle(bitmapCenterX, bitmapCenterY, bitmapRadius, imagePaint);
        canvas.restore();
        if (borderWidth > 0) {
            canvas.drawCircle(center, center, borderRadius, borderPaint);
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        center = Math.round(viewWidth / 2f);
        borderRadius = Math.round((viewWidth - borderWidth) / 2f);
    }

    @Override
    public void calculate(int bitmapWidth, int bitmapHeight, float width, float height, float scale,
                          float translateX, float translateY) {
        bitmapCenterX = Math.round(bitmapWidth / 2f);
        bitmapCenterY = Math.round(bitmapHeight / 2f);
        // Content width divided by scale is the visible width in bitmap pixels. Example: a 200
        // view and a 400x300 bitmap give scale 2/3, so the radius is round(150 + 0.5) = 151.
        bitmapRadius = Math.round(width / scale / 2f + 0.5f);
    }

    @Override
    public void reset() {
        bitmapRadius = 0;
        bitmapCenterX = 0;
        bitmapCenterY = 0;
    }
}
