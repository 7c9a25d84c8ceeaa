/*
 * Connects a MainActivity to its views: the bottom radio buttons, the drawer with user details and
 * a list, and two clickable frames. The constructor finds each required view under a root and
 * stores it in an activity field. Only the two frames get debounced listeners, and both call
 * onViewClicked. unbind clears the activity's fields and removes those two listeners, and a second
 * call throws.
 */
package com.braratra.captain.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.listview.ListViewForScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Kept only so unbind can remove the listener from this view and drop the reference.
     */
    private View view7f0901d0;

    private View view7f0901ce;

    /**
     * Uses the window's decor view as the root. It must run after the activity's content view is
     * set, or the required lookups throw IllegalStateException.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
        target.mRaHome = Utils.findRequiredViewAsType(source, R.id.ra_home, "field 'mRaHome'", RadioButton.class);
        target.mRaSafety = Utils.findRequiredViewAsType(source, R.id.ra_safety, "field 'mRaSafety'", RadioButton.class);
        target.mRaMaintenance = Utils.findRequiredViewAsType(source, R.id.ra_maintenance, "field 'mRaMaintenance'", RadioButton.class);
        target.mRaDriver = Utils.findRequiredViewAsType(source, R.id.ra_driver, "field 'mRaDriver'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mIconUser = Utils.findRequiredViewAsType(source, R.id.icon_user, "field 'mIconUser'", CircleImageView.class);
        target.mTxvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'mTxvName'", TextView.class);
        target.tvOrgan = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.tvOrgan, "field 'tvOrgan'", TextView.class);
        target.dbParam = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.dbParam, "field 'dbParam'", DropdownButton.class);
        // mFrameTodo and mFrameLogout are the only clickable views here. Both send clicks to the
        // same onViewClicked, which must distinguish them by the view passed in.
        view7f0901d0 = Utils.findRequiredView(source, R.id.frame_todo, "field 'mFrameTodo' and method 'onViewClicked'");
        target.mFrameTodo = Utils.castView(view7f0901d0, R.id.frame_todo, "field 'mFrameTodo'", FrameLayout.class);
        view7f0901d0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.listView, "field 'mListView'", ListViewForScrollView.class);
        view7f0901ce = Utils.findRequiredView(source, R.id.frame_login_out, "field 'mFrameLogout' and method 'onViewClicked'");
        target.mFrameLogout = Utils.castView(view7f0901ce, R.id.frame_login_out, "field 'mFrameLogout'", FrameLayout.class);
        view7f0901ce.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        target.mLinewrDrawer = Utils.findRequiredViewAsType(source, R.id.linear_drawer, "field 'mLinewrDrawer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable after the member is cleared. A repeated call
        // finds null and throws.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field the constructor set, so the activity no longer holds its views
        // after unbinding.
        target.mContainer = null;
        target.mRaHome = null;
        target.mRaSafety = null;
        target.mRaMaintenance = null;
        target.mRaDriver = null;
        target.mRadioGroup = null;
        target.mIconUser = null;
        target.mTxvName = null;
        target.tvOrgan = null;
        target.dbParam = null;
        target.mFrameTodo = null;
        target.mListView = null;
        target.mFrameLogout = null;
        target.mDrawerLayout = null;
        target.mScrollView = null;
        target.mLinewrDrawer = null;

        // Removes both listeners attached in the constructor. Each one captures the activity and
        // would otherwise keep it referenced from these views.
        view7f0901d0.setOnClickListener(null);
        view7f0901d0 = null;
        view7f0901ce.setOnClickListener(null);
        view7f0901ce = null;
    }
}
