package com.braratra.captain.ui.line.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.braratra.captain.R;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.view.button.DropdownButton;

import org.junit.Test;

import java.util.List;

/** The line's battery screens: the live map with its car card, SOC, charging, operation, daily analysis and charge records. */
public class BatteryTest extends LineJobsTestBase {

    private static String started(android.app.Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent.getComponent().getClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra("rcrdId");
    }

    @Test
    public void theLiveMapShowsTheLinesCarsWarningsAndACarsCard() throws Exception {
        serve("battery.json");
        MapMonitorActivity map = next(askAssistant("{\"answer\":\"好的\",\"return_type\":\"01\",\"menu_id\":\"00001\"}"), MapMonitorActivity.class);
        List<Marker> markers = ShadowAMap.of(((MapView) map.findViewById(R.id.map_view)).getMap()).markers;
        waitUntil("the cars and the warning", () -> markers.size() == 3);
        assertEquals("line-1 line-1 line-1", sent("phoneDrvBhv/getCarRealTimeStatus", 0, "lineId") + " "
                + sent("phoneDrvBhv/getRecentlyBhvAndMftList", 0, "lineId") + " " + sent("phoneDrvBhv/getPhoneLowPowerWarn", 0, "lineId"));
        assertEquals(View.VISIBLE, map.findViewById(R.id.txvLowPowerNum).getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.linear_ele).getVisibility());

        click(map, R.id.linear_up);
        waitUntil("the up cars", () -> server.requests("phoneDrvBhv/getCarRealTimeStatus").size() == 2 && markers.size() == 2);
        assertEquals(31.23, ((Marker) markers.stream().filter(m -> m.getObject() instanceof com.braratra.captain.ui.line.entity.CarInfoBean)
                .findFirst().get()).getPosition().latitude, 1e-9);

        Marker warning = markers.stream().filter(m -> !(m.getObject() instanceof com.braratra.captain.ui.line.entity.CarInfoBean)).findFirst().get();
        map.onMarkerClick(warning);
        View card = map.findViewById(R.id.car_info_box);
        assertEquals("示A00001 35km/h 王师傅 80% 120.5km 最新行为:急刹车 2024-05-20 08:30:00 最新故障:电池过温 2024-05-20 08:10:00",
                shown(card, R.id.txv_car_name, R.id.txv_car_speed, R.id.txv_driver, R.id.txv_soc, R.id.txv_still_mile,
                        R.id.txv_lastest_behavior, R.id.txv_lastest_behavior_time, R.id.txv_lastest_fault, R.id.txv_lastest_fault_time));
        card.findViewById(R.id.ll_car_lastBhv).performClick();
        assertEquals("BehaviorDetailActivity b-1", started(map));
        card.findViewById(R.id.ll_car_lastFault).performClick();
        assertEquals("FaultDetailActivity f-1", started(map));
        card.findViewById(R.id.img_phonecall).performClick();
        assertEquals("tel:13800000001", shadowOf(map).getNextStartedActivity().getDataString());
        card.findViewById(R.id.ll_car_soc).performClick();
        assertEquals("KtDashBoardActivity null", started(map));
        assertEquals("car-1", CacheManage.getInstance().getCar().getId());
        click(map, R.id.linear_ele);
        assertEquals("SocActivity null", started(map));
        card.findViewById(R.id.ll_driver).performClick();
        assertTrue(((android.widget.RadioButton) MainActivity.instance.findViewById(R.id.ra_driver)).isChecked());
        assertEquals("drv-1", CacheManage.getInstance().getDriver().getId());
        assertTrue(map.isFinishing());
    }

    @Test
    public void theSocTableFiltersBySocRangeAndLoadsTheNextPage() throws Exception {
        serve("battery.json");
        SocActivity soc = next(askAssistant("{\"answer\":\"好的\",\"return_type\":\"01\",\"menu_id\":\"00032\",\"line_id\":\"line-1\"}"), SocActivity.class);
        RecyclerView table = soc.findViewById(R.id.rv);
        waitUntil("the cars' SOC", () -> table.getAdapter().getItemCount() == 4);
        assertEquals("line-1  1 300", sent("phoneLineHome/getLowSocCars", 0, "lineId", "type", "page", "rows"));
        assertEquals("示A00001 18 是 1520.5 2024-05-20 08:30:00", texts(row(page(soc), R.id.rv, 1)));

        table.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 1080, 50);
        table.scrollBy(0, 2000);
        waitUntil("the next page", () -> table.getAdapter().getItemCount() == 6);
        assertEquals("2", sent("phoneLineHome/getLowSocCars", -1, "page"));

        click(soc, com.braratra.cloud.captain.R.id.tv_soc);
        ((GridView) soc.findViewById(R.id.gv_type)).getAdapter().getView(0, null, null).findViewById(R.id.tv_typeName).performClick();
        click(soc, R.id.btn_ok);
        waitUntil("the low cars", () -> "1 1".equals(sent("phoneLineHome/getLowSocCars", -1, "type", "page")));
        assertEquals("当前剩余SOC\n0%-30%", ((DropdownButton) soc.findViewById(com.braratra.cloud.captain.R.id.tv_soc)).getText());
    }
}
