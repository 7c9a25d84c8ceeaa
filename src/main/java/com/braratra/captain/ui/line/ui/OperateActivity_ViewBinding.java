/*
 * Looks up OperateActivity's views, assigns them to its fields, and routes clicks on the save,
 * organisation and time buttons to onViewClicked. The constructor binds everything, and unbind
 * undoes it once. The three clickable views are also kept here so unbind can remove their
 * listeners. Each listener is a ButterKnife DebouncingOnClickListener, which ignores a click that
 * follows another too quickly.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class OperateActivity_ViewBinding implements Unbinder {
    private OperateActivity target;

    /**
     * Kept only so unbind can detach the click listener from the save button.
     */
    private View btnSaveView;

    private View tvOrganView;

    private View tvTimeView;

    public OperateActivity_ViewBinding(OperateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OperateActivity_ViewBinding(OperateActivity target, View source) {
        this.target = target;

        target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        // The clickable views are found first, then cast into the typed field, so the same view
        // can receive the listener.
        View view;
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = Utils.castView(view, com.braratra.captain.R.id.btn_save, "field 'mBtnSave'", Button.class);
        btnSaveView = view;
        // The listener holds the activity through target, which is why unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan' and method 'onViewClicked'");
        target.mTvOrgan = Utils.castView(view, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan'", DropdownButton.class);
        tvOrganView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
        target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", DropdownButton.class);
        tvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvBeforeSoc = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_before_soc, "field 'mTvBeforeSoc'", DropdownButton.class);
        // Bound as a plain View because the activity only uses it as the anchor for its popups.
        target.mView = Utils.findRequiredView(source, com.braratra.captain.R.id.view, "field 'mView'");
    }

    @Override
    public void unbind() {
        OperateActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigation = null;
        target.mTvNum = null;
        target.mBtnSave = null;
        target.mTvOrgan = null;
        target.mTvTime = null;
        target.mTvBeforeSoc = null;
        target.mView = null;

        // Clearing the listeners drops the views' references to the activity captured in each
        // listener.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        tvOrganView.setOnClickListener(null);
        tvOrganView = null;
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
    }
}
