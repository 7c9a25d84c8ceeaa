/*
 * Lists questions in a RecyclerView that accepts items of any type. getItemViewType picks
 * TIME_TYPE for DateEntity items and PARAM_TYPE for everything else. onBindViewHolder sets spacing
 * on every row, but fills text only for TIME_TYPE rows, which it numbers and shows by name. The
 * click callback must be set through setOnItemClick before holders are created, because
 * onCreateViewHolder attaches a listener only if one is present at that moment.
 */
package com.braratra.captain.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.utils.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

public class ParamTimeQuestionAdapter extends RecyclerView.Adapter<ParamTimeQuestionAdapter.ViewHolder> {

    private static final int PARAM_TYPE = 0;
    private static final int TIME_TYPE = 1;
    private Context mContext;
    private List<?> dataList = new ArrayList<>();
    private OnItemClick mOnItemClick;

    public ParamTimeQuestionAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_question, null);
        final ViewHolder holder = new ViewHolder(view);
        if (mOnItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows later inserts and
                    // removals. It can be NO_POSITION (-1) while the row is being removed.
                    mOnItemClick.OnClickListener(v, holder.getAdapterPosition());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The last row gets a 15 dp bottom margin instead of 5 dp, leaving extra space after the
        // final item. Every row gets 5 dp on top.
        if (position == dataList.size() - 1) {
            lp.setMargins(0, ScreenHelper.dip2Px(mContext, 5), 0, ScreenHelper.dip2Px(mContext, 15));
        } else {
            lp.setMargins(0, ScreenHelper.dip2Px(mContext, 5), 0, ScreenHelper.dip2Px(mContext, 5));
        }
        holder.rlItem.setLayoutParams(lp);
        int type = holder.getItemViewType();
        if (type == TIME_TYPE) {
            DateEntity entity = (DateEntity) dataList.get(position);
            // Numbering is 1-based from the adapter position; for example, position 0 with the
            // name "Today" shows "1.Today".
            holder.mTvFullQuestion.setText((position + 1) + "." + entity.getName());
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = PARAM_TYPE;
        // The type depends only on the runtime class of each item, so a list can mix DateEntity
        // items with other items.
        if (dataList.get(position) instanceof DateEntity) {
            type = TIME_TYPE;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setData(List<?> dataList) {
        // The list is kept by reference, and getData returns that same list.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public List<?> getData() {
        return dataList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvFullQuestion;
        private RelativeLayout rlItem;

        public ViewHolder(View view) {
            super(view);
            mTvFullQuestion = view.findViewById(R.id.tv_full_question);
            rlItem = view.findViewById(R.id.rl_item);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        void OnClickListener(View view, int position);
    }
}
