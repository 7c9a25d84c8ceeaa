/*
 * Fixed construction order: the layout is inflated, initView and initEvent run, the PopupWindow is
 * created, and initWindow applies the window settings. The abstract hooks are called from this
 * constructor, before any subclass field initializers run, so they may rely only on context and
 * contentView. mInstance is still null while initView and initEvent run.
 */
package com.braratra.captain.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 通用 PopupWindow：构造时加载布局，依次调用 initView、initEvent，再创建窗口并调用 initWindow。
 */
public abstract class CommonPopupWindow {

    protected Context context;
    protected View contentView;
    protected PopupWindow mInstance;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        this.context = context;
        // Inflated with no parent, so the root's XML layout params are not applied; the width and
        // height passed to the constructor size the window.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        initView();
        initEvent();
        // The true argument makes the window focusable so it receives key events while shown.
        mInstance = new PopupWindow(contentView, width, height, true);
        initWindow();
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return mInstance;
    }

    /**查找并设置控件*/
    protected abstract void initView();

    /**设置事件*/
    protected abstract void initEvent();

    /**窗口属性：透明背景，点击外部关闭*/
    protected void initWindow() {
        // Transparent so only the content view's own drawing shows. Outside touches dismiss the
        // window, and its own content stays touchable.
        mInstance.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mInstance.setOutsideTouchable(true);
        mInstance.setTouchable(true);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        mInstance.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mInstance.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        // The checks let dismiss be called at any time, including when the window is already
        // hidden.
        if (mInstance != null && mInstance.isShowing()) {
            mInstance.dismiss();
        }
    }
}
