package com.braratra.captain.ui.line.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.view.charts.DountChartView;
import com.braratra.captain.view.tableRecyclerView.StickyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.xclcharts.chart.PieData;

/** Handling records and handling statistics of the chosen line. */
public class DealTest extends LineTestBase {

    @Test
    public void handlingRecordsFilterByWayAndOpenTheirWarningOrBehaviour() throws Exception {
        serve("deal.json");
        KtDealRecordActivity records = next(openHomeTile("线路处理记录"), KtDealRecordActivity.class);
        waitUntil("the records", () -> records.mContentAdapter.getItemCount() == 2);
        assertEquals("LINE line-1  ", sent("phoneDrvBhv/searchProcessingRecordsPage", 0, "type", "id", "warnType", "dealWay"));
        assertEquals("示A00002 行为明细: 打电话 李四 已提醒", text(row(page(records), R.id.rv_content, 1), R.id.tv_car_name,
                R.id.tv_warn_type, R.id.tv_behavior, R.id.tv_station, R.id.tv_location));
        click(records, R.id.TalkDeal);
        waitUntil("the talk records", () -> server.requests("phoneDrvBhv/searchProcessingRecordsPage").size() == 2);
        assertEquals("DEALW0003", sent("phoneDrvBhv/searchProcessingRecordsPage", 1, "dealWay"));

        row(page(records), R.id.rv_content, 0).findViewById(R.id.ll_item).performClick();
        WarnDeepDetailActivity warn = next(records, WarnDeepDetailActivity.class);
        assertEquals("w-1 疲劳驾驶预警", warn.getIntent().getStringExtra("rcrdId") + " " + warn.getIntent().getStringExtra("title"));
        assertEquals(View.GONE, warn.findViewById(R.id.linear_bottom).getVisibility());
        row(page(records), R.id.rv_content, 1).findViewById(R.id.ll_item).performClick();
        BehaviorDetailActivity behavior = next(records, BehaviorDetailActivity.class);
        assertEquals("处理人： 李四 驾驶员疲劳", text(page(behavior), R.id.text_title_user, R.id.tv_user, R.id.tv_Mark));
    }

    @Test
    public void handlingStatisticsShowTotalsDonutsAndTheThreeTables() throws Exception {
        serve("deal.json");
        BehaviorDealStatisticalActivity stats = next(openHomeTile("线路处理统计"), BehaviorDealStatisticalActivity.class);
        View page = page(stats);
        waitUntil("the statistics", () -> text(page, R.id.txv_totalCnt).equals("20次")
                && allTexts(laidOut(page, R.id.rvLine)).endsWith("1 疲劳驾驶 9 7 2 打电话 6 5")
                && allTexts(laidOut(page, R.id.rvDriver)).contains("重复佩戴预警 1 王师傅 示A00001 8 3 -")
                && allTexts(laidOut(page, R.id.rvDealUser)).contains("重复佩戴预警 1 张三 11 55 安全员 9 -"));
        assertEquals("line-1", sent("phoneLineHome/getPhoneDealStatistics", 0, "lineId"));
        assertEquals("20次 15次 75% 12次", text(page, R.id.txv_totalCnt, R.id.txv_dealCnt, R.id.txv_perVal, R.id.txv_dayDealCn));
        List<PieData> slices = ReflectionHelpers.getField(page.<DountChartView>findViewById(R.id.chartView), "lPieData");
        assertEquals("疲劳驾驶 60% 打电话 40%", slices.get(0).getLabel() + " " + slices.get(1).getLabel());
        stats.findViewById(R.id.radio_driver).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rvDriver).getVisibility());
        stats.findViewById(R.id.radio_handler).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rvDealUser).getVisibility());

        // the driver table dragged sideways, then reloaded: its rows start at the first columns again
        stats.findViewById(R.id.radio_driver).performClick();
        StickyRecyclerView drivers = (StickyRecyclerView) laidOut(page, R.id.rvDriver);
        drivers.scrollTo(600); // what a row dragged sideways reports
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((SmartRefreshLayout) stats.findViewById(R.id.srl)).autoRefresh();
        waitUntil("the reload", () -> server.requests("phoneLineHome/getPhoneDrvDealStatistics").size() == 2);
        settle();
        ReflectionHelpers.callInstanceMethod(RecyclerView.class, laidOut(page, R.id.rvDriver), "dispatchOnScrolled",
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 10)); // the list scrolled down
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, row(page, R.id.rvDriver, 2).findViewById(R.id.scrollView).getScrollX());
    }
}
