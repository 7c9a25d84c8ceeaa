/*
 * Holds the state shared by shaped image drawing: view size, border settings, paints, a
 * BitmapShader over the image, and the matrix that maps image pixels into the view. The image view
 * hands over its drawable through onImageDrawableReset and its size through onSizeChanged. onDraw
 * builds the shader on first use, and calculateDrawableSizes fits the matrix and passes the
 * numbers to the subclass calculate. The subclass draw then paints the shape.
 */
package com.braratra.captain.view.imageviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * 用 BitmapShader 把图片按形状画出，图片按 centerCrop 缩放；子类决定形状（calculate/draw）
 */
public abstract class ShaderHelper {

    protected int viewWidth;
    protected int viewHeight;
    protected int borderColor = Color.WHITE;
    protected int borderWidth = 0;
    /**
     * When set, onSizeChanged shrinks both stored sizes to the shorter side.
     */
    protected boolean square = false;

    protected final Paint borderPaint;
    protected final Paint imagePaint;
    protected BitmapShader shader;
    protected Drawable drawable;
    /**
     * Maps bitmap pixels to view pixels. CircleShader concats it onto the canvas instead of
     * setting it on the shader.
     */
    protected final Matrix matrix = new Matrix();

    public ShaderHelper() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public abstract void draw(Canvas canvas, Paint imagePaint, Paint borderPaint);

    public abstract void reset();

    /**按视图和图片的尺寸计算形状*/
    public abstract void calculate(int bitmapWidth, int bitmapHeight, float width, float height, float scale,
                                   float translateX, float translateY);

    public void init(Context context, AttributeSet attrs, int defStyle) {
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    public boolean isSquare() {
        return square;
    }

    public void onSizeChanged(int width, int height) {
        if (viewWidth == width && viewHeight == height) {
            return;
        }
        viewWidth = width;
        viewHeight = height;
        if (isSquare()) {
            viewWidth = viewHeight = Math.min(width, height);
        }
        // The matrix is refit only once a shader exists; before that, onDraw builds it using the
        // current sizes.
        if (shader != null) {
            calculateDrawableSizes();
        }
    }

    public Bitmap calculateDrawableSizes() {
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            if (bitmapWidth > 0 && bitmapHeight > 0) {
                // The area inside the border on both sides, e.g. a 200 view with border 4 leaves
                // 192.
                float width = Math.round(viewWidth - 2f * borderWidth);
                float height = Math.round(viewHeight - 2f * borderWidth);
                float scale;
                float translateX = 0;
                float translateY = 0;
                // A cross-multiplied aspect check. A bitmap wider than the area is scaled to the
                // height and shifted left; otherwise it is scaled to the width and shifted up,
                // cropping the overflow. Example: 400x300 into 200x200 gives scale 2/3 and
                // translateX round(-100/2) = -50.
                if (bitmapWidth * height > width * bitmapHeight) {
                    scale = height / bitmapHeight;
                    translateX = Math.round((width / scale - bitmapWidth) / 2f);
                } else {
                    scale = width / (float) bitmapWidth;
                    translateY = Math.round((height / scale - bitmapHeight) / 2f);
                }
                matrix.setScale(scale, scale);
                // preTranslate shifts in bitmap pixels before scaling, while postTranslate adds
                // the border offset in view pixels after it.
                matrix.preTranslate(translateX, translateY);
                matrix.postTranslate(borderWidth, borderWidth);
                calculate(bitmapWidth, bitmapHeight, width, height, scale, translateX, translateY);
                return bitmap;
            }
        }
        // Without a usable bitmap the subclass shape is cleared, and null tells createShader to
        // skip.
        reset();
        return null;
    }

    public final void onImageDrawableReset(Drawable drawable) {
        this.drawable = drawable;
        shader = null;
        // Dropping the shader makes the next onDraw rebuild it from the new drawable.
        imagePaint.setShader(null);
    }

    /**已画出返回 true；没有图片或尺寸时返回 false，由 ImageView 自己画*/
    public boolean onDraw(Canvas canvas) {
        if (shader == null) {
            createShader();
        }
        if (shader != null && viewWidth > 0 && viewHeight > 0) {
            draw(canvas, imagePaint, borderPaint);
            return true;
        }
        return false;
    }

    protected void createShader() {
        Bitmap bitmap = calculateDrawableSizes();
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            imagePaint.setShader(shader);
        }
    }

    protected Bitmap getBitmap() {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as colors, are rendered at the view size, and
        // a fresh bitmap is made on each call.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : viewWidth;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : viewHeight;
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
