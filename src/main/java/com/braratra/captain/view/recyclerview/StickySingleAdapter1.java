/*
 * Same single-choice grouped list as StickySingleAdapter, but rows may be OrganizationEntity or
 * RoleUser objects mixed in one list. nameOf, tagOf and isOrgan dispatch on the runtime type, so
 * binding, grouping and the organization check work alike for both. Any other object shows an
 * empty name, falls into the "" group and is never treated as an organization. Clicks hand back
 * the raw Object, which the listener must test for its type.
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
import com.braratra.captain.ui.main.entity.RoleUser;

/**
 * 按索引字母分组的单选列表，条目为 OrganizationEntity（司机）或 RoleUser（机构或人员）。
 * 每组第一个条目显示组字母；机构显示箭头；选中项高亮。
 */
public class StickySingleAdapter1 extends ListBaseAdapter<Object>
        implements StickyHeaderAdapter<StickySingleAdapter1.HeaderHolder> {

    /**选中的位置，-1 为不选*/
    private int selected = -1;
    private OnItemClickListener onItemClickListener;

    public StickySingleAdapter1(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sticky_single;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns "" for any type other than the two known entities.
     */
    private static String nameOf(Object item) {
        if (item instanceof OrganizationEntity) {
            return ((OrganizationEntity) item).getName();
        } else if (item instanceof RoleUser) {
            return ((RoleUser) item).getName();
        }
        return "";
    }

    private static String tagOf(Object item) {
        if (item instanceof OrganizationEntity) {
            return ((OrganizationEntity) item).getTag();
        } else if (item instanceof RoleUser) {
            return ((RoleUser) item).getTag();
        }
        // A null returned here is turned into "" by getHeaderId.
        return null;
    }

    /**机构：司机列表中类型含 COM 的项，执行人列表中类型为 1 的项*/
    private static boolean isOrgan(Object item) {
        if (item instanceof OrganizationEntity) {
            String type = ((OrganizationEntity) item).getType();
            return type != null && type.contains("COM");
        } else if (item instanceof RoleUser) {
            // Calling equals on the constant means a null type counts as not an organization
            // instead of throwing.
            return "1".equals(((RoleUser) item).getType());
        }
        return false;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        Object item = mDataList.get(position);
        TextView tvIndex = holder.getView(R.id.tv_index);
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView imgSelect = holder.getView(R.id.img_select);
        ImageView imgArrow = holder.getView(R.id.img_arrow);
        String headerId = getHeaderId(position);
        // The group letter appears only on the first row of each run of equal ids. Because unknown
        // and untagged rows all get "", they collapse into one untitled group.
        if (position == 0 || !headerId.equals(getHeaderId(position - 1))) {
            tvIndex.setVisibility(View.VISIBLE);
            tvIndex.setText(headerId);
        } else {
            tvIndex.setVisibility(View.GONE);
        }
        tvName.setText(nameOf(item));
        boolean organ = isOrgan(item);
        imgArrow.setVisibility(organ ? View.VISIBLE : View.GONE);
        // Only non-organization rows can show the tick and highlight color, even when selected
        // points at an organization row.
        boolean isSelected = !organ && position == selected;
        imgSelect.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        tvName.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.color_1491ff : R.color.color_333333));
        holder.getView(R.id.ll_item).setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when clicked, not captured at bind time, so a row that
                // moved reports its current item, and a row no longer in the adapter gives null.
                int pos = holder.getAdapterPosition();
                onItemClickListener.onItemClick(pos >= 0 && pos < mDataList.size() ? mDataList.get(pos) : null);
            }
        });
    }

    @Override
    public String getHeaderId(int position) {
        // As in StickySingleAdapter, out-of-range positions return "", so the decoration's
        // neighbor checks at the list edges never index past the list.
        if (position < 0 || position >= mDataList.size()) {
            return "";
        }
        String tag = tagOf(mDataList.get(position));
        return tag == null ? "" : tag;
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
        void onItemClick(Object item);
    }
}
