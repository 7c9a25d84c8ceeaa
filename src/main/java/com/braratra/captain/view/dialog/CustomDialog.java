package com.braratra.captain.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.braratra.captain.R;

/**
 * The window size is set in pixels after setContentView. The defaults are 160 by 120 pixels.
 */
public class CustomDialog extends Dialog {
    /**
     * 默认宽度
     */
    private static int defaultWidth = 160;

    /**
     * 默认高度
     */
    private static int defaultHeight = 120;


    /**
     * 使用默认的宽高
     *
     * @param context
     * @param layout
     */
    public CustomDialog(Context context, int layout) {
        this(context, layout, defaultWidth, defaultHeight);

    }

    /**
     * 指定宽高
     *
     * @param context
     * @param layout
     * @param width
     * @param height
     */
    public CustomDialog(Context context, int layout, int width, int height) {
        // setCancelable(false) runs after setCanceledOnTouchOutside(true), so neither the back key
        // nor an outside touch cancels this dialog. Swapping the two calls would make it
        // cancelable again.
        super(context, R.style.CustomDialog);
        //设置成为手动从中心点的坐标进行加载
        init(layout, width, height, 0);

        //点击框以外可以取消
        setCanceledOnTouchOutside(true);
        //不允许取消
        setCancelable(false);
    }


    /**
     * 指定对齐方式
     * @param context
     * @param layout
     * @param width
     * @param height
     * @param gravity
     * @param y
     * @param cancel
     */
    public CustomDialog(Context context, int layout, int width, int height, int gravity, int y, boolean cancel) {
        super(context,R.style.CustomDialog);
        // With a gravity such as Gravity.TOP, y is an offset from that edge. This constructor
        // never calls setCancelable, so back-key cancel keeps the Dialog default.
        init(layout, width, height, gravity, y);
        setCanceledOnTouchOutside(cancel);  //对话框周围是否可以点击
    }

    /**
     * 自定义是否可以取消
     *
     * @param context
     * @param layout
     * @param width
     * @param height
     * @param flag
     * @param cancel
     */
    public CustomDialog(Context context, int layout, int width, int height, boolean flag, boolean cancel) {
        super(context, R.style.CustomDialog);
        // y is 0, so the window sits exactly at the center.
        init(layout, width, height, 0);
        setCanceledOnTouchOutside(cancel);  //对话框周围是否可以点击
        setCancelable(flag);  //点击设备上的取消键的时候是否可以取消dialog
    }
    public CustomDialog(Context context, int layout, int width, int height, int y,  boolean flag,boolean cancel) {
        // 设置window背景
        super(context,R.style.CustomDialog);
        // y moves the centered window vertically by that many pixels.
        init(layout, width, height, y);
        setCanceledOnTouchOutside(cancel);  //对话框周围是否可以点击
        setCancelable(flag);  //点击设备上的取消键的时候是否可以取消dialog
    }

    /**
     * 默认是居中对齐
     *
     * @param layout
     * @param width
     * @param height
     * @param y
     */
    private void init(int layout, int width, int height, int y) {
        // Width and height take WRAP_CONTENT or MATCH_PARENT as well as pixel sizes. With
        // Gravity.CENTER, y offsets from the center, and positive values move the window down.
        setContentView(layout);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.y = y;
        window.setAttributes(layoutParams);
    }

    /**
     * 指定对齐方式
     *
     * @param layout
     * @param width
     * @param height
     * @param gravity
     * @param y
     */
    private void init(int layout, int width, int height, int gravity , int y) {
        setContentView(layout);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = gravity;
        layoutParams.y = y;
        window.setAttributes(layoutParams);
    }
}
