/*
 * Shows a numbered vertical list whose entries may be BuChangBean questions, ParamsBean parameters
 * or plain strings mixed in one list. getItemViewType inspects each element's class, and
 * onBindViewHolder casts the element back according to that view type, so the list handed to
 * setData decides how each row renders. For ParamsBean rows, the type string set through setType
 * picks which fields are shown, and item clicks go to the listener registered with setOnItemClick.
 */
package com.braratra.captain.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.ui.main.entity.AIResultInfo;
import com.braratra.captain.utils.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

public class SupplyAdapter extends RecyclerView.Adapter<SupplyAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Holds the list setData passes in, assigned by reference rather than copied; it starts empty,
     * so getItemCount returns 0 before any data arrives.
     */
    private List<?> dataList = new ArrayList<>();
    private static final int PARAM_TYPE = 0;
    private static final int SUPPLY_TYPE = 1;
    private static final int STRING_TYPE = 2;

    private String type;
    private OnItemClick mOnItemClick;

    public SupplyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_more_question, null);
        ViewHolder holder = new ViewHolder(view);
        // The click listener is attached only when a holder is created, so setOnItemClick must be
        // called before rows are first built; holders made earlier never report clicks. The
        // position is read at click time through getAdapterPosition, so it reflects the row's
        // current place rather than its place at creation.
        if (mOnItemClick != null) {
            holder.itemView.setOnClickListener(v ->
                    mOnItemClick.OnClickListener(v, holder.getAdapterPosition()));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The final row gets a 15dp bottom margin instead of 5dp, leaving extra space below the
        // end of the list.
        if (position == dataList.size() - 1) {
            parames.setMargins(0, ScreenHelper.dip2Px(mContext, 5), 0, ScreenHelper.dip2Px(mContext, 15));
        } else {
            parames.setMargins(0, ScreenHelper.dip2Px(mContext, 5), 0, ScreenHelper.dip2Px(mContext, 5));
        }
        holder.rlItem.setLayoutParams(parames);

        switch (holder.getItemViewType()) {
            case SUPPLY_TYPE://问题
                // Every entry is prefixed with its one-based number, so position 0 shows "1."
                // before the question.
                holder.mTvFullQuestion.setText((position + 1) + "." + ((AIResultInfo.BuChangBean) dataList.get(position)).getQuestion());
                break;

            case PARAM_TYPE:
                AIResultInfo.ParamsBean entity = (AIResultInfo.ParamsBean) dataList.get(position);

                // Only line, car and driver produce text; any other value leaves the row's
                // previous text in place.
                switch (type) {
                    case "line"://路线
                        holder.mTvFullQuestion.setText((position + 1) + "." + entity.getLine_name());
                        break;

                    case "car"://车辆
                        if (TextUtils.isEmpty(entity.getCar_in_cd())) {
                            holder.mTvFullQuestion.setText((position + 1) + "." + entity.getCar_name());
                        } else {
                            holder.mTvFullQuestion.setText((position + 1) + "." + entity.getCar_name() + "(" + entity.getCar_in_cd() + ")");
                        }
                        break;

                    case "driver"://驾驶员
                        holder.mTvFullQuestion.setText((position + 1) + "." + entity.getDrv_name() + "(" + entity.getOrgan_name() + ")");
                        break;

                    default:
                        break;
                }
                break;
            case STRING_TYPE:
                holder.mTvFullQuestion.setText((position + 1) + "." + dataList.get(position));
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The view type follows the runtime class of the element, checked as BuChangBean first,
        // then ParamsBean, then String; any other class gets the base adapter's value.
        if (dataList.get(position) instanceof AIResultInfo.BuChangBean) {
            return SUPPLY_TYPE;
        } else if (dataList.get(position) instanceof AIResultInfo.ParamsBean) {
            return PARAM_TYPE;
        }
        if (dataList.get(position) instanceof String) return STRING_TYPE;
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvFullQuestion;
        private RelativeLayout rlItem;


        ViewHolder(View itemView) {
            super(itemView);
            mTvFullQuestion = (TextView) itemView.findViewById(R.id.tv_full_question);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }

    public void setData(List<?> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    public List<?> getData() {
        return dataList;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        void OnClickListener(View v, int position);
    }
}
