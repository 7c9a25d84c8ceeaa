/*
 * Connects ModifyPwdActivity's fields to the views in its layout and routes clicks on the submit
 * button and the three clear icons to onViewClicked. The constructor looks each view up under a
 * source view and assigns it to the activity field. It also keeps the clickable views in fields of
 * its own so unbind can later detach their listeners and null every reference. Construction must
 * come before the activity touches its fields, and unbind may run only once.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the bindings as cleared.
     */
    private ModifyPwdActivity target;

    /**
     * Each clickable view is kept here only so unbind can remove the click listener set on it.
     */
    private View view2131296431;
    private View view2131296894;
    private View view2131296896;
    private View view2131296893;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's layout can be
     * found.
     */
    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks the view up and casts it, failing with the quoted
        // description when the view is missing or of another type.
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
        target.etOldPwd = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        target.etNewPwdAgain = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.et_new_pwd_again, "field 'etNewPwdAgain'", EditText.class);
        // Clickable views are first fetched as plain View, then cast for the field, because the
        // same view also receives the listener below.
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
        target.btCommit = Utils.castView(view, com.braratra.captain.R.id.bt_commit, "field 'btCommit'", Button.class);
        view2131296431 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on submit
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.iv_old_pwd_clear, "field 'ivOldPwdClear' and method 'onViewClicked'");
        target.ivOldPwdClear = Utils.castView(view, com.braratra.captain.R.id.iv_old_pwd_clear, "field 'ivOldPwdClear'", ImageView.class);
        view2131296896 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.iv_new_pwd_clear, "field 'ivNewPwdClear' and method 'onViewClicked'");
        target.ivNewPwdClear = Utils.castView(view, com.braratra.captain.R.id.iv_new_pwd_clear, "field 'ivNewPwdClear'", ImageView.class);
        view2131296894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.iv_new_pwd_again_clear, "field 'ivNewPwdAgainClear' and method 'onViewClicked'");
        target.ivNewPwdAgainClear = Utils.castView(view, com.braratra.captain.R.id.iv_new_pwd_again_clear, "field 'ivNewPwdAgainClear'", ImageView.class);
        view2131296893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPwdActivity target = this.target;
        // A second call throws, because the first call sets target to null just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field means the activity no longer holds these views once unbound.
        target.navigation = null;
        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etNewPwdAgain = null;
        target.btCommit = null;
        target.ivOldPwdClear = null;
        target.ivNewPwdClear = null;
        target.ivNewPwdAgainClear = null;

        // Removing the listeners detaches them, and the activity they reference, from the views.
        view2131296431.setOnClickListener(null);
        view2131296431 = null;
        view2131296896.setOnClickListener(null);
        view2131296896 = null;
        view2131296894.setOnClickListener(null);
        view2131296894 = null;
        view2131296893.setOnClickListener(null);
        view2131296893 = null;
    }
}
