/*
 * Connects a DriverRankActivity instance to the views of its layout, and can release them again.
 * The constructor looks up six required views in the source view and stores each one in a field of
 * the target. It also puts a debounced click listener on the relative_date view that forwards to
 * target.onClick. unbind undoes all of this in one call. Each lookup throws if its id is missing,
 * so the layout must already be in the window before the one-argument constructor runs.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DriverRankActivity_ViewBinding implements Unbinder {
  private DriverRankActivity target;

  /**
   * Keeps the relative_date view so that unbind can remove its listener later, because no target
   * field holds it.
   */
  private View view7f090483;

  public DriverRankActivity_ViewBinding(DriverRankActivity target) {
    // Uses the window's decor view as the search root, so the lookups below cover the whole
    // content layout of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public DriverRankActivity_ViewBinding(final DriverRankActivity target, View source) {
    this.target = target;

    View view;
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
    target.Rv = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.Rv, "field 'Rv'", LuRecyclerView.class);
    target.dateRange = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.date_range, "field 'dateRange'", DropdownButton.class);
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_emptyHint, "field 'tvEmptyHint'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tab, "field 'mTab'", MagicIndicator.class);
    // Uses the untyped lookup because only the click is bound here, not a field; the description
    // string appears in the error if the id is missing.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.relative_date, "method 'onClick'");
    view7f090483 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverRankActivity target = this.target;
    // Clearing target just below makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.Rv = null;
    target.dateRange = null;
    target.tvEmptyHint = null;
    target.llEmpty = null;
    target.mTab = null;

    view7f090483.setOnClickListener(null);
    view7f090483 = null;
  }
}
