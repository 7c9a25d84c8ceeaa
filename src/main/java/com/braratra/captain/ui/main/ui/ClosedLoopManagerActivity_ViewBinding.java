/*
 * Connects the activity's annotated fields and its click handler to the laid-out views, and
 * releases them again later. The constructor looks up eighteen views by id and writes them
 * straight into the target's fields. It then attaches a debouncing click listener to nine more
 * views, and every one of them forwards to target.onViewClicked. It keeps references to those nine
 * views so that unbind can detach the listeners. unbind may run only once, after construction.
 */
package com.braratra.captain.ui.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.listview.xscrollview.ObservableScrollView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class ClosedLoopManagerActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which marks the bindings as cleared.
     */
    private ClosedLoopManagerActivity target;

    /**
     * The nine click-target views, kept only so that unbind can remove their listeners. Each is
     * assigned once in the constructor.
     */
    private View view2131297454;
    private View view2131297453;
    private View view2131297449;
    private View view2131297455;
    private View view2131296936;
    private View view2131296938;
    private View view2131296934;
    private View view2131296935;
    private View view2131296937;

    /**
     * For an activity, binds against its window's decor view, so the ids are searched across the
     * whole window content.
     */
    public ClosedLoopManagerActivity_ViewBinding(ClosedLoopManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can capture it. They keep that reference
     * until their listeners are removed in unbind.
     */
    public ClosedLoopManagerActivity_ViewBinding(final ClosedLoopManagerActivity target, View source) {
        this.target = target;

        // Reused temporary for each click target before it is stored in its own field.
        View view;
        // Each lookup throws if the id is missing or the view has another type, and the
        // description string names the field in the error. A layout change therefore fails here at
        // bind time rather than as a null later.
        target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.scrollView, "field 'mScrollView'", ObservableScrollView.class);
        target.mImgStandard = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.img_standard, "field 'mImgStandard'", ImageView.class);
        target.mImgQuestion = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.img_question, "field 'mImgQuestion'", ImageView.class);
        target.mImgNotice = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.img_notice, "field 'mImgNotice'", ImageView.class);
        target.mImgTrack = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.img_track, "field 'mImgTrack'", ImageView.class);
        target.tvStandard = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_standard, "field 'tvStandard'", TextView.class);
        target.ivIndexStandard = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.iv_index_standard, "field 'ivIndexStandard'", ImageView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.ivIndexQuestion = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.iv_index_question, "field 'ivIndexQuestion'", ImageView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.ivIndexNotice = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.iv_index_notice, "field 'ivIndexNotice'", ImageView.class);
        target.tvTrack = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_track, "field 'tvTrack'", TextView.class);
        target.ivIndexTrack = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.iv_index_track, "field 'ivIndexTrack'", ImageView.class);
        // Section containers whose Y positions the activity uses both for scrolling and for
        // choosing the tab.
        target.llChild1 = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_child1, "field 'llChild1'", LinearLayout.class);
        target.llChild2 = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_child2, "field 'llChild2'", LinearLayout.class);
        target.llChild3 = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_child3, "field 'llChild3'", LinearLayout.class);
        target.llChild4 = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_child4, "field 'llChild4'", LinearLayout.class);
        // Click targets need only the View type, so findRequiredView is used without a type check.
        // The description names the handler method for its error message.
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.rl_standard, "method 'onViewClicked'");
        view2131297454 = view;
        // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself on
        // the main thread, so a fast double tap does not trigger two navigations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on unchanged. onViewClicked tells the nine targets apart
                // only by its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.rl_question, "method 'onViewClicked'");
        view2131297453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.rl_notice, "method 'onViewClicked'");
        view2131297449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.rl_track, "method 'onViewClicked'");
        view2131297455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining five targets open other screens, and the activity decides from cached data
        // whether each one proceeds.
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.jump_line_driving_specifications, "method 'onViewClicked'");
        view2131296936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.jump_work_behavior_detail, "method 'onViewClicked'");
        view2131296938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.jump_alarm_processing, "method 'onViewClicked'");
        view2131296934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.jump_by_questioning, "method 'onViewClicked'");
        view2131296935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last click target. Once it is wired, all nine listeners are in place.
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.jump_tracking_analysis, "method 'onViewClicked'");
        view2131296937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears everything the constructor set, so that the binding no longer holds the activity or
     * its views.
     */
    @Override
    public void unbind() {
        ClosedLoopManagerActivity target = this.target;
        // A second call finds target already null and throws, so each binding instance is unbound
        // at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the remaining steps, so the instance already counts as unbound even if
        // one of them throws.
        this.target = null;

        // After this, any activity code that touches these fields sees null instead of the old
        // views.
        target.mNavigation = null;
        target.mScrollView = null;
        target.mImgStandard = null;
        target.mImgQuestion = null;
        target.mImgNotice = null;
        target.mImgTrack = null;
        target.tvStandard = null;
        target.ivIndexStandard = null;
        target.tvQuestion = null;
        target.ivIndexQuestion = null;
        target.tvNotice = null;
        target.ivIndexNotice = null;
        target.tvTrack = null;
        target.ivIndexTrack = null;
        target.llChild1 = null;
        target.llChild2 = null;
        target.llChild3 = null;
        target.llChild4 = null;

        // Removing each listener drops the anonymous listener, and with it the captured activity,
        // from the view. The stored field is then nulled as well.
        view2131297454.setOnClickListener(null);
        view2131297454 = null;
        view2131297453.setOnClickListener(null);
        view2131297453 = null;
        view2131297449.setOnClickListener(null);
        view2131297449 = null;
        view2131297455.setOnClickListener(null);
        view2131297455 = null;
        view2131296936.setOnClickListener(null);
        view2131296936 = null;
        view2131296938.setOnClickListener(null);
        view2131296938 = null;
        view2131296934.setOnClickListener(null);
        view2131296934 = null;
        view2131296935.setOnClickListener(null);
        view2131296935 = null;
        // Last of the nine. After this the binding keeps no reference to the activity or to any
        // bound view.
        view2131296937.setOnClickListener(null);
        view2131296937 = null;
    }
}
