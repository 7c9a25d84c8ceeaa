/*
 * Binds the home page grid of function tiles and routes taps on them to screens. Each FunctionInfo
 * becomes one tile. A funcId of "0" is a fixed entry that opens FunctionListActivity. Every other
 * tile shows its name and loaded icon and, on tap, passes its display name to startFuncAction.
 * That static method matches the name against a fixed set of labels, builds an Intent for the
 * matching screen with any scope extras, and starts it. So a change to a function's name on the
 * data side changes which screen, if any, its tile opens.
 */
package com.braratra.captain.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.ui.car.ui.BatteryActivity;
import com.braratra.captain.ui.car.ui.CapacitorActivity;
import com.braratra.captain.ui.car.ui.CarMonitorActivity;
import com.braratra.captain.ui.car.ui.ElectricMachineActivity;
import com.braratra.captain.ui.car.ui.EngineActivity;
import com.braratra.captain.ui.car.ui.KtDashBoardActivity;
import com.braratra.captain.ui.car.ui.MapActivity;
import com.braratra.captain.ui.car.ui.MonitorMapTrackActivity;
import com.braratra.captain.ui.car.utils.CarExamineUtil;
import com.braratra.captain.ui.driver.ui.AttendanceRecordActivity2;
import com.braratra.captain.ui.driver.ui.DriverAnalysisActivity;
import com.braratra.captain.ui.driver.ui.DriverPortraitActivity;
import com.braratra.captain.ui.driver.ui.TalkRecordActivity;
import com.braratra.captain.ui.line.ui.BehaviorDealStatisticalActivity;
import com.braratra.captain.ui.line.ui.BehaviorListActivity;
import com.braratra.captain.ui.line.ui.BehaviorReportActivity;
import com.braratra.captain.ui.line.ui.BlackSpotAnalysisActivity;
import com.braratra.captain.ui.line.ui.ChargeRecordActivity;
import com.braratra.captain.ui.line.ui.DriverRankActivity;
import com.braratra.captain.ui.line.ui.EnergyReportActivity;
import com.braratra.captain.ui.line.ui.FaultReportActivity;
import com.braratra.captain.ui.line.ui.KtDealRecordActivity;
import com.braratra.captain.ui.line.ui.LineDrivingCodeActivity;
import com.braratra.captain.ui.line.ui.MileageReportActivity;
import com.braratra.captain.ui.line.ui.WarnListActivity;
import com.braratra.captain.ui.line.ui.WarnStatisticsActivity;
import com.braratra.captain.ui.main.entity.FunctionInfo;
import com.braratra.captain.ui.main.ui.ExtinguisherCheckActivity;
import com.braratra.captain.ui.main.ui.FunctionListActivity;
import com.braratra.captain.ui.maintenance.ui.AbnormalEquipmentActivity;
import com.braratra.captain.ui.maintenance.ui.FaultMonitorActivity;
import com.braratra.captain.ui.maintenance.ui.OrganCarsMonitorActivity;
import com.braratra.captain.ui.user.ui.KtInterviewManageActivity;
import com.braratra.captain.ui.user.ui.ReviseRecordActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.imageloader.ImageLoaderUtil;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

/**
 * @desc：首页模块功能adapter
 */

public class HomeFunctionAdapter extends ListBaseAdapter<FunctionInfo> {

    public HomeFunctionAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // The click selector background is reapplied on every bind so recycled item views keep it,
        // whichever tile they held before.
        holder.getView(R.id.fl_item).setBackgroundResource(R.drawable.bg_item_click_selector);
        FunctionInfo info = mDataList.get(position);
        // This check decides the tile's whole look. For the "0" item its own name and icon are
        // ignored: it always shows the fixed "更多" text and a local mipmap.
        if ("0".equals(info.getFuncId())) {
            holder.setImageResource(R.id.iv_icon, R.mipmap.link_more);
            holder.setText(R.id.tv_name, "更多");
            holder.getView(R.id.fl_item).setOnClickListener(view -> {
                mContext.startActivity(new Intent(mContext, FunctionListActivity.class));
            });
        } else {
            holder.setText(R.id.tv_name, info.getFuncName());
            // Loads the icon URL into iv_icon, passing link_nopic as the default image resource.
            ImageLoaderUtil.loadNormal(info.getIcon(), (ImageView) holder.getView(R.id.iv_icon), R.mipmap.link_nopic);
            holder.getView(R.id.fl_item).setOnClickListener(view -> {
                // Routing uses funcName, not funcId, so the name must exactly equal one of the
                // case labels in startFuncAction. Any other name gives a tile whose tap does
                // nothing.
                startFuncAction(mContext, info.getFuncName());
            });
        }

    }

    /**
     * 点击跳转相应的activity
     */
    public static void startFuncAction(Context context, String name) {
        // Stays null for names no case matches and for the vehicle exam case; the final null check
        // uses this to skip startActivity.
        Intent intent = null;
        // name must not be null, because a switch on a null String throws NullPointerException.
        // Matching is exact string equality and there is no default branch.
        switch (name) {
            case "预警明细":
                intent = new Intent(context, WarnListActivity.class);
                // The type extra tells a shared target screen which scope to show: CAR here, LINE
                // or DRIVER in other cases. For example, WarnListActivity opens with CAR for 预警明细
                // and with LINE for 线路预警明细.
                intent.putExtra("type", "CAR");
                break;
            case "修订明细":
                intent = new Intent(context, ReviseRecordActivity.class);
                intent.putExtra("type", "CAR");
                break;
            case "里程报告":
                intent = new Intent(context, MileageReportActivity.class);
                intent.putExtra("type", "CAR");
                break;
            case "行为明细":
                intent = new Intent(context, BehaviorListActivity.class);
                intent.putExtra("type", "CAR");
                break;
            case "能耗报告":
                intent = new Intent(context, EnergyReportActivity.class);
                intent.putExtra("type", "CAR");
                break;
            case "故障监控":
                // Some targets, like this one, are started with no extras at all.
                intent = new Intent(context, FaultMonitorActivity.class);
                break;
            case "异常设备清单":
                intent = new Intent(context, AbnormalEquipmentActivity.class);
                intent.putExtra("type", "LINE");
                break;
            // Builds the same intent as 修订明细 above; both labels must stay in step if the target
            // changes.
            case "修订记录":
                intent = new Intent(context, ReviseRecordActivity.class);
                intent.putExtra("type", "CAR");
                break;
            case "发动机":
                intent = new Intent(context, EngineActivity.class);
                break;
            case "车辆体检":
                // No Intent is built here; the work is handed to CarExamineUtil. context must
                // therefore be a BaseActivity, or the cast throws ClassCastException. Because
                // intent stays null, nothing else is started.
                CarExamineUtil.INSTANCE.getTodayExamReport((BaseActivity) context);
                break;
            case "轨迹回放":
                intent = new Intent(context, MapActivity.class);
                break;
            case "车辆追踪":
                intent = new Intent(context, MonitorMapTrackActivity.class);
                break;
            case "车辆能耗报告":
                intent = new Intent(context, EnergyReportActivity.class);
                intent.putExtra("type", "CAR");
                break;
            case "车辆行为报告":
                intent = new Intent(context, BehaviorReportActivity.class);
                intent.putExtra("type", "CAR");
                break;
            case "车辆里程报告":
                intent = new Intent(context, MileageReportActivity.class);
                intent.putExtra("type", "CAR");
                break;
            case "车辆故障报告":
                intent = new Intent(context, FaultReportActivity.class);
                intent.putExtra("type", "CAR");
                break;
            case "车辆预警明细":
                intent = new Intent(context, WarnListActivity.class);
                intent.putExtra("type", "CAR");
                break;
            case "车辆预警统计":
                intent = new Intent(context, WarnStatisticsActivity.class);
                intent.putExtra("type", "CAR");
                break;
            case "车辆行为明细":
                intent = new Intent(context, BehaviorListActivity.class);
                intent.putExtra("type", "CAR");
                break;
            case "黑点分析":
                intent = new Intent(context, BlackSpotAnalysisActivity.class);
                break;
            case "考勤记录":
                intent = new Intent(context, AttendanceRecordActivity2.class);
                break;
            case "驾驶员行为明细":
                intent = new Intent(context, BehaviorListActivity.class);
                intent.putExtra("type", "DRIVER");
                break;
            case "约谈记录":
                intent = new Intent(context, TalkRecordActivity.class);
                break;
            case "约谈管理":
                intent = new Intent(context, KtInterviewManageActivity.class);
                break;
            case "驾驶规范":
                intent = new Intent(context, LineDrivingCodeActivity.class);
                break;
            case "驾驶员排名":
                intent = new Intent(context, DriverRankActivity.class);
                // Ranks drivers across the top organization: type ORGAN, tag DRIVER, and the top
                // organ's id sent under the lineId key.
                intent.putExtra("type", "ORGAN");
                intent.putExtra("tag", "DRIVER");
                intent.putExtra("lineId", CacheManage.getInstance().getTopOrgan().getOrganId());
                break;
            case "驾驶员画像":
                intent = new Intent(context, DriverPortraitActivity.class);
                break;
            case "相似度分析":
                intent = new Intent(context, DriverAnalysisActivity.class);
                break;
            case "地图实时监控":
                intent = new Intent(context, OrganCarsMonitorActivity.class);
                break;
            case "驾驶员考勤":
                intent = new Intent(context, AttendanceRecordActivity2.class);
                break;
            case "单车监控":
                intent = new Intent(context, CarMonitorActivity.class);
                break;
            case "仪表盘":
                intent = new Intent(context, KtDashBoardActivity.class);
                break;
            // 仪表盘 and 仪表 both open KtDashBoardActivity with no extras.
            case "仪表":
                intent = new Intent(context, KtDashBoardActivity.class);
                break;
            case "电池":
                intent = new Intent(context, BatteryActivity.class);
                break;
            case "电容":
                intent = new Intent(context, CapacitorActivity.class);
                break;
            case "电机":
                intent = new Intent(context, ElectricMachineActivity.class);
                break;
            case "灭火器检查":
                intent = new Intent(context, ExtinguisherCheckActivity.class);
                break;
            case "充电记录":
                intent = new Intent(context, ChargeRecordActivity.class);
                intent.putExtra("type", "CAR");
                break;
            // Most LINE cases reuse the same report and list screens as the vehicle cases above,
            // differing only in the LINE type extra.
            case "线路预警统计":
                intent = new Intent(context, WarnStatisticsActivity.class);
                intent.putExtra("type", "LINE");
                break;
            case "线路预警明细":
                intent = new Intent(context, WarnListActivity.class);
                intent.putExtra("type", "LINE");
                break;
            case "线路里程报告":
                intent = new Intent(context, MileageReportActivity.class);
                intent.putExtra("type", "LINE");
                break;
            case "线路能耗报告":
                intent = new Intent(context, EnergyReportActivity.class);
                intent.putExtra("type", "LINE");
                break;
            case "线路行为报告":
                intent = new Intent(context, BehaviorReportActivity.class);
                intent.putExtra("type", "LINE");
                break;
            case "线路行为明细":
                intent = new Intent(context, BehaviorListActivity.class);
                intent.putExtra("type", "LINE");
                break;
            case "线路故障报告":
                intent = new Intent(context, FaultReportActivity.class);
                intent.putExtra("type", "LINE");
                break;
            case "线路处理记录":
                intent = new Intent(context, KtDealRecordActivity.class);
                intent.putExtra("type", "LINE");
                break;
            case "线路处理统计":
                // Unlike the neighbouring LINE cases, this screen is started without a type extra.
                intent = new Intent(context, BehaviorDealStatisticalActivity.class);
                break;

        }
        // This is the single launch point: every branch that built an Intent reaches here.
        if (intent != null)
            context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_function_list;
    }
}
