/*
 * An ImageView that clips its image to a rounded rectangle and can stroke a border and tint the
 * rounded area with a mask colour. The constructor reads the attributes, picks the blend mode for
 * the running SDK and computes the corner radii once, so the radii do not change later.
 * onSizeChanged builds the border and image rectangles from the new size, and onDraw needs them.
 * Each draw renders the image into an offscreen layer, erases everything outside the rounded
 * shape, adds the mask, composites the layer and then draws the border on top.
 */
package com.braratra.captain.view.imageviewer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import com.braratra.captain.R;

/**
 * 自定义圆角图片
 */
public class CustomRounderImageView extends AppCompatImageView {

    private Context context;

    private Paint paint; //绘制图层
    private Path path; //裁剪图层
    private Path srcPath; //图层合成，diff的path
    private Xfermode xfermode; //图层合成使用的
    private float[] borderRadii; //边框
    private float[] srcRadii; //内边框
    private int width;
    private int height;
    private int borderColor = Color.WHITE;
    private RectF borderRectF; //边框矩形
    private RectF srcRectF; //内边框矩形
    private int borderWidth;  //边框宽度
    private int cornerRadius; //四个角统一半径
    private int cornerTopLeftRadius; //左上角半径
    private int cornerTopRightRadius;  //右上角半径
    private int cornerBottomLeftRadius; //左下角半径
    private int cornerBottomRightRadius;  //右下角半径
    private int maskColor; //图层合成时，上面一层的颜色
    private boolean isCoverSrc;  //边框是否和内层图片重叠 true时：图片区域尺寸不改变，外围包一层边框   false时：图片区域尺寸会缩小，变成去除边框后剩余的区域


    public CustomRounderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        //读取 attrs.xml 中 CustomRounderImageView 定义的属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRounderImageView, 0, 0);

        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            // A plain if, not part of the else-if chain below, so the cover flag is checked
            // separately. Attributes that are not set keep the field defaults: zero radii and
            // width, white border, no mask.
            if (attr == R.styleable.CustomRounderImageView_isCoverSrc) {
                isCoverSrc = a.getBoolean(attr, isCoverSrc);
            }
            if (attr == R.styleable.CustomRounderImageView_border_width) {
                borderWidth = a.getDimensionPixelSize(attr, borderWidth);
            } else if (attr == R.styleable.CustomRounderImageView_border_color) {
                //设置边框颜色
                borderColor = a.getColor(attr, borderColor);
            } else if (attr == R.styleable.CustomRounderImageView_corner_radius) {
                //统一半径，设置后优先于各个角的半径
                cornerRadius = a.getDimensionPixelSize(attr, cornerRadius);
            } else if (attr == R.styleable.CustomRounderImageView_corner_topLeft_radius) {
                //左上角半径
                cornerTopLeftRadius = a.getDimensionPixelSize(attr, cornerTopLeftRadius);
            } else if (attr == R.styleable.CustomRounderImageView_corner_topRight_radius) {
                //右上角半径
                cornerTopRightRadius = a.getDimensionPixelSize(attr, cornerTopRightRadius);
            } else if (attr == R.styleable.CustomRounderImageView_corner_bottomLeft_radius) {
                //左下角半径
                cornerBottomLeftRadius = a.getDimensionPixelSize(attr, cornerBottomLeftRadius);
            } else if (attr == R.styleable.CustomRounderImageView_corner_bottomRight_radius) {
                //右下角半径
                cornerBottomRightRadius = a.getDimensionPixelSize(attr, cornerBottomRightRadius);
            } else if (attr == R.styleable.CustomRounderImageView_mask_color) {
                //合成时的图层颜色
                maskColor = a.getColor(attr, maskColor);
            }
        }
        a.recycle();

        // The order is top-left, top-right, bottom-right, bottom-left, with an x and a y radius
        // for each, which is what Path.addRoundRect expects; equal x and y give circular corners.
        borderRadii = new float[8]; //四个角各一个水平、一个垂直半径
        srcRadii = new float[8];
        borderRectF = new RectF();
        srcRectF = new RectF();

        paint = new Paint();
        path = new Path();

        //8.1及以前的机型使用 DST_IN，之后使用 DST_OUT
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // DST_IN keeps only the image pixels covered by the shape that is drawn, so here the
            // rounded rectangle itself is drawn.
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            // DST_OUT erases the image pixels under the shape that is drawn, so onDraw draws the
            // rectangle minus the rounded shape, which is the corners. Either way the same pixels
            // survive.
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        }

        //计算边框和图片的圆角半径
        calculateRadii();
    }

    public CustomRounderImageView(Context context) {
        this(context, null);
    }

    public CustomRounderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached for the scale factors in onDraw and for both rectangles.
        this.width = w;
        this.height = h;
        //width height 变化的时候，更新内外边框的尺寸(rect)
        initBorderRectF(); //外边框
        // Must run after the border rectangle, because when isCoverSrc is set it reuses that
        // rectangle.
        initSrcRectF();  //内边框
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each frame builds a fresh difference path. The layer saved next is bounded by srcRectF,
        // so the erase below only touches the image drawn into that layer, not whatever lies
        // behind the view.
        srcPath = new Path();
        //为了可以做图层合成的比对操作
        canvas.saveLayer(srcRectF, null, Canvas.ALL_SAVE_FLAG);
        //缩放canvas，让图片的宽高也一起跟着改变
        if (!isCoverSrc) {
            // For example, with width 200 and borderWidth 10 the x factor is 180/200 = 0.9 about
            // the centre, so the image spans 10 to 190, leaving 10 pixels each side for the
            // border.
            canvas.scale((width - borderWidth * 2) * 1.0f / width, (height - borderWidth * 2) * 1.0f / height, width / 2.0f, height / 2.0f);
        }

        // The image is drawn into the saved layer, shrunk by any scale set above.
        super.onDraw(canvas);
        paint.reset();
        path.reset(); //重置path
        // The rounded shape uses the inner radii, so the image corners follow the inside edge of
        // the border stroke.
        path.addRoundRect(srcRectF, srcRadii, Path.Direction.CCW);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            canvas.drawPath(path, paint);
        } else {
            // The rectangle minus the rounded shape leaves only the four corner regions, which
            // DST_OUT then clears.
            srcPath.addRect(srcRectF, Path.Direction.CCW);
            //diff两个矩形
            srcPath.op(path, Path.Op.DIFFERENCE);
            //画到新图层上
            canvas.drawPath(srcPath, paint);
        }

        // Blending is cleared so the mask colour is painted normally over the image and not used
        // as an eraser.
        paint.setXfermode(null);

        //如果设置了遮罩颜色，就在圆角区域上绘制
        if (maskColor != 0) {
            // A maskColor of 0 means no mask; calling setMaskColor(0) turns it off.
            paint.setColor(maskColor);
            canvas.drawPath(path, paint);
        }

        // Restoring composites the clipped layer onto the canvas and undoes the scale, so the
        // border below is drawn at full size.
        canvas.restore();

        //绘制边框
        if (borderWidth > 0) {
            // The stroke is centred on borderRectF, which is inset by half the width, so the whole
            // stroke stays inside the view.
            paint.reset();
            path.reset();
            path.addRoundRect(borderRectF, borderRadii, Path.Direction.CCW);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * For example, borderWidth 10 on a 200 by 100 view gives the rectangle (5, 5, 195, 95); a
     * stroke 10 wide then covers 0 to 10 on each edge.
     */
    private void initBorderRectF() {
        //边框矩形，四边各内缩半个边框宽度
        borderRectF.set(borderWidth / 2.0f, borderWidth / 2.0f,
                width - borderWidth / 2.0f, height - borderWidth / 2.0f);
    }

    private void initSrcRectF() {
        srcRectF.set(0,0,width,height);

        //边框覆盖图片时，图片区域与边框矩形相同
        if (isCoverSrc) {
            // From here on srcRectF and borderRectF are the same object, so setting one changes
            // the other.
            srcRectF = borderRectF;
        }
    }

    /**
     * to calculate the radii of all the 4 corners
     */
    private void calculateRadii() {
        //设置了统一半径时，四个角都使用它
        if (cornerRadius > 0) {
            // A unified radius overrides every per-corner value. For example, cornerRadius 20 with
            // borderWidth 10 gives 20 for the border and 15 for the image.
            for (int i = 0; i < borderRadii.length; i++) {
                borderRadii[i] = cornerRadius;
                srcRadii[i] = cornerRadius - borderWidth / 2.0f;
            }
            return;
        }

        //自定义8个点的位置，4个圆角各一个水平、一个垂直
        borderRadii[0] = borderRadii[1] = cornerTopLeftRadius;        //左上角
        borderRadii[2] = borderRadii[3] = cornerTopRightRadius;      //右上角
        borderRadii[4] = borderRadii[5] = cornerBottomRightRadius;   //右下角
        borderRadii[6] = borderRadii[7] = cornerBottomLeftRadius;   //左下角

        // Each inner radius is the outer one less half the border width, so the image corner meets
        // the middle of the stroke.
        srcRadii[0] = srcRadii[1] = cornerTopLeftRadius - borderWidth / 2.0f;        //左上角
        srcRadii[2] = srcRadii[3] = cornerTopRightRadius - borderWidth / 2.0f;      //右上角
        srcRadii[4] = srcRadii[5] = cornerBottomRightRadius - borderWidth / 2.0f;  //右下角
        srcRadii[6] = srcRadii[7] = cornerBottomLeftRadius - borderWidth / 2.0f;   //左下角

    }

    /**
     * 设置遮罩颜色
     */
    public void setMaskColor(@ColorInt int color) {
        // invalidate schedules onDraw, which reads maskColor again on the next frame.
        this.maskColor = color;
        invalidate(); //重绘
    }
}
