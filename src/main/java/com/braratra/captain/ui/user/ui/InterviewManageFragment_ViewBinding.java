/*
 * Binds the fragment's three tab TextViews and its separator view from the inflated source, and
 * sends each tab's clicks through a DebouncingOnClickListener to onViewClicked. The tab views are
 * kept so that unbind can remove their listeners. unbind clears every bound field and throws
 * IllegalStateException if it is called a second time.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.cloud.captain.R;

public class InterviewManageFragment_ViewBinding implements Unbinder {
  private InterviewManageFragment target;

  /**
   * Held only so that unbind can detach the click listeners.
   */
  private View alreadyInterViewClickView;
  private View noInterViewClickView;
  private View alreadyCancelClickView;

  public InterviewManageFragment_ViewBinding(final InterviewManageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.already_interview, "field 'mAlreadyInterView' and method 'onViewClicked'");
    target.mAlreadyInterView = Utils.castView(view, R.id.already_interview, "field 'mAlreadyInterView'", TextView.class);
    alreadyInterViewClickView = view;
    // DebouncingOnClickListener drops a click that follows closely after another, so a rapid
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_interview, "field 'mNoInterView' and method 'onViewClicked'");
    target.mNoInterView = Utils.castView(view, R.id.no_interview, "field 'mNoInterView'", TextView.class);
    noInterViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.already_cancel, "field 'mAlreadyCancel' and method 'onViewClicked'");
    target.mAlreadyCancel = Utils.castView(view, R.id.already_cancel, "field 'mAlreadyCancel'", TextView.class);
    alreadyCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
  }

  @Override
  public void unbind() {
    InterviewManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null first, so a repeated unbind fails the check above.
    this.target = null;

    target.mAlreadyInterView = null;
    target.mNoInterView = null;
    target.mAlreadyCancel = null;
    target.mView = null;

    alreadyInterViewClickView.setOnClickListener(null);
    alreadyInterViewClickView = null;
    noInterViewClickView.setOnClickListener(null);
    noInterViewClickView = null;
    alreadyCancelClickView.setOnClickListener(null);
    alreadyCancelClickView = null;
  }
}
