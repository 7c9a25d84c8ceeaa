/*
 * Binds DealRecordActivity's navigation bar, three dropdown buttons and anchor line to views found
 * by id under a root view. Clicks on each dropdown go to the activity's onViewClicked, which
 * switches on the view id. The one-argument constructor roots the lookup at the window's decor
 * view. unbind nulls every bound field and detaches the three listeners; a second call throws
 * IllegalStateException.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class DealRecordActivity_ViewBinding implements Unbinder {
    private DealRecordActivity target;

    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    private View dbParamView;
    private View dbTimeView;
    private View dbBehaviorView;

    public DealRecordActivity_ViewBinding(DealRecordActivity target) {
        // The decor view covers the whole window, so each id is searched across the full activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public DealRecordActivity_ViewBinding(final DealRecordActivity target, View source) {
        this.target = target;

        target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
        View view;
        // The description string appears only in the error raised when the id is missing or has
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.db_param, "field 'dbParam' and method 'onViewClicked'");
        target.dbParam = Utils.castView(view, R.id.db_param, "field 'dbParam'", DropdownButton.class);
        dbParamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.db_time, "field 'dbTime' and method 'onViewClicked'");
        target.dbTime = Utils.castView(view, R.id.db_time, "field 'dbTime'", DropdownButton.class);
        dbTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.db_behavior, "field 'dbBehavior' and method 'onViewClicked'");
        target.dbBehavior = Utils.castView(view, R.id.db_behavior, "field 'dbBehavior'", DropdownButton.class);
        dbBehaviorView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not show and
        // then immediately dismiss the behavior popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View because the activity uses it only as the popup anchor.
        target.viewSelectLine = Utils.findRequiredView(source, R.id.view_select_line, "field 'viewSelectLine'");
    }

    @Override
    public void unbind() {
        DealRecordActivity target = this.target;
        // Clearing target first makes any repeated unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigation = null;
        target.dbParam = null;
        target.dbTime = null;
        target.dbBehavior = null;
        target.viewSelectLine = null;

        // Detaching the listeners releases the anonymous classes that still hold the activity.
        dbParamView.setOnClickListener(null);
        dbParamView = null;
        dbTimeView.setOnClickListener(null);
        dbTimeView = null;
        dbBehaviorView.setOnClickListener(null);
        dbBehaviorView = null;
    }
}
