/*
 * Binds BlackSpotAnalysisActivity's views into its fields with ButterKnife and sends clicks on six
 * views to its single onViewClicked method. The constructor searches a root view for each id and
 * type-checks it; for each clickable view it also stores the view in one of six fields of its own
 * and attaches a debouncing listener. unbind reverses this once: it nulls the activity's fields,
 * removes the six listeners and clears the stored views, and throws if called again.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.ui.line.view.TimeBarView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class BlackSpotAnalysisActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind nulls it and uses the null value to reject
     * a repeated call.
     */
    private BlackSpotAnalysisActivity target;

    /**
     * The six fields below hold, in order, the im_pull, time_bar_play, time_bar_cancel, im_play,
     * tv_explain and re_view_close views, kept only so unbind can clear their listeners.
     */
    private View view7f0901ff;
    private View view7f09057a;
    private View view7f090579;
    private View view7f0901fe;
    private View view7f0906b7;
    private View view7f090463;

    /**
     * Takes the window's decor view as the root, so the layout must already be attached to the
     * window when this runs, or the required lookups throw.
     */
    public BlackSpotAnalysisActivity_ViewBinding(BlackSpotAnalysisActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BlackSpotAnalysisActivity_ViewBinding(final BlackSpotAnalysisActivity target, View source) {
        this.target = target;

        View view;
        // navigation, tv_num and tv_reason come from the imported com.braratra.cloud.captain.R and
        // the other ids from com.braratra.captain.R; a lookup with the wrong class's constant
        // would not find the view.
        target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDangerRank = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_danger_rank, "field 'mTvDangerRank'", TextView.class);
        target.mTvDagerNum = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_dager_num, "field 'mTvDagerNum'", TextView.class);
        target.mTvHighDangerTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_high_danger_time, "field 'mTvHighDangerTime'", TextView.class);
        target.mTvHighDriverName = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_high_driver_name, "field 'mTvHighDriverName'", TextView.class);
        target.mTvHighDangerCar = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_high_danger_car, "field 'mTvHighDangerCar'", TextView.class);
        target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
        target.mTvAdvise = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_advise, "field 'mTvAdvise'", TextView.class);
        target.mLayoutDetail = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.layout_detail, "field 'mLayoutDetail'", ScrollView.class);
        // The view is fetched untyped first so the same object can be cast into mImPull, stored
        // for unbind and given a listener; a missing id or a view that is not an ImageView throws
        // with the quoted field name.
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.im_pull, "field 'mImPull' and method 'onViewClicked'");
        target.mImPull = Utils.castView(view, com.braratra.captain.R.id.im_pull, "field 'mImPull'", ImageView.class);
        view7f0901ff = view;
        // The anonymous listener holds the final target, so this view keeps the activity reachable
        // until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener here calls the same method, so the activity tells the six views
                // apart by their ids.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.time_bar_play, "field 'mTimeBarPlay' and method 'onViewClicked'");
        target.mTimeBarPlay = Utils.castView(view, com.braratra.captain.R.id.time_bar_play, "field 'mTimeBarPlay'", ImageView.class);
        view7f09057a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTimeBar = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.time_bar, "field 'mTimeBar'", TimeBarView.class);
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.time_bar_cancel, "field 'mBarCancel' and method 'onViewClicked'");
        target.mBarCancel = Utils.castView(view, com.braratra.captain.R.id.time_bar_cancel, "field 'mBarCancel'", ImageView.class);
        view7f090579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The view with id view must be a TextView; viewLine is bound as a plain View and is not
        // type-checked.
        target.mCentreView = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.view, "field 'mCentreView'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, com.braratra.captain.R.id.view1, "field 'viewLine'");
        // The last three clickable views have no field on the activity; the binding's own fields
        // are the only references used to detach their listeners.
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.im_play, "method 'onViewClicked'");
        view7f0901fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_explain, "method 'onViewClicked'");
        view7f0906b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.re_view_close, "method 'onViewClicked'");
        view7f090463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled before the clean-up, so a second
        // call throws instead of running over cleared state.
        BlackSpotAnalysisActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigation = null;
        target.mTvNum = null;
        target.mRecyclerview = null;
        target.mTvName = null;
        target.mTvDangerRank = null;
        target.mTvDagerNum = null;
        target.mTvHighDangerTime = null;
        target.mTvHighDriverName = null;
        target.mTvHighDangerCar = null;
        target.mTvReason = null;
        target.mTvAdvise = null;
        target.mLayoutDetail = null;
        target.mImPull = null;
        target.mTimeBarPlay = null;
        target.mTimeBar = null;
        target.mBarCancel = null;
        target.mCentreView = null;
        target.viewLine = null;

        // All six listeners are removed here, including those of the three views the activity does
        // not store; otherwise those views would keep referencing the activity.
        view7f0901ff.setOnClickListener(null);
        view7f0901ff = null;
        view7f09057a.setOnClickListener(null);
        view7f09057a = null;
        view7f090579.setOnClickListener(null);
        view7f090579 = null;
        view7f0901fe.setOnClickListener(null);
        view7f0901fe = null;
        view7f0906b7.setOnClickListener(null);
        view7f0906b7 = null;
        view7f090463.setOnClickListener(null);
        view7f090463 = null;
    }
}
