/*
 * Shows one card per HomeLine with three behaviour counts, a donut chart of their shares, and the
 * line and organization names. onBindViewHolder sizes each card from the screen width, fills the
 * texts and builds the chart through initDountChartView. It also wires clicks. Tapping a count row
 * toggles its chart slice through setSelected, which swaps the centre text between that count and
 * the per-thousand-km figure. Tapping the card looks up the matching line, caches it and switches
 * MainActivity to tab 1. Slice order is fixed as abnormal, danger, irregular, and the slice
 * indices used by setSelected rely on that order.
 */
package com.braratra.captain.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.main.entity.HomeLine;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.view.charts.CircularGraphView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.PieData;

/**
 * Desc: 首页线路adapter
 */

public class HomeLineAdapter extends RecyclerView.Adapter<HomeLineAdapter.ViewHolder> {
    private Context mContext;
    private List<HomeLine> dataList = new ArrayList<>();
    /**
     * Color resources indexed 0 for irregular, 1 for abnormal and 2 for danger. This index order
     * is not the chart's slice order.
     */
    private int[] dountchartColors = {R.color.color_FED330, R.color.color_FF9D1E, R.color.color_FC5C65};

    public HomeLineAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the list reference without notifying the adapter, so the caller must trigger a
     * refresh such as notifyDataSetChanged. The list is held as given, so later changes to it show
     * through.
     */
    public void setData(List<HomeLine> list) {
        dataList = list;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvLineName;
        private final TextView tvOrganName;
        private final TextView tvBehaviorIrregular;
        private final TextView tvBehaviorAbnormal;
        private final TextView tvBehaviorDanger;
        private final CircularGraphView xcl_chart;
        private final LinearLayout linearIrregular;
        private final LinearLayout linearAbnormal;
        private final LinearLayout linearDanger;
        /**
         * The card's R.id.linear container; its width and margins are set on each bind.
         */
        private final LinearLayout mViewById;

        public ViewHolder(View itemView) {
            super(itemView);
            mViewById = (LinearLayout) itemView.findViewById(R.id.linear);
            tvLineName = (TextView) itemView.findViewById(R.id.tv_line_name);
            tvOrganName = (TextView) itemView.findViewById(R.id.tv_organ_name);
            tvBehaviorIrregular = (TextView) itemView.findViewById(R.id.tv_behavior_irregular);
            tvBehaviorAbnormal = (TextView) itemView.findViewById(R.id.tv_behavior_abnormal);
            tvBehaviorDanger = (TextView) itemView.findViewById(R.id.tv_behavior_danger);
            xcl_chart = (CircularGraphView) itemView.findViewById(R.id.xcl_chart);
            linearIrregular = (LinearLayout) itemView.findViewById(R.id.linear_behavior_irregular);
            linearAbnormal = (LinearLayout) itemView.findViewById(R.id.linear_behavior_abnormal);
            linearDanger = (LinearLayout) itemView.findViewById(R.id.linear_behavior_danger);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_line, null); //加载布局

        return new ViewHolder(view); //创建并返回ViewHolder
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Fresh params are built on every bind, so a recycled view never keeps a margin from its
        // former position. Example: if 22dp converts to 66px on a 1080px-wide screen, the card
        // width is 1014px. The first card also gets a 12dp left margin and the last a 12dp right
        // margin; a single card gets both.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = ScreenHelper.getScreenWidthPix(mContext) - ScreenHelper.dip2Px(mContext, 22);
        if (position == dataList.size() - 1) {
            params.rightMargin = ScreenHelper.dip2Px(mContext, 12);
        }
        if (position == 0) {
            params.leftMargin = ScreenHelper.dip2Px(mContext, 12);
        }

        initDountChartView(holder.xcl_chart, position);
        // The text shows the raw counts, while the chart clamps negative counts to zero.
        holder.tvBehaviorIrregular.setText(dataList.get(position).getNotStandardBhvCount() + "");
        holder.tvBehaviorAbnormal.setText(dataList.get(position).getDeviantBhvCount() + "");
        holder.tvBehaviorDanger.setText(dataList.get(position).getDangerBhvCount() + "");
        holder.tvLineName.setText(CommonUtil.stringToEmpty(dataList.get(position).getLineName()));
        holder.tvOrganName.setText(CommonUtil.stringToEmpty(dataList.get(position).getOrganName()));
        holder.mViewById.setLayoutParams(params);
        // Each count row maps to a slice index: irregular 2, abnormal 0, danger 1, matching the
        // insertion order in initDountChartView. The adapter position is captured when the view is
        // bound.
        holder.linearIrregular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(holder.xcl_chart, 2, position);
            }
        });
        holder.linearAbnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(holder.xcl_chart, 0, position);
            }
        });
        holder.linearDanger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(holder.xcl_chart, 1, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks for the OrganizationEntity whose id equals this card's lineId, saves it as
                // the current line and switches to tab 1. If no line matches, the tap does
                // nothing. MainActivity.instance must already be set when this runs.
                List<OrganizationEntity> list = OrganizationManage.getInstance().getAllLines();
                for (OrganizationEntity entity : list) {
                    if (dataList.get(position).getLineId().equals(entity.getId())) {
                        CacheManage.getInstance().saveLine(entity);
                        MainActivity.instance.selectTab(1);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 初始化圆环图
     */
    private void initDountChartView(CircularGraphView xcl_chart, int position) {
        LinkedList<PieData> chartData = new LinkedList<>();
        // Negative counts are clamped to 0, so totalCount is zero only when all three counts are
        // zero.
        int notStandardBhvCount = dataList.get(position).getNotStandardBhvCount() < 0 ? 0 : dataList.get(position).getNotStandardBhvCount();
        int deviantBhvCount = dataList.get(position).getDeviantBhvCount() < 0 ? 0 : dataList.get(position).getDeviantBhvCount();
        int dangerBhvCount = dataList.get(position).getDangerBhvCount() < 0 ? 0 : dataList.get(position).getDangerBhvCount();
        int totalCount = notStandardBhvCount + deviantBhvCount + dangerBhvCount;
        if (totalCount != 0) {
            // Each share is a percentage of the total, passed through CommonUtil.number and then
            // parsed back with Double.valueOf, so number must return a numeric string. Danger is
            // taken as the remainder so the three slices add up to 100. Example: counts 2, 3 and 5
            // give a total of 10, irregular 20, abnormal 30, and danger 100 - 20 - 30 = 50.
            String trrigularPercent = CommonUtil.number(String.valueOf(notStandardBhvCount * 100 * 1.0 / totalCount));//不规范百分比
            String abnormalPercent = CommonUtil.number(String.valueOf(deviantBhvCount * 100 * 1.0 / totalCount));//预警百分比
            chartData.clear();
            // Inserting abnormal, danger, irregular gives them slice indices 0, 1 and 2, which
            // setSelected and the row listeners depend on.
            chartData.add(new PieData(CommonUtil.getResourceString(mContext, R.string.behavior_abnormal), "", Double.valueOf(abnormalPercent), mContext.getResources().getColor(dountchartColors[1])));
            chartData.add(new PieData(CommonUtil.getResourceString(mContext, R.string.behavior_danger), "", 100 - Double.valueOf(trrigularPercent) - Double.valueOf(abnormalPercent), mContext.getResources().getColor(dountchartColors[2])));
            chartData.add(new PieData(CommonUtil.getResourceString(mContext, R.string.behavior_irregular), "", Double.valueOf(trrigularPercent), mContext.getResources().getColor(dountchartColors[0])));
            xcl_chart.setCenterText(mContext, dataList.get(position).getBhvConsMile(), "上周千公里行为数");
            xcl_chart.setData(chartData);
            xcl_chart.invalidate();//否则不显示
        } else {
            // All counts are zero in this branch, so the same three slices are added with zero
            // values; this keeps the slice order and indices the same as above.
            chartData.clear();
            chartData.add(new PieData(CommonUtil.getResourceString(mContext, R.string.behavior_abnormal), "", deviantBhvCount, mContext.getResources().getColor(dountchartColors[1])));
            chartData.add(new PieData(CommonUtil.getResourceString(mContext, R.string.behavior_danger), "", dangerBhvCount, mContext.getResources().getColor(dountchartColors[2])));
            chartData.add(new PieData(CommonUtil.getResourceString(mContext, R.string.behavior_irregular), "", notStandardBhvCount, mContext.getResources().getColor(dountchartColors[0])));
            xcl_chart.setCenterText(mContext, dataList.get(position).getBhvConsMile(), "上周千公里行为数");
            xcl_chart.setData(chartData);
            xcl_chart.invalidate();//否则不显示
        }
    }

    /**
     * position is the slice index and index is the data position. The method flips that slice's
     * selection. A newly selected slice puts its count and label in the centre; a deselected one
     * restores the per-thousand-km value.
     */
    private void setSelected(CircularGraphView xcl_chart, int position, int index) {
        xcl_chart.setSelect(!xcl_chart.getSelect(position), position);
        String num = "";
        String text = "";
        switch (position) {
            case 0:
                num = dataList.get(index).getDeviantBhvCount() + "";
                text = "预警行为";
                break;
            case 1:
                num = dataList.get(index).getDangerBhvCount() + "";
                text = "危险驾驶";
                break;
            case 2:
                num = dataList.get(index).getNotStandardBhvCount() + "";
                text = "故意违规";
                break;
        }
        // Reads the selection state after the toggle above, so the toggle must come first.
        if (!xcl_chart.getSelect(position)) {
            xcl_chart.setCenterText(mContext, dataList.get(index).getBhvConsMile(), "上周千公里行为数");
        } else {
            xcl_chart.setCenterText(mContext, num + "", text);
        }
        xcl_chart.invalidate();//否则不显示
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
