/*
 * Wires the nine TextView fields of EnergyFragment to the views with matching ids in a given
 * layout, and clears them again on unbind. The constructor does all the lookups at once, and
 * unbind undoes them.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braratra.captain.R;

public class EnergyFragment_ViewBinding implements Unbinder {
    private EnergyFragment target;

    /**
     * Each lookup is required. findRequiredViewAsType throws when an id is absent from source or
     * the view is not a TextView, and the quoted field name appears in that error.
     */
    public EnergyFragment_ViewBinding(EnergyFragment target, View source) {
        this.target = target;

        target.mOilBefore = Utils.findRequiredViewAsType(source, R.id.oil_before, "field 'mOilBefore'", TextView.class);
        target.mOilAfter = Utils.findRequiredViewAsType(source, R.id.oil_after, "field 'mOilAfter'", TextView.class);
        target.mOilCompare = Utils.findRequiredViewAsType(source, R.id.oil_compare, "field 'mOilCompare'", TextView.class);
        target.mPowerBefore = Utils.findRequiredViewAsType(source, R.id.power_before, "field 'mPowerBefore'", TextView.class);
        target.mPowerAfter = Utils.findRequiredViewAsType(source, R.id.power_after, "field 'mPowerAfter'", TextView.class);
        target.mPowerCompare = Utils.findRequiredViewAsType(source, R.id.power_compare, "field 'mPowerCompare'", TextView.class);
        target.mGasBefore = Utils.findRequiredViewAsType(source, R.id.gas_before, "field 'mGasBefore'", TextView.class);
        target.mGasAfter = Utils.findRequiredViewAsType(source, R.id.gas_after, "field 'mGasAfter'", TextView.class);
        target.mGasCompare3 = Utils.findRequiredViewAsType(source, R.id.gas_compare3, "field 'mGasCompare3'", TextView.class);
    }

    @Override
    public void unbind() {
        EnergyFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field leaves the fragment holding no references to views from the
        // discarded layout.
        target.mOilBefore = null;
        target.mOilAfter = null;
        target.mOilCompare = null;
        target.mPowerBefore = null;
        target.mPowerAfter = null;
        target.mPowerCompare = null;
        target.mGasBefore = null;
        target.mGasAfter = null;
        target.mGasCompare3 = null;
    }
}
