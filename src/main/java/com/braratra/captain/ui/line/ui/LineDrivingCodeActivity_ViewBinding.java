/*
 * Looks up the driving-code activity's navigation bar, its two list views and its line-name text
 * under a root view and stores them in the activity's fields. unbind nulls those fields and can
 * run only once; a second call throws.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class LineDrivingCodeActivity_ViewBinding implements Unbinder {
    private LineDrivingCodeActivity target;

    /**
     * Uses the decor view as the root, so the content view must already be set.
     */
    public LineDrivingCodeActivity_ViewBinding(LineDrivingCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LineDrivingCodeActivity_ViewBinding(LineDrivingCodeActivity target, View source) {
        this.target = target;
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
        target.listview_title = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.listview_title, "field 'listview_title'", ListView.class);
        target.listview_detailcontent = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.listview_detailcontent, "field 'listview_detailcontent'", ListView.class);
        target.tv_line_name = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_line_name, "field 'tv_line_name'", TextView.class);
    }

    @Override
    public void unbind() {
        LineDrivingCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind fails at the guard instead of nulling the fields
        // twice.
        this.target = null;

        target.navigation = null;
        target.listview_title = null;
        target.listview_detailcontent = null;
        target.tv_line_name = null;
    }
}
