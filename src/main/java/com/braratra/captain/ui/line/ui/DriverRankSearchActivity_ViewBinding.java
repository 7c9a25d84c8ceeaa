/*
 * Binds the fields of DriverRankSearchActivity to the views of its layout and sends taps on the
 * clear and cancel views to its onViewClicked. The constructor keeps both clickable views in its
 * own fields, because unbind needs them to detach the listeners. unbind nulls all seven view
 * fields of the target and throws if it runs a second time.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.braratra.captain.R;

public class DriverRankSearchActivity_ViewBinding implements Unbinder {
  private DriverRankSearchActivity target;

  /**
   * Keeps the btn_clear view so unbind can remove its listener.
   */
  private View view7f0900c3;

  /**
   * Keeps the tv_cancel view for the same reason.
   */
  private View view7f09065d;

  public DriverRankSearchActivity_ViewBinding(DriverRankSearchActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DriverRankSearchActivity_ViewBinding(final DriverRankSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", LuRecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", RelativeLayout.class);
    // One untyped lookup serves both the field and the listener. castView then checks that the
    // view is an ImageView and throws with the description if it is not.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
    view7f0900c3 = view;
    // Both listeners call the same method, and onViewClicked tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.tv_cancel, "field 'cancel'", TextView.class);
    view7f09065d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id comes from com.braratra.cloud.captain.R, matching the @BindView on mTvNum.
    target.mTvNum = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverRankSearchActivity target = this.target;
    // target is nulled just below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.mRv = null;
    target.llEmpty = null;
    target.mBtnClear = null;
    target.cancel = null;
    target.mTvNum = null;
    target.mTvDate = null;

    // Detaches the listeners through the stored references, because the target's fields were
    // already nulled above.
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
    view7f09065d.setOnClickListener(null);
    view7f09065d = null;
  }
}
