/*
 * Dropdown popup that holds a multi-select organization tree. show records the ids to preselect;
 * initContentView turns each id into an entity marked selected and builds the layout. The layout's
 * callback keeps carSelectList in step with each toggle, and on dismiss every tracked entity has
 * its select flag cleared.
 */
package com.braratra.captain.view.organization.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.organization.view.OrganMultiSelectLayout;

import java.util.ArrayList;
import java.util.List;

public class OrganMultiSelectPop extends BasePartShadowPop {

    /**
     * Entities currently marked selected in this popup; the list is created in the two-argument
     * constructor.
     */
    private List<OrganizationEntity> carSelectList;
    private String organIds;

    public OrganMultiSelectPop(Context mContext) {
        super(mContext);
    }

    /**
     * 构造方法  设置上下文和按钮
     *
     * @param mContext
     * @param btn
     */
    public OrganMultiSelectPop(Context mContext, DropdownButton btn) {
        super(mContext, btn);
        isQueryOrgan = true;
        carSelectList = new ArrayList<>();
    }

    @Override
    protected View initContentView() {
        // Ids with no matching organization are skipped.
        if (!TextUtils.isEmpty(organIds)) {
            List<String> strings = CommonUtil.Arrays2List(organIds);
            if (strings != null && strings.size() > 0) {
                OrganizationEntity organ;
                for (int i = 0; i < strings.size(); i++) {
                    organ = OrganizationManage.getInstance().getParentOrgById(strings.get(i));
                    if (organ != null) {
                        organ.setSelect(true);
                        carSelectList.add(organ);
                    }
                }
            }
        }
        OrganMultiSelectLayout organMultiSelectLayout =
                new OrganMultiSelectLayout(mContext, (OrganizationEntity) organ, true);
        organMultiSelectLayout.setListener(new OrganMultiSelectLayout.OnOrganSelectListener() {
            @Override
            public void onOrganSelect(OrganizationEntity organ) {
                // Adds the entity on select and removes it on deselect, using the entity's equals
                // for removal.
                if (organ.isSelect()) {
                    carSelectList.add(organ);
                } else {
                    carSelectList.remove(organ);
                }
            }
        });
        return organMultiSelectLayout;
    }

    public void show(String ids, Object type) {
        // organIds is set only here, before the base popup is shown.
        organIds = ids;
        super.show(type);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Resets the select flags set by this popup so they do not stay on the entities
        // afterwards.
        if (carSelectList.size() > 0) {
            for (OrganizationEntity organ : carSelectList) {
                organ.setSelect(false);
            }
        }
    }
}
