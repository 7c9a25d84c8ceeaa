/*
 * Multi-choice dropdown whose content is a WarnSelectLayoutChange. show(list, codes, type) stores
 * the options, the current codes and the selection mode, then opens through the base class's
 * show(null). initContentView reads those fields together with fromType when it builds the layout.
 * The chosen names, codes and mode go to the optional listener, and the popup then closes.
 */
package com.braratra.captain.view.organization.ui;

import android.content.Context;
import android.view.View;

import com.braratra.captain.ui.line.entity.WarnType;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.organization.view.WarnSelectLayoutChange;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice popup over warning types (or deal states, fault levels, fault types: setFromType
 * picks the title and the "all" label). The picked names and codes go to the
 * OnWarnSelectListener and close the popup.
 */
public class WarnTypeSelectPop extends BasePartShadowPop {

    private List<WarnType> warnTypeList = new ArrayList<>();
    /**
     * Currently selected codes, comma-joined; they are stored exactly as passed, null included.
     */
    private String warnCodes;
    /**
     * 0 means everything is selected and 1 means some items are checked; it is passed through to
     * the layout.
     */
    private int selectType;
    /**默认为预警列表*/
    private String fromType = WarnSelectLayoutChange.TYPE_WARN_LIST;

    private OnWarnSelectListener warnSelectListener;

    public WarnTypeSelectPop(Context context) {
        super(context);
    }

    public WarnTypeSelectPop(Context context, DropdownButton button) {
        super(context, button);
    }

    /**
     * Read only in initContentView, so it changes the titles only for layouts built after this
     * call.
     */
    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    @Override
    protected View initContentView() {
        WarnSelectLayoutChange warnLayout = new WarnSelectLayoutChange(mContext, warnTypeList, warnCodes, selectType, fromType);
        warnLayout.setListener((res, warnType, type) -> {
            if (warnSelectListener != null) {
                warnSelectListener.onWarnSelect(res, warnType, type);
            }
            dismiss();
        });
        return warnLayout;
    }

    /**
     * @param warnTypeList 可选项
     * @param codes        当前选中的编码（逗号分隔）
     * @param selectType   0 默认（全部），1 勾选了其中几项
     */
    public void show(List<WarnType> warnTypeList, String codes, int selectType) {
        // A null list keeps the previous options, which start out empty.
        if (warnTypeList != null) {
            this.warnTypeList = warnTypeList;
        }
        this.warnCodes = codes;
        this.selectType = selectType;
        // The fields are set before opening so that initContentView sees this call's values.
        show(null);
    }

    public void setWarnSelectListener(OnWarnSelectListener listener) {
        this.warnSelectListener = listener;
    }

    public interface OnWarnSelectListener {
        void onWarnSelect(String names, String codes, int selectType);
    }
}
