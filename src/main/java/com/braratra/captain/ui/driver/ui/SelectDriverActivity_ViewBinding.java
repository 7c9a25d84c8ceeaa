/*
 * Binds SelectDriverActivity's navigation bar and container frame. The constructor fails if either
 * required view is missing or has the wrong type. The one-argument form looks both views up from
 * the window's decor view. unbind nulls both fields and throws IllegalStateException if it is
 * called again.
 */
package com.braratra.captain.ui.driver.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class SelectDriverActivity_ViewBinding implements Unbinder {
    private SelectDriverActivity target;

    public SelectDriverActivity_ViewBinding(SelectDriverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectDriverActivity_ViewBinding(SelectDriverActivity target, View source) {
        this.target = target;

        // The navigation id is resolved through the imported com.braratra.cloud.captain R class, and
        // fl_container through com.braratra.captain.R, matching the activity's annotations.
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
        target.flContainer = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SelectDriverActivity target = this.target;
        // target is cleared before the fields are nulled, so a repeated unbind is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigation = null;
        target.flContainer = null;
    }
}
