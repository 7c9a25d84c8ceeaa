/*
 * Binds organization entities into result rows that show the name, an optional parent organization
 * name, and a background that reflects the entity's select flag. The parent is looked up by the
 * entity's id through the OrganizationManage singleton, and it is shown only when showing parent
 * names is switched on and a parent is found. The multi-select and selected-position fields are
 * stored and exposed through accessors, but row binding here reads only the parent-name flag and
 * the entity.
 */
package com.braratra.captain.view.organization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.adapter.BaseListAdapter;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.view.ViewHolder;

import java.util.List;

public class DriverResultAdapter extends BaseListAdapter<OrganizationEntity> {

    /**
     * Off by default; controls whether the parent name line is shown.
     */
    private boolean IsShowParentName;
    private boolean IsMultiSelect;
    /**
     * -1 stands for no selected position.
     */
    private int selected = -1;

    public DriverResultAdapter(Context context, List<OrganizationEntity> list) {
        super(context, list);
    }

    public boolean isShowParentName() {
        return IsShowParentName;
    }

    public boolean isMultiSelect() {
        return IsMultiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.IsMultiSelect = multiSelect;
    }

    public void setShowParentName(boolean showParentName) {
        this.IsShowParentName = showParentName;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public View bindView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row is reused as is; a new one is inflated without a parent.
            view = LayoutInflater.from(context).inflate(R.layout.item_organ_result, null);
        }
        LinearLayout linearLayout = ViewHolder.get(view, R.id.linear_background);
        TextView txvName = ViewHolder.get(view, R.id.txv_name);
        TextView txvParentName = ViewHolder.get(view, R.id.txv_ParentName);
        ImageView imgCheck = ViewHolder.get(view, R.id.img_check);

        OrganizationEntity entity = list.get(position);
        if (entity != null) {
            txvName.setText(entity.getName());

            // The parent is resolved by id, so it reflects the current organization tree held by
            // OrganizationManage.
            OrganizationEntity parentOrg = OrganizationManage.getInstance().getParentOrgById(entity.getId());
            if (IsShowParentName && parentOrg != null) {
                txvParentName.setVisibility(View.VISIBLE);
                txvParentName.setText(parentOrg.getName());
            } else {
                // The text is cleared as well as hidden so that a reused row does not keep another
                // row's parent name.
                txvParentName.setText("");
                txvParentName.setVisibility(View.GONE);
            }
        }

        // The background follows the entity's own select flag; both branches set it so reused rows
        // are reset.
        if (entity.isSelect()) {
            linearLayout.setBackgroundResource(R.color.organ_selected);
        } else {
            linearLayout.setBackgroundResource(R.color.transparent);
        }
        return view;
    }
}
