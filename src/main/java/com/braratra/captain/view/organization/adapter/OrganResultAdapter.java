/*
 * Binds organization entities into result rows that show the name, an optional parent organization
 * name, and a highlighted background. In multi-select mode a row is highlighted when its entity's
 * select flag is set; otherwise only the row at the stored selected position is highlighted. Car
 * rows also get a text color taken from the parsed status.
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
import com.braratra.captain.enumerate.CarState;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.view.ViewHolder;

import java.util.List;

public class OrganResultAdapter extends BaseListAdapter<OrganizationEntity> {

    private boolean IsShowParentName;
    private boolean IsMultiSelect;
    /**
     * Used only in single-select mode; -1 means no row is highlighted.
     */
    private int selected = -1;

    public OrganResultAdapter(Context context, List<OrganizationEntity> list) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_organ_result, null);
        }
        LinearLayout linearLayout = ViewHolder.get(view, R.id.linear_background);
        TextView txvName = ViewHolder.get(view, R.id.txv_name);
        TextView txvParentName = ViewHolder.get(view, R.id.txv_ParentName);
        ImageView imgCheck = ViewHolder.get(view, R.id.img_check);

        OrganizationEntity entity = list.get(position);
        if (entity != null) {
            txvName.setText(entity.getName());

            // The parent is resolved from the entity itself and is shown only when parent names
            // are switched on and a parent exists.
            OrganizationEntity parentOrg = OrganizationManage.getInstance().getParentOrg(entity);
            if (IsShowParentName && parentOrg != null) {
                txvParentName.setVisibility(View.VISIBLE);
                txvParentName.setText(parentOrg.getName());
            } else {
                txvParentName.setText("");
                txvParentName.setVisibility(View.GONE);
            }
            // Only car rows change color; other types keep whatever text color the reused row
            // already had.
            if (entity.getType().equalsIgnoreCase("car")) {
                int status;
                try {
                    // A status that is null or not a number falls to the catch, which uses the
                    // same light color as the matching status value.
                    status = Integer.parseInt(entity.getStatus());
                    if (CarState.CAR_STATUS_1.getFlag() == status) {
                        txvName.setTextColor(context.getResources().getColor(R.color.color_999999));
                    } else {
                        txvName.setTextColor(context.getResources().getColor(R.color.color_333333));
                    }
                    txvName.setText(entity.getName());
                } catch (Exception e) {
                    // The name was already set before the type check, so only the color needs
                    // setting here.
                    txvName.setTextColor(context.getResources().getColor(R.color.color_999999));
                }

            }
        }

        // The mode flag picks the highlight source, so switching modes takes effect on the next
        // bind.
        if (IsMultiSelect) {
            if (entity.isSelect()) {
                linearLayout.setBackgroundResource(R.color.color_F1F4F9);
            } else {
                linearLayout.setBackgroundResource(R.color.transparent);
            }
        } else {
            // With selected set to 2, only the third row gets the selected color, and every other
            // row is reset to transparent.
            if (selected == position) {
                linearLayout.setBackgroundResource(R.color.organ_selected);
            } else {
                linearLayout.setBackgroundResource(R.color.transparent);
            }
        }
        return view;
    }
}
