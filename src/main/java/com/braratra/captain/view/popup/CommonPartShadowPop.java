/*
 * Base for XPopup part-shadow dropdowns. The subclass's layout id is passed to the library through
 * getImplLayoutId, bindData runs after the library's onCreate has set up the popup, and every
 * dismissal notifies an optional listener after the library's own dismiss handling.
 */
package com.braratra.captain.view.popup;

import android.content.Context;

import com.lxj.xpopup.impl.PartShadowPopupView;

/**
 * 通用的局部阴影下拉弹窗：子类给出布局（getLayoutId），首次显示前在 bindData 中绑定数据；
 * 每次关闭时回调 OnDismissListener。
 */
public abstract class CommonPartShadowPop extends PartShadowPopupView {

    private OnDismissListener mOnDismissListener;

    public CommonPartShadowPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return getLayoutId();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the popup's views exist when the subclass binds data to
        // them.
        bindData();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    /**弹窗布局*/
    protected abstract int getLayoutId();

    /**绑定数据，首次显示时调用一次*/
    protected abstract void bindData();

    public void setOnDismissListener(OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
