/*
 * Opens the Maintenance tab against a stubbed platform and follows it into the fleet map and the
 * serious-fault list with its detail and map. It also follows the abnormal-device list down to a
 * device's errors and an error's reasons. openTab logs in, switches to the tab and waits for the
 * fleet counts and for the server's two car-function tiles, so every test starts from a loaded
 * tab. The tab's views are looked up through its fragment, because the Home tab uses the same ids.
 * Map markers are read through ShadowAMap.of. awaitParam waits for a request that carries a given
 * parameter value.
 */
package com.braratra.captain.ui.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.Marker;
import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ShadowAMap;
import com.braratra.captain.ui.car.ui.CarExamineActivity;
import com.braratra.captain.ui.car.ui.CarMonitorActivity;
import com.braratra.captain.ui.car.ui.KtDashBoardActivity;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.maintenance.ui.AbnormalDetailActivity;
import com.braratra.captain.ui.maintenance.ui.AbnormalEquipmentActivity;
import com.braratra.captain.ui.maintenance.ui.AbnormalReasonActivity;
import com.braratra.captain.ui.maintenance.ui.FaultDetailActivity;
import com.braratra.captain.ui.maintenance.ui.FaultMapActivity;
import com.braratra.captain.ui.maintenance.ui.FaultMonitorActivity;
import com.braratra.captain.ui.maintenance.ui.MaintenanceFragment;
import com.braratra.captain.ui.maintenance.ui.OrganCarsMonitorActivity;
import com.braratra.captain.utils.CacheManage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import platform.PlatformServer;

import java.util.ArrayList;
import java.util.List;

/** The Maintenance tab and the screens it opens: fleet map, faults, abnormal devices. */
@Config(shadows = ShadowAMap.class)
public class MaintenanceTest extends PlatformTestBase {

    /** The names shown in a function grid. */
    private static List<String> names(View tab, int id) {
        // Collects the tv_name of each row in order; an empty grid gives an empty list.
        List<String> out = new ArrayList<>();
        for (View row : rows(tab.findViewById(id))) {
            out.add(text(row, R.id.tv_name));
        }
        return out;
    }

    /** The Maintenance tab's view (the Home tab has grids with the same ids). */
    private static View tab(MainActivity main) {
        // Scopes lookups to the Maintenance fragment's view, because main.findViewById could
        // return the Home tab's grid with the same id.
        return tab(main, MaintenanceFragment.class);
    }

    private MainActivity openTab() throws Exception {
        serve("maintenance.json");
        MainActivity main = loginToMain();
        main.findViewById(R.id.ra_maintenance).performClick();
        // Idling lets the tab switch run before the waits start polling.
        idle();
        // A total of 12 means the maintenance info reply is shown; the function tiles come from a
        // separate request and are waited for next.
        waitUntil("the fleet counts", () -> "12".equals(text(main, R.id.tvCarTotal)));
        waitUntil("the server grids", () -> names(tab(main), R.id.rv_carFunction).size() == 2);
        return main;
    }

    @Test
    public void tabShowsFleetCountsFunctionGridsAndOpensItsScreens() throws Exception {
        MainActivity main = openTab();
        // The tab asks for its counts by the logged-in organ, org-1.
        assertEquals("org-1", server.requests("phoneCarHome/getMaintenanceInfo").get(0).param("organId"));
        assertEquals("7", text(main, R.id.tvCarOnlineRun));
        assertEquals("3", text(main, R.id.tvCarOffline));
        assertEquals("2", text(main, R.id.tvCarOnlineNoRun));
        assertEquals("1", text(main, R.id.tvChargingCarCount));
        assertEquals("4", text(main, R.id.tvMftCount));
        // The function lists are asked for with type 2.
        assertEquals("2", server.requests("userFunc/getMasterFuncList").get(0).param("type"));
        assertEquals(List.of("仪表", "电池"), names(tab(main), R.id.rv_carFunction));
        assertEquals(List.of("故障监控", "异常设备清单"), names(tab(main), R.id.rv_func_list));

        ((RecyclerView) tab(main).findViewById(R.id.rv_carFunction)).getChildAt(0).performClick();
        // The first car tile, 仪表, opens the dashboard.
        started(main, KtDashBoardActivity.class);
        tab(main).findViewById(R.id.llCarMonitor).performClick();
        started(main, OrganCarsMonitorActivity.class);
        tab(main).findViewById(R.id.ll_serious_fault).performClick();
        // The serious-fault entry sets IsSerious on its intent; the fault tests below see that
        // list open at the 严重 level, G1.
        assertTrue(started(main).getBooleanExtra("IsSerious", false));
        tab(main).findViewById(R.id.iv_closed_loop).performClick();
        started(main, CarExamineActivity.class);

        // an empty server list: the local defaults
        server.setData("userFunc/getMasterFuncList", "[]");
        ((SmartRefreshLayout) tab(main).findViewById(R.id.srl)).autoRefresh();
        // With an empty server list the grids fall back to five car tiles and four function tiles;
        // 仪表盘 in place of 仪表 tells the defaults apart from the server list.
        waitUntil("the default grids", () -> names(tab(main), R.id.rv_carFunction).size() == 5);
        assertEquals(List.of("仪表盘", "发动机", "电机", "电池", "电容"), names(tab(main), R.id.rv_carFunction));
        assertEquals(List.of("里程报告", "能耗报告", "故障监控", "充电记录"), names(tab(main), R.id.rv_func_list));
    }

    @Test
    public void fleetMapShowsTheCarsOfAStatusAndACarsDetail() throws Exception {
        MainActivity main = openTab();
        tab(main).findViewById(R.id.llCarMonitor).performClick();
        OrganCarsMonitorActivity map = next(main, OrganCarsMonitorActivity.class);
        // The markers list is read once and its size is polled; the stub has two cars.
        List<Marker> cars = ShadowAMap.of(aMap(map)).markers;
        waitUntil("the cars", () -> cars.size() == 2);
        settle(); // the counts come with their own reply
        // Marker 1 is the second car, car-2, at latitude 24.85.
        assertEquals(24.85, cars.get(1).getPosition().latitude, 1e-9);
        // The first request sends an empty carSt; the offline filter then sends carSt 0.
        assertEquals("", server.requests("phoneCarHome/getCarCurrentLoInfo").get(0).param("carSt"));
        assertEquals("12", text(map, R.id.tvCarTotal));

        map.findViewById(R.id.ll_CarOffline).performClick();
        waitUntil("the offline cars", () -> server.requests("phoneCarHome/getCarCurrentLoInfo").stream()
                .anyMatch(r -> "0".equals(r.param("carSt"))));

        map.onMarkerClick(cars.get(1));
        // The speed appearing shows that the detail reply for car-2 is on screen.
        waitUntil("the car's detail", () -> "35km/h".equals(text(map, R.id.tvCarSpeed)));
        assertEquals("car-2", server.requests("phoneCarHome/getCarDetailInfo").get(0).param("carId"));
        assertEquals("示A00002", text(map, R.id.tvCarName));
        assertEquals("2路", text(map, R.id.tvLine));
        assertEquals("示例公交集团", text(map, R.id.tvOrgan));
        assertEquals("86", text(map, R.id.tv_soc));
        assertEquals("1520km", text(map, R.id.tvMile));

        map.findViewById(R.id.btCarMonitor).performClick();
        started(map, CarMonitorActivity.class);
        map.findViewById(R.id.btMonitor).performClick();
        started(map, KtDashBoardActivity.class);
        // Both buttons act on car-2, which is also cached as the current car.
        assertEquals("car-2", CacheManage.getInstance().getCar().getId());
    }

    /**
     * A single fault row in which each # is replaced by one digit, so rows differ in plate, inner
     * code and secondary code.
     */
    private static final String FAULT = "{\"carId\":\"car-1\",\"licPltNo\":\"示A0000#\",\"carInCd\":\"10#\","
            + "\"lineName\":\"1路\",\"organId\":\"org-2\",\"organName\":\"第一分公司\",\"carModelName\":\"XMQ6127\","
            + "\"ecuMftName\":\"电机控制器\",\"mftTypeName\":\"过温\",\"secMftCode\":\"P0A2#\","
            + "\"mftOccurTimeLast\":\"2024-05-20 09:15:00\"}";

    private FaultMonitorActivity openSeriousFaults() throws Exception {
        MainActivity main = openTab();
        StringBuilder list = new StringBuilder();
        // For i from 1 to 15 the digit is i%10: row 1 gets 示A00001, 101 and P0A21, row 10 gets
        // 示A00000, and rows 11 to 15 repeat digits 1 to 5.
        for (int i = 1; i <= 15; i++) {
            list.append(i > 1 ? "," : "").append(FAULT.replace("#", String.valueOf(i % 10)));
        }
        // A total of 30 against 15 rows leaves a second page to load.
        server.setData("realTimeFailure/searchRealTimeFaults", "{\"list\":[" + list + "],\"total\":30}");
        tab(main).findViewById(R.id.ll_serious_fault).performClick();
        FaultMonitorActivity faults = next(main, FaultMonitorActivity.class);
        waitUntil("the faults", () -> rows(faults.findViewById(R.id.rv_content)).size() >= 15);
        return faults;
    }

    /** The latest request to path with a parameter of this value, waiting for it. */
    private PlatformServer.Request awaitParam(String path, String name, String value) throws Exception {
        // Polls until any request on path carries value under name.
        waitUntil(path + " with " + name + "=" + value, () -> server.requests(path).stream()
                .anyMatch(r -> value.equals(r.param(name))));
        // Returns the last request on path, which need not be the one that matched if another came
        // after it.
        List<PlatformServer.Request> all = server.requests(path);
        return all.get(all.size() - 1);
    }

    @Test
    public void seriousFaultsFilterByLevelTypeAndOrganAndPage() throws Exception {
        FaultMonitorActivity faults = openSeriousFaults();
        PlatformServer.Request first = server.requests("realTimeFailure/searchRealTimeFaults").get(0);
        // The serious entry sends grade G1 and filters by organ, the logged-in org-1.
        assertEquals("G1", first.param("mftGradeCode"));
        assertEquals("ORGAN", first.param("type"));
        assertEquals("org-1", first.param("orgIds"));
        assertEquals("严重", text(faults, R.id.db_faultLevel));
        View row = rows(faults.findViewById(R.id.rv_content)).get(0);
        assertEquals("示A00001", text(row, R.id.tvCarName));
        // carInCd is shown in full-width parentheses, so 101 becomes （101）.
        assertEquals("（101）", text(row, R.id.tvCarInCd));
        assertEquals("电机控制器", text(row, R.id.tvEcuMftName));
        assertEquals("P0A21", text(row, R.id.tvSecMftCode));

        RecyclerView list = faults.findViewById(R.id.rv_content);
        // Reporting an idle scroll makes the list load its next page, page 2.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        awaitParam("realTimeFailure/searchRealTimeFaults", "page", "2");
        // The two pages together make 30 rows.
        waitUntil("the second page", () -> rows(list).size() >= 30);

        faults.findViewById(R.id.db_faultType).performClick();
        idle();
        // The second type in the picker has code E2 and label 控制器.
        rows(faults.findViewById(R.id.rvWarning)).get(1).findViewById(R.id.tv_typeName).performClick();
        faults.findViewById(R.id.tv_confirm).performClick();
        PlatformServer.Request typed = awaitParam("realTimeFailure/searchRealTimeFaults", "ecuMftCode", "E2");
        // A new type filter restarts at page 1 and keeps grade G1.
        assertEquals("1", typed.param("page"));
        assertEquals("G1", typed.param("mftGradeCode"));
        assertEquals("控制器", text(faults, R.id.db_faultType));

        faults.findViewById(R.id.db_param).performClick();
        idle();
        // Row 1 of the organ results is 第一分公司, org-2.
        View organ = rows(faults.findViewById(R.id.rv_result)).get(1);
        assertEquals("第一分公司", text(organ, R.id.txv_name));
        organ.findViewById(R.id.fl_button).performClick();
        // Picking an organ sends its id with type ORGAN and puts its name on the filter button.
        assertEquals("ORGAN", awaitParam("realTimeFailure/searchRealTimeFaults", "orgIds", "org-2").param("type"));
        assertEquals("第一分公司", text(faults, R.id.db_param));
    }

    @Test
    public void aFaultOpensItsOccurrencesOfThatDayAndTheirPlace() throws Exception {
        FaultMonitorActivity faults = openSeriousFaults();
        // Row 1 is the second fault, 示A00002 with inner code 102.
        rows(faults.findViewById(R.id.rv_content)).get(1).findViewById(R.id.llItem).performClick();
        FaultDetailActivity detail = next(faults, FaultDetailActivity.class);
        assertEquals("示A00002", text(detail, R.id.tvCarName));
        assertEquals("（102）", text(detail, R.id.tvCarInCd));
        assertEquals("过温", text(detail, R.id.tvMftTypeName));
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        waitUntil("the occurrences", () -> rows(list).size() == 2);
        PlatformServer.Request asked = server.requests("realTimeFailure/searchRealTimeFaultsDetail").get(0);
        // The detail request carries the row's carId under orgIds, car-1 in every FAULT row. It
        // sends the day part of mftOccurTimeLast as both begin and end time, so the list holds
        // that day's occurrences.
        assertEquals("car-1", asked.param("orgIds"));
        assertEquals("2024-05-20", asked.param("beginTime"));
        assertEquals("2024-05-20", asked.param("endTime"));
        View second = rows(list).get(1);
        assertEquals("2024-05-20 11:02:00", text(second, R.id.tvMftOccurTime));
        assertEquals("28", text(second, R.id.tvCarSpeed));
        assertEquals("示例市中山路", text(second, R.id.tvLocation));
        assertEquals("12min", text(second, R.id.tvMftDurationTime));

        // Tapping an occurrence's location opens the fault map with one marker at that place.
        second.findViewById(R.id.tvLocation).performClick();
        FaultMapActivity map = next(detail, FaultMapActivity.class);
        Marker car = ShadowAMap.of(aMap(map)).markers.get(0);
        assertEquals(24.851, car.getPosition().latitude, 1e-9);
        assertEquals(118.422, car.getPosition().longitude, 1e-9);
    }

    @Test
    public void abnormalDevicesByOrganOpenADevicesErrorsAndAnErrorsReasons() throws Exception {
        MainActivity main = openTab();
        // Row 1 of the server function grid is 异常设备清单, which opens the device list.
        rows(tab(main).findViewById(R.id.rv_func_list)).get(1).performClick();
        AbnormalEquipmentActivity devices = next(main, AbnormalEquipmentActivity.class);
        RecyclerView list = devices.findViewById(R.id.rv_content);
        waitUntil("the devices", () -> rows(list).size() >= 1);
        PlatformServer.Request first = server.requests("phoneEqmtErrStat/getEqmtErrStatPage").get(0);
        assertEquals("ORGAN", first.param("type"));
        assertEquals("org-1", first.param("orgIds"));
        // The device list starts at page 1 and is filtered by the logged-in organ.
        assertEquals("1", first.param("page"));
        View device = rows(list).get(0);
        assertEquals("示A00001", text(device, R.id.tvLicPltNo));
        assertEquals("DVR-88", text(device, R.id.tveqmtCode));
        assertEquals("1路", text(device, R.id.tvLineName));
        // The device row's inner grid holds two items.
        assertEquals(2, ((GridView) device.findViewById(R.id.gridview)).getAdapter().getCount());

        devices.findViewById(R.id.db_param).performClick();
        idle();
        // Choosing row 1 of the organ results, org-2, reloads the list for that organ.
        rows(devices.findViewById(R.id.rv_result)).get(1).findViewById(R.id.fl_button).performClick();
        assertEquals("ORGAN", awaitParam("phoneEqmtErrStat/getEqmtErrStatPage", "orgIds", "org-2").param("type"));

        rows(list).get(0).findViewById(R.id.llItem).performClick();
        AbnormalDetailActivity detail = next(devices, AbnormalDetailActivity.class);
        assertEquals("DVR-88", text(detail, R.id.tveqmtCode));
        assertEquals("V2.1", text(detail, R.id.tvVersonName));
        RecyclerView errors = detail.findViewById(R.id.recyclerView);
        waitUntil("the errors", () -> rows(errors).size() == 1);
        // A device's errors are fetched by its car, car-1.
        assertEquals("car-1", server.requests("phoneEqmtErrStat/getEqmtErrStatInfoByCarId").get(0).param("carId"));
        assertEquals("CAN通信异常", text(rows(errors).get(0), R.id.tvEqmtCode));
        // Advice that spans lines keeps its line break.
        assertEquals("无法上传数据\n影响监控", text(rows(errors).get(0), R.id.tv_advise));

        rows(errors).get(0).findViewById(R.id.llItem).performClick();
        AbnormalReasonActivity reason = next(detail, AbnormalReasonActivity.class);
        assertEquals("CAN通信异常", text(reason, R.id.tvErrCodeName));
        RecyclerView reasons = reason.findViewById(R.id.recyclerView);
        waitUntil("the reasons", () -> rows(reasons).size() == 2);
        // The reasons are fetched by the error's code, E101.
        assertEquals("E101", server.requests("phoneEqmtErrStat/getEqmtErrStatDetail").get(0).param("errCode"));
        View second = rows(reasons).get(1);
        // Reasons are numbered from 1, so the second row reads 异常原因2:.
        assertEquals("异常原因2:", text(second, R.id.tvReasonT));
        assertEquals("线束松动", text(second, R.id.tvReason));
        assertEquals("检查接头\n紧固线束", text(second, R.id.tv_advise));
    }
}
