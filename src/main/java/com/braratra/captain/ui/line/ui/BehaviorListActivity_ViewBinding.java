/*
 * Binds BehaviorListActivity's navigation bar, three dropdown buttons (param, time and behavior),
 * the viewSelectLine view and the tvDealt and tvNotDeal TextViews. Clicks on the three dropdowns
 * and the two TextViews all go to the activity's onViewClicked. Those five clickable views are
 * also stored here so that unbind can remove their listeners after it has nulled the activity's
 * fields. unbind may run only once per instance.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class BehaviorListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null here to refuse a second call.
     */
    private BehaviorListActivity target;

    private View dbParamView;
    private View dbTimeView;
    private View dbBehaviorView;
    private View tvDealtView;
    private View tvNotDealView;

    /**
     * Looks up views under the window's decor view, so it has to run after the content view is
     * set, or the navigation lookup fails.
     */
    public BehaviorListActivity_ViewBinding(BehaviorListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a wrong view type makes the lookup throw, naming the field in its message.
     * That happens at bind time, not later as a null field.
     */
    public BehaviorListActivity_ViewBinding(final BehaviorListActivity target, View source) {
        this.target = target;

        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
        View view;
        view = Utils.findRequiredView(source, R.id.db_param, "field 'dbParam' and method 'onViewClicked'");
        target.dbParam = Utils.castView(view, R.id.db_param, "field 'dbParam'", DropdownButton.class);
        dbParamView = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled. The five clickable views share onViewClicked, which has to branch on the view
        // it receives.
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
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain View with no listener and no cast, so any view type carrying this id will do, and
        // unbind only nulls the field.
        target.viewSelectLine = Utils.findRequiredView(source, R.id.view_select_line, "field 'viewSelectLine'");
        // tvDealt and tvNotDeal take their ids from com.braratra.captain.R, while the other views use
        // com.braratra.cloud.captain.R.
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_dealt, "field 'tvDealt' and method 'onViewClicked'");
        target.tvDealt = Utils.castView(view, com.braratra.captain.R.id.tv_dealt, "field 'tvDealt'", TextView.class);
        tvDealtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_not_deal, "field 'tvNotDeal' and method 'onViewClicked'");
        target.tvNotDeal = Utils.castView(view, com.braratra.captain.R.id.tv_not_deal, "field 'tvNotDeal'", TextView.class);
        tvNotDealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BehaviorListActivity target = this.target;
        // The first call sets target to null, so a repeated unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigation = null;
        target.dbParam = null;
        target.dbTime = null;
        target.dbBehavior = null;
        target.viewSelectLine = null;
        target.tvDealt = null;
        target.tvNotDeal = null;

        // Listeners are removed through the stored references because the activity's fields were
        // just nulled. Each anonymous listener holds the activity, so leaving one attached would
        // keep the activity reachable from that view.
        dbParamView.setOnClickListener(null);
        dbParamView = null;
        dbTimeView.setOnClickListener(null);
        dbTimeView = null;
        dbBehaviorView.setOnClickListener(null);
        dbBehaviorView = null;
        tvDealtView.setOnClickListener(null);
        tvDealtView = null;
        tvNotDealView.setOnClickListener(null);
        tvNotDealView = null;
    }
}
