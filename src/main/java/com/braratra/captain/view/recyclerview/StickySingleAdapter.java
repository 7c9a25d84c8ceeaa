/*
 * Single-choice list of OrganizationEntity rows grouped by their tag; it is both the row adapter
 * and the StickyHeaderAdapter for the sticky decoration. getHeaderId is the only source of group
 * ids, so the letter inside a row and the floating header always agree. Rows whose type contains
 * "COM" show an arrow and never look selected. Other rows look selected when their position equals
 * selected.
 */
package com.braratra.captain.view.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.ui.main.entity.OrganizationEntity;

/**
 * 按索引字母分组的机构/司机单选列表：每组第一个条目显示组字母，机构显示箭头，选中的司机高亮并打勾
 */
public class StickySingleAdapter extends ListBaseAdapter<OrganizationEntity>
        implements StickyHeaderAdapter<StickySingleAdapter.HeaderHolder> {

    /**选中的位置，-1 为不选*/
    private int selected = -1;
    private OnItemClickListener onItemClickListener;

    public StickySingleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sticky_single;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        // Rebinds everything, because the previously selected row is not tracked.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        OrganizationEntity item = mDataList.get(position);
        TextView tvIndex = holder.getView(R.id.tv_index);
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView imgSelect = holder.getView(R.id.img_select);
        ImageView imgArrow = holder.getView(R.id.img_arrow);
        String headerId = getHeaderId(position);
        // The letter shows only on a group's first row. For example, tags A, A, B show it on rows
        // 0 and 2.
        if (position == 0 || !headerId.equals(getHeaderId(position - 1))) {
            tvIndex.setVisibility(View.VISIBLE);
            tvIndex.setText(headerId);
        } else {
            tvIndex.setVisibility(View.GONE);
        }
        tvName.setText(item == null ? "" : item.getName());
        boolean isOrgan = item != null && item.getType() != null && item.getType().contains("COM");
        imgArrow.setVisibility(isOrgan ? View.VISIBLE : View.GONE);
        boolean isSelected = !isOrgan && position == selected;
        imgSelect.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        tvName.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.color_1491ff : R.color.color_333333));
        // The handler is reset on every bind and reads the position at click time, so a row that
        // moved since binding reports its current item. With no valid position, the listener
        // receives null.
        holder.getView(R.id.ll_item).setOnClickListener(v -> {
            if (onItemClickListener != null) {
                int pos = holder.getAdapterPosition();
                onItemClickListener.onItemClick(pos >= 0 && pos < mDataList.size() ? mDataList.get(pos) : null);
            }
        });
    }

    @Override
    public String getHeaderId(int position) {
        // Out-of-range positions, null items and null tags all map to "", so callers can compare
        // ids without null checks, and such rows form one untitled group.
        if (position < 0 || position >= mDataList.size() || mDataList.get(position) == null
                || mDataList.get(position).getTag() == null) {
            return "";
        }
        return mDataList.get(position).getTag();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sticky_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        viewholder.tvHeader.setText(getHeaderId(position));
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView tvHeader;

        public HeaderHolder(View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tv_header);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(OrganizationEntity data);
    }
}
