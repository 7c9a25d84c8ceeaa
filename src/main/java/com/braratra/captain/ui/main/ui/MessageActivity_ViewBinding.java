package com.braratra.captain.ui.main.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View dbWarnTypeView;
  private View dbDealStatusView;
  private View dbCarTypeView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.db_warn_type, "field 'dbWarnType' and method 'onViewClicked'");
    target.dbWarnType = Utils.castView(view, com.braratra.captain.R.id.db_warn_type, "field 'dbWarnType'", DropdownButton.class);
    dbWarnTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.db_deal_status, "field 'dbDealStatus' and method 'onViewClicked'");
    target.dbDealStatus = Utils.castView(view, com.braratra.captain.R.id.db_deal_status, "field 'dbDealStatus'", DropdownButton.class);
    dbDealStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.db_car_type, "field 'dbDCarType' and method 'onViewClicked'");
    target.dbDCarType = Utils.castView(view, com.braratra.captain.R.id.db_car_type, "field 'dbDCarType'", DropdownButton.class);
    dbCarTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSelect = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.viewSelectLine = Utils.findRequiredView(source, R.id.view_select_line, "field 'viewSelectLine'");
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.dbWarnType = null;
    target.dbDealStatus = null;
    target.dbDCarType = null;
    target.llSelect = null;
    target.viewSelectLine = null;

    dbWarnTypeView.setOnClickListener(null);
    dbWarnTypeView = null;
    dbDealStatusView.setOnClickListener(null);
    dbDealStatusView = null;
    dbCarTypeView.setOnClickListener(null);
    dbCarTypeView = null;
  }
}
