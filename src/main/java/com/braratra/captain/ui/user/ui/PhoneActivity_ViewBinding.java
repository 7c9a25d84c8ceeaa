/*
 * Connects PhoneActivity's seven view fields to views found in the source view, and sends
 * btnSearch clicks to the no-argument onViewClicked through a debouncing listener. unbind clears
 * the fields and the one listener, and throws if it is called a second time.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.SideBar;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class PhoneActivity_ViewBinding implements Unbinder {
    private PhoneActivity target;

    private View view7f0900b8;

    @UiThread
    public PhoneActivity_ViewBinding(PhoneActivity target) {
        // Looks views up in the activity's decor view, so it works only after the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
        target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
        target.mTvLetterShow = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_letter_show, "field 'mTvLetterShow'", TextView.class);
        target.mSidrbar = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.sidebar, "field 'mSidrbar'", SideBar.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.edtSearch, "field 'edtSearch'", EditText.class);
        // btnSearch is found once as a plain View and then cast, so the same view serves both as
        // the field and as the click target.
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = Utils.castView(view, com.braratra.captain.R.id.btnSearch, "field 'btnSearch'", ImageView.class);
        // Kept so unbind can remove the listener without looking the view up again.
        view7f0900b8 = view;
        // The debouncing listener suppresses rapid repeated taps, so one quick double tap filters
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mLlEmpty = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared, so a repeated unbind call fails at the guard.
        this.target = null;

        target.mListView = null;
        target.mNavigation = null;
        target.mTvLetterShow = null;
        target.mSidrbar = null;
        target.edtSearch = null;
        target.btnSearch = null;
        target.mLlEmpty = null;

        // Removing the listener stops the button from keeping the activity reachable after
        // unbinding.
        view7f0900b8.setOnClickListener(null);
        view7f0900b8 = null;
    }
}
