/*
 * An image view that hands its drawing to a ShaderHelper chosen by the subclass. Every image
 * setter forwards the new drawable to the helper, and size changes forward the view size. onDraw
 * lets the helper paint the shape and falls back to normal ImageView drawing when the helper
 * returns false.
 */
package com.braratra.captain.view.imageviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按形状裁剪图片的 ImageView：形状由子类 createImageViewHelper 给出的 ShaderHelper 决定
 */
public abstract class ShaderImageView extends AppCompatImageView {

    /**
     * Must stay without an initializer. A helper assigned while the superclass constructor runs
     * would otherwise be overwritten with null once that constructor returns.
     */
    private ShaderHelper pathHelper;

    public ShaderImageView(Context context) {
        super(context);
        setup(context, null, 0);
    }

    public ShaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs, 0);
    }

    public ShaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context, attrs, defStyle);
    }

    private void setup(Context context, AttributeSet attrs, int defStyle) {
        getPathHelper().init(context, attrs, defStyle);
    }

    protected ShaderHelper getPathHelper() {
        // Created on first use because ImageView's constructor can call the image setters for an
        // android:src drawable before setup runs.
        if (pathHelper == null) {
            pathHelper = createImageViewHelper();
        }
        return pathHelper;
    }

    /**图片形状*/
    public abstract ShaderHelper createImageViewHelper();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square shapes shrink the measured size to the shorter side, matching the square size the
        // helper stores.
        if (getPathHelper().isSquare()) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            int dimen = Math.min(width, height);
            setMeasuredDimension(dimen, dimen);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        getPathHelper().onImageDrawableReset(getDrawable());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        getPathHelper().onImageDrawableReset(getDrawable());
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        getPathHelper().onImageDrawableReset(getDrawable());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getPathHelper().onSizeChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!getPathHelper().onDraw(canvas)) {
            super.onDraw(canvas);
        }
    }
}
