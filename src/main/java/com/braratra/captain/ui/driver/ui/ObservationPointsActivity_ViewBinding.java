/*
 * Binds the nine view fields of ObservationPointsActivity and wires the close icon and the
 * rule-description link to its onClick method. The one-argument constructor searches the whole
 * window through its decor view. Each view that gets a listener is also kept in its own field, so
 * unbind can detach the listener as well as null every bound field in the target. A second unbind
 * throws IllegalStateException.
 */
package com.braratra.captain.ui.driver.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;

public class ObservationPointsActivity_ViewBinding implements Unbinder {
    private ObservationPointsActivity target;

    private View tvRuleDescriptionView;
    private View dialogDeleteView;

    public ObservationPointsActivity_ViewBinding(ObservationPointsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ObservationPointsActivity_ViewBinding(final ObservationPointsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView keeps the raw View for the listener and the stored
        // field. The description names both the field and the method for the error raised when the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.tv_rule_description, "field 'tvRuleDescription' and method 'onClick'");
        target.tvRuleDescription = Utils.castView(view, R.id.tv_rule_description, "field 'tvRuleDescription'", TextView.class);
        tvRuleDescriptionView = view;
        // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap
        // does not run onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.dialogsevenTitle = Utils.findRequiredViewAsType(source, R.id.dialogseven_title, "field 'dialogsevenTitle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.dialog_delete, "field 'dialogDelete' and method 'onClick'");
        target.dialogDelete = Utils.castView(view, R.id.dialog_delete, "field 'dialogDelete'", ImageView.class);
        dialogDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvRuleContent = Utils.findRequiredViewAsType(source, R.id.tv_rule_content, "field 'tvRuleContent'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ObservationPointsActivity target = this.target;
        // The target reference is cleared before the fields, so a repeated unbind fails here
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRuleDescription = null;
        target.listview = null;
        target.dialogsevenTitle = null;
        target.dialogDelete = null;
        target.llContent = null;
        target.tvRuleContent = null;
        target.scrollView = null;
        target.tvCount = null;
        target.llEmpty = null;

        // Detaching the listeners drops the anonymous classes that still reach the activity
        // through the captured target.
        tvRuleDescriptionView.setOnClickListener(null);
        tvRuleDescriptionView = null;
        dialogDeleteView.setOnClickListener(null);
        dialogDeleteView = null;
    }
}
