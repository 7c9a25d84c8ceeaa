/*
 * Shows OrganizationEntity names as tab_item_change items. The item at the selected position is
 * coloured as current and hides its divider image, while the others show it. setCarExamineStyle is
 * a one-way switch that swaps in the examine colours and divider image, then rebinds everything.
 * Clicks report the bound position to the OnItemClick listener, and remove drops one entry with a
 * single-item removal notification.
 */
package com.braratra.captain.view.organization.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

public class TabAdapter extends ListBaseAdapter<OrganizationEntity> {

    private OnItemClick mOnItemClick;
    private Context mContext;
    /**
     * -1 matches no position, so no tab is marked current until setSelectPos is called.
     */
    private int pos = -1;
    private boolean isCarExamine;

    public TabAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tab_item_change;
    }

    /**
     * Only stores the position; the tabs change colour after the next rebind.
     */
    public void setSelectPos(int position) {
        this.pos = position;
    }

    @Override
    public void remove(int position) {
        // The entry is removed from the backing list before notifying, so the item count is
        // already smaller when the removal is reported.
        mDataList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView txv_name = (TextView) holder.getView(R.id.txv_name);
        ImageView img_divider = (ImageView) holder.getView(R.id.img_divider);
        txv_name.setText(mDataList.get(position).getName());
        // The divider image is replaced only in the examine style; otherwise the layout's own
        // image stays.
        if (isCarExamine){
            img_divider.setImageResource(R.mipmap.icon_more_small_blue);
        }
        // Visibility and colour are set in both branches, since recycled holders keep earlier
        // state.
        if (pos == position) {
            img_divider.setVisibility(View.GONE);
            if (isCarExamine){
                txv_name.setTextColor(mContext.getResources().getColor(R.color.color_CCCFF3));
            }else {
                txv_name.setTextColor(mContext.getResources().getColor(R.color.color_099BEE));
            }
        } else {
            img_divider.setVisibility(View.VISIBLE);
            if (isCarExamine){
                txv_name.setTextColor(mContext.getResources().getColor(R.color.color_1491ff));
            }else {
                txv_name.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            }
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

    /**
     * Nothing in this adapter sets isCarExamine back to false, so the style stays once applied.
     */
    public void setCarExamineStyle() {
        this.isCarExamine = true;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }

    //点击事件
    public interface OnItemClick {
        void OnClickListener(View v, int position);
    }

}
