/*
 * Wires WarnDialogActivity's layout to its fields and click handling through ButterKnife's
 * Unbinder contract. The constructor looks up each view by id in the source hierarchy. It stores
 * some views into fields on the target, and gives eight clickable views debouncing listeners that
 * all forward to target.onViewClicked. The same eight views are kept in this object so that unbind
 * can detach their listeners and null the target's fields again. Construct once after the
 * activity's content is set, and call unbind at most once.
 */
package com.braratra.captain.ui.main.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;

public class WarnDialogActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the target's fields; unbind sets it to null, which is how a
   * second unbind call is detected.
   */
  private WarnDialogActivity target;

  /**
   * These eight View fields exist only so unbind can remove their listeners. Five of them (car
   * monitor, interview, detail, revise, close) have no field on the target, so these are their
   * only references here.
   */
  private View tvPreView;

  private View tvNextView;

  private View btnHandleView;

  private View tvCarMonitorView;

  private View tvInterviewView;

  private View btnDetailView;

  private View btnReviseView;

  private View ivCloseView;

  public WarnDialogActivity_ViewBinding(WarnDialogActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public WarnDialogActivity_ViewBinding(final WarnDialogActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class, and its message includes the quoted field description.
    target.vpPic = Utils.findRequiredViewAsType(source, R.id.vp_pic, "field 'vpPic'", ViewPager.class);
    target.linearDot = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.linear_dot, "field 'linearDot'", LinearLayout.class);
    target.ivNoPic = Utils.findRequiredViewAsType(source, R.id.iv_no_pic, "field 'ivNoPic'", ImageView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.tv_CarNo, "field 'tvCarNo'", TextView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_Driver, "field 'tvDriver'", TextView.class);
    target.tvLineName = Utils.findRequiredViewAsType(source, R.id.tv_LineName, "field 'tvLineName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_Company, "field 'tvCompany'", TextView.class);
    target.tvWarnTime = Utils.findRequiredViewAsType(source, R.id.tv_WarnTime, "field 'tvWarnTime'", TextView.class);
    // Clickable views are found once and then cast, so the same instance gets both the target
    // field and the listener saved for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pre, "field 'tvPre' and method 'onViewClicked'");
    target.tvPre = Utils.castView(view, R.id.tv_pre, "field 'tvPre'", TextView.class);
    tvPreView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to one shared handler, so onViewClicked must tell
        // the buttons apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWarnTitle = Utils.findRequiredViewAsType(source, R.id.tv_warn_title, "field 'tvWarnTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_handle, "field 'btnHandle' and method 'onViewClicked'");
    target.btnHandle = Utils.castView(view, R.id.btn_handle, "field 'btnHandle'", Button.class);
    btnHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Bound for its click only; the target gets no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_car_monitor, "method 'onViewClicked'");
    tvCarMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interview, "method 'onViewClicked'");
    tvInterviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onViewClicked'");
    btnDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_revise, "method 'onViewClicked'");
    btnReviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WarnDialogActivity target = this.target;
    // A second unbind call fails here instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPic = null;
    target.linearDot = null;
    target.ivNoPic = null;
    target.tvCarNo = null;
    target.tvDriver = null;
    target.tvLineName = null;
    target.tvCompany = null;
    target.tvWarnTime = null;
    target.tvPre = null;
    target.tvNext = null;
    target.tvWarnTitle = null;
    target.btnHandle = null;
    target.llBottom = null;

    // Detaching each listener drops the anonymous class that captures target, so the view no
    // longer keeps the activity reachable after unbind.
    tvPreView.setOnClickListener(null);
    tvPreView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    btnHandleView.setOnClickListener(null);
    btnHandleView = null;
    tvCarMonitorView.setOnClickListener(null);
    tvCarMonitorView = null;
    tvInterviewView.setOnClickListener(null);
    tvInterviewView = null;
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;
    btnReviseView.setOnClickListener(null);
    btnReviseView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
