/*
 * Shows each FuncListInfo as a tile with its name and icon, and on a tap opens the screen that
 * matches the item's name. The match is on the exact display name, so an item whose name is not
 * one of the cases does nothing when tapped. Report and list screens from the line package get an
 * intent extra type set to CAR, while the car-package screens get no extra. The vehicle-exam entry
 * starts no activity here and calls CarExamineUtil with the context instead.
 */
package com.braratra.captain.ui.car.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.entity.FuncListInfo;
import com.braratra.captain.ui.car.ui.BatteryActivity;
import com.braratra.captain.ui.car.ui.CapacitorActivity;
import com.braratra.captain.ui.car.ui.CarMonitorActivity;
import com.braratra.captain.ui.car.ui.ElectricMachineActivity;
import com.braratra.captain.ui.car.ui.EngineActivity;
import com.braratra.captain.ui.car.ui.KtDashBoardActivity;
import com.braratra.captain.ui.car.ui.MapActivity;
import com.braratra.captain.ui.car.ui.MonitorMapTrackActivity;
import com.braratra.captain.ui.car.utils.CarExamineUtil;
import com.braratra.captain.ui.line.ui.BehaviorListActivity;
import com.braratra.captain.ui.line.ui.BehaviorReportActivity;
import com.braratra.captain.ui.line.ui.ChargeRecordActivity;
import com.braratra.captain.ui.line.ui.EnergyReportActivity;
import com.braratra.captain.ui.line.ui.FaultReportActivity;
import com.braratra.captain.ui.line.ui.MileageReportActivity;
import com.braratra.captain.ui.line.ui.WarnListActivity;
import com.braratra.captain.ui.line.ui.WarnStatisticsActivity;
import com.braratra.captain.utils.imageloader.ImageLoaderUtil;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

/**
 * Describe：车辆功能列表的适配器，点击条目打开对应的功能页面
 */

public class CarFunctionAdapter extends ListBaseAdapter<FuncListInfo> {

    public CarFunctionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_function_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // Set on each bind, so a recycled holder always carries the pressed-state selector.
        holder.getView(R.id.fl_item).setBackgroundResource(R.drawable.bg_item_click_selector);
        // Captured as final for the click lambda, so a tap acts on the item as it was at this
        // bind, not on whatever sits at the position when tapped.
        final FuncListInfo funcListInfo = mDataList.get(position);
        holder.setText(R.id.tv_name, funcListInfo.getName());
        ImageLoaderUtil.loadNormal(funcListInfo.getUrl(), (ImageView) holder.getView(R.id.iv_icon),R.mipmap.link_nopic);

        holder.getView(R.id.fl_item).setOnClickListener((view) -> {
            Intent intent;
            // A switch on a String compares with equals, so the name must match a case exactly,
            // spaces included. A null name throws NullPointerException at this point, on tap.
            switch (funcListInfo.getName()) {
                case "单车监控"://单车监控
                    intent = new Intent(mContext, CarMonitorActivity.class);
                    break;
                case "车辆追踪": //车辆追踪
                    intent = new Intent(mContext, MonitorMapTrackActivity.class);
                    break;
                case "轨迹回放": //车辆轨迹回放
                    intent = new Intent(mContext, MapActivity.class);
                    break;
                case "电池": //电池
                    intent = new Intent(mContext, BatteryActivity.class);
                    break;
                case "电容": //电容
                    intent = new Intent(mContext, CapacitorActivity.class);
                    break;
                case "电机": //电机
                    intent = new Intent(mContext, ElectricMachineActivity.class);
                    break;
                case "发动机": //发动机
                    intent = new Intent(mContext, EngineActivity.class);
                    break;
                case "仪表":
                    intent = new Intent(mContext, KtDashBoardActivity.class);
                    break;
                case "故障报告"://故障报告
                    intent = new Intent(mContext, FaultReportActivity.class);
                    // From here on every case opens a line-package screen and sets type to CAR on
                    // the intent before it is started.
                    intent.putExtra("type","CAR");
                    break;
                case "预警统计": // 预警统计
                    intent = new Intent(mContext, WarnStatisticsActivity.class);
                    intent.putExtra("type","CAR");
                    break;
                case "行为明细"://行为明细
                    intent = new Intent(mContext, BehaviorListActivity.class);
                    intent.putExtra("type","CAR");
                    break;
                case "能耗报告"://能耗报告
                    intent = new Intent(mContext, EnergyReportActivity.class);
                    intent.putExtra("type","CAR");
                    break;
                case "行为报告": // 行为报告
                    intent = new Intent(mContext, BehaviorReportActivity.class);
                    intent.putExtra("type","CAR");
                    break;
                case "里程报告"://里程报告
                    intent = new Intent(mContext, MileageReportActivity.class);
                    intent.putExtra("type","CAR");
                    break;
                case "预警明细"://预警明细
                    intent = new Intent(mContext, WarnListActivity.class);
                    intent.putExtra("type","CAR");
                    break;
                case "充电记录"://充电记录
                    intent = new Intent(mContext, ChargeRecordActivity.class);
                    intent.putExtra("type","CAR");
                    break;
                // No break follows the exam call, so control falls into default, intent becomes
                // null and nothing is started here. The cast requires mContext to be a
                // BaseActivity, otherwise a ClassCastException is thrown on tap.
                case"车辆体检"://车辆体检

                    CarExamineUtil.INSTANCE.getTodayExamReport((BaseActivity) mContext);

                default:
                    intent = null;
                    break;
            }
            // intent is null for the exam entry and for any unmatched name, which is why the start
            // is guarded.
            if(intent!=null) {
                mContext.startActivity(intent);
            }
        });

    }
}
