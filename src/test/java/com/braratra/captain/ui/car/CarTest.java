/*
 * Tests the car screens opened from Home tab tiles by logging in against a local PlatformServer,
 * tapping a tile and following the activity it starts. The server's per-endpoint data and failures
 * are changed mid-test to steer the next screen, and its recorded requests are read back to check
 * the parameters sent. Live screens are checked through the monitor socket sessions, which
 * accumulate over a test, so each new session is awaited by its running count. Map drawing is read
 * through ShadowAMap's lists, which the screens' clear() calls reset.
 */
package com.braratra.captain.ui.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ShadowAMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.braratra.captain.ui.car.ui.BatteryActivity;
import com.braratra.captain.ui.car.ui.CapacitorActivity;
import com.braratra.captain.ui.car.ui.CarExamineActivity;
import com.braratra.captain.ui.car.ui.CarMonitorActivity;
import com.braratra.captain.ui.car.ui.ElectricMachineActivity;
import com.braratra.captain.ui.car.ui.EngineActivity;
import com.braratra.captain.ui.car.ui.ExamineReportActivity;
import com.braratra.captain.ui.car.ui.ExamineStatusActivity;
import com.braratra.captain.ui.car.ui.KtDashBoardActivity;
import com.braratra.captain.ui.car.ui.MapActivity;
import com.braratra.captain.ui.car.ui.MonitorMapTrackActivity;
import com.braratra.captain.ui.hnsvideo.HnsNmRealVideoPlayActivity;
import com.braratra.captain.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import platform.MonitorSocketServer;
import platform.PlatformServer;

/** The car screens, reached from the Home tab's tiles: check-up, car monitor, track replay, tracking, live gauges. */
@Config(shadows = ShadowAMap.class)
public class CarTest extends PlatformTestBase {

    /** Logs in with the given tiles on the Home tab. */
    private MainActivity loginWithTiles(String... names) throws Exception {
        // The data file and the Home tiles are set before the login that follows.
        serve("car.json");
        homeTiles(names);
        return loginToMain();
    }

    private CarExamineActivity checkUp(MainActivity main) throws Exception {
        tapHomeTile(main, "车辆体检");
        // Returns the check-up screen started from the screen that was tapped.
        return awaitNext(main, CarExamineActivity.class);
    }

    @Test
    public void checkUpTileOpensTodaysReportOrRunsACheckUpToItsReport() throws Exception {
        MainActivity main = loginWithTiles("车辆体检");
        // With the default data a report for today exists, so the tile opens the report directly
        // instead of running a check-up.
        tapHomeTile(main, "车辆体检");
        ExamineReportActivity today = awaitNext(main, ExamineReportActivity.class);
        assertEquals("car-1", server.requests("phoneCarMedicalExamination/getTodayExamReport").get(0).param("carId"));
        waitUntil("today's report", () -> "(1)".equals(text(today, R.id.tv_engine_title_num)));
        // The report id is passed on as the "report" parameter of the abnormality request and
        // shown as the report time: 20240520093000 becomes 2024-05-20 09:30:00.
        assertEquals("20240520093000", server.requests("phoneCarMedicalExamination/getExamAbnor").get(0).param("report"));
        assertEquals("报告时间:2024-05-20 09:30:00", text(today, R.id.tvReportTime));
        assertEquals("3", text(today, R.id.tv_battery_num));
        View engine = item(today.findViewById(R.id.lv_engine), 0);
        assertEquals("冷却液温度", text(engine, R.id.tv_name));
        assertEquals("标准值<95℃", text(engine, R.id.tv_standard_value));
        // The engine row holds its own list of readings; its first reading gives the time and
        // value.
        assertEquals("09:12:30", text(item(engine.findViewById(R.id.lv_value), 0), R.id.tv_time));
        assertEquals("103℃", text(item(engine.findViewById(R.id.lv_value), 0), R.id.tv_value));

        // An empty report id makes the same tile start a check-up instead of opening a report.
        server.setData("phoneCarMedicalExamination/getTodayExamReport", "{\"report\":\"\"}");
        CarExamineActivity exam = checkUp(main);
        assertEquals("示A00001", text(exam, R.id.tv_car_name));
        // the check-up's animations run to their end (60 s) as the looper idles
        ExamineReportActivity report = awaitNext(exam, ExamineReportActivity.class);
        assertEquals("20240520093000", server.requests("phoneCarMedicalExamination/getCarStatus").get(0).param("versionName"));
        assertEquals("car-1", server.requests("phoneCarMedicalExamination/sendExamEndComm").get(0).param("carId"));
        assertEquals("(1)", text(report, R.id.tv_engine_title_num));
        // The check-up screen finishes itself once it has opened its report.
        assertTrue(exam.isFinishing());
    }

    @Test
    public void checkUpsWithoutAReportShowWhy() throws Exception {
        MainActivity main = loginWithTiles("车辆体检");
        server.setData("phoneCarMedicalExamination/getTodayExamReport", "{\"report\":\"\"}");

        // A car status of "0" leads to the offline panel, with the examine button hidden.
        server.setData("phoneCarMedicalExamination/getCarStatus", "\"0\"");
        ExamineStatusActivity offline = awaitNext(checkUp(main), ExamineStatusActivity.class);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.llOffline).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.ivExamine).getVisibility());

        server.setData("phoneCarMedicalExamination/getCarStatus", "\"1\"");
        // Status "1" with no abnormality reply leads to the overtime panel; both settings stay in
        // place for the check-ups that follow.
        server.setData("phoneCarMedicalExamination/getExamAbnor", "null");
        assertEquals(View.VISIBLE, awaitNext(checkUp(main), ExamineStatusActivity.class).findViewById(R.id.llOvertime).getVisibility());

        CarExamineActivity exam = checkUp(main);
        // the check-up's animations move the clock while the looper idles: tap cancel once it shows
        Handler looper = new Handler(Looper.getMainLooper());
        // The runnable checks the icon once a second of fake time and posts itself again until the
        // cancel icon appears, so the click lands while the check-up is still running.
        looper.post(new Runnable() {
            @Override
            public void run() {
                if (icon(exam, R.id.iv_examine) == R.mipmap.tijian_cancel_btn) {
                    exam.findViewById(R.id.iv_examine).performClick();
                } else {
                    looper.postDelayed(this, 1000);
                }
            }
        });
        ExamineStatusActivity cancelled = awaitNext(exam, ExamineStatusActivity.class);
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.llCancel).getVisibility());
        // The cancel request may come after the status screen opens, so it is awaited for up to
        // 5000 ms instead of read at once.
        assertEquals("car-1", server.awaitRequest("phoneCarMedicalExamination/cancelExam", 5000).param("carId"));
        cancelled.findViewById(R.id.ivExamine).performClick();
        // The examine button on the cancelled screen starts another check-up.
        started(cancelled, CarExamineActivity.class);

        // A failure with code 10001 on the one-key check-up leads to the fail panel and a toast of
        // the server's message.
        server.setFailure("phoneCarMedicalExamination/onekeyExam", 10001, "车辆不在线");
        ExamineStatusActivity failed = awaitNext(checkUp(main), ExamineStatusActivity.class);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.llFail).getVisibility());
        assertTrue(toastShown("车辆不在线"));
    }

    /** Lets the app's timers run (fake time) until the web socket stand-in has had n sessions. */
    private MonitorSocketServer.Session awaitSession(int n) throws Exception {
        // Each check moves the fake clock 200 ms, so the app's timers can open the next socket
        // session.
        waitUntil("monitor session " + n, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return sockets.sessions().size() >= n;
        });
        // Sessions are counted from 1, so session n is at index n - 1; counts run across the whole
        // test.
        return sockets.sessions().get(n - 1);
    }

    @Test
    public void carMonitorFollowsTheCarLiveAndOpensTrackAndVideo() throws Exception {
        MainActivity main = loginWithTiles("单车监控");
        tapHomeTile(main, "单车监控");
        CarMonitorActivity monitor = awaitNext(main, CarMonitorActivity.class);
        waitUntil("the car", () -> "示A00001（101）".equals(text(monitor, R.id.tvCarName)));
        assertEquals("car-1", server.requests("carMonitoring/getMonitorCarInfoByCarId").get(0).param("carId"));
        assertEquals("1路", text(monitor, R.id.tvLine));
        assertEquals("王师傅", text(monitor, R.id.tvDriver));
        ShadowAMap map = ShadowAMap.of(aMap(monitor));
        // Before any live data the car marker sits at the position from the car info reply.
        assertEquals(24.84, map.markers.get(0).getPosition().latitude, 1e-9);

        MonitorSocketServer.Session live = awaitSession(1);
        assertEquals("1", live.param("canId"));
        assertEquals("car-1", live.param("carId"));
        assertEquals("300", live.param("timeSpan"));
        assertEquals("EQ0001", live.param("eqmtCd"));
        // Waits until the socket session has stopped and the end toast has shown, so all live
        // frames have been drawn.
        waitUntil("the end of the live data", () -> live.stop != null && toastShown("轨迹播放完成"));
        assertEquals("35km/h", text(monitor, R.id.tvCarSpeed));
        assertEquals(24.85, map.lines.get(0).getPoints().get(1).latitude, 1e-9);
        assertEquals(24.85, map.markers.get(0).getPosition().latitude, 1e-9);
        // The car marker moved to the last live point, and the trace drawn from the live data has
        // its second point there.
        assertEquals(3, map.markers.size()); // the car, where the trace starts and where it ends

        monitor.findViewById(R.id.btTrackReview).performClick();
        Intent track = started(monitor, MapActivity.class);
        assertTrue(track.getBooleanExtra("KEY_IS_ONLINE", false));
        // The track replay gets the online flag and the car's last point.
        assertEquals(118.42, ((LatLng) track.getParcelableExtra("KEY_LAST_POINT")).longitude, 1e-9);

        // two live video devices: the user picks one (the video login is MainActivity's, on the video stand-in)
        monitor.findViewById(R.id.btVideoMonitor).performClick();
        waitUntil("the device picker", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.recyclerView) != null));
        View device = rows(ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.recyclerView) != null)
                .findFirst().get().findViewById(R.id.recyclerView)).get(1);
        assertEquals("车内摄像机", text(device, R.id.tv));
        device.findViewById(R.id.tv).performClick();
        Intent video = awaitStarted(monitor, HnsNmRealVideoPlayActivity.class);
        assertEquals("013812345679", video.getStringExtra("DID"));
        assertEquals("1,2,3,4", video.getStringExtra("chanls"));
    }

    /** Picks a car in the organ popup: back to the tab named path[0], then down its rows. */
    private static void pick(Activity screen, String... path) throws Exception {
        // The popup's views exist only once it has opened, so the tab list is looked up after the
        // wait.
        waitUntil("the organ popup", () -> screen.findViewById(R.id.tab_recyclerview) != null);
        RecyclerView tabs = screen.findViewById(R.id.tab_recyclerview);
        rows(tabs).stream()
                .filter(r -> path[0].equals(text(r, R.id.txv_name))).findFirst().get().performClick();
        for (int i = 1; i < path.length; i++) {
            String name = path[i];
            // Rows match by prefix and the first match wins; for the path "第一分公司", "2路", "示A00002"
            // this clicks the tab, then the first row starting with "2路", then the first starting
            // with "示A00002". A name with no match makes get() throw.
            rows(screen.findViewById(R.id.rv_result)).stream().filter(r -> text(r, R.id.txv_name).startsWith(name))
                    .findFirst().get().findViewById(R.id.relative_item).performClick();
        }
    }

    @Test
    public void carMonitorShowsAnOfflineCarsLastTimeAndRefusesLiveVideo() throws Exception {
        MainActivity main = loginWithTiles("单车监控");
        tapHomeTile(main, "单车监控");
        CarMonitorActivity monitor = awaitNext(main, CarMonitorActivity.class);
        // The first car's session is awaited before the data changes, so the offline car is the
        // only change that follows.
        awaitSession(1);
        // The offline time is 86400000 ms, 24 hours, before now, formatted as the screen shows it.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - 86400000L));
        // The next car info reply describes an offline car at 24.86, 118.43 with that time.
        server.setData("carMonitoring/getMonitorCarInfoByCarId", "{\"licPltNo\":\"示A00002\",\"lineName\":\"2路\","
                + "\"lgt\":\"118.43\",\"ltt\":\"24.86\",\"carSt\":\"不在线\",\"rcrdTime\":\"" + yesterday + "\"}");
        monitor.findViewById(R.id.dbParam).performClick();
        pick(monitor, "第一分公司", "2路", "示A00002");
        waitUntil("the offline car", () -> yesterday.equals(text(monitor, R.id.tvOfflineTime)));
        // The second car info request is the one made for the picked car.
        assertEquals("car-2", server.requests("carMonitoring/getMonitorCarInfoByCarId").get(1).param("carId"));
        assertEquals("示A00002", text(monitor, R.id.dbParam));
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.rlOffline).getVisibility());
        assertEquals(View.GONE, monitor.findViewById(R.id.llDriver).getVisibility());

        monitor.findViewById(R.id.btTrackReview).performClick();
        Intent track = started(monitor);
        assertEquals(false, track.getBooleanExtra("KEY_IS_ONLINE", true));
        assertEquals(yesterday, track.getStringExtra("KEY_OFFLINE_TIME"));
        // An offline car sends its offline time, and its last point is taken from the car info
        // reply.
        assertEquals(24.86, ((LatLng) track.getParcelableExtra("KEY_LAST_POINT")).latitude, 1e-9);
        monitor.findViewById(R.id.btVideoMonitor).performClick();
        assertTrue(toastShown("离线车辆无法查看实时视频"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After 2 more seconds of fake time there is still only the first session, so no live
        // session was opened for the offline car.
        assertEquals("no live session for an offline car", 1, sockets.sessions().size());
    }

    private static Date time(String text) throws Exception {
        // Texts longer than 16 characters carry seconds: "2024-05-20 08:00" has 16 characters and
        // uses the minutes pattern, "2024-05-20 08:00:00" has 19 and uses the seconds pattern.
        return new SimpleDateFormat(text.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm", Locale.CHINA).parse(text);
    }

    /** Picks the option at position in the time popup of a ButterKnife-bound dropdown. */
    private static void choose(Activity screen, int dropdown, int position) {
        click(screen, dropdown);
        // The popup's rows are read after the dropdown is clicked, since the popup only exists
        // from then on.
        rows(screen.findViewById(R.id.recyclerview)).get(position).performClick();
    }

    @Test
    public void trackReplayDrawsTheRouteAndItsSpeedingPlaysItAndChecksTheWindow() throws Exception {
        MainActivity main = loginWithTiles("轨迹回放");
        tapHomeTile(main, "轨迹回放");
        MapActivity replay = awaitNext(main, MapActivity.class);
        ListView list = replay.findViewById(R.id.monitor_map_list);
        waitUntil("the track", () -> list.getAdapter().getCount() == 3); // the point at 0,0 is left out
        PlatformServer.Request asked = server.requests("phoneDriveRecord/getDriveTrajInfoForMobileByEs").get(0);
        assertEquals("car-1", asked.param("carId"));
        // The first request asks for 15 minutes: end minus begin is 15 * 60000 = 900000 ms.
        assertEquals(15 * 60000L, time(asked.param("endTime")).getTime() - time(asked.param("beginTime")).getTime());
        assertEquals("示A00001", text(replay, R.id.tvCarName));
        assertEquals("30.0km/h", text(replay, R.id.tvCarSpeed));
        ShadowAMap map = ShadowAMap.of(aMap(replay));
        assertEquals(3, map.lines.get(0).getPoints().size());
        // The last line is the speeding part, drawn in red over the single point where the car
        // sped.
        PolylineOptions speeding = map.lines.get(map.lines.size() - 1);
        assertEquals(Color.RED, speeding.getColor());
        assertEquals(List.of(new LatLng(24.841, 118.412)), speeding.getPoints());
        assertEquals(24.842, map.markers.get(1).getPosition().latitude, 1e-9); // where the track ends

        // a row's address: the map service's reply comes back to the screen
        item(list, 1).findViewById(R.id.monitor_map_list_address).performClick();
        item(list, 2).findViewById(R.id.monitor_map_list_address).performClick();
        assertTrue(toastShown("正在查询详细地址..."));
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress("示例市中山路88号");
        // The map service's reply is fed straight to the screen with result code 1000; it fills
        // row 1, the first row asked, and not row 2.
        replay.onRegeocodeSearched(new RegeocodeResult(null, address), 1000);
        assertEquals("示例市中山路88号", text(item(list, 1), R.id.monitor_map_list_address));

        click(replay, R.id.tv_multiple);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tvExtremeSpeed).performClick();
        assertEquals("×3", text(replay, R.id.tv_multiple));
        click(replay, R.id.monitor_traj_play_begin);
        // At ×3 the play reaches the second 08:00:01, where the speed shown is 72.0 km/h.
        waitUntil("the play", () -> "2024-05-20 08:00:01".equals(text(replay, R.id.tvTime)));
        assertEquals("72.0km/h", text(replay, R.id.tvCarSpeed));
        click(replay, R.id.ib_play);
        // A second click on play pauses, and the play icon comes back.
        assertEquals(R.mipmap.icon_start, icon(replay, R.id.ib_play));

        // more than two hours is refused: the earliest start the picker offers
        click(replay, R.id.tv_start_time);
        ViewGroup wheels = (ViewGroup) ((ViewGroup) replay.findViewById(R.id.timepicker)).getChildAt(0);
        for (int i = 0; i < wheels.getChildCount(); i++) { // each wheel dragged down to its first row
            View wheel = wheels.getChildAt(i);
            // Each wheel gets a press at y 100, a move to y 100000 after 500 ms and a release
            // after 1000 ms, a drag far enough to reach its first row.
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 0, 100000, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 0, 100000, 0));
        }
        replay.findViewById(R.id.btn_confirm).performClick();
        click(replay, R.id.tv_search);
        assertTrue(toastShown("时间范围最多选择2小时"));
        // The window was refused before any request, so only the first track request exists.
        assertEquals(1, server.requests("phoneDriveRecord/getDriveTrajInfoForMobileByEs").size());

        server.setData("phoneDriveRecord/getDriveTrajInfoForMobileByEs", "[]");
        choose(replay, R.id.db_time, 1);
        waitUntil("the 3 hours", () -> server.requests("phoneDriveRecord/getDriveTrajInfoForMobileByEs").size() == 2);
        asked = server.requests("phoneDriveRecord/getDriveTrajInfoForMobileByEs").get(1);
        // Option 1 asks for 3 hours: 180 * 60000 = 10800000 ms between begin and end.
        assertEquals(180 * 60000L, time(asked.param("endTime")).getTime() - time(asked.param("beginTime")).getTime());
        assertEquals("持续时长:近3小时", text(replay, R.id.db_time));
        idle();
        // Both lists empty means the screen cleared the map and drew nothing for the empty track.
        assertEquals("a span without a track shows no route", 0, map.lines.size() + map.markers.size());
    }

    @Test
    public void trackingDrawsTheLiveTraceAndRestartsOnAnotherInterval() throws Exception {
        MainActivity main = loginWithTiles("车辆追踪");
        tapHomeTile(main, "车辆追踪");
        MonitorMapTrackActivity tracking = awaitNext(main, MonitorMapTrackActivity.class);
        ShadowAMap map = ShadowAMap.of(aMap(tracking));
        // The last marker added when the screen opened is the car; it has no position until the
        // last-point reply is drawn.
        Marker car = map.markers.get(map.markers.size() - 1);
        waitUntil("the last position", () -> car.getPosition() != null);
        assertEquals("car-1", server.requests("phoneDriveRecord/getLastTrajInfo").get(0).param("carId"));
        assertEquals(24.83, car.getPosition().latitude, 1e-9);

        MonitorSocketServer.Session trace = awaitSession(1);
        assertEquals("60", trace.param("timeSpan"));
        assertEquals("1", trace.param("interval"));
        waitUntil("the end of the trace", () -> toastShown("轨迹播放完成"));
        // The trace has one line through the two live points, and the end marker is added last.
        assertEquals(List.of(new LatLng(24.84, 118.41), new LatLng(24.85, 118.42)), map.lines.get(0).getPoints());
        Marker end = map.markers.get(map.markers.size() - 1);
        assertEquals("终点", end.getTitle());
        assertEquals(24.85, end.getPosition().latitude, 1e-9);

        choose(tracking, R.id.db_interval_time, 1);
        assertEquals("间隔时间:3秒", text(tracking, R.id.db_interval_time));
        // The new interval closes the trace and opens session 2 with interval 3.
        assertEquals("3", awaitSession(2).param("interval"));
    }

    @Test
    public void dashboardShowsTheLiveValuesInTheLayoutOfTheCarsTypeAndFollowsAnotherCar() throws Exception {
        MainActivity main = loginWithTiles("仪表盘");
        tapHomeTile(main, "仪表盘");
        KtDashBoardActivity dash = awaitNext(main, KtDashBoardActivity.class);
        // The label layout follows the car's type: the first car has electric labels, and the
        // second, picked below, gets fuel labels.
        assertEquals("电池总电压(V)", text(dash, R.id.up_txv_name_1)); // car-1 is electric
        MonitorSocketServer.Session first = awaitSession(1);
        assertEquals("car-1", first.param("carId"));
        waitUntil("the live values", () -> "560".equals(text(dash, R.id.up_txv_value_1)));
        assertEquals("118", text(dash, R.id.up_txv_value_3));
        assertEquals("0.8", text(dash, R.id.down_txv_value_1));
        assertEquals("RUNNING", text(dash, R.id.tvCarStatus));

        dash.findViewById(R.id.db_param).performClick();
        pick(dash, "第一分公司", "2路", "示A00002");
        MonitorSocketServer.Session second = awaitSession(2);
        // Picking another car opens a new session with that car's id and equipment code.
        assertEquals("car-2", second.param("carId"));
        assertEquals("EQ0002", second.param("eqmtCd"));
        assertEquals("油量(%)", text(dash, R.id.up_txv_name_1)); // car-2 burns diesel
        waitUntil("the other car's values", () -> "65".equals(text(dash, R.id.up_txv_value_1)));
        assertEquals("82", text(dash, R.id.up_txv_value_3));
        assertEquals("READY", text(dash, R.id.tvCarStatus));
    }

    @Test
    public void gaugesShowTheirFramesAndStartAgainOnAnotherDurationOrInterval() throws Exception {
        MainActivity main = loginWithTiles("电池", "电容", "电机", "发动机");
        tapHomeTile(main, "电池");
        BatteryActivity battery = awaitNext(main, BatteryActivity.class);
        // The battery screen opens session 1 with CAN id 4; a new duration opens session 2 with a
        // time span of 180.
        assertEquals("4", awaitSession(1).param("canId"));
        GridView cells = battery.findViewById(R.id.battery);
        waitUntil("the battery", () -> "556V".equals(text(item(cells, 0), R.id.grid_value)));
        assertEquals("3.62V /2箱 17号", text(item(cells, 2), R.id.grid_value));
        choose(battery, R.id.db_last_time, 1);
        assertEquals("180", awaitSession(2).param("timeSpan"));

        tapHomeTile(main, "电容");
        CapacitorActivity capacitor = awaitNext(main, CapacitorActivity.class);
        // Each screen and each changed option opens a new session, so the capacitor's sessions are
        // 3 and 4, the motor's 5 and the engine's 6.
        assertEquals("5", awaitSession(3).param("canId"));
        waitUntil("the capacitor", () -> "82".equals(text(capacitor, R.id.soe_value)));
        assertEquals("充电", text(capacitor, R.id.is_online_value));
        assertEquals("650", text(capacitor, R.id.capacitor_voltage_value));
        choose(capacitor, R.id.db_interval_time, 1);
        assertEquals("3", awaitSession(4).param("interval"));

        tapHomeTile(main, "电机");
        ElectricMachineActivity motor = awaitNext(main, ElectricMachineActivity.class);
        assertEquals("3", awaitSession(5).param("canId"));
        waitUntil("the motor", () -> "320".equals(text(motor, R.id.torque_value)));
        assertEquals("35.0", text(motor, R.id.up_txv_value_1));
        assertEquals("V1.2", text(motor, R.id.dmc_no_value));
        assertEquals("无", text(motor, R.id.error_level_value));

        tapHomeTile(main, "发动机");
        EngineActivity engine = awaitNext(main, EngineActivity.class);
        // The engine screen also requests the car's base info, which fills the maker row before
        // its session opens.
        assertEquals("car-1", server.awaitRequest("phoneBaseCarInfo/getCarInfoByCarId", 5000).param("carId"));
        View maker = engine.findViewById(R.id.engine_monitor_engine_factory);
        waitUntil("the engine's maker", () -> "玉柴".equals(text(maker, R.id.engine_info_item_value)));
        assertEquals("2", awaitSession(6).param("canId"));
        GridView main1 = engine.findViewById(R.id.engine_monitor_main_param1_list);
        // The second item of the first engine grid shows 1500 and the first item shows 40.
        waitUntil("the engine", () -> "1500".equals(text(item(main1, 1), R.id.item_engine_param_value)));
        assertEquals("40", text(item(main1, 0), R.id.item_engine_param_value));
    }
}
