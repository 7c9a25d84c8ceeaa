/*
 * Binds organization search results into rows showing the entity name and its parent organization
 * name, with the search keyword colored inside the name. Rows of type car are labeled by parsed
 * status, getting a suffix and a lighter color for one status value or when the status cannot be
 * parsed. The highlight range comes from the entity's stored match index and the length of the
 * keyword set through setKeyWord, so the keyword needs to be set before the list is bound.
 */
package com.braratra.captain.view.organization.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.adapter.BaseListAdapter;
import com.braratra.captain.enumerate.CarState;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.view.ViewHolder;

import java.util.List;

public class LastSearchAdapter extends BaseListAdapter<OrganizationEntity> {

    /**
     * Only its length is used, to work out where the highlight ends; a null or empty key turns
     * highlighting off.
     */
    private String key;

    public LastSearchAdapter(Context context, List<OrganizationEntity> list) {
        super(context, list);
    }

    public void setKeyWord(String key) {
        this.key = key;
    }

    @Override
    public View bindView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_child, null);
        }
        TextView nameView = ViewHolder.get(view, R.id.tv_name);
        TextView parentNameView = ViewHolder.get(view, R.id.tv_organ_name);

        OrganizationEntity entity = list.get(position);
        // When an entity's id equals its parent id, its own parentName field is shown; otherwise
        // the parent is looked up through OrganizationManage, and an empty string is shown when
        // none is found.
        if (entity != null && entity.getId().equals(entity.getParentId())) {
            parentNameView.setText(entity.getParentName());
        } else {
            OrganizationEntity parentOrg = OrganizationManage.getInstance().getParentOrg(entity);
            if (parentOrg != null) {
                parentNameView.setText(parentOrg.getName());
            } else {
                parentNameView.setText("");
            }
        }
        // The type is compared with car regardless of case.
        if (entity.getType().equalsIgnoreCase("car")) {
            String carName;
            try {
                // A status that is null or not a number throws, and the catch gives it the same
                // offline label and light color as the matching status value.
                int status = Integer.parseInt(entity.getStatus());
                if (CarState.CAR_STATUS_1.getFlag() == status) {
                    nameView.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
                    carName = String.format("%s(离线)", entity.getName());
                } else {
                    nameView.setTextColor(context.getResources().getColor(R.color.color_666666));
                    carName = String.format("%s", entity.getName());
                }
            } catch (Exception e) {
                nameView.setTextColor(context.getResources().getColor(R.color.color_BBBBBB));
                carName = String.format("%s(离线)", entity.getName());
            }
            SpannableString resultName = new SpannableString(carName);
            // getIndex is the start offset of the keyword in the name, and -1 means no match. The
            // suffix is appended after the name, so the offset still points into the name part.
            Integer keyIndex = entity.getIndex();
            if (!TextUtils.isEmpty(key) && keyIndex != -1) {
                int end = key.length();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#1DA7FF"));
                // For a name Truck7 with key ck and index 3, characters 3 to 5 (ck) are colored;
                // the end offset is exclusive.
                resultName.setSpan(colorSpan, keyIndex, keyIndex + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            nameView.setText(resultName);
        } else {
            // Non-car rows always use the normal text color and get no status suffix.
            nameView.setTextColor(context.getResources().getColor(R.color.color_666666));
            SpannableString resultName = new SpannableString(entity.getName());
            Integer keyIndex = entity.getIndex();
            if (!TextUtils.isEmpty(key) && keyIndex != -1) {
                int end = key.length();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#1DA7FF"));
                resultName.setSpan(colorSpan, keyIndex, keyIndex + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            nameView.setText(resultName);
        }

        return view;
    }
}
