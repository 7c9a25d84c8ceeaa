/*
 * Dropdown popup that wraps a TimeSelectLayoutChange over the given options. A pick goes to the
 * listener inherited from the base class, and the popup then closes.
 */
package com.braratra.captain.view.organization.ui;

import android.content.Context;
import android.view.View;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.organization.view.TimeSelectLayoutChange;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice popup over time options (DateEntity, MonitorTimeEntity or String). show(current)
 * marks the current option; a pick goes to the OnSelectListener and closes the popup.
 */
public class TimeSelectPop extends BasePartShadowPop {

    /**
     * Raw List because the items may be of different entity types. A null list passed to the
     * constructor leaves it empty.
     */
    private List dates = new ArrayList<>();

    public TimeSelectPop(Context context) {
        super(context);
    }

    public TimeSelectPop(Context context, DropdownButton button, List dates) {
        super(context, button);
        if (dates != null) {
            this.dates = dates;
        }
    }

    @Override
    protected View initContentView() {
        TimeSelectLayoutChange timeLayout = new TimeSelectLayoutChange(mContext, organ, dates);
        // The picked item is forwarded unchanged, and dismiss runs even when no listener is set.
        timeLayout.setListener(dateEntity -> {
            if (listener != null) {
                listener.onPopSelect(dateEntity);
            }
            dismiss();
        });
        return timeLayout;
    }
}
