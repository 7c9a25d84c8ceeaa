/*
 * Looks up the navigation bar and car list in OnLineCarsActivity's view tree and assigns them to
 * its fields, and clears those fields again on unbind. The one-argument constructor searches the
 * window's decor view.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class OnLineCarsActivity_ViewBinding implements Unbinder {
    private OnLineCarsActivity target;

    public OnLineCarsActivity_ViewBinding(OnLineCarsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OnLineCarsActivity_ViewBinding(OnLineCarsActivity target, View source) {
        this.target = target;

        target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
        target.mRvCar = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.rv_car, "field 'mRvCar'", LuRecyclerView.class);
    }

    @Override
    public void unbind() {
        OnLineCarsActivity target = this.target;
        // Unbinding is allowed once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigation = null;
        target.mRvCar = null;
    }
}
