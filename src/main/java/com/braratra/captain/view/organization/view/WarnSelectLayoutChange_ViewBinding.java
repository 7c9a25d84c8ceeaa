/*
 * Connects WarnSelectLayoutChange's annotated fields and click handler to views found under a root
 * view, and undoes that in unbind. The three clickable views are kept in fields so that unbind can
 * detach their listeners.
 */
package com.braratra.captain.view.organization.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;

public class WarnSelectLayoutChange_ViewBinding implements Unbinder {
  private WarnSelectLayoutChange target;

  private View view7f090740;

  private View view7f09072f;

  private View view7f09067b;

  public WarnSelectLayoutChange_ViewBinding(WarnSelectLayoutChange target) {
    // Uses the layout itself as the root when searching for views.
    this(target, target);
  }

  public WarnSelectLayoutChange_ViewBinding(final WarnSelectLayoutChange target, View source) {
    this.target = target;

    View view;
    // These lookups throw if a view is missing, and the typed form also throws if the view has the
    // wrong class. The title id comes from the R class in the com.braratra.cloud.captain package.
    target.rvWarning = Utils.findRequiredViewAsType(source, R.id.rvWarning, "field 'rvWarning'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_selectAll, "method 'onViewClicked'");
    view7f090740 = view;
    // DebouncingOnClickListener filters rapid repeat clicks across the views it guards before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view7f09072f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view7f09067b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WarnSelectLayoutChange target = this.target;
    // A second unbind call fails because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWarning = null;
    target.tvTitle = null;

    // Detaching the listeners drops their references to the layout.
    view7f090740.setOnClickListener(null);
    view7f090740 = null;
    view7f09072f.setOnClickListener(null);
    view7f09072f = null;
    view7f09067b.setOnClickListener(null);
    view7f09067b = null;
  }
}
