package com.braratra.captain.ui.line.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.braratra.captain.R;
import com.braratra.captain.view.charts.DountChartView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.xclcharts.chart.PieData;

/** Handling records and handling statistics of the chosen line. */
public class DealTest extends LineTestBase {

    @Test
    public void handlingRecordsFilterByWayAndOpenTheirWarningOrBehaviour() throws Exception {
        serve("deal.json");
        KtDealRecordActivity records = next(openHomeTile("线路处理记录"), KtDealRecordActivity.class);
        waitUntil("the records", () -> records.mContentAdapter.getItemCount() == 2);
        Map<String, String> asked = server.requests("phoneDrvBhv/searchProcessingRecordsPage").get(0).params;
        assertEquals("LINE line-1  ", asked.get("type") + " " + asked.get("id") + " " + asked.get("warnType") + " " + asked.get("dealWay"));
        View row = row(records.getWindow().getDecorView(), R.id.rv_content, 1);
        assertEquals(Arrays.asList("示A00002", "行为明细:", "打电话", "李四", "已提醒"), Arrays.asList(text(row, R.id.tv_car_name),
                text(row, R.id.tv_warn_type), text(row, R.id.tv_behavior), text(row, R.id.tv_station), text(row, R.id.tv_location)));
        click(records, R.id.TalkDeal);
        waitUntil("the talk records", () -> server.requests("phoneDrvBhv/searchProcessingRecordsPage").size() == 2);
        assertEquals("DEALW0003", server.requests("phoneDrvBhv/searchProcessingRecordsPage").get(1).params.get("dealWay"));

        row(records.getWindow().getDecorView(), R.id.rv_content, 0).findViewById(R.id.ll_item).performClick();
        WarnDeepDetailActivity warn = next(records, WarnDeepDetailActivity.class);
        assertEquals("w-1 疲劳驾驶预警", warn.getIntent().getStringExtra("rcrdId") + " " + warn.getIntent().getStringExtra("title"));
        assertEquals(View.GONE, warn.findViewById(R.id.linear_bottom).getVisibility());
        row(records.getWindow().getDecorView(), R.id.rv_content, 1).findViewById(R.id.ll_item).performClick();
        BehaviorDetailActivity behavior = next(records, BehaviorDetailActivity.class);
        assertEquals("处理人： 李四 驾驶员疲劳", text(behavior.getWindow().getDecorView(), R.id.text_title_user) + " "
                + text(behavior.getWindow().getDecorView(), R.id.tv_user) + " " + text(behavior.getWindow().getDecorView(), R.id.tv_Mark));
    }

    @Test
    public void handlingStatisticsShowTotalsDonutsAndTheThreeTables() throws Exception {
        serve("deal.json");
        BehaviorDealStatisticalActivity stats = next(openHomeTile("线路处理统计"), BehaviorDealStatisticalActivity.class);
        waitUntil("the statistics", () -> server.requests("phoneLineHome/getPhoneUserDealStatistics").size() == 1
                && text(stats.getWindow().getDecorView(), R.id.txv_totalCnt).equals("20次"));
        View page = stats.getWindow().getDecorView();
        assertEquals("line-1", server.requests("phoneLineHome/getPhoneDealStatistics").get(0).params.get("lineId"));
        assertEquals("20次 15次 75% 12次", text(page, R.id.txv_totalCnt) + " " + text(page, R.id.txv_dealCnt) + " "
                + text(page, R.id.txv_perVal) + " " + text(page, R.id.txv_dayDealCn));
        List<PieData> slices = ReflectionHelpers.getField(page.<DountChartView>findViewById(R.id.chartView), "lPieData");
        assertEquals("疲劳驾驶 60% 打电话 40%", slices.get(0).getLabel() + " " + slices.get(1).getLabel());
        assertTrue(String.join(" ", texts(laidOut(page, R.id.rvLine))).endsWith("1 疲劳驾驶 9 7 2 打电话 6 5"));
        stats.findViewById(R.id.radio_driver).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rvDriver).getVisibility());
        assertTrue(String.join(" ", texts(laidOut(page, R.id.rvDriver))).contains("重复佩戴预警 1 王师傅 示A00001 8 3 -"));
        stats.findViewById(R.id.radio_handler).performClick();
        assertTrue(String.join(" ", texts(laidOut(page, R.id.rvDealUser))).contains("重复佩戴预警 1 张三 11 55 安全员 9 -"));
    }
}
