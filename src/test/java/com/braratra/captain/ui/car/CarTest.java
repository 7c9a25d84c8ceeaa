package com.braratra.captain.ui.car;

import static com.braratra.captain.Screens.rows;
import static com.braratra.captain.Screens.started;
import static com.braratra.captain.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ShadowAMap;
import com.braratra.captain.ui.car.ui.CarExamineActivity;
import com.braratra.captain.ui.car.ui.ExamineReportActivity;
import com.braratra.captain.ui.car.ui.ExamineStatusActivity;
import com.braratra.captain.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;


/** The car screens, reached from the Home tab's tiles: check-up, car monitor, track replay, tracking, live gauges. */
@Config(shadows = ShadowAMap.class)
public class CarTest extends PlatformTestBase {

    /** Logs in with the given tiles on the Home tab. */
    private MainActivity loginWithTiles(String... names) throws Exception {
        serve("car.json");
        StringBuilder tiles = new StringBuilder();
        for (String name : names) {
            tiles.append(tiles.length() > 0 ? "," : "").append("{\"funcId\":\"f").append(tiles.length())
                    .append("\",\"funcName\":\"").append(name).append("\",\"icon\":\"\"}");
        }
        server.setData("userFunc/getUserFuncList", "[" + tiles + "]");
        return loginToMain();
    }

    /** Taps a Home tab tile. */
    private static void tap(MainActivity main, String name) throws Exception {
        RecyclerView grid = main.findViewById(R.id.rv_func_list);
        waitUntil("the tile " + name, () -> rows(grid).stream().anyMatch(r -> name.equals(text(r, R.id.tv_name))));
        rows(grid).stream().filter(r -> name.equals(text(r, R.id.tv_name))).findFirst().get().performClick();
    }

    /** The activity that from starts next (after a reply), created. */
    private static <T extends Activity> T awaitNext(Activity from, Class<T> type) throws Exception {
        waitUntil(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** A row of a ListView, bound. */
    private static View item(View root, int list, int position) {
        ListView lv = root.findViewById(list);
        return lv.getAdapter().getView(position, null, lv);
    }

    private static boolean examining(CarExamineActivity exam) {
        ImageView button = exam.findViewById(R.id.iv_examine);
        return shadowOf(button.getDrawable()).getCreatedFromResId() == R.mipmap.tijian_cancel_btn;
    }

    private CarExamineActivity checkUp(MainActivity main) throws Exception {
        tap(main, "车辆体检");
        return awaitNext(main, CarExamineActivity.class);
    }

    @Test
    public void checkUpTileOpensTodaysReportOrRunsACheckUpToItsReport() throws Exception {
        MainActivity main = loginWithTiles("车辆体检");
        tap(main, "车辆体检");
        ExamineReportActivity today = awaitNext(main, ExamineReportActivity.class);
        assertEquals("car-1", server.requests("phoneCarMedicalExamination/getTodayExamReport").get(0).param("carId"));
        waitUntil("today's report", () -> "(1)".equals(text(today, R.id.tv_engine_title_num)));
        assertEquals("20240520093000", server.requests("phoneCarMedicalExamination/getExamAbnor").get(0).param("report"));
        assertEquals("报告时间:2024-05-20 09:30:00", text(today, R.id.tvReportTime));
        assertEquals("3", text(today, R.id.tv_battery_num));
        View engine = item(today.getWindow().getDecorView(), R.id.lv_engine, 0);
        assertEquals("冷却液温度", text(engine, R.id.tv_name));
        assertEquals("标准值<95℃", text(engine, R.id.tv_standard_value));
        assertEquals("09:12:30", text(item(engine, R.id.lv_value, 0), R.id.tv_time));
        assertEquals("103℃", text(item(engine, R.id.lv_value, 0), R.id.tv_value));

        server.setData("phoneCarMedicalExamination/getTodayExamReport", "{\"report\":\"\"}");
        CarExamineActivity exam = checkUp(main);
        assertEquals("示A00001", text(exam, R.id.tv_car_name));
        // the check-up's animations run to their end (60 s) as the looper idles
        ExamineReportActivity report = awaitNext(exam, ExamineReportActivity.class);
        assertEquals("20240520093000", server.requests("phoneCarMedicalExamination/getCarStatus").get(0).param("versionName"));
        assertEquals("car-1", server.requests("phoneCarMedicalExamination/sendExamEndComm").get(0).param("carId"));
        assertEquals("(1)", text(report, R.id.tv_engine_title_num));
        assertTrue(exam.isFinishing());
    }

    @Test
    public void checkUpsWithoutAReportShowWhy() throws Exception {
        MainActivity main = loginWithTiles("车辆体检");
        server.setData("phoneCarMedicalExamination/getTodayExamReport", "{\"report\":\"\"}");

        server.setData("phoneCarMedicalExamination/getCarStatus", "\"0\"");
        ExamineStatusActivity offline = awaitNext(checkUp(main), ExamineStatusActivity.class);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.llOffline).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.ivExamine).getVisibility());

        server.setData("phoneCarMedicalExamination/getCarStatus", "\"1\"");
        server.setData("phoneCarMedicalExamination/getExamAbnor", "null");
        assertEquals(View.VISIBLE, awaitNext(checkUp(main), ExamineStatusActivity.class).findViewById(R.id.llOvertime).getVisibility());

        CarExamineActivity exam = checkUp(main);
        // the check-up's animations move the clock while the looper idles: tap cancel once it shows
        Handler looper = new Handler(Looper.getMainLooper());
        looper.post(new Runnable() {
            @Override
            public void run() {
                if (examining(exam)) {
                    exam.findViewById(R.id.iv_examine).performClick();
                } else {
                    looper.postDelayed(this, 1000);
                }
            }
        });
        ExamineStatusActivity cancelled = awaitNext(exam, ExamineStatusActivity.class);
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.llCancel).getVisibility());
        assertEquals("car-1", server.awaitRequest("phoneCarMedicalExamination/cancelExam", 5000).param("carId"));
        cancelled.findViewById(R.id.ivExamine).performClick();
        assertEquals(CarExamineActivity.class.getName(), started(cancelled).getComponent().getClassName());

        server.setFailure("phoneCarMedicalExamination/onekeyExam", 10001, "车辆不在线");
        ExamineStatusActivity failed = awaitNext(checkUp(main), ExamineStatusActivity.class);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.llFail).getVisibility());
        assertTrue(toastShown("车辆不在线"));
    }
}
