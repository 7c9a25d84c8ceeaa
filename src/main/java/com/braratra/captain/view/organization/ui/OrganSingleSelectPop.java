/*
 * Single-choice popup over OrganSelectLayoutChange that saves what the user picks and reports it.
 * On a selection it writes the entity to the CacheManage slot matching its type: line, car,
 * driver, or organ for any other type. This write is skipped when isPersonalCenter is true. It
 * then tells the inherited listener and closes. Each constructor sets a different mix of
 * showAllType, isPersonalCenter, isQueryOrgan and isCarMonitor. setCarExamineStyle takes effect
 * only if called before initContentView builds the content, since isCarExamine is read only there.
 */
package com.braratra.captain.view.organization.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.organization.view.OrganSelectLayoutChange;

public class OrganSingleSelectPop extends BasePartShadowPop {

  private OnDismissListener mOnDismissListener;

  /**
   * Passed as-is to OrganSelectLayoutChange; it stays empty unless a constructor taking
   * showAllType is used.
   */
  private String showAllType = "";

  private boolean isCarExamine;

  private boolean isPersonalCenter;

  public OrganSingleSelectPop(Activity context, DropdownButton anchor) {
    super(context, anchor);
    isQueryOrgan = true;
  }

  public OrganSingleSelectPop(Activity context, DropdownButton anchor, String showAllType) {
    super(context, anchor);
    this.showAllType = showAllType;
    isQueryOrgan = true;
  }


  public OrganSingleSelectPop(Activity context, DropdownButton anchor, String showAllType,
      boolean isPersonalCenter) {
    super(context, anchor);
    this.showAllType = showAllType;
    isQueryOrgan = true;

    this.isPersonalCenter = isPersonalCenter;
  }

  public OrganSingleSelectPop(Activity context, DropdownButton anchor, boolean isFromCarMonitor) {
    super(context, anchor);
    // Unlike the other Activity constructors, this one sets the inherited isCarMonitor flag and
    // leaves isQueryOrgan alone.
    isCarMonitor = isFromCarMonitor;
  }

  public OrganSingleSelectPop(Context context) {
    super(context);
  }

  @Override
  protected View initContentView() {
    // The inherited organ is cast to OrganizationEntity, and the false argument is passed to the
    // layout unchanged.
    OrganSelectLayoutChange content = new OrganSelectLayoutChange(mContext,
        (OrganizationEntity) organ, showAllType, false, isCarExamine);
    //选中监听
    content.setListener((obj, extra) -> {
      //是否记录当前选择
      if (!isPersonalCenter) {
        // A specific entity is cached only when extra is true; an "all" entity goes to the else
        // branch whatever extra is.
        if (!obj.isAll()) {
          if (extra) {
            // The type picks the cache slot. For example, a "CAR" entity with extra true goes to
            // saveCar, and a type such as "COM" falls to saveOrgan.
            switch (obj.getType()) {
              case "LINE":
                CacheManage.getInstance().saveLine(obj);
                break;
              case "CAR":
                CacheManage.getInstance().saveCar(obj);
                break;
              case "DRIVER":
                CacheManage.getInstance().saveDriver(obj);
                break;
              default:
                CacheManage.getInstance().saveOrgan(obj);
                break;
            }
          }
        } else {
          // For an "all" entry of type LINE, the line slot receives the parent organization looked
          // up by the entry's id, not the entry itself.
          if (obj.getType().equals("LINE")) {
            OrganizationEntity parentOrg = OrganizationManage.getInstance()
                .getParentOrgById(obj.getId());
            CacheManage.getInstance().saveLine(parentOrg);
          }
        }
      }

      // Listener delivery depends only on extra; caching above and the dismiss below happen
      // regardless.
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

  public void setCarExamineStyle() {
    // isCarExamine is read only when initContentView builds the layout.
    isCarExamine = true;
  }

  public void setDismissListener(OnDismissListener dismissListener) {
    mOnDismissListener = dismissListener;
  }

  @Override
  protected void onDismiss() {
    // The base dismissal runs before the extra listener is notified.
    super.onDismiss();
    if (mOnDismissListener != null) {
      mOnDismissListener.onDismiss();
    }
  }

  public interface OnDismissListener {
    void onDismiss();
  }
}
