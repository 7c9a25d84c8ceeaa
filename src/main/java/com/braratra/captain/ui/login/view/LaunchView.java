/*
 * Shows a full-screen launch picture whose bitmap is scaled to the screen width and then cropped
 * at top and bottom to fit the view's measured height. The constructor stores the resource id,
 * initView builds the layout, and the static scaleImage defers the crop to a pre-draw listener,
 * because the view's height is only known once it has been measured.
 */
package com.braratra.captain.ui.login.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 启动页图片视图
 */
public class  LaunchView extends LinearLayout {

    private Activity context;
    private ImageView imageView;
    /**
     * Stays 0 in the constructors that take no id, and initView still passes that 0 to scaleImage.
     */
    private int imageId;

    public LaunchView(Activity context, int imageId) {
        super(context);
        this.context = context;
        this.imageId = imageId;
        initView();
    }

    public LaunchView(Activity paramContext) {
        super(paramContext);
        this.context = paramContext;
        initView();
    }

    public LaunchView(Activity context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // One params object is shared by this layout and its image view, so both fill the parent.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        setLayoutParams(params);

        imageView = new ImageView(context);
        //适配背景适应所有手机
        scaleImage(context, imageView, imageId);
        imageView.setLayoutParams(params);

        // 添加控件
        addView(imageView);
    }

    /**
     * Scaling keeps the aspect ratio at screen width. Example: a 1080-wide screen and a 720x1280
     * bitmap give ratio 1.5, so the scaled bitmap is 1080x1920.
     */
    public static void scaleImage(final Activity context, final View view, int resourceId) {
        Point point = new Point();
        context.getWindow().getWindowManager().getDefaultDisplay().getSize(point);
        final int screenWidth = point.x;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        if (bitmap == null) {
            return;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float scaleRatio = screenWidth * 1.0f / bitmapWidth;
        final int scaleHeight = Math.round(bitmapHeight * scaleRatio);
        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, scaleHeight, false);
        ViewTreeObserver vto2 = view.getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The first successful crop recycles the scaled bitmap, so later pre-draw passes
                // return at once and the background is set only once; returning true lets drawing
                // go ahead.
                if (scaledBitmap.isRecycled()) {
                    return true;
                }
                int viewHeight = view.getMeasuredHeight();
                // Equal bands are cut from top and bottom. Example: a 1920-high bitmap in an
                // 1800-high view gives offset 60, keeping rows 60 to 1859.
                int verticalOffset = (scaledBitmap.getHeight() - viewHeight) / 2;
                if (verticalOffset < 0) {
                    verticalOffset = -verticalOffset;
                }
                Bitmap newBitmap = Bitmap.createBitmap(scaledBitmap, 0, verticalOffset, scaledBitmap.getWidth(), scaledBitmap.getHeight() - verticalOffset * 2);
                // The source is recycled only when createBitmap returned a new bitmap, because the
                // same object is still used as the background.
                if (!newBitmap.equals(scaledBitmap)) {
                    scaledBitmap.recycle();
                    System.gc();
                }
                view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), newBitmap));
                return true;
            }
        });

    }
}
