/*
 * Robolectric tests that drive the driver tab of the main screen and the screens it opens, against
 * canned responses from the platform test server. Each test starts from openDriverTab or openTile,
 * then performs clicks, drags and text input. It checks the texts shown and the parameters of the
 * requests those actions send. Responses are swapped with server.setData before the action that
 * requests them, so later steps see other drivers or values than those in driver.json. Tests share
 * nothing but the helpers and run from a fresh login each time.
 */
package com.braratra.captain.ui.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.driver.entity.SimilarDriver;
import com.braratra.captain.ui.driver.ui.AttendanceDetailActivity;
import com.braratra.captain.ui.driver.ui.AttendanceRecordActivity2;
import com.braratra.captain.ui.driver.ui.DriverAnalysisActivity;
import com.braratra.captain.ui.driver.ui.DriverPortraitActivity;
import com.braratra.captain.ui.driver.ui.ObservationPointsActivity;
import com.braratra.captain.ui.driver.ui.SelectDriverActivity;
import com.braratra.captain.ui.driver.ui.TalkRecordActivity;
import com.braratra.captain.ui.line.entity.ImageVideo;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.user.ui.KtDriverTalkCreateActivity;
import com.braratra.captain.ui.user.ui.TalkedDetailActivity;
import com.braratra.captain.ui.user.ui.TrackingAnalysisActivity;
import com.braratra.captain.utils.DateHelper;
import com.braratra.captain.view.charts.BarChartLayout;
import com.braratra.captain.view.imageviewer.ImageBrowserActivity;
import com.braratra.captain.view.organization.util.CloudTime;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.xclcharts.chart.BarData;

import java.util.ArrayList;
import java.util.List;

import platform.PlatformServer;

/** The driver tab and the driver screens it opens. */
public class DriverTest extends PlatformTestBase {

    /**
     * Serves driver.json, logs in and selects the driver tab, then returns the main activity;
     * callers reach the tab again through tab(main, DriverFragment.class).
     */
    private MainActivity openDriverTab() throws Exception {
        serve("driver.json");
        MainActivity main = loginToMain();
        main.findViewById(R.id.ra_driver).performClick();
        idle();
        View chart = tab(main, DriverFragment.class).findViewById(R.id.chart_behavior);
        // The chart's data arrives asynchronously, so this polls its private barData list through
        // reflection until it holds at least one value.
        waitUntil("the chart", () -> !((List<?>) ReflectionHelpers.getField(chart, "barData")).isEmpty());
        // a device draws the chart in its next frame (Robolectric draws nothing): the tooltip that
        // it shows a second later reads the drawn bar positions
        idle();
        // The bitmap takes the chart's measured size, so the chart must have been laid out by the
        // idle above; a zero width or height would make createBitmap throw.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        return main;
    }

    /** Opens the driver tab and taps the grid tile with this name. */
    private <T extends Activity> T openTile(String name, Class<T> type) throws Exception {
        MainActivity main = openDriverTab();
        tap(tab(main, DriverFragment.class).findViewById(R.id.rv_function), name);
        // Returns the activity that the tile tap started from main, cast to the type the caller
        // names.
        return next(main, type);
    }

    /**
     * Simulates a vertical swipe at x = 100: a DOWN at fromY, ten MOVE events 10 ms apart at
     * evenly spaced heights, then an UP at toY 200 ms after the DOWN, and idles so the view
     * reacts; for 5 to 3000 the first MOVE is at 5 + 2995 * 1 / 10 = 304.5.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // At i = 10 the point equals toY, so the last MOVE and the UP share one position.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
    }

    @Test
    public void driverTabShowsTheChosenDriverChangesItAndOpensThePortrait() throws Exception {
        MainActivity main = openDriverTab();
        View tab = tab(main, DriverFragment.class);
        // The first base-info request must name drv-1, the driver chosen in driver.json.
        assertEquals("drv-1", server.requests("phoneDrvHome/getPhoneDrvBaseInfo").get(0).param("drvId"));
        assertEquals("K1001", text(main, R.id.tv_attendance_card_num));
        assertEquals("E2001", text(main, R.id.tv_employee_number));
        assertEquals("第一分公司", text(main, R.id.tv_organ_name));
        assertEquals("92.5", text(main, R.id.tv_complex_score));
        assertEquals("3", text(main, R.id.tv_all_rank));
        assertEquals("2", text(main, R.id.tv_all_rank_change));
        assertEquals("4", text(main, R.id.tv_rank_in_line_change));
        assertEquals("6", text(main, R.id.tv_talk_times));
        RecyclerView grid = tab.findViewById(R.id.rv_function);
        assertEquals(4, grid.getAdapter().getItemCount());
        // The behaviour chart loads with level 1; tapping the unusual-behaviour button asks again
        // with level 2.
        assertEquals("1", server.requests("phoneDrvHome/getPhoneBhvChart").get(0).param("bhvLevel"));
        List<Double> bars = ReflectionHelpers.getField(tab.findViewById(R.id.chart_behavior), "barData");
        assertEquals(7, bars.size());
        // Seven bars arrive, and the third one holds 5.0.
        assertEquals(5.0, bars.get(2), 0);
        assertEquals("2", sent("phoneDrvHome/getPhoneBhvChart", () -> tab.findViewById(R.id.rb_unusual_bev).performClick())
                .param("bhvLevel"));

        tab.findViewById(R.id.ll_call_phone).performClick();
        Intent call = started(main);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13900000009", call.getDataString());

        // the picker in the title: the driver's company lists its drivers; this one has no company rank
        server.setData("phoneDrvHome/getPhoneDrvBaseInfo", "{\"drvInfo\":{\"drvName\":\"赵师傅\"}}");
        // Opening the picker in the title shows a page whose driver list picks the driver for the
        // chart.
        tab.findViewById(R.id.navigation_organ).performClick();
        idle();
        RecyclerView drivers = page(main).findViewById(R.id.rv_driver);
        // The list's second row is drv-2, and picking it must send a new chart request for that
        // driver.
        assertEquals("drv-2", sent("phoneDrvHome/getPhoneBhvChart",
                () -> drivers.getChildAt(1).findViewById(R.id.ll_item).performClick()).param("drvId"));
        assertEquals("赵师傅", text(main, R.id.tv_chart_driver_name));
        idle();
        tab.findViewById(R.id.ll_call_phone).performClick();
        assertEquals("tel:", started(main).getDataString()); // this driver has no number: not the last one's
        idle();
        tab.findViewById(R.id.ll_all_rank).performClick();
        // With no company rank in the response, tapping the rank shows a toast instead of opening
        // anything.
        assertTrue(toastShown("暂无总排名"));

        // the search: a found driver becomes the chosen one when the tab shows again
        tab.findViewById(R.id.navigation_organ).performClick();
        idle();
        page(main).findViewById(R.id.tv_search).performClick();
        OrganSearchActivity search = next(main, OrganSearchActivity.class);
        ((EditText) search.findViewById(R.id.edt_search)).setText("王");
        idle();
        ExpandableListView found = search.findViewById(R.id.list_search);
        // Clicks the second row of the expanded search results, which must close the search
        // screen.
        found.performItemClick(found.getChildAt(1), 1, 0);
        assertTrue(search.isFinishing());
        // The found driver only takes effect when the tab resumes, so the test pauses the activity
        // and calls performResume through reflection with the reason "back"; the resume sends the
        // chart request, here for drv-1.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        assertEquals("drv-1", sent("phoneDrvHome/getPhoneBhvChart", () -> ReflectionHelpers.callInstanceMethod(Activity.class, main,
                "performResume", ReflectionHelpers.ClassParameter.from(boolean.class, true),
                ReflectionHelpers.ClassParameter.from(String.class, "back"))).param("drvId"));

        // a long pull opens the portrait
        drag(tab.findViewById(R.id.refreshLayout), 5, 3000);
        next(main, DriverPortraitActivity.class);
    }

    @Test
    public void portraitShowsScoresChipsAndChangesForTheChosenPeriod() throws Exception {
        DriverPortraitActivity portrait = openTile("驾驶员画像", DriverPortraitActivity.class);
        ListView improve = portrait.findViewById(R.id.lv_need_improve);
        waitUntil("the changes", () -> improve.getAdapter().getCount() > 0);
        // The first evaluation request carries the defaults: drv-1, the month 20240501-20240531,
        // period type 0 and the driving-skills class.
        PlatformServer.Request desc = server.requests("driverInfo/getDriverEvaluationNew").get(0);
        assertEquals("drv-1", desc.param("drvId"));
        assertEquals("20240501-20240531", desc.param("dateRange"));
        assertEquals("0", desc.param("periodType"));
        assertEquals("行车技能", desc.param("classId"));
        assertEquals("王师傅", text(portrait, R.id.dbParam));
        // The period label shows the range as month and day only, so 20240501-20240531 becomes
        // 0501-0531.
        assertEquals("周期:0501-0531", text(portrait, R.id.dbTime));
        assertEquals("85 分", text(portrait, R.id.tvDrivingSkillsNum));
        assertEquals("60 分", text(portrait, R.id.tvOtherNum));
        RecyclerView chips = portrait.findViewById(R.id.rvScore);
        // The second chip of the score list carries its own label, while the lists below hold the
        // changes to improve (first one 急加速) and two items of progress.
        assertEquals("少急刹", text(chips.getChildAt(1), R.id.tv));
        assertEquals("急加速", improve.getAdapter().getItem(0));
        ListView progress = portrait.findViewById(R.id.lv_has_progress);
        assertEquals(2, progress.getAdapter().getCount());

        String path = "driverInfo/getDriverEvaluationNew";
        // Tapping the bad-habits section asks again with that class instead of driving skills.
        assertEquals("不良习惯", sent(path, () -> portrait.findViewById(R.id.llBadHabits).performClick()).param("classId"));
        portrait.findViewById(R.id.dbCycle).performClick();
        // Choosing the weekly assessment in the cycle popup sends period type 1.
        assertEquals("1", sent(path, () -> tap(page(portrait), "周考核")).param("periodType"));
        portrait.findViewById(R.id.dbTime).performClick();
        // Choosing a range from the time popup both sends it and rewrites the label to 0401-0430.
        assertEquals("20240401-20240430", sent(path, () -> tap(page(portrait), "20240401-20240430")).param("dateRange"));
        assertEquals("周期:0401-0430", text(portrait, R.id.dbTime));

        portrait.findViewById(R.id.btInterview).performClick();
        // The interview button starts the talk-creation screen with talk_type "2".
        assertEquals("2", started(portrait, KtDriverTalkCreateActivity.class).getStringExtra("talk_type"));
    }

    @Test
    public void similarityAnalysisShowsTheDriverHisTraitsAndSimilarDrivers() throws Exception {
        DriverAnalysisActivity analysis = openTile("相似度分析", DriverAnalysisActivity.class);
        LinearLayout evaluation = analysis.findViewById(R.id.ll_evaluation);
        // The evaluation row fills with two views; the second shows the first trait text.
        waitUntil("the evaluation", () -> evaluation.getChildCount() == 2);
        assertEquals("进站规范", ((TextView) evaluation.getChildAt(1)).getText().toString());
        assertEquals("王师傅", text(analysis, R.id.tv_DriverName));
        assertEquals("20240501-20240531", text(analysis, R.id.tv_date_range));
        assertEquals("示A00001", ((GridView) analysis.findViewById(R.id.gridview)).getAdapter().getItem(0));
        // The evaluation request uses the same month as the range shown.
        assertEquals("20240501-20240531", server.requests("driverInfo/getDriverEvaluation").get(0).param("dateRange"));

        RecyclerView traits = analysis.findViewById(R.id.Rv);
        // Waits for the adapter count and for a laid-out child, since getChildAt(0) stays null
        // until the list has been laid out.
        waitUntil("the characteristics", () -> traits.getAdapter().getItemCount() == 2 && traits.getChildCount() > 0);
        View first = traits.getChildAt(0);
        assertEquals("平均车速:25.5km/h", text(first, R.id.tv_content));
        // the first one opens with its distribution: 25.5 lies in the bucket (20, 30], the driver's colour
        BarData spread = ((BarChartLayout) first.findViewById(R.id.barChart)).getBarChartView().getBarChart().getDataSource().get(0);
        // The first trait's chart holds three buckets with 3, 8 and 5 drivers.
        assertEquals(java.util.Arrays.asList(3.0, 8.0, 5.0), spread.getDataSet());
        assertEquals(spread.getDataColor().get(0), spread.getDataColor().get(1));
        assertTrue(!spread.getDataColor().get(1).equals(spread.getDataColor().get(2)));

        ((TabLayout) analysis.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        ListView similar = analysis.findViewById(R.id.lv);
        waitUntil("the similar drivers", () -> similar.getAdapter().getCount() == 1);
        analysis.findViewById(R.id.tv_more_similar).performClick();
        idle();
        assertEquals(2, similar.getAdapter().getCount());
        assertEquals("周师傅", ((SimilarDriver) similar.getAdapter().getItem(0)).getDrvName());

        analysis.findViewById(R.id.tv_ObservationPoint).performClick();
        // The observation-point screen shows a count of 3 and requests the same month as the
        // analysis.
        ObservationPointsActivity points = next(analysis, ObservationPointsActivity.class);
        waitUntil("the points", () -> !text(points, R.id.tv_count).isEmpty());
        assertEquals("3", text(points, R.id.tv_count));
        assertEquals("20240501-20240531", server.requests("driverInfo/getObservationPoint").get(0).param("dateRange"));

        // Changing the driver opens a picker; choosing its second row (drv-2) must send a new
        // evaluation request, close the picker and rename the driver shown.
        analysis.findViewById(R.id.iv_change_driver).performClick();
        SelectDriverActivity select = next(analysis, SelectDriverActivity.class);
        idle();
        assertEquals("drv-2", sent("driverInfo/getDriverEvaluation", () -> ((RecyclerView) select.findViewById(R.id.rv_driver))
                .getChildAt(1).findViewById(R.id.ll_item).performClick()).param("drvId"));
        assertTrue(select.isFinishing());
        assertEquals("赵师傅", text(analysis, R.id.tv_DriverName));
    }

    @Test
    @Config(qualifiers = "h1200dp") // a tall screen: the behaviour chart list comes below the counts
    public void talkRecordsCountPageAndOpenTheirDetailAndTracking() throws Exception {
        // Builds 15 JSON rows with ids t1 to t15, with a comma before every row but the first, and
        // remarks 急刹1次 to 急刹15次.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 15; i++) {
            rows.append(i > 1 ? "," : "").append("{\"id\":\"t").append(i).append("\",\"drvId\":\"drv-1\",\"drvName\":\"王师傅\","
                    + "\"interviewType\":\"危险驾驶\",\"occurTime\":\"2023-03-02 10:00\",\"remarks\":\"急刹").append(i).append("次\"}");
        }
        MainActivity main = openDriverTab();
        // Set after openDriverTab so this response, with a total of 20 above the 15 rows, answers
        // the record requests; because more remain, scrolling to the end asks for page 2.
        server.setData("driverInfo/getInterviewRecord", "{\"list\":[" + rows + "],\"total\":20}");
        main.findViewById(R.id.ll_talk_times).performClick();
        TalkRecordActivity records = next(main, TalkRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_content);
        // Reads the screen's adapter field directly to wait for all 15 rows.
        waitUntil("the records", () -> records.mContentAdapter.getItemCount() == 15);
        assertEquals("1", text(records, R.id.tv_last_week_talk_num));
        assertEquals("3", text(records, R.id.tv_one_month_talk_num));
        assertEquals("9", text(records, R.id.tv_all_talk_num));
        PlatformServer.Request first = server.requests("driverInfo/getInterviewRecord").get(0);
        assertEquals("drv-1", first.param("drvId"));
        // The list opens filtered from the start of last week; the all-records button sends the
        // start of this year instead.
        assertEquals(DateHelper.getLastWeekBeginTime(), first.param("beginTime"));
        assertEquals("急刹1次", text(list.getChildAt(0), R.id.tv_detailed_reason));
        // A scroll far past the end triggers loading of the next page.
        assertEquals("2", sent("driverInfo/getInterviewRecord", () -> list.scrollBy(0, 100000)).param("page"));
        assertEquals(DateHelper.getThisYearBeginTime(), sent("driverInfo/getInterviewRecord",
                () -> records.findViewById(R.id.rl_all).performClick()).param("beginTime"));

        // Scrolls back so that child 0 is again the first record, t1.
        list.scrollToPosition(0);
        idle();
        list.getChildAt(0).findViewById(R.id.ll_item).performClick();
        TalkedDetailActivity detail = next(records, TalkedDetailActivity.class);
        // The detail screen loads the driver's talk count, 2, together with the reason and time of
        // the talk.
        waitUntil("the talk count", () -> text(detail, R.id.tv_interview_count).equals("2"));
        assertEquals("危险驾驶", text(detail, R.id.tv_interview_reason));
        assertEquals("2023-03-02 10:00", text(detail, R.id.real_interview_time));

        // The same row's tracking button opens the analysis for that talk.
        list.getChildAt(0).findViewById(R.id.bt_track_analysis).performClick();
        TrackingAnalysisActivity tracking = next(records, TrackingAnalysisActivity.class);
        assertEquals("王师傅", text(tracking, R.id.tv_name));
        waitUntil("the behaviour chart", () -> ((RecyclerView) tracking.findViewById(R.id.recyclerview)).getChildCount() == 1
                && !text(tracking, R.id.behavior_compare1).isEmpty());
        assertEquals("3", text(tracking, R.id.behavior_compare1));
        assertEquals("4", text(tracking, R.id.behavior_compare2));
        // The risk statistics are requested around the talk's time, which is the row's occurTime.
        assertEquals("2023-03-02 10:00", server.requests("driverInfo/riskBehaviorStatistics").get(0).param("interviewTime"));
        assertEquals("7", text(tracking, R.id.tv_after));
        tracking.findViewById(R.id.radio_score_performance).performClick();
        idle();
        // The score tab loads its own values: a score of 88 after the talk and two dangerous
        // events before it.
        waitUntil("the scores", () -> text(tracking, R.id.score_after).equals("88"));
        assertEquals("2", text(tracking, R.id.tv_danger_count_before));
        // consumption comes with decimals as well
        server.setData("driverInfo/riskEnergyStatistics", "{\"befFuelConsumption\": \"30.5\", \"aftFuelConsumption\": \"26\"}");
        tracking.findViewById(R.id.radio_energy_performance).performClick();
        idle();
        // The energy comparison shows the drop in consumption: 30.5 - 26 = 4.5.
        waitUntil("the energy", () -> text(tracking, R.id.oil_compare).equals("4.5"));
    }

    @Test
    public void attendanceListsFaceAndDeviceRecordsAndOpensADetail() throws Exception {
        AttendanceRecordActivity2 attendance = openTile("考勤记录", AttendanceRecordActivity2.class);
        // Face attendance loads first, with an empty recognition status (no filter) and the begin
        // time of the first CloudTime date range.
        waitUntil("the face attendance", () -> attendance.mContentAdapter.getItemCount() == 1);
        PlatformServer.Request face = server.requests("phoneDrvHome/getDriverSignInfoList").get(0);
        assertEquals("drv-1", face.param("drvId"));
        assertEquals("", face.param("recogStatus"));
        assertEquals(CloudTime.getInstance().getDates().get(0).getBeginTime(), face.param("beginTime"));
        // The failed-start status shows its count of 1 in full-width parentheses.
        assertEquals("启动识别失败\uff081\uff09", text(attendance, R.id.tvStatusFail));
        idle();
        RecyclerView list = attendance.findViewById(R.id.rv_content);
        assertEquals("14:30", text(list.getChildAt(0), R.id.tvSignOutTime));

        String faces = "phoneDrvHome/getDriverSignInfoList";
        // Tapping the failed status filters with status 0; choosing 近七天 sends the begin time of
        // the third CloudTime range.
        assertEquals("0", sent(faces, () -> attendance.findViewById(R.id.tvStatusFail).performClick()).param("recogStatus"));
        attendance.findViewById(R.id.db_time).performClick();
        assertEquals(CloudTime.getInstance().getDates().get(2).getBeginTime(),
                sent(faces, () -> tap(page(attendance), "近七天")).param("beginTime"));

        // After the reload the row view is recreated, so the test waits for both the count and a
        // child before clicking.
        waitUntil("the list again", () -> attendance.mContentAdapter.getItemCount() == 1 && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.llItem).performClick();
        AttendanceDetailActivity detail = next(attendance, AttendanceDetailActivity.class);
        assertEquals("06:01", text(detail, R.id.tvSignInTime));
        assertEquals("示例路1号", text(detail, R.id.tvHappenAddress));
        assertEquals("启动识别失败", text(detail, R.id.tvDiscernWay));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rvAbnormalReason)).getAdapter().getItemCount());
        LinearLayout photos = detail.findViewById(R.id.llAttendancePhoto);
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(1).performClick();
        Intent browse = started(detail, ImageBrowserActivity.class);
        // Tapping the second photo starts the image browser at position 1 with the whole photo
        // list, so the second entry is the tapped image.
        assertEquals(1, browse.getIntExtra("position", -1));
        ArrayList<ImageVideo> shown = browse.getParcelableArrayListExtra("imagevideo");
        assertEquals("http://127.0.0.1:18080/b.png", shown.get(1).getPath());

        // another driver without face attendance: his device attendance of yesterday
        server.setData("phoneDrvHome/getLastTwoMonthsAttendance", "{\"faceCount\":0}");
        attendance.findViewById(R.id.db_param).performClick();
        idle();
        // Picks the second driver in the title picker, drv-2; the device request uses the begin
        // time of the second CloudTime range.
        PlatformServer.Request device = sent("driverInfo/getPhoneDriverAttendance", () -> ((RecyclerView) page(attendance).findViewById(R.id.rv_driver)).getChildAt(1).findViewById(R.id.ll_item).performClick());
        assertEquals("drv-2", device.param("drvId"));
        assertEquals(CloudTime.getInstance().getDates().get(1).getBeginTime(), device.param("beginTime"));
        waitUntil("the device row", () -> list.getChildCount() > 0 && "8".equals(
                text(list.getChildAt(0), R.id.tvWorkHours)));
        // Device rows have no recognition status, so the status bar is hidden.
        assertEquals(View.GONE, attendance.findViewById(R.id.llDiscernStatus).getVisibility());
        list.getChildAt(0).findViewById(R.id.llItem).performClick(); // a device row opens nothing
        // started returns null here, meaning the click on the device row launched no activity.
        assertEquals(null, started(attendance));
    }
}
