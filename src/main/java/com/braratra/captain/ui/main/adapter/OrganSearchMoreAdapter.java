/*
 * Binds the full list of organization search results in a RecyclerView, using the same child row
 * layout as the grouped search list. Each bind shows the parent organization name from
 * OrganizationManage and the entity's name. Car names are greyed with the offline suffix when
 * their status matches CAR_STATUS_1 or cannot be parsed, and the search key set through setKeyWord
 * is coloured at the entity's stored index. setKeyWord does not rebind, so it must be called
 * before the data is shown or be followed by a refresh. Row clicks are forwarded with the bound
 * position to the OnItemClick callback.
 */
package com.braratra.captain.ui.main.adapter;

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
    private String key;
    private OnItemClick mOnItemClick;

    public OrganSearchMoreAdapter(Context mContext) {
        super(mContext);
    }

    public void setKeyWord(String key) {
        this.key = key;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        OrganizationEntity entity = mDataList.get(position);
        final TextView textView = (TextView) holder.getView(R.id.tv_name);
        TextView tv_organ_name = (TextView) holder.getView(R.id.tv_organ_name);
        // A missing parent clears the organization text so that a recycled row does not keep an
        // older name.
        OrganizationEntity parentOrg = OrganizationManage.getInstance().getParentOrg(entity);
        if (parentOrg != null) {
            tv_organ_name.setText(parentOrg.getName());
        } else {
            tv_organ_name.setText("");
        }
        if (entity.getType().equalsIgnoreCase("CAR")) {
            String content = "";
            //   设置车辆状态
            try {
                // parseInt throws on a null or non-numeric status, and the catch treats that case
                // as offline.
                int status = Integer.parseInt(entity.getStatus());
                if (CarState.CAR_STATUS_1.getFlag() == status) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_BBBBBB));
                    content = entity.getName() + "(离线)";
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    content = entity.getName();
                }
            } catch (Exception e) {
                textView.setTextColor(mContext.getResources().getColor(R.color.color_BBBBBB));
                content = entity.getName() + "(离线)";
            }
            SpannableString str = new SpannableString(content);
            Integer index = entity.getIndex();
            // A match at index i colours key.length() characters; for example, key "AB" at index 3
            // colours characters 3 and 4. An index of -1 or an empty key leaves the text plain.
            if (!TextUtils.isEmpty(key) && index != -1) {
                int length = key.length();
                str.setSpan(new ForegroundColorSpan(Color.parseColor("#1DA7FF")), index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(str);
        } else {
            // Non-car rows reset the colour to normal so that a recycled grey row is not carried
            // over.
            textView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            SpannableString str = new SpannableString(entity.getName());
            Integer index = entity.getIndex();
            if (!TextUtils.isEmpty(key) && index != -1) {
                int length = key.length();
                str.setSpan(new ForegroundColorSpan(Color.parseColor("#1DA7FF")), index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(str);
        }

        // A new listener is set on every bind. It captures the position given to this bind and
        // reports that value until the row is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback field is read at click time, so a callback set after binding still
                // receives clicks.
                if (mOnItemClick != null) {
                    mOnItemClick.OnClickListener(v, position);
                }
            }
        });
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_child;
    }

    public interface OnItemClick {
        void OnClickListener(View view, int position);
    }
}
