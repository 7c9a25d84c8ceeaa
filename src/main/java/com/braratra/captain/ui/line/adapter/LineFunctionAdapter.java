/*
 * Shows one page of a longer list of function entries as icon-and-name tiles, and opens a screen
 * when a tile is tapped. The caller hands over the full list, a zero-based page index and a page
 * size through setData. getItemCount and onBindItemHolder both use these three values to turn a
 * position on the page into an index in the full list. Each tile's click handler picks the screen
 * to start by matching the entry's display name against a fixed set of labels.
 */
package com.braratra.captain.ui.line.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.braratra.captain.R;
import com.braratra.captain.entity.FuncListInfo;
import com.braratra.captain.ui.line.ui.BehaviorDealStatisticalActivity;
import com.braratra.captain.ui.line.ui.BehaviorListActivity;
import com.braratra.captain.ui.line.ui.BehaviorReportActivity;
import com.braratra.captain.ui.line.ui.BlackSpotAnalysisActivity;
import com.braratra.captain.ui.line.ui.ChargeActivity;
import com.braratra.captain.ui.line.ui.ChargeRecordActivity;
import com.braratra.captain.ui.line.ui.DriverRankActivity;
import com.braratra.captain.ui.line.ui.EnergyReportActivity;
import com.braratra.captain.ui.line.ui.EveryDayBatteryAnalysisActivity;
import com.braratra.captain.ui.line.ui.FaultReportActivity;
import com.braratra.captain.ui.line.ui.KtDealRecordActivity;
import com.braratra.captain.ui.line.ui.LineDrivingCodeActivity;
import com.braratra.captain.ui.line.ui.MapMonitorActivity;
import com.braratra.captain.ui.line.ui.MileageReportActivity;
import com.braratra.captain.ui.line.ui.OperateActivity;
import com.braratra.captain.ui.line.ui.SocActivity;
import com.braratra.captain.ui.line.ui.WarnListActivity;
import com.braratra.captain.ui.line.ui.WarnStatisticsActivity;
import com.braratra.captain.utils.imageloader.ImageLoaderUtil;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are driven by setData rather than by the base class's own data list, so adding items
 * through the base adapter has no effect on what this adapter shows.
 */
public class LineFunctionAdapter extends ListBaseAdapter<FuncListInfo> {
    /**
     * Holds every entry across all pages, not just the current one. setData swaps in the caller's
     * list object.
     */
    private List<FuncListInfo> mDatas=new ArrayList<>();
    private int curIndex;
    private int pageSize;
    public LineFunctionAdapter(Context context) {
        super(context);
    }
    /**
     * Must be called before the adapter is laid out, because the item count and binding both read
     * these fields. It also replaces the inherited context that the click handlers use to start
     * activities. It does not request a redraw by itself.
     */
    public void setData(Context mContext, List<FuncListInfo> mDatas, int curIndex, int pageSize){
        this.mDatas=mDatas;
        this.curIndex=curIndex;
        this.mContext=mContext;
        this.pageSize=pageSize;
    }


    @Override
    public int getItemCount() {
        // The last page can be partial, so its count is whatever remains. Other pages are full.
        // Example with 10 entries and a page size of 8: on page 0, 10 <= 8 is false, giving 8
        // tiles. On page 1, 10 <= 16 is true, giving 10 - 8 = 2 tiles.
        return mDatas.size()<=(curIndex+1)*pageSize?(mDatas.size()-curIndex*pageSize):pageSize;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // The background selector is set again on every bind, so recycled tiles always show click
        // feedback.
        holder.getView(R.id.fl_item).setBackgroundResource(R.drawable.bg_item_click_selector);
        // Shifts the position on the page into the full list. For example, position 1 on page 1
        // with a page size of 8 reads entry 9.
        FuncListInfo info=mDatas.get(position+curIndex*pageSize);
        holder.setText(R.id.tv_name,info.getName());
        ImageLoaderUtil.loadNormal(info.getUrl(),(ImageView) holder.getView(R.id.iv_icon),R.mipmap.link_nopic);

        // The name is read once at bind time and captured by the listener, so the target screen
        // follows the entry that was bound to this tile.
        String name=info.getName();
        holder.getView(R.id.fl_item).setOnClickListener(v -> {
            Intent intent=null;
            // Only the display name decides the destination. A renamed label reaches no case and
            // silently opens nothing.
            switch (name){
                case "地图实时监控":
                    intent=new Intent(mContext, MapMonitorActivity.class);
                    break;
                case "驾驶员排名":
                    intent=new Intent(mContext, DriverRankActivity.class);
                    // The driver ranking screen receives both a "type" and a "tag" extra set to
                    // "LINE". Several other screens receive only "type".
                    intent.putExtra("type","LINE");
                    intent.putExtra("tag","LINE");
                    break;
                case "充电记录":
                    intent = new Intent(mContext, ChargeRecordActivity.class);
                    intent.putExtra("type", "LINE");
                    break;
                case "充电明细":
                    intent = new Intent(mContext, ChargeActivity.class);
                    break;
                case "剩余电量":
                    intent = new Intent(mContext, SocActivity.class);
                    break;
                case "运营明细":
                    intent = new Intent(mContext, OperateActivity.class);
                    break;
                case "每日电量分析":
                    intent = new Intent(mContext, EveryDayBatteryAnalysisActivity.class);
                    break;
                case "预警统计":
                    intent = new Intent(mContext, WarnStatisticsActivity.class);
                    intent.putExtra("type","LINE");
                    break;
                case "预警明细":
                    intent = new Intent(mContext, WarnListActivity.class);
                    intent.putExtra("type","LINE");
                    break;
                case "处理记录":
                    intent = new Intent(mContext, KtDealRecordActivity.class);
                    intent.putExtra("type","LINE");
                    break;
                case "处理统计":
                    intent = new Intent(mContext, BehaviorDealStatisticalActivity.class);
                    break;
                case "里程报告":
                    intent = new Intent(mContext, MileageReportActivity.class);
                    intent.putExtra("type", "LINE");
                    break;
                case "黑点分析":
                    intent = new Intent(mContext, BlackSpotAnalysisActivity.class);
                    break;
                case "驾驶规范":
                    intent = new Intent(mContext, LineDrivingCodeActivity.class);
                    break;
                case "能耗报告":
                    intent = new Intent(mContext, EnergyReportActivity.class);
                    intent.putExtra("type", "LINE");
                    break;
                case "故障报告":
                    intent = new Intent(mContext, FaultReportActivity.class);
                    intent.putExtra("type", "LINE");
                    break;
                case "行为报告":
                    intent = new Intent(mContext, BehaviorReportActivity.class);
                    intent.putExtra("type", "LINE");
                    break;
                case "行为明细":
                    intent = new Intent(mContext, BehaviorListActivity.class);
                    intent.putExtra("type", "LINE");
                    break;
            }
            // Names with no matching case leave intent null, and the tap does nothing.
            if (intent!=null){
                mContext.startActivity(intent);
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_function_list;
    }
}
