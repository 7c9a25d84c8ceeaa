/*
 * Shows a single-choice list whose items can be DateEntity, MonitorTimeEntity or plain String,
 * each shown by its name with one position marked as selected. The selected row gets a different
 * text color and a visible check image, and all other rows get the plain color with the image
 * hidden. Selection and data are only stored by their setters, so the caller drives refreshes, and
 * row clicks are passed to an OnItemClick callback with the row's position.
 */
package com.braratra.captain.view.organization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.entity.MonitorTimeEntity;

import java.util.ArrayList;
import java.util.List;

public class OrgTreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private OnItemClick mOnItemClick;
    /**
     * Holds items of mixed types; onBindViewHolder decides how to read each one by checking its
     * type.
     */
    private List<Object> dataList = new ArrayList<>();
    /**
     * -1 stands for no selected row, so every row shows as unselected.
     */
    private int selectItem = -1;

    public OrgTreeAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Object> dataList) {
        // The previous list instance is emptied and then replaced by the caller's list itself, so
        // later changes the caller makes to that list show up here. The adapter is not notified,
        // so the caller must trigger a refresh.
        this.dataList.clear();
        this.dataList = dataList;
    }

    /**
     * @param selectItem 用来记录用户选择的position
     */
    public void setSelectItem(int selectItem) {
        // Only stores the position; the highlight moves once the affected rows are bound again.
        this.selectItem = selectItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated against the parent without attaching it, as RecyclerView requires.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_org_tree, viewGroup, false);
        OrgViewHolder mHolder = new OrgViewHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, final int position) {
        // The click listener is attached only if a callback is already registered when the row is
        // bound; rows bound earlier get one only on their next bind.
        if (mOnItemClick != null) {
            //为ItemView设置监听器
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row is bound, so it is the position at
                    // bind time rather than at click time.
                    mOnItemClick.OnClickListener(v, position);
                }
            });
        }
        //设置数据
        Object obj = dataList.get(position);

        // All three item types are styled the same way; an item of any other type leaves the
        // reused holder showing its previous text and styling.
        if (obj instanceof DateEntity) {
            ((OrgViewHolder) vh).mTvName.setText(((DateEntity) obj).getName());
            if (selectItem != position) {
                ((OrgViewHolder) vh).mTvName.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                ((OrgViewHolder) vh).mImage.setVisibility(View.GONE);
            } else {
                ((OrgViewHolder) vh).mTvName.setTextColor(mContext.getResources().getColor(R.color.color_1491ff));
                ((OrgViewHolder) vh).mImage.setVisibility(View.VISIBLE);
            }
        } else if (obj instanceof MonitorTimeEntity) {
            ((OrgViewHolder) vh).mTvName.setText(((MonitorTimeEntity) obj).getName());
            if (selectItem != position) {
                ((OrgViewHolder) vh).mTvName.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                ((OrgViewHolder) vh).mImage.setVisibility(View.GONE);
            } else {
                ((OrgViewHolder) vh).mTvName.setTextColor(mContext.getResources().getColor(R.color.color_1491ff));
                ((OrgViewHolder) vh).mImage.setVisibility(View.VISIBLE);
            }
        } else if (obj instanceof String) {
            ((OrgViewHolder) vh).mTvName.setText(((String) obj));
            if (selectItem != position) {
                ((OrgViewHolder) vh).mTvName.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                ((OrgViewHolder) vh).mImage.setVisibility(View.GONE);
            } else {
                ((OrgViewHolder) vh).mTvName.setTextColor(mContext.getResources().getColor(R.color.color_1491ff));
                ((OrgViewHolder) vh).mImage.setVisibility(View.VISIBLE);
            }
        }

    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public Object getItem(int position) {

        // Returns null for an empty list; a position outside a non-empty list still throws.
        if (dataList != null && dataList.size() != 0) {
            return dataList.get(position);
        }
        return null;
    }

    /**
     * Caches the name text and the selection image of one row.
     */
    class OrgViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvName;
        private final ImageView mImage;

        public OrgViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mImage = itemView.findViewById(R.id.img_select);
        }
    }

    // 设置OnItemClick方法
    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    //自定义OnItemClick接口
    public interface OnItemClick {
        /**
         * 自定义item的点击事件
         *
         * @param v        item的view
         * @param postiion 当前item的位置
         */
        void OnClickListener(View v, int postiion);
    }

}
