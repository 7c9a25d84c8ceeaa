/*
 * Connects SimilarDriverFragment's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id, stores it in the fragment's field, and routes
 * clicks on the three tier tabs to the fragment's onClick. unbind reverses this by clearing the
 * fields and detaching those listeners, and it may be called only once.
 */
package com.braratra.captain.ui.driver.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;
import com.braratra.captain.view.RadarScan.RadarView;
import com.braratra.captain.view.RadarScan.RadarViewGroup;
import com.braratra.captain.view.listview.ListViewForScrollView;

public class SimilarDriverFragment_ViewBinding implements Unbinder {
  private SimilarDriverFragment target;

  /**
   * Kept so unbind can remove the click listeners after the fragment's own fields are cleared.
   */
  private View tvMostSimilarView;
  private View tvMoreSimilarView;
  private View tvSimilarView;

  public SimilarDriverFragment_ViewBinding(final SimilarDriverFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so the layout must contain all of these ids.
    target.idScanCircle = Utils.findRequiredViewAsType(source, R.id.id_scan_circle, "field 'idScanCircle'", RadarView.class);
    target.radar = Utils.findRequiredViewAsType(source, R.id.radar, "field 'radar'", RadarViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_most_similar, "field 'tvMostSimilar' and method 'onClick'");
    target.tvMostSimilar = Utils.castView(view, R.id.tv_most_similar, "field 'tvMostSimilar'", TextView.class);
    tvMostSimilarView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // then forwards the tapped view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_similar, "field 'tvMoreSimilar' and method 'onClick'");
    target.tvMoreSimilar = Utils.castView(view, R.id.tv_more_similar, "field 'tvMoreSimilar'", TextView.class);
    tvMoreSimilarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_similar, "field 'tvSimilar' and method 'onClick'");
    target.tvSimilar = Utils.castView(view, R.id.tv_similar, "field 'tvSimilar'", TextView.class);
    tvSimilarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListViewForScrollView.class);
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_emptyHint, "field 'tvEmptyHint'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mLinear'", LinearLayout.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SimilarDriverFragment target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idScanCircle = null;
    target.radar = null;
    target.tvMostSimilar = null;
    target.tvMoreSimilar = null;
    target.tvSimilar = null;
    target.lv = null;
    target.tvEmptyHint = null;
    target.llEmpty = null;
    target.mLinear = null;
    target.mBottom = null;
    target.mScrollView = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    tvMostSimilarView.setOnClickListener(null);
    tvMostSimilarView = null;
    tvMoreSimilarView.setOnClickListener(null);
    tvMoreSimilarView = null;
    tvSimilarView.setOnClickListener(null);
    tvSimilarView = null;
  }
}
