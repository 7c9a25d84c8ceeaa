/*
 * Binds each behavior-type entry as a selectable label that shows the entry's description and is
 * styled by the entry's own select flag. The list data and row inflation are handled by
 * ListBaseAdapter, and this class supplies the row layout and the per-row binding.
 */
package com.braratra.captain.view.organization.adapter;

import android.content.Context;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.entity.BehaviorType;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

public class BehaviorSelectAdapter extends ListBaseAdapter<BehaviorType.BhvDscVosBean> {

    public BehaviorSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_behavior_type_select;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Selection state lives on the bean, so a caller changes the highlight by toggling
        // isSelect and rebinding the row.
        BehaviorType.BhvDscVosBean bhvDscVosBean = mDataList.get(position);
        TextView tvTypeName = (TextView) holder.getView(R.id.tv_typeName);
        tvTypeName.setText(bhvDscVosBean.getFieldCodeDsc());

        // Both branches set the background and the text color, because reused rows would otherwise
        // keep the previous row's styling.
        if (bhvDscVosBean.isSelect()) {
            tvTypeName.setBackgroundResource(R.drawable.bg_blue_round_corner_5dp);
            tvTypeName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvTypeName.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            tvTypeName.setBackgroundResource(R.drawable.bg_gray_corner_warn_type);
        }
    }
}
