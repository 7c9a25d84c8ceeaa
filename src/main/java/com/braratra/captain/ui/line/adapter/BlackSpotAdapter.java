/*
 * Shows a ranked list of dangerous spots, numbering the rows from 1 and colouring each number
 * badge by danger level. Row taps are passed to a listener.
 */
package com.braratra.captain.ui.line.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.ui.line.entity.HighBlackBean;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

public class BlackSpotAdapter extends ListBaseAdapter<HighBlackBean> {


    public BlackSpotAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_danger;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        HighBlackBean highBlackBean = mDataList.get(position);
        TextView tv_num1 = holder.getView(R.id.tv_sort);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_danger_rank = holder.getView(R.id.tv_danger_rank);
        TextView tv_danger_num = holder.getView(R.id.tv_dager_num);
        TextView tv_high_danger_time = holder.getView(R.id.tv_high_danger_time);

        // Level 高 gives a red badge, 中 a blue one, and any other level a green one.
        if (highBlackBean.getDangerR().equals("高")) {
            tv_num1.setBackgroundResource(R.mipmap.icon_num_bg_red);
        } else if (highBlackBean.getDangerR().equals("中")) {
            tv_num1.setBackgroundResource(R.mipmap.icon_num_bg_blue);
        } else {
            tv_num1.setBackgroundResource(R.mipmap.icon_num_bg_green);
        }
        // This is evaluated left to right, so position + 1 is added as numbers before joining the
        // string: position 0 shows 1, not 01.
        tv_num1.setText(position + 1 + "");
        tv_danger_num.setText(highBlackBean.getBlackNum());
        tv_danger_rank.setText(highBlackBean.getDangerR());
        tv_high_danger_time.setText(highBlackBean.getHighPeriods());
        tv_name.setText(highBlackBean.getBlackName());

        // Each bind sets a new listener that captures this row's position, and
        // mOnItemClickListener is expected to be set before any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.OnItemClick(view, position);
            }
        });

    }


    /**
     * Receives the tapped item view and its adapter position.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
