/*
 * Binds a ChargeActivity's view fields to views found under a root view and sends clicks on three
 * of them to the activity's single onViewClicked handler. The constructor looks up every required
 * view and casts it to the field's type. It keeps the three clickable views in its own fields so
 * that unbind can detach their listeners later. unbind may run only once; it nulls the activity's
 * fields and clears those listeners.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  private ChargeActivity target;

  private View btnSaveView;

  private View tvOrganView;

  private View tvTimeView;

  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // The window's decor view is the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, so the description names both and a
    // failure message points at either use.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, com.braratra.captain.R.id.btn_save, "field 'mBtnSave'", Button.class);
    btnSaveView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan' and method 'onViewClicked'");
    target.mTvOrgan = Utils.castView(view, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan'", DropdownButton.class);
    tvOrganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", DropdownButton.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // mTvBeforeSoc and mView get no listener, so taps on them never reach onViewClicked.
    target.mTvBeforeSoc = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_before_soc, "field 'mTvBeforeSoc'", DropdownButton.class);
    target.mView = Utils.findRequiredView(source, com.braratra.captain.R.id.view, "field 'mView'");
  }

  @Override
  public void unbind() {
    ChargeActivity target = this.target;
    // A second unbind fails here, before it could call setOnClickListener on the already nulled
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigation = null;
    target.mTvNum = null;
    target.mBtnSave = null;
    target.mTvOrgan = null;
    target.mTvTime = null;
    target.mTvBeforeSoc = null;
    target.mView = null;

    // Removing the listeners drops the anonymous classes that hold the target, so these views no
    // longer reference the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvOrganView.setOnClickListener(null);
    tvOrganView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
