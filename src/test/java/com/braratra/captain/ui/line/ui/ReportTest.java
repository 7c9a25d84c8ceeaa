/*
 * Tests four report screens and one fault detail, with report.json served before each test. Every
 * report test goes through waitForReport, which polls until the total, the optional trend data and
 * the table's last rows all match. It then checks the request parameters and the other headline
 * values. The fault test opens the line and car fault reports from one main screen and checks that
 * only the line report fetches a chart. The last test reaches a fault's detail from the
 * serious-fault card on the home screen.
 */
package com.braratra.captain.ui.line.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.braratra.captain.R;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.main.ui.HomeMsgSeriousFaultFragment;
import com.braratra.captain.view.charts.DountChartView;
import com.braratra.captain.view.charts.SplineChartLayout;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.xclcharts.chart.PieData;

/** The behaviour, mileage, energy and fault reports of a line or a car, and a serious fault's detail. */
public class ReportTest extends LineTestBase {

    /** The data sets the trend chart of a report screen plots. */
    private static String trend(View page) {
        // The chart keeps its series in the private field datasList, read through reflection;
        // toString gives one bracketed list per series, so one series of two points reads as
        // [[3.0, 5.0]].
        return ReflectionHelpers.getField(page.<SplineChartLayout>findViewById(R.id.splineChartLayout).getSplineChartView(),
                "datasList").toString();
    }

    /** Waits until a report shows this total, trend (null: the screen has none) and end of its table. */
    private static void waitForReport(Activity report, int totalId, String total, String trend, String table) throws Exception {
        // All parts are checked in one poll because the total, the chart and the table fill in
        // separately; endsWith allows any text before the table's rows.
        waitUntil("the report", () -> text(page(report), totalId).equals(total)
                && (trend == null || trend(page(report)).equals(trend))
                && allTexts(laidOut(page(report), R.id.listView)).endsWith(table));
    }

    @Before
    public void serveReports() throws Exception {
        serve("report.json");
    }

    @Test
    public void theLineBehaviourReportShowsTotalsTrendTableAndDonut() throws Exception {
        BehaviorReportActivity report = next(openHomeTile("线路行为报告"), BehaviorReportActivity.class);
        waitForReport(report, R.id.tv_total, "17", "[[3.0, 5.0]]", "1 疲劳驾驶 6 60% 2 打电话 4 40%");
        // The line behaviour report is requested by the hour, with the line's id and type LINE.
        assertEquals("line-1 LINE HOUR", sent("phoneReport/getPhoneLineBhvReportBhvCount", 0, "id", "type", "timeType"));
        assertEquals("12 5 17 9", text(page(report), R.id.tv_bhv, R.id.tv_warn, R.id.tv_total, R.id.tv_deal));
        // After the switch is tapped, the donut is visible and its slices carry the same 60% and
        // 40% as the table.
        click(report, R.id.linear_change_dountview);
        DountChartView donut = report.findViewById(R.id.dount_chart_view_behavior_report);
        assertEquals(View.VISIBLE, donut.getVisibility());
        List<PieData> slices = ReflectionHelpers.getField(donut, "lPieData");
        assertEquals("疲劳驾驶 60% 打电话 40%", slices.get(0).getLabel() + " " + slices.get(1).getLabel());
    }

    @Test
    public void theCarMileageReportShowsTotalsCarTypeAndDays() throws Exception {
        MileageReportActivity report = next(openHomeTile("车辆里程报告"), MileageReportActivity.class);
        // The mileage screen has no trend to check, hence null; it is requested for the car with
        // type CAR.
        waitForReport(report, R.id.txv_rngMileTotal, "320.5", null, "1 2024-05-01 5.5 160.0 2 2024-05-02 5.7 160.5");
        assertEquals("car-1 CAR", sent("phoneReport/getPhoneMileageReport", 0, "id", "type"));
        assertEquals("320.5 11.2 车辆类型:纯电动车(新能源)", text(page(report), R.id.txv_rngMileTotal, R.id.txv_rngOprtDuraTrTotal,
                R.id.tv_carType));
    }

    @Test
    public void theLineEnergyReportSwitchesItsTrendByEnergyType() throws Exception {
        EnergyReportActivity report = next(openHomeTile("线路能耗报告"), EnergyReportActivity.class);
        waitForReport(report, R.id.txv_rngEleEnerCons, "88.5KWH", "[[40.5, 48.0]]", "1 2024-05-01 40.5 5.0 0.0 2 2024-05-02 48.0 7.0 0.0");
        assertEquals("line-1 LINE", sent("phoneReport/getPhoneEnergyTrendAnalysis", 0, "id", "type"));
        assertEquals("88.5KWH 12KG 0L 车辆类型:纯电动车(新能源)", text(page(report), R.id.txv_rngEleEnerCons, R.id.txv_rngGasEnerCons,
                R.id.txv_rngOilEnerCons, R.id.tv_carType));
        // Choosing gas redraws the trend from the table's gas column, 5.0 and 7.0, in place of the
        // electric 40.5 and 48.0.
        click(report, R.id.ll_gas);
        assertEquals("[[5.0, 7.0]]", trend(page(report)));
    }

    @Test
    public void theFaultReportTrendsByDayForALineAndByItsRowsForACar() throws Exception {
        // The same main screen is reused afterwards to open the car fault report from its own
        // tile.
        MainActivity main = openHomeTile("线路故障报告", "车辆故障报告");
        FaultReportActivity line = next(main, FaultReportActivity.class);
        // For a line, the table lists cars and the trend has its own points, 4.0 and 3.0, which
        // match no table column.
        waitForReport(line, R.id.txvKey_behavior, "7次", "[[4.0, 3.0]]", "1 示A00001 3次 1次 1次 1次 0次 2 示A00002 2次 0次 0次 2次 0次");
        assertEquals("7次 5次", text(page(line), R.id.txvKey_behavior, R.id.tv_unRepair));
        // The line request sends timeType HOUR; the car request below is checked for type CAR.
        assertEquals("line-1 HOUR", sent("phoneReport/getPhoneNotFailureStatistics", 0, "id", "timeType"));

        tapHomeTile(main, "车辆故障报告");
        FaultReportActivity car = next(main, FaultReportActivity.class);
        // For a car, the table lists days and the trend points 3.0 and 2.0 equal each row's first
        // count.
        waitForReport(car, R.id.txvKey_behavior, "7次", "[[3.0, 2.0]]", "1 2024-05-01 3次 1次 1次 1次 0次 2 2024-05-02 2次 0次 0次 2次 0次");
        assertEquals("car-1 CAR", sent("phoneReport/getPhoneNotFailureStatistics", 1, "id", "type"));
        // Only one chart request was made in total, so the car report drew its trend without
        // fetching the chart path.
        assertEquals(1, server.requests("phoneReport/getPhoneLineFaultChart").size());
    }

    @Test
    public void aSeriousFaultMessageOpensTheFaultDetail() throws Exception {
        MainActivity main = loginToMain();
        // tab gives the card of the serious-fault fragment on the home screen; its message arrives
        // asynchronously, hence the wait.
        View card = tab(main, HomeMsgSeriousFaultFragment.class);
        waitUntil("the fault message", () -> text(card, R.id.tv_car_num).equals("示A00001"));
        card.findViewById(R.id.rl_item).performClick();
        FaultDetailActivity detail = next(main, FaultDetailActivity.class);
        waitUntil("the fault", () -> text(page(detail), R.id.tv_licPltNo).equals("示A00001"));
        // The detail is loaded by the message's record id, sent as rcrdId.
        assertEquals("f-1", sent("phoneLineHome/getFaultInfoById", 0, "rcrdId"));
        assertEquals("电机控制器 绝缘故障 严重 05-01 08:30:00 35km/h 人民路 1路 王师傅", text(page(detail), R.id.tv_ecu,
                R.id.tv_car_fault, R.id.tv_fault_level, R.id.tv_happen_time, R.id.tv_speed, R.id.tv_happen_address, R.id.tv_line,
                R.id.tv_driver));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_flag).getVisibility());
    }
}
