/*
 * Dropdown popup whose content is a SocTypeSelectLayout built from the given SOC types, the base
 * class's mContext and the organ field. When the layout confirms, its codes and title go to the
 * optional listener and the popup then dismisses itself. show(String) hands the current codes to
 * the base class's show(Object).
 */
package com.braratra.captain.view.organization.ui;

import android.content.Context;
import android.view.View;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.organization.entity.SocType;
import com.braratra.captain.view.organization.view.SocTypeSelectLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice popup over SOC ranges. show(codes) marks the current codes (comma-joined); the
 * confirmed codes and their title go to the OnSocSelectListener and close the popup.
 */
public class SocSelectPop extends BasePartShadowPop {

    /**
     * Starts empty, so a null list passed to the constructor still yields a layout with no
     * options.
     */
    private List<SocType> socTypes = new ArrayList<>();

    private OnSocSelectListener socSelectListener;

    public SocSelectPop(Context context) {
        super(context);
    }

    public SocSelectPop(Context context, DropdownButton button, List<SocType> socTypes) {
        super(context, button);
        if (socTypes != null) {
            this.socTypes = socTypes;
        }
    }

    @Override
    protected View initContentView() {
        SocTypeSelectLayout socLayout = new SocTypeSelectLayout(mContext, organ, socTypes);
        // dismiss runs whether or not a listener is set, so a confirm always closes the popup.
        socLayout.setListener((res, title) -> {
            if (socSelectListener != null) {
                socSelectListener.onSocSelect(res, title);
            }
            dismiss();
        });
        return socLayout;
    }

    /**显示弹窗，codes 为当前选中的 SOC 编码（逗号分隔）*/
    public void show(String codes) {
        // The cast to Object picks the base class's show overload; without it this method would
        // call itself.
        show((Object) codes);
    }

    public void setSocSelectListener(OnSocSelectListener listener) {
        this.socSelectListener = listener;
    }

    public interface OnSocSelectListener {
        void onSocSelect(String codes, String title);
    }
}
