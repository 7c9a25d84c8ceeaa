/*
 * Turns AIQuestions entries into navigation targets by storing an activity's fully qualified class
 * name in each entry's name field. initDefaultQuestion rewrites the entries of a ListResponse,
 * keyed on their function name. initJumpInfo instead parses a built-in JSON list of 47 menu
 * entries and keys on menu id. Both methods change the AIQuestions objects in place through
 * setName, and both use an empty string where no activity exists. The two switch statements are
 * independent, so a screen reachable by both paths needs a case in each.
 */
package com.braratra.captain.ui.main.utils;

import com.braratra.captain.ui.car.ui.BatteryActivity;
import com.braratra.captain.ui.car.ui.CapacitorActivity;
import com.braratra.captain.ui.car.ui.CarExamineActivity;
import com.braratra.captain.ui.car.ui.ElectricMachineActivity;
import com.braratra.captain.ui.car.ui.EngineActivity;
import com.braratra.captain.ui.car.ui.KtDashBoardActivity;
import com.braratra.captain.ui.car.ui.MapActivity;
import com.braratra.captain.ui.car.ui.MonitorMapTrackActivity;
import com.braratra.captain.ui.driver.ui.AttendanceRecordActivity2;
import com.braratra.captain.ui.driver.ui.DriverAnalysisActivity;
import com.braratra.captain.ui.driver.ui.DriverPortraitActivity;
import com.braratra.captain.ui.driver.ui.TalkRecordActivity;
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
import com.braratra.captain.ui.main.entity.AIQuestions;
import com.braratra.captain.ui.main.ui.ClosedLoopManagerActivity;
import com.braratra.captain.ui.main.ui.MessageActivity;
import com.braratra.captain.ui.user.ui.KtDriverTalkCreateActivity;
import com.braratra.captain.ui.user.ui.ReviseRecordActivity;
import com.braratra.captain.ui.user.ui.ToDoActivity;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ResponseParser;

import java.util.ArrayList;
import java.util.List;

public class AIProcessUtil {

    // Maps each question's function name to the activity it opens; unknown names get an empty target.
    public static void initDefaultQuestion(ListResponse<AIQuestions> result) {
        // Both result and its data list are dereferenced without a check, so callers must pass a
        // non-null response with a non-null list.
        List<AIQuestions> questions = result.getData();
        for (AIQuestions question : questions) {
            // A String switch matches with equals, so keys must match exactly, and a null function
            // name throws NullPointerException. Example: "电池" maps to BatteryActivity, but "电池监控",
            // the name the jump list uses for the same screen, falls to the default branch and
            // gets "".
            switch (question.getFuncName()) {
                case "轨迹回放":
                    // Class.getName() yields the fully qualified class name, and that string, not
                    // a display label, is what lands in the name field.
                    question.setName(MapActivity.class.getName());
                    break;
                case "车辆追踪":
                    question.setName(MonitorMapTrackActivity.class.getName());
                    break;
                case "驾驶员画像":
                    question.setName(DriverPortraitActivity.class.getName());
                    break;
                case "仪表":
                    question.setName(KtDashBoardActivity.class.getName());
                    break;
                case "发动机":
                    question.setName(EngineActivity.class.getName());
                    break;
                case "电机":
                    question.setName(ElectricMachineActivity.class.getName());
                    break;
                case "电池":
                    question.setName(BatteryActivity.class.getName());
                    break;
                case "电容":
                    question.setName(CapacitorActivity.class.getName());
                    break;
                case "剩余电量":
                    question.setName(SocActivity.class.getName());
                    break;
                case "电池寿命分析":
                    // This name is recognised but has no activity. The result is identical to the
                    // default branch, so a caller reading the name cannot tell it apart from an
                    // unknown function name.
                    question.setName("");
                    break;
                case "发起约谈":
                    // KtDriverTalkCreateActivity is reachable only through this method;
                    // initJumpInfo has no case that produces it.
                    question.setName(KtDriverTalkCreateActivity.class.getName());
                    break;
                case "驾驶员好坏识别":
                    question.setName("");
                    break;
                case "处理记录":
                    question.setName(KtDealRecordActivity.class.getName());
                    break;
                case "消息推送":
                    // Only the exact key "消息推送" reaches MessageActivity here, while the jump list
                    // names its message entry "消息" and reaches it by menu id instead.
                    question.setName(MessageActivity.class.getName());
                    break;
                case "待办事项":
                    question.setName(ToDoActivity.class.getName());
                    break;
                case "闭环管理":
                    question.setName(ClosedLoopManagerActivity.class.getName());
                    break;
                case "修订记录":
                    question.setName(ReviseRecordActivity.class.getName());
                    break;
                case "SOC与续航里程分析":
                    question.setName("");
                    break;
                case "血压历史":
                    question.setName("");
                    break;
                case "充电记录":
                    question.setName(ChargeRecordActivity.class.getName());
                    break;
                case "考勤记录":
                    question.setName(AttendanceRecordActivity2.class.getName());
                    break;
                case "约谈记录":
                    question.setName(TalkRecordActivity.class.getName());
                    break;
                case "预警明细":
                    // WarnListActivity is reached by function name here regardless of type, since
                    // this switch never reads the type field.
                    question.setName(WarnListActivity.class.getName());
                    break;
                case "行为明细":
                    question.setName(BehaviorListActivity.class.getName());
                    break;
                case "处理统计":
                    question.setName(BehaviorDealStatisticalActivity.class.getName());
                    break;
                case "黑点分析":
                    question.setName(BlackSpotAnalysisActivity.class.getName());
                    break;
                case "地图实时监控":
                    question.setName(MapMonitorActivity.class.getName());
                    break;
                case "驾驶员排名":
                    question.setName(DriverRankActivity.class.getName());
                    break;
                default:
                    // Every branch calls setName, so any name the entry carried before this call
                    // is always overwritten and never survives.
                    question.setName("");
            }
        }
    }


    // Builds the built-in jump list and maps each menu id to the activity it opens.
    public static List<AIQuestions> initJumpInfo() {

        // Fixed JSON whose obj array holds 47 objects with menuIds "00001" to "00047" in order.
        // Each object has a funcName and an optional type of "line", "car" or "driver". One
        // funcName can appear under several ids that differ only in type, as with ids 00002 to
        // 00004.
        String info = "{\"obj\":[{\"funcName\":\"地图实时监控\",\"menuId\":\"00001\"}," +
                "{\"funcName\":\"行为明细\",\"menuId\":\"00002\",\"type\":\"line\"}," +
                "{\"funcName\":\"行为明细\",\"menuId\":\"00003\",\"type\":\"car\"}," +
                "{\"funcName\":\"行为明细\",\"menuId\":\"00004\",\"type\":\"driver\"}," +
                "{\"funcName\":\"预警统计\",\"menuId\":\"00005\",\"type\":\"line\"}," +
                "{\"funcName\":\"预警统计\",\"menuId\":\"00006\",\"type\":\"car\"}," +
                "{\"funcName\":\"预警明细\",\"menuId\":\"00007\",\"type\":\"line\"}," +
                "{\"funcName\":\"预警明细\",\"menuId\":\"00008\",\"type\":\"car\"}," +
                "{\"funcName\":\"处理统计\",\"menuId\":\"00009\",\"type\":\"line\"}," +
                "{\"funcName\":\"处理统计\",\"menuId\":\"00010\",\"type\":\"driver\"}," +
                "{\"funcName\":\"处理记录\",\"menuId\":\"00011\",\"type\":\"line\"}," +
                "{\"funcName\":\"处理记录\",\"menuId\":\"00012\",\"type\":\"driver\"}," +
                "{\"funcName\":\"黑点分析\",\"menuId\":\"00013\",\"type\":\"line\"}," +
                "{\"funcName\":\"行为报告\",\"menuId\":\"00014\",\"type\":\"line\"}," +
                "{\"funcName\":\"行为报告\",\"menuId\":\"00015\",\"type\":\"car\"}," +
                "{\"funcName\":\"行为报告\",\"menuId\":\"00016\",\"type\":\"driver\"}," +
                "{\"funcName\":\"能耗报告\",\"menuId\":\"00017\",\"type\":\"line\"}," +
                "{\"funcName\":\"能耗报告\",\"menuId\":\"00018\",\"type\":\"car\"}," +
                "{\"funcName\":\"里程报告\",\"menuId\":\"00019\",\"type\":\"driver\"}," +
                "{\"funcName\":\"里程报告\",\"menuId\":\"00020\",\"type\":\"line\"}," +
                "{\"funcName\":\"里程报告\",\"menuId\":\"00021\",\"type\":\"car\"}," +
                "{\"funcName\":\"故障报告\",\"menuId\":\"00022\",\"type\":\"line\"}," +
                "{\"funcName\":\"故障报告\",\"menuId\":\"00023\",\"type\":\"car\"}," +
                "{\"funcName\":\"电池报告\",\"menuId\":\"00024\"}," +
                "{\"funcName\":\"每日电量分析\",\"menuId\":\"00025\",\"type\":\"line\"}," +
                "{\"funcName\":\"充电明细\",\"menuId\":\"00026\",\"type\":\"line\"}," +
                "{\"funcName\":\"运营明细\",\"menuId\":\"00027\",\"type\":\"line\"}," +
                "{\"funcName\":\"驾驶规范\",\"menuId\":\"00028\"}," +
                "{\"funcName\":\"驾驶员排名\",\"menuId\":\"00029\",\"type\":\"line\"}," +
                "{\"funcName\":\"充电记录\",\"menuId\":\"00030\",\"type\":\"line\"}," +
                "{\"funcName\":\"充电记录\",\"menuId\":\"00031\",\"type\":\"car\"}," +
                "{\"funcName\":\"剩余电量\",\"menuId\":\"00032\",\"type\":\"line\"}," +
                "{\"funcName\":\"车辆追踪\",\"menuId\":\"00033\",\"type\":\"car\"}," +
                "{\"funcName\":\"轨迹回放\",\"menuId\":\"00034\",\"type\":\"car\"}," +
                "{\"funcName\":\"仪表\",\"menuId\":\"00035\"}," +
                "{\"funcName\":\"发动机\",\"menuId\":\"00036\"}," +
                "{\"funcName\":\"电机\",\"menuId\":\"00037\"}," +
                "{\"funcName\":\"电池监控\",\"menuId\":\"00038\"}," +
                "{\"funcName\":\"电容监控\",\"menuId\":\"00039\"}," +
                "{\"funcName\":\"驾驶员画像\",\"menuId\":\"00040\",\"type\":\"driver\"}," +
                "{\"funcName\":\"考勤记录\",\"menuId\":\"00041\",\"type\":\"driver\"}," +
                "{\"funcName\":\"血压历史\",\"menuId\":\"00042\"}," +
                "{\"funcName\":\"消息\",\"menuId\":\"00043\"}," +
                "{\"funcName\":\"约谈记录\",\"menuId\":\"00044\"}," +
                "{\"funcName\":\"驾驶员相似度分析\",\"menuId\":\"00045\",\"type\":\"driver\"}," +
                "{\"funcName\":\"机构驾驶员排名\",\"menuId\":\"00046\"}," +
                "{\"funcName\":\"车辆体检\",\"menuId\":\"00047\"}]}";

        // The result is checked for null below before any use, so a parse that yields no response
        // leads to an empty list rather than an exception here.
        ListResponse<AIQuestions> result = ResponseParser.toListResponse(info, AIQuestions.class);
        // Starting from an empty list means this method never returns null: it returns either this
        // list or a data list already checked to be non-null.
        List<AIQuestions> questions = new ArrayList<>();
        if (result != null && result.getData() != null) {
            // The parsed list itself is renamed in place and returned; no second list is built.
            questions = result.getData();
            for (AIQuestions question : questions) {
                // Keying on menuId rather than funcName lets duplicate function names with
                // different types be handled one by one, and the type field is left untouched for
                // the caller. Example: id "00003" (type "car") gets BehaviorListActivity's class
                // name and keeps type "car".
                switch (question.getMenuId()) {
                    case "00001"://地图实时监控
                        question.setName(MapMonitorActivity.class.getName());
                        break;
                    case "00002"://行为明细
                        question.setName(BehaviorListActivity.class.getName());
                        break;
                    case "00003"://行为明细
                        question.setName(BehaviorListActivity.class.getName());
                        break;
                    case "00004"://行为明细
                        question.setName(BehaviorListActivity.class.getName());
                        break;
                    case "00005"://预警统计
                        // WarnStatisticsActivity appears only in this switch; initDefaultQuestion
                        // has no key that yields it, so it is reachable only through these two
                        // ids.
                        question.setName(WarnStatisticsActivity.class.getName());
                        break;
                    case "00006"://预警统计
                        question.setName(WarnStatisticsActivity.class.getName());
                        break;
                    case "00007"://预警明细
                        question.setName(WarnListActivity.class.getName());
                        break;
                    case "00008"://预警明细
                        question.setName(WarnListActivity.class.getName());
                        break;
                    case "00009"://处理统计
                        question.setName(BehaviorDealStatisticalActivity.class.getName());
                        break;
                    case "00010"://处理统计
                        question.setName(BehaviorDealStatisticalActivity.class.getName());
                        break;
                    case "00011"://处理记录
                        question.setName(KtDealRecordActivity.class.getName());
                        break;
                    case "00012"://处理记录
                        question.setName(KtDealRecordActivity.class.getName());
                        break;
                    case "00013"://黑点分析
                        question.setName(BlackSpotAnalysisActivity.class.getName());
                        break;
                    case "00014"://行为报告
                        // Three ids (00014 to 00016, types line, car and driver) share
                        // BehaviorReportActivity, so the type field is the only thing that tells
                        // them apart.
                        question.setName(BehaviorReportActivity.class.getName());
                        break;
                    case "00015"://行为报告
                        question.setName(BehaviorReportActivity.class.getName());
                        break;
                    case "00016"://行为报告
                        question.setName(BehaviorReportActivity.class.getName());
                        break;
                    case "00017"://能耗报告
                        question.setName(EnergyReportActivity.class.getName());
                        break;
                    case "00018"://能耗报告
                        question.setName(EnergyReportActivity.class.getName());
                        break;
                    case "00019"://里程报告
                        question.setName(MileageReportActivity.class.getName());
                        break;
                    case "00020"://里程报告
                        question.setName(MileageReportActivity.class.getName());
                        break;
                    case "00021"://里程报告
                        question.setName(MileageReportActivity.class.getName());
                        break;
                    case "00022"://故障报告
                        question.setName(FaultReportActivity.class.getName());
                        break;
                    case "00023"://故障报告
                        question.setName(FaultReportActivity.class.getName());
                        break;
                    case "00024"://电池报告
                        // Ids 00024 and 00042 are the only ids in the fixed list that get an empty
                        // name, the same value the default branch gives.
                        question.setName("");
                        break;
                    case "00025"://每日电量分析
                        // EveryDayBatteryAnalysisActivity, ChargeActivity, OperateActivity and
                        // LineDrivingCodeActivity, set here and below, are reachable only by menu
                        // id, because initDefaultQuestion never names them.
                        question.setName(EveryDayBatteryAnalysisActivity.class.getName());
                        break;
                    case "00026"://充电明细
                        question.setName(ChargeActivity.class.getName());
                        break;
                    case "00027"://运营明细
                        question.setName(OperateActivity.class.getName());
                        break;
                    case "00028"://驾驶规范
                        question.setName(LineDrivingCodeActivity.class.getName());
                        break;
                    case "00029"://驾驶员排名
                        // Ids 00029 and 00046 both open DriverRankActivity; in the JSON only 00029
                        // carries a type ("line"), while 00046 omits the key.
                        question.setName(DriverRankActivity.class.getName());
                        break;
                    case "00030"://充电记录
                        question.setName(ChargeRecordActivity.class.getName());
                        break;
                    case "00031"://充电记录
                        question.setName(ChargeRecordActivity.class.getName());
                        break;
                    case "00032"://剩余电量
                        question.setName(SocActivity.class.getName());
                        break;
                    case "00033"://车辆追踪
                        question.setName(MonitorMapTrackActivity.class.getName());
                        break;
                    case "00034"://轨迹回放
                        question.setName(MapActivity.class.getName());
                        break;
                    case "00035"://仪表
                        question.setName(KtDashBoardActivity.class.getName());
                        break;
                    case "00036"://发动机
                        question.setName(EngineActivity.class.getName());
                        break;
                    case "00037"://电机
                        question.setName(ElectricMachineActivity.class.getName());
                        break;
                    case "00038"://电池监控
                        // This entry's funcName is "电池监控", yet it opens the same activity that
                        // initDefaultQuestion gives to "电池", because here the menu id decides, not
                        // the name.
                        question.setName(BatteryActivity.class.getName());
                        break;
                    case "00039"://电容监控
                        question.setName(CapacitorActivity.class.getName());
                        break;
                    case "00040"://驾驶员画像
                        question.setName(DriverPortraitActivity.class.getName());
                        break;
                    case "00041"://考勤记录
                        question.setName(AttendanceRecordActivity2.class.getName());
                        break;
                    case "00042"://血压历史
                        question.setName("");
                        break;
                    case "00043"://消息
                        question.setName(MessageActivity.class.getName());
                        break;
                    case "00044"://约谈记录
                        question.setName(TalkRecordActivity.class.getName());
                        break;
                    case "00045"://驾驶员相似度分析
                        // DriverAnalysisActivity and CarExamineActivity (00047) appear only in
                        // this switch, so the jump list is the only path to them.
                        question.setName(DriverAnalysisActivity.class.getName());
                        break;
                    case "00046"://机构驾驶员排名
                        question.setName(DriverRankActivity.class.getName());
                        break;
                    case "00047"://车辆体检
                        question.setName(CarExamineActivity.class.getName());
                        break;
                    default:
                        // Every id in the fixed string has its own case, so this branch runs only
                        // if an entry is added to the JSON without a matching case, and that entry
                        // gets an empty name.
                        question.setName("");
                }
            }
        }

        // The returned entries keep their parsed funcName, menuId and type, and their name now
        // holds a class name or "".
        return questions;
    }

}
