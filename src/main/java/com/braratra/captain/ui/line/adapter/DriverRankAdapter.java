/*
 * Shows a driver ranking as a recycler list that mixes group headers (RankTabInfo, shown as title
 * and count) with driver rows (DriverRank, shown as rank, name, score and a movement arrow) in one
 * flat List<Object>. The caller supplies the list through setData and may mark one position as the
 * current driver with setCurDriverPosition. It calls setLastListHeight with a row count and an
 * available height so the final row can be stretched to fill the remaining space. Row kind,
 * highlight and last-row height are all decided at bind time from these fields.
 */
package com.braratra.captain.ui.line.adapter;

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
import com.braratra.captain.ui.line.entity.DriverRank;
import com.braratra.captain.ui.line.entity.RankTabInfo;
import com.braratra.captain.utils.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

public class DriverRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //标题
    private int TITLE_TYPE = 0;
    //子项
    private int DEFAULT_TYPE = 1;

    private Context mContext;
    /**
     * Holds headers and driver rows in display order. setData only replaces the reference and does
     * not notify the RecyclerView, so the caller must trigger a refresh.
     */
    private List<Object> dataList = new ArrayList<>();
    //当前驾驶员的位置
    private int curDriverPosition = -1;
    //是否已设置最后一项的高度
    private boolean isSetHeight = false;
    /**
     * Row count and total pixel height stored by setLastListHeight; both feed the last-row height
     * formula in onBindViewHolder.
     */
    private int size;
    private int allHeight;

    public DriverRankAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<Object> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TITLE_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_driver_rank_group, null, false);
            holder = new GroupViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_driver_rank, null, false);
            holder = new ChildViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        if (getItemViewType(i) == TITLE_TYPE) {
            GroupViewHolder holder = (GroupViewHolder) viewHolder;
            RankTabInfo rankTabInfo = (RankTabInfo) dataList.get(i);
            holder.mTvGroup.setText(rankTabInfo.getTitle() + "(" + rankTabInfo.getNum() + ")");
        } else {
            DriverRank driverRank = (DriverRank) dataList.get(i);
            ChildViewHolder holder = (ChildViewHolder) viewHolder;
            holder.mTvRank.setText("" + driverRank.getRanking());
            holder.mTvDriverName.setText(driverRank.getDrvName());
            holder.mTvSore.setText(driverRank.getScore() + "");
            // Each driver row first gets fresh layout params with height 0, so a holder reused
            // from the last position does not carry its stretched height over.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            holder.mRelative.setLayoutParams(params);

            // Movement is shown as its absolute value beside an arrow: -3 shows 3 with a down
            // arrow, 2 shows 2 with an up arrow, and 0 shows no text with the level icon.
            if (driverRank.getRankingHappening() < 0) {//排行下降
                holder.mTvRankSituation.setText(Math.abs(driverRank.getRankingHappening()) + "");
                holder.mTvRankSituation.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_rank_arrow_down),
                        null, null, null);
            } else if (driverRank.getRankingHappening() > 0) {//排行上升
                holder.mTvRankSituation.setText(Math.abs(driverRank.getRankingHappening()) + "");
                holder.mTvRankSituation.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_rank_arrow_up),
                        null, null, null);
            } else {
                holder.mTvRankSituation.setText("");
                holder.mTvRankSituation.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_arrow_same),
                        null, null, null);
            }

            // With no current driver set (-1), the background is left untouched. Otherwise only
            // the matching position is shaded and all other driver rows are reset to white.
            if (curDriverPosition != -1) {
                if (curDriverPosition == i) {
                    holder.mLinear.setBackgroundColor(mContext.getResources().getColor(R.color.color_F1F4F9));
                } else {
                    holder.mLinear.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            }

            // The last row takes what is left of allHeight after size rows of 68dp, size times
            // 0.5dp and a further 55dp. Say dip2Px gives 136, 1 and 110 px, allHeight is 1000 and
            // size is 5: the row is then 1000-680-5-110 = 205 px tall. A result of zero or less
            // leaves it at wrap_content.
            if (i == dataList.size() - 1 && isSetHeight) {
                int height = (allHeight - (size * ScreenHelper.dip2Px(mContext, 68))
                        - (size * ScreenHelper.dip2Px(mContext, 0.5f))) - ScreenHelper.dip2Px(mContext, 55);
                LinearLayout.LayoutParams lastParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (height > 0) {
                    lastParams.height = height;
                }
                holder.mRelative.setLayoutParams(lastParams);
            }

        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Until setLastListHeight has run, the type is the list size rather than TITLE_TYPE or
        // DEFAULT_TYPE. Headers are told apart from driver rows only after that call.
        if (!isSetHeight) return dataList.size();

        if (dataList.get(position) instanceof RankTabInfo) {
            return TITLE_TYPE;
        }
        return DEFAULT_TYPE;
    }

    public void setCurDriverPosition(int curDriverPosition) {
        this.curDriverPosition = curDriverPosition;
    }


    /**
     * Besides storing the sizes, this switches view typing to the header/row split and enables the
     * last-row stretch. Nothing here refreshes the list, so the adapter must be notified
     * afterwards.
     */
    public void setLastListHeight(int size, int allHeight) {
        isSetHeight = true;
        this.size = size;
        this.allHeight = allHeight;

    }


    class ChildViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvRank;
        private final TextView mTvDriverName;
        private final TextView mTvRankSituation;
        private final TextView mTvSore;
        private final LinearLayout mLinear;
        private final RelativeLayout mRelative;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvRank = (TextView) itemView.findViewById(R.id.tv_Rank);
            mTvDriverName = (TextView) itemView.findViewById(R.id.tv_DriverName);
            mTvRankSituation = (TextView) itemView.findViewById(R.id.tv_RankSituation);
            mTvSore = (TextView) itemView.findViewById(R.id.tv_score);
            mLinear = (LinearLayout) itemView.findViewById(R.id.linear);
            mRelative = (RelativeLayout) itemView.findViewById(R.id.relative);
        }
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvGroup;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvGroup = (TextView) itemView.findViewById(R.id.tv_group);

        }
    }
}
