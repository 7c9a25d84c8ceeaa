/*
 * Shows Organ names, taken from getOrganName, as tab_item_change items, without the examine style
 * of the OrganizationEntity tab adapter. The item at pos is drawn in color_099BEE with its divider
 * hidden, while the others are grey with the divider shown. Clicks pass the bound position to
 * OnItemClick, and remove notifies a single-item removal.
 */
package com.braratra.captain.view.organization.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.entity.Organ;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

public class TabOrganAdapter extends ListBaseAdapter<Organ> {

    private OnItemClick mOnItemClick;
    private Context mContext;
    /**
     * -1 matches no position, so every tab starts with its divider shown.
     */
    private int pos = -1;

    public TabOrganAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tab_item_change;
    }

    public void setSelectPos(int position) {
        // Stores the position without notifying, so the highlight moves only after a rebind.
        this.pos = position;
    }

    @Override
    public void remove(int position) {
        // Data is removed first, so the item count is already smaller when the removal is
        // notified.
        mDataList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView txv_name = (TextView) holder.getView(R.id.txv_name);
        ImageView img_divider = (ImageView) holder.getView(R.id.img_divider);
        txv_name.setText(mDataList.get(position).getOrganName());

        // Both branches set divider visibility and colour, since recycled holders keep earlier
        // state.
        if (pos == position) {
            img_divider.setVisibility(View.GONE);
            txv_name.setTextColor(mContext.getResources().getColor(R.color.color_099BEE));
        } else {
            img_divider.setVisibility(View.VISIBLE);
            txv_name.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }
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
        void OnClickListener(View v, int position);
    }

}
