/*
 * Binds OrganizationEntity search results into item_list_child rows. Each row shows the entry's
 * name, with the search keyword highlighted, alongside the name of its parent organization. The
 * parent lookup goes through the OrganizationManage singleton. The highlight offset comes from
 * each item's getIndex, while its length comes from the keyword given to setKeyWord. Row clicks
 * are forwarded with their bound position to the OnItemClick listener when one is set.
 */
package com.braratra.captain.view.organization.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.enumerate.CarState;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

public class OrganSearchMoreAdapter extends ListBaseAdapter<OrganizationEntity> {
    /**
     * Current search keyword; only its length and emptiness are used, to size or skip the
     * highlight span.
     */
    private String key;
    private OnItemClick mOnItemClick;

    public OrganSearchMoreAdapter(Context context) {
        super(context);
    }

    public void setKeyWord(String key) {
        this.key = key;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_child;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        OrganizationEntity item = mDataList.get(position);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_organ_name = (TextView) holder.getView(R.id.tv_organ_name);
        OrganizationEntity parentOrg = OrganizationManage.getInstance().getParentOrg(item);
        // Blank text for a missing parent, so a recycled row does not show the previous item's
        // parent.
        if (parentOrg != null) {
            tv_organ_name.setText(parentOrg.getName());
        } else {
            tv_organ_name.setText("");
        }

        // CAR names turn grey and get the "(离线)" suffix when their status equals CAR_STATUS_1's
        // flag or is not a number. The suffix goes after the name, so a match index inside the
        // name still points at the same characters.
        if (item.getType().equalsIgnoreCase("CAR")) {
            String carName;
            try {
                int status = Integer.parseInt(item.getStatus());
                if (CarState.CAR_STATUS_1.getFlag() == status) {
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.color_BBBBBB));
                    carName = item.getName() + "(离线)";
                } else {
                    tv_name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    carName = item.getName();
                }
            } catch (Exception e) {
                tv_name.setTextColor(mContext.getResources().getColor(R.color.color_BBBBBB));
                carName = item.getName() + "(离线)";
            }
            SpannableString carStype = new SpannableString(carName);
            Integer index = item.getIndex();
            // The span runs from index up to index plus the key length. For example, name "North
            // Yard 3" with key "Yard" and index 6 colours characters 6 to 10. An index of -1 or an
            // empty key leaves the name unstyled.
            if (!TextUtils.isEmpty(key) && index != -1) {
                int length = key.length();
                carStype.setSpan(new ForegroundColorSpan(Color.parseColor("#1DA7FF")), index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_name.setText(carStype);
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            SpannableString carStype = new SpannableString(item.getName());
            Integer index = item.getIndex();
            if (!TextUtils.isEmpty(key) && index != -1) {
                int length = key.length();
                carStype.setSpan(new ForegroundColorSpan(Color.parseColor("#1DA7FF")), index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_name.setText(carStype);
        }
        // The listener captures the position from this bind, and that is the value the callback
        // receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.OnClickListener(v, position);
                }
            }
        });
    }

    public void setOnItemClick(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }

    //点击事件
    public interface OnItemClick {
        /**
         * Receives the clicked row view and the position it was bound at.
         */
        void OnClickListener(View v, int position);
    }

}
