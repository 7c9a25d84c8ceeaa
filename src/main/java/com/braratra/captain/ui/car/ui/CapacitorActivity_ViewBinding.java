/*
 * Connects CapacitorActivity's annotated fields and its click handler to the views in the layout.
 * The constructor finds each required view under the given root and stores it in the activity. For
 * the three dropdown buttons it also installs a debouncing listener that forwards clicks to
 * onViewClicked. unbind reverses all of this.
 */
package com.braratra.captain.ui.car.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.cloud.captain.R;

public class CapacitorActivity_ViewBinding implements Unbinder {
    private CapacitorActivity target;
    /**
     * The buttons are kept here so that unbind can remove their click listeners after the activity
     * fields have been cleared.
     */
    private View view7f09013d;
    private View view7f09013c;
    private View view7f09013b;

    public CapacitorActivity_ViewBinding(CapacitorActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public CapacitorActivity_ViewBinding(final CapacitorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent, and its message names the field and method;
        // castView checks that the view is a DropdownButton.
        view = Utils.findRequiredView(source, R.id.db_param, "field 'dbParam' and method 'onViewClicked'");
        target.dbParam = Utils.castView(view, R.id.db_param, "field 'dbParam'", DropdownButton.class);
        view7f09013d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.db_last_time, "field 'dbLastTime' and method 'onViewClicked'");
        target.dbLastTime = Utils.castView(view, R.id.db_last_time, "field 'dbLastTime'", DropdownButton.class);
        view7f09013c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.db_interval_time, "field 'dbIntervalTime' and method 'onViewClicked'");
        target.dbIntervalTime = Utils.castView(view, R.id.db_interval_time, "field 'dbIntervalTime'", DropdownButton.class);
        view7f09013b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // viewSelectLine is only bound and gets no click listener, since it serves as the popups'
        // anchor.
        target.viewSelectLine = Utils.findRequiredView(source, R.id.view_select_line, "field 'viewSelectLine'");
    }

    @Override
    public void unbind() {
        CapacitorActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dbParam = null;
        target.dbLastTime = null;
        target.dbIntervalTime = null;
        target.viewSelectLine = null;

        view7f09013d.setOnClickListener(null);
        view7f09013d = null;
        view7f09013c.setOnClickListener(null);
        view7f09013c = null;
        view7f09013b.setOnClickListener(null);
        view7f09013b = null;
    }
}
