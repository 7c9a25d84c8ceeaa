/*
 * Connects DashBoardActivity to its layout by finding three required dropdown buttons and one
 * plain view under a root view, storing them in the activity's fields. Each button's clicks go
 * through a debouncing listener to the activity's onViewClicked. The button views are also kept
 * here so that unbind can detach those listeners and clear the activity's fields.
 */
package com.braratra.captain.ui.car.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.cloud.captain.R;

public class DashBoardActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to mean the bindings are
     * already cleared.
     */
    private DashBoardActivity target;
    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View dbParamView;
    private View dbLastTimeView;
    private View dbIntervalTimeView;

    public DashBoardActivity_ViewBinding(DashBoardActivity target){
        // Uses the window's decor view as the root, so each lookup searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public DashBoardActivity_ViewBinding(final DashBoardActivity target,View source) {
        this.target = target;
        View view;
        // findRequiredView throws when no view under the root has this id; the description names
        // the field and method for that error.
        view = Utils.findRequiredView(source, R.id.db_param, "field 'dbParam' and method 'onViewClicked'");
        target.dbParam = Utils.castView(view, R.id.db_param, "field 'dbParam'", DropdownButton.class);
        dbParamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.db_last_time,"field 'dbLastTime' and method 'onViewClicked'");
        target.dbLastTime = Utils.castView(view, R.id.db_last_time, "field 'dbLastTime'", DropdownButton.class);
        dbLastTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.db_interval_time, "field 'dbIntervalTime' and method 'onViewClicked'");
        target.dbIntervalTime = Utils.castView(view, R.id.db_interval_time,"field 'dbIntervalTime'",DropdownButton.class);
        dbIntervalTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // Only bound to a field; no click listener is attached to this view.
        target.viewSelectLine = Utils.findRequiredView(source, R.id.view_select_line, "field 'viewSelectLine'");
    }

    public void unbind() {
        DashBoardActivity target=this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }else {
            this.target=null;
            target.dbParam=null;
            target.dbLastTime=null;
            target.dbIntervalTime=null;
            target.viewSelectLine=null;
            dbParamView.setOnClickListener(null);
            this.dbParamView=null;
            dbLastTimeView.setOnClickListener(null);
            this.dbLastTimeView=null;
            dbIntervalTimeView.setOnClickListener(null);
            this.dbIntervalTimeView=null;
        }
        } }
