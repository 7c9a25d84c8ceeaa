/*
 * ButterKnife binding that finds the navigation bar, tab indicator and view pager in the
 * activity's view tree and assigns them to its fields. Binding without a view searches the
 * window's decor view. findRequiredViewAsType fails when a view is missing or has the wrong type.
 * unbind clears the fields and the target, so a second call throws.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braratra.captain.view.NoScrollViewPager;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InterviewManageActivity_ViewBinding implements Unbinder {

    private InterviewManageActivity target;

    public InterviewManageActivity_ViewBinding(InterviewManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InterviewManageActivity_ViewBinding(InterviewManageActivity target, View source) {
        this.target = target;

        target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        InterviewManageActivity target = this.target;
        // A null target means unbind has already run; this guard stops the fields being cleared
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigation = null;
        target.mIndicator = null;
        target.mViewPager = null;
    }
}
