/*
 * Connects SocActivity's annotated fields to views in its layout and sends clicks on the line and
 * SOC buttons to onViewClicked. The constructor finds each required view under source, casts it
 * and stores it on the activity. When only the activity is given, source is the window's decor
 * view. unbind() reverses this by nulling those fields and detaching both click listeners. It may
 * run only once, because the first call clears target.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.tableRecyclerView.FreeRecyclerView;
import com.braratra.cloud.captain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SocActivity_ViewBinding implements Unbinder {
    private SocActivity target;
    private View organClickView;
    private View socClickView;

    public SocActivity_ViewBinding(SocActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SocActivity_ViewBinding(final SocActivity target, View source) {
        this.target = target;

        target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
        target.mView = Utils.findRequiredView(source, com.braratra.captain.R.id.view, "field 'mView'");
        // The same view serves as the mTvOrgan field and as a click source. It is kept in
        // organClickView so unbind can remove its listener.
        View view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan' and method 'onViewClicked'");
        target.mTvOrgan = Utils.castView(view, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan'", DropdownButton.class);
        organClickView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a double tap does not open the pop-up twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_soc, "field 'mTvSoc' and method 'onViewClicked'");
        target.mTvSoc = Utils.castView(view, R.id.tv_soc, "field 'mTvSoc'", DropdownButton.class);
        socClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.rv, "field 'rv'", FreeRecyclerView.class);
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_empty, "field 'mLayoutEmpty'", RelativeLayout.class);
        target.mEmptyHint = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_emptyHint, "field 'mEmptyHint'", TextView.class);
    }

    @Override
    public void unbind() {
        SocActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigation = null;
        target.mView = null;
        target.mTvOrgan = null;
        target.mTvSoc = null;
        target.srl = null;
        target.rv = null;
        target.mLayoutEmpty = null;
        target.mEmptyHint = null;

        // The stored click views stay valid after the activity's fields are nulled, so their
        // listeners can still be removed, and a late click no longer reaches the activity.
        organClickView.setOnClickListener(null);
        organClickView = null;
        socClickView.setOnClickListener(null);
        socClickView = null;
    }
}
