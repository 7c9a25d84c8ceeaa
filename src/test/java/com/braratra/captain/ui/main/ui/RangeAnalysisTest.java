/*
 * Opens the range analysis of the car behind the home low-power card and checks the car, its
 * battery rows and the chart against stubbed replies. The test writes its own 31 mileage records,
 * so the plotted points can be worked out by hand. It then refreshes with an empty list to reach
 * the no-data view.
 */
package com.braratra.captain.ui.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.view.charts.LineChart03View;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.xclcharts.chart.LineData;

import java.util.Arrays;
import java.util.List;

/** The low-power card on the home tab opens the car's range analysis: car, battery rows and the chart. */
public class RangeAnalysisTest extends PlatformTestBase {

    @Test
    public void showsTheCarItsBatteryRowsAndEveryThirtiethRecordInTheChart() throws Exception {
        serve("home.json");
        // Both fixtures are served, and the mileage records set below replace that path's reply.
        serve("range.json");
        StringBuilder records = new StringBuilder("[");
        // Record i, from 0 to 30, is at 08:i with a zero pad below 10, with SOC 80-i, mileLeft
        // 200-i and ene100km 60+i; only record 30 has needCharge 1.
        for (int i = 0; i <= 30; i++) {
            records.append(i == 0 ? "" : ",").append("{\"rcrdTime\":\"2024-05-20 08:").append(i < 10 ? "0" : "").append(i)
                    .append(":00\",\"soc\":\"").append(80 - i).append("\",\"needCharge\":").append(i == 30 ? 1 : 0)
                    .append(",\"mileLeft\":").append(200 - i).append(",\"ene100km\":").append(60 + i).append("}");
        }
        server.setData("battery/realTimeMileageAnalysis", records.append("]").toString());
        MainActivity main = loginToMain();
        View lowPower = tab(main, HomeMsgLowPowerFragment.class);
        waitUntil("the low-power card", () -> lowPower.findViewById(R.id.tv_empty).getVisibility() == View.GONE);
        lowPower.findViewById(R.id.rl_item).performClick();
        RealtimeRangeAnalysisActivity range = next(main, RealtimeRangeAnalysisActivity.class);
        LineChart03View chart = range.findViewById(R.id.lineChartView_right);
        TextView licPltNo = range.findViewById(R.id.tv_licPltNo);
        // Two points means the chart is drawn: of the 31 records only the first and the thirtieth
        // are plotted.
        waitUntil("the chart and the car", () -> chart.getLineChartDatasource().get(0).getLinePoint().size() == 2
                && licPltNo.getText().length() > 0);
        // car-2 is the car behind the low-power card, and the screen asks for that car's info.
        assertEquals("car-2", server.requests("battery/getCarInfo").get(0).params.get("carId"));
        assertEquals("示A00002", licPltNo.getText().toString());
        assertEquals("纯电动车", ((TextView) range.findViewById(R.id.tv_CarType)).getText().toString());
        // The chart and the car come in first, so the battery rows are only checked after
        // settling.
        settle(); // the battery rows come in their own reply
        assertTrue(texts(range.findViewById(R.id.rv)).contains("电量低于20%"));

        List<LineData> series = chart.getLineChartDatasource();
        // Records 0 and 30 give ene100km 60 and 90.
        assertEquals(Arrays.asList(60.0, 90.0), series.get(0).getLinePoint()); // energy per 100 km
        assertEquals(Arrays.asList(80.0, 50.0), series.get(1).getLinePoint()); // SOC
        // Record 0 has needCharge 0, so its point is 0; record 30 has needCharge 1, so its SOC of
        // 50 is plotted.
        assertEquals(Arrays.asList(0.0, 50.0), series.get(2).getLinePoint());  // SOC where a charge is due
        assertEquals(Arrays.asList(200.0, 170.0), series.get(3).getLinePoint()); // range left
        // The tooltip asked with 0, 0, 1 reads record 30: its time, then 90.0, 50.0 and 170.0 with
        // their units.
        assertEquals(Arrays.asList("08:30:00", "百公里电耗90.0KWH", "SOC值50.0%", "剩余续航里程170.0Km"),
                chart.getToolTipContentListener().getToolTipContentList(0, 0, 1));

        server.setData("battery/realTimeMileageAnalysis", "[]");
        ((SmartRefreshLayout) range.findViewById(R.id.srl)).autoRefresh();
        // An empty list replaces the chart with the no-data view.
        waitUntil("no chart data", () -> range.findViewById(R.id.tv_no_data).isShown());
    }
}
