/*
 * Base for dropdown popups tied to a DropdownButton. The button's checked state mirrors whether
 * the popup is showing, and show(Object) uses it as a toggle. Before showing, the popup may call
 * QueryOrgan. In that case it waits on mHandler for success before filling mFrameOrgan with the
 * view from the subclass's initContentView. Subclasses set isQueryOrgan or isCarMonitor and
 * listeners, and show(Object) is the entry point.
 */
package com.braratra.captain.view.organization.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.ui.main.utils.QueryOrgan;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.view.MaxHeightView;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.progress.LoadProgress;
import com.lxj.xpopup.impl.PartShadowPopupView;

public abstract class BasePartShadowPop extends PartShadowPopupView {

    public void setMaxRatio(float ratio){
        mFrameOrgan.setMaxRatio(ratio);
    }
    /**
     * Only the two-argument constructor sets button and mFrameOrgan. Instances built with this one
     * must not call show(Object), the ratio setters, onShow or onDismiss.
     */
    public BasePartShadowPop(Context context) {
        super(context);
    }

    public BasePartShadowPop(Context context, DropdownButton button) {
        super(context);
        this.mContext = context;
        this.button = button;
        // mActivity stays null when the context is not an Activity. The query path in show(Object)
        // casts it to BaseActivity.
        if (context instanceof Activity){
            this.mActivity = (Activity) context;
        }
        mFrameOrgan = findViewById(R.id.frame_organ);
    }

    protected Context mContext;
    private Activity mActivity;
    private MaxHeightView mFrameOrgan;
    private DropdownButton button;
    /**
     * Holds the argument of the last show(Object) call, which subclasses read when they build
     * content.
     */
    protected Object organ;
    /**是否需要加载车队*/
    protected boolean isQueryOrgan;
    /**是否为车辆监控页面，是则每次都加载车队*/
    protected boolean isCarMonitor;

    /**机构选中回调接口*/
    public interface OnSelectListener{
        void onPopSelect(Object car);
    }

    /**机构选中回调*/
    protected OnSelectListener listener;

    /**搜索点击事件*/
    protected View.OnClickListener searchClickListener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_max_height;
    }

    public void setHeightRatio(float ratio){
        mFrameOrgan.setMaxRatio(ratio);
    }
    /**创建布局*/
    protected abstract View initContentView();

    /**
     * If the button is already checked, the popup counts as open, so a second press unchecks it
     * and dismisses. Otherwise it queries every time when isCarMonitor is set, or when
     * isQueryOrgan is set and the cache reports no organ data. In that case showing happens later,
     * in mHandler; otherwise the popup fills and shows at once.
     */
    public void show(Object o) {
        this.organ = o;
        if (button.getChecked()){
            button.setChecked(false);
            dismiss();
        } else {
            if (isCarMonitor || (isQueryOrgan && !CacheManage.getInstance().getIsCacheOrgan())) {
                QueryOrgan.getInstance().queryOrgan(mHandler, (BaseActivity) mActivity);
            } else {
                addView();
                show();
            }
        }
    }

    /**填充弹窗内容*/
    private void addView() {
        // Clears old content so repeated shows do not stack views. initContentView runs again on
        // every fill.
        mFrameOrgan.removeAllViews();
        mFrameOrgan.addView(initContentView());
    }

    /**
     * Handler:处理车队加载状态（1 加载中，2 成功，3 失败）
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case QueryOrgan.QUERY_ORGAN_SUCCESS:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        try {
                            progressDialog.dismiss();
                        } catch (IllegalStateException e) {
                            progressDialog.dismiss();
                        }
                    }

                    addView();
                    show();
                    break;
                case QueryOrgan.QUERY_ORGAN_START:

                    progressDialog = new LoadProgress(mContext, R.style.custom_dialog);
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    break;

                case QueryOrgan.QUERY_ORGAN_FAIL:

                    if (progressDialog != null && progressDialog.isShowing()) {
                        try {
                            progressDialog.dismiss();
                        } catch (IllegalStateException e) {
                            progressDialog.dismiss();
                        }
                    }
                    break;


                default:
                    break;
            }
        }
    };

    /**加载车队数据对话框*/
    private LoadProgress progressDialog;

    /**
     * onShow and onDismiss keep the button's checked flag in step with visibility, and
     * show(Object) depends on that flag to choose between opening and closing.
     */
    @Override
    protected void onShow() {
        button.setChecked(true);
    }

    @Override
    protected void onDismiss() {
        button.setChecked(false);
    }

    /**设置车队选中回调*/
    public void setOnSelectListener(OnSelectListener onSelectListener){
        this.listener = onSelectListener;
    }

    /**设置搜索按钮点击事件*/
    public void setSearchClickListener(OnClickListener onClickListener){
        this.searchClickListener = onClickListener;
    }
}
