/*
 * Binds DriverCharacteristicsFragment's RecyclerView and empty-state layout from the inflated
 * view, and clears them on unbind. The constructor fails through findRequiredViewAsType if either
 * id is missing or has the wrong type. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.braratra.captain.ui.driver.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braratra.captain.R;

public class DriverCharacteristicsFragment_ViewBinding implements Unbinder {
    private DriverCharacteristicsFragment target;

    public DriverCharacteristicsFragment_ViewBinding(DriverCharacteristicsFragment target, View source) {
        this.target = target;

        target.Rv = Utils.findRequiredViewAsType(source, R.id.Rv, "field 'Rv'", RecyclerView.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DriverCharacteristicsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Rv = null;
        target.mLlEmpty = null;
    }
}
