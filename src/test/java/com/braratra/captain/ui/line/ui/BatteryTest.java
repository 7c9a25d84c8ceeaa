/*
 * Exercises the line's battery screens under Robolectric against the fleet server fed from
 * battery.json. Each test logs in and opens a screen, either by asking the main screen for a menu
 * id (with a line id for line-level screens) or through a Home tile. It waits for the screen's
 * requests, then checks what was sent with sent and what is shown with text and allTexts. Clicks
 * that start other screens are checked through opened or started, which read the last intent the
 * screen started. The map test also checks state left in shared places: the car and driver cached
 * in CacheManage and the driver tab of MainActivity.instance.
 */
package com.braratra.captain.ui.line.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.Marker;
import com.braratra.captain.R;
import com.braratra.captain.ShadowAMap;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.ui.line.entity.CarInfoBean;
import com.braratra.captain.ui.line.entity.LastMiniteWarnBean;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.view.organization.util.CloudTime;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.List;

/** The line's battery screens: the live map with its car card, SOC, charging, operation, daily analysis and charge records. */
public class BatteryTest extends LineTestBase {

    /** The screen the activity started last and the warning or behaviour it shows. */
    private static String opened(Activity from) {
        Intent intent = started(from);
        // The replaceAll keeps the class name after its last dot, followed by the rcrdId extra;
        // with no such extra the text reads "null", as for the dashboard and SOC screens.
        return intent.getComponent().getClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra("rcrdId");
    }

    @Test
    public void theLiveMapShowsTheLinesCarsWarningsAndACarsCard() throws Exception {
        serve("battery.json");
        MapMonitorActivity map = next(ask(loginToMain(), "\"menu_id\":\"00001\""), MapMonitorActivity.class);
        List<Marker> markers = ShadowAMap.of(aMap(map)).markers;
        // Three markers are expected once the cars and the warning have all been drawn.
        waitUntil("the cars and the warning", () -> markers.size() == 3);
        // All three map requests carry the same lineId, joined here with spaces.
        assertEquals("line-1 line-1 line-1", sent("phoneDrvBhv/getCarRealTimeStatus", 0, "lineId") + " "
                + sent("phoneDrvBhv/getRecentlyBhvAndMftList", 0, "lineId") + " " + sent("phoneDrvBhv/getPhoneLowPowerWarn", 0, "lineId"));
        assertEquals(View.VISIBLE, map.findViewById(R.id.txvLowPowerNum).getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.linear_ele).getVisibility());

        // linear_up makes a second status request and redraws the markers, here down to two, one
        // of which is the car 示A00001.
        click(map, R.id.linear_up);
        waitUntil("the up cars", () -> server.requests("phoneDrvBhv/getCarRealTimeStatus").size() == 2 && markers.size() == 2);
        assertEquals("示A00001", ((CarInfoBean) markers.stream().filter(m -> m.getObject() instanceof CarInfoBean)
                .findFirst().get().getObject()).getLicPltNo());

        // Calling onMarkerClick directly with the warning marker fills the car card that the next
        // assertions read.
        map.onMarkerClick(markers.stream().filter(m -> m.getObject() instanceof LastMiniteWarnBean).findFirst().get());
        View card = map.findViewById(R.id.car_info_box);
        assertEquals("示A00003 35km/h 赵师傅 80% 120.5km 最新行为:急刹车 2024-05-20 08:30:00 最新故障:电池过温 2024-05-20 08:10:00",
                text(card, R.id.txv_car_name, R.id.txv_car_speed, R.id.txv_driver, R.id.txv_soc, R.id.txv_still_mile,
                        R.id.txv_lastest_behavior, R.id.txv_lastest_behavior_time, R.id.txv_lastest_fault, R.id.txv_lastest_fault_time));
        // Each area of the card starts its own screen: the behaviour and fault details with their
        // record ids, the dialer with the driver's number, and the dashboard with no record id.
        card.findViewById(R.id.ll_car_lastBhv).performClick();
        assertEquals("BehaviorDetailActivity b-1", opened(map));
        card.findViewById(R.id.ll_car_lastFault).performClick();
        assertEquals("FaultDetailActivity f-1", opened(map));
        card.findViewById(R.id.img_phonecall).performClick();
        assertEquals("tel:13800000002", started(map).getDataString());
        card.findViewById(R.id.ll_car_soc).performClick();
        assertEquals("KtDashBoardActivity null", opened(map));
        // Opening the dashboard from the card stores the card's car in CacheManage, so the
        // dashboard reads car-3.
        assertEquals("car-3", CacheManage.getInstance().getCar().getId());
        click(map, R.id.linear_ele);
        assertEquals("SocActivity null", opened(map));
        // The driver area checks MainActivity's driver tab, caches drv-2 and finishes the map.
        card.findViewById(R.id.ll_driver).performClick();
        assertTrue(((RadioButton) MainActivity.instance.findViewById(R.id.ra_driver)).isChecked());
        assertEquals("drv-2", CacheManage.getInstance().getDriver().getId());
        assertTrue(map.isFinishing());
    }

    @Test
    public void theSocTableFiltersBySocRangeAndLoadsTheNextPage() throws Exception {
        serve("battery.json");
        SocActivity soc = next(ask(loginToMain(), "\"menu_id\":\"00032\",\"line_id\":\"line-1\""), SocActivity.class);
        RecyclerView table = soc.findViewById(R.id.rv);
        // the screen asks for page 1 once or twice on open: from the timer its creation starts, if that
        // fires before onResume restarts it, and from the restarted one
        waitUntil("the cars' SOC", () -> server.requests("phoneLineHome/getLowSocCars").size() >= 1);
        settle();
        assertEquals(4, table.getAdapter().getItemCount());
        // type is empty for all SOC ranges, so joining by spaces gives two spaces between line-1
        // and page 1; rows asks for 300.
        assertEquals("line-1  1 300", sent("phoneLineHome/getLowSocCars", 0, "lineId", "type", "page", "rows"));
        assertEquals("示A00001 18 是 1520.5 2024-05-20 08:30:00", allTexts(row(page(soc), R.id.rv, 1)));

        // The list is given a fixed 1080 × 50 size so it can be laid out and scrolled; scrolling
        // 2000 pixels reaches its end, and the next page loads, raising the item count from 4 to
        // 6.
        table.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 1080, 50);
        table.scrollBy(0, 2000);
        waitUntil("the next page", () -> table.getAdapter().getItemCount() == 6);
        // Index -1 reads the last request, here the one for page 2.
        assertEquals("2", sent("phoneLineHome/getLowSocCars", -1, "page"));

        click(soc, com.braratra.cloud.captain.R.id.tv_soc);
        ((GridView) soc.findViewById(R.id.gv_type)).getAdapter().getView(0, null, null).findViewById(R.id.tv_typeName).performClick();
        click(soc, R.id.btn_ok);
        waitUntil("the low cars", () -> "1 1".equals(sent("phoneLineHome/getLowSocCars", -1, "type", "page")));
        assertEquals("当前剩余SOC\n0%-30%", text(soc, com.braratra.cloud.captain.R.id.tv_soc));
    }

    @Test
    public void chargingOperationAndDailyBatteryListsOpenACarsDay() throws Exception {
        serve("battery.json");
        MainActivity main = loginToMain();
        ChargeActivity charge = next(ask(main, "\"menu_id\":\"00026\",\"line_id\":\"line-1\""), ChargeActivity.class);
        waitUntil("the charging", () -> charge.mContentAdapter.getItemCount() == 1);
        DateEntity yesterday = CloudTime.getInstance().getYestoday();
        // The charging list defaults to yesterday's range from CloudTime, page 1 and an empty
        // plate filter.
        assertEquals("line-1 " + yesterday.getBeginTime() + " " + yesterday.getEndTime() + " 1 ",
                sent("battery/getPhonechargingStatistics", 0, "lineId", "beginTime", "endTime", "page", "licPltNo"));
        assertEquals("1 2024-05-19 示A00001 2024-05-19 22:10:00 充电日期 3次 充电次数", text(page(charge), com.braratra.cloud.captain.R.id.tv_num)
                + " " + allTexts(row(page(charge), R.id.rv_content, 0)));
        // A row opens the car's day, sent as carId and the row's date.
        row(page(charge), R.id.rv_content, 0).findViewById(R.id.relative_item).performClick();
        ChargeOperateDetailActivity day = next(charge, ChargeOperateDetailActivity.class);
        waitUntil("the charge's times", () -> ((RecyclerView) day.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 1);
        assertEquals("car-1 2024-05-19", sent("battery/getPhonechargingDetail", 0, "carId", "rcrdDate"));
        assertEquals("22:10 开始充电 SOC 20% 23:40 结束充电 SOC 95%", text(row(page(day), R.id.recyclerview, 0),
                R.id.tv_time1, R.id.tv_detail1, R.id.tv_time2, R.id.tv_detail2));

        OperateActivity operate = next(ask(main, "\"menu_id\":\"00027\",\"line_id\":\"line-1\""), OperateActivity.class);
        waitUntil("the operation", () -> operate.mContentAdapter.getItemCount() == 1);
        assertEquals("2024-05-19 18:00:00 示A00001 42 耗电量 6小时 运行时长", allTexts(row(page(operate), R.id.rv_content, 0)));
        row(page(operate), R.id.rv_content, 0).findViewById(R.id.relative_item).performClick();
        ChargeOperateDetailActivity run = next(operate, ChargeOperateDetailActivity.class);
        waitUntil("the run's times", () -> ((RecyclerView) run.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 1);
        // The run detail asks for the whole day, from 00:00:00 to 23:59:59.
        assertEquals("car-1 2024-05-19 00:00:00 2024-05-19 23:59:59", sent("battery/getPhoneOperationDetaialByCarId", 0, "carId", "beginTime", "endTime"));
        assertEquals("06:00 出车 SOC 95%", text(row(page(run), R.id.recyclerview, 0), R.id.tv_time1, R.id.tv_detail1));
    
        EveryDayBatteryAnalysisActivity daily = next(ask(main, "\"menu_id\":\"00025\",\"line_id\":\"line-1\""), EveryDayBatteryAnalysisActivity.class);
        waitUntil("the daily battery", () -> daily.mContentAdapter.getItemCount() == 1);
        // beforeSocRange is empty until a range is picked.
        assertEquals("line-1 ", sent("battery/dailyElectricityAnalysis", 0, "lineId", "beforeSocRange"));
        // A row of the daily list shows an overlay inside the same screen rather than starting
        // another, and btn_dismiss hides it.
        row(page(daily), R.id.rv_content, 0).findViewById(R.id.relative_item).performClick();
        View detail = daily.findViewById(R.id.relative_detail);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals("示A00001 96.2% 182.4 1.5h 40% 1 2h 30% 1", text(detail, R.id.tv_carNo, R.id.tv_before_electric, R.id.tv_miles,
                R.id.tv_dChargeDura, R.id.tv_dChargeSoc, R.id.tv_dChargeNum, R.id.tv_nChargeDura, R.id.tv_nChargeSoc, R.id.tv_nChaegeNum));
        click(daily, R.id.btn_dismiss);
        assertEquals(View.GONE, detail.getVisibility());
    }

    @Test
    public void chargeRecordsOfACarAndOfALineShowBothTabs() throws Exception {
        serve("battery.json");
        // Opened from the Home tile, the records are for a car: orgIds carries car-1, with the
        // first period of initDates2 and 20 rows a page.
        ChargeRecordActivity car = next(openHomeTile("充电记录"), ChargeRecordActivity.class);
        waitUntil("the car's charges", () -> server.requests("phoneCarEnergy/getPhoneCarChargeStatistics").size() == 1);
        DateEntity period = (DateEntity) CloudTime.getInstance().initDates2().get(0);
        assertEquals("car-1 " + period.getBeginTime() + " " + period.getEndTime() + " 1 20",
                sent("phoneCarEnergy/getPhoneCarChargeRecord", 0, "orgIds", "beginTime", "endTime", "page", "rows"));
        assertEquals("示A00001 " + period.getName(), text(car, R.id.db_param) + " " + text(car, R.id.db_time));
        waitUntil("the charge rows", () -> allTexts(row(page(car), R.id.detail_list, 1)).startsWith("示A00001 1路 第一分公司 纯电动 磷酸铁锂 2024-05-19 22:10 20"));
        settle(); // the statistics reply
        ((TabLayout) car.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals(View.VISIBLE, car.findViewById(R.id.statistic_list).getVisibility());
        assertEquals("示A00001 1路 第一分公司 纯电动 磷酸铁锂 12 1 0", allTexts(row(page(car), R.id.statistic_list, 1)));

        // Opened by menu 00030 with a line, the records are for the line: the second request of
        // each path sends lineId line-1 and an empty orgIds.
        ChargeRecordActivity line = next(ask(MainActivity.instance, "\"menu_id\":\"00030\",\"line_id\":\"line-1\""), ChargeRecordActivity.class);
        waitUntil("the line's charges", () -> server.requests("phoneCarEnergy/getPhoneCarChargeStatistics").size() == 2
                && server.requests("phoneCarEnergy/getPhoneCarChargeRecord").size() == 2);
        assertEquals("line-1 ", sent("phoneCarEnergy/getPhoneCarChargeRecord", 1, "lineId", "orgIds"));
        assertEquals("line-1 ", sent("phoneCarEnergy/getPhoneCarChargeStatistics", 1, "lineId", "orgIds"));
        assertEquals("1路", text(line, R.id.db_param));
    }
}
