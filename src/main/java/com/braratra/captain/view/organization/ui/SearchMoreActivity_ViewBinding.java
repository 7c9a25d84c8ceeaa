/*
 * Finds SearchMoreActivity's views by id under a source view and stores them in the activity's
 * fields. Clicks on the clear button, the left nav image and the cancel text all go to the
 * activity's single onViewClicked method through debouncing listeners. The one-argument
 * constructor uses the window's decor view as the source, so the content view must already be set.
 * unbind nulls the fields, removes the listeners, and may be called only once.
 */
package com.braratra.captain.view.organization.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;

/**
 * Binds SearchMoreActivity's annotated view fields and click methods from its layout; unbind() undoes it.
 */
public class SearchMoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and a second unbind then throws.
   */
  private SearchMoreActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View btnClearView;

  private View navLeftImgView;

  private View tvCancelView;

  public SearchMoreActivity_ViewBinding(SearchMoreActivity target) {
    // Searches the whole window hierarchy, so every id below must be present in the layout that
    // was set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchMoreActivity_ViewBinding(final SearchMoreActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error message.
    target.mRelative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'mRelative'", RelativeLayout.class);
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    // The view is looked up once and then used both as the typed field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
    btnClearView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mLinearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'mLinearNoData'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_emptyHint, "field 'mTvEmpty'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", RelativeLayout.class);
    // This id comes from the com.braratra.cloud.captain R class rather than this module's R, so
    // the activity's layout must include that module's nav view.
    view = Utils.findRequiredView(source, com.braratra.cloud.captain.R.id.nav_left_img, "field 'mNavLeftImg' and method 'onViewClicked'");
    target.mNavLeftImg = Utils.castView(view, com.braratra.cloud.captain.R.id.nav_left_img, "field 'mNavLeftImg'", ImageButton.class);
    navLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_cancel is bound only for its click; no field receives it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchMoreActivity target = this.target;
    // A null target means unbind has already run, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelative = null;
    target.mView = null;
    target.mEdtSearch = null;
    target.mTvType = null;
    target.mBtnClear = null;
    target.mRecyclerview = null;
    target.mLinearNoData = null;
    target.mTvEmpty = null;
    target.mLlEmpty = null;
    target.mNavLeftImg = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // view references are cleared.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    navLeftImgView.setOnClickListener(null);
    navLeftImgView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
