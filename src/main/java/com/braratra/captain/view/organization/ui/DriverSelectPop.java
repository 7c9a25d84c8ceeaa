/*
 * Single-driver picker that builds DriverSelectLayoutNew for the current organ. A selected driver
 * is saved through CacheManage and reported through onPopSelect. Any pick, with or without a
 * selection, and any search click close the popup. isQueryOrgan makes the base class load organ
 * data first when it is not cached.
 */
package com.braratra.captain.view.organization.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.organization.view.DriverSelectLayoutNew;

public class DriverSelectPop extends BasePartShadowPop {


    public DriverSelectPop(Context context) {
        super(context);
    }

    public DriverSelectPop(Activity activity, DropdownButton button) {
        super(activity,button);
        isQueryOrgan = true;
    }

    @Override
    protected View initContentView() {
        // organ is cast to OrganizationEntity, so show must receive an OrganizationEntity or null.
        DriverSelectLayoutNew driverSelectLayout = new DriverSelectLayoutNew(mContext,(OrganizationEntity)organ);
        driverSelectLayout.setListener((entity, selected) -> {
            if (selected){
                CacheManage.getInstance().saveDriver(entity);
                if (listener != null)
                    listener.onPopSelect(entity);
            }
            dismiss();
        });

        // Forwards the search click to the base searchClickListener, if one is set, and then
        // dismisses.
        driverSelectLayout.setSearchClickListener((View v)->{
            if (searchClickListener != null)
                searchClickListener.onClick(v);
            dismiss();
        });
        return driverSelectLayout;
    }
}
