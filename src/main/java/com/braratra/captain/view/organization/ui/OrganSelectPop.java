/*
 * Popup that shows an OrganSelectLayout built from the inherited organ and reports the user's
 * choice. On a selection it stores the object as the top organ in CacheManage unless
 * isPersonalCenter is set. It then passes the object to the inherited listener and closes. A
 * search tap is forwarded to the inherited searchClickListener and also closes the popup. The
 * optional OnDismissListener is called after the base class's own dismiss handling.
 */
package com.braratra.captain.view.organization.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.braratra.captain.R;
import com.braratra.captain.entity.Organ;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.organization.view.OrganSelectLayout;

public class OrganSelectPop extends BasePartShadowPop {

  private OnDismissListener mOnDismissListener;

  private boolean isPersonalCenter;

  public OrganSelectPop(Context context) {
    super(context);
  }

  public OrganSelectPop(Activity context, DropdownButton anchor) {
    super(context, anchor);
    // Only this constructor sets the inherited isQueryOrgan flag; the Context constructor leaves
    // the base class's value.
    isQueryOrgan = true;
  }

  @Override
  protected View initContentView() {
    // The inherited organ is cast to Organ, so any other type held there throws ClassCastException
    // when the content is built.
    OrganSelectLayout content = new OrganSelectLayout(mContext, (Organ) organ);
    //选中监听
    content.setListener((obj, extra) -> {
      //是否记录当前选择
      if (!isPersonalCenter) {
        CacheManage.getInstance().saveTopOrgan(obj);
      }
      // The listener hears only selections whose extra flag is true, yet the choice is cached and
      // the popup closes either way.
      if (extra && listener != null) {
        listener.onPopSelect(obj);
      }
      dismiss();
    });
    //搜索点击监听
    content.setSearchClickListener(view -> {
      if (searchClickListener != null) {
        searchClickListener.onClick(view);
      }
      dismiss();
    });
    return content;
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.view_organ_height;
  }

  public void setDismissListener(OnDismissListener dismissListener) {
    mOnDismissListener = dismissListener;
  }

  @Override
  public void show(Object anchor) {
    super.show(anchor);
  }

  @Override
  protected void onDismiss() {
    // The base dismissal runs first, so the extra listener sees the popup already closed.
    super.onDismiss();
    if (mOnDismissListener != null) {
      mOnDismissListener.onDismiss();
    }
  }

  public interface OnDismissListener {
    void onDismiss();
  }
}
