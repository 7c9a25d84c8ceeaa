/*
 * Connects PersonalInfoActivity's views to its fields and click handler. The constructor looks up
 * four views in the source view and assigns them to the activity's fields. It sends clicks on the
 * avatar, phone and password rows to onViewClicked through debouncing listeners. unbind undoes all
 * of this once.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    private PersonalInfoActivity target;

    private View view7f09002e;
    private View view7f0904ac;
    private View view7f0904a3;

    @UiThread
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        // Uses the activity's decor view as the lookup root, so it works only after the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted string names the field in that error.
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
        target.systemPersonalAccount = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.system_personal_account, "field 'systemPersonalAccount'", TextView.class);
        target.ivUserIcon = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.iv_userIcon, "field 'ivUserIcon'", ImageView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.Rl_userIcon, "method 'onViewClicked'");
        // The row views are kept in fields so unbind can remove their listeners later.
        view7f09002e = view;
        // The debouncing listener suppresses rapid repeated taps, so for example the photo dialog
        // is not shown twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.rl_phone, "method 'onViewClicked'");
        view7f0904ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.rl_change_pwd, "method 'onViewClicked'");
        view7f0904a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is read into a local and then nulled, so a second unbind call hits the guard and
        // throws.
        PersonalInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navigation = null;
        target.systemPersonalAccount = null;
        target.ivUserIcon = null;
        target.tvPhone = null;

        // Clearing the listeners stops the rows from holding a reference to the activity.
        view7f09002e.setOnClickListener(null);
        view7f09002e = null;
        view7f0904ac.setOnClickListener(null);
        view7f0904ac = null;
        view7f0904a3.setOnClickListener(null);
        view7f0904a3 = null;
    }
}
