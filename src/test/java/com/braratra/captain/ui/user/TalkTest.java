package com.braratra.captain.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.line.ui.BehaviorDetailActivity;
import com.braratra.captain.ui.line.ui.BehaviorListActivity;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.main.ui.ClosedLoopManagerActivity;
import com.braratra.captain.ui.user.ui.AddAboutBehaviorActivity;
import com.braratra.captain.ui.user.ui.ExecutorSearchActivity;
import com.braratra.captain.ui.user.ui.KtDriverTalkCreateActivity;
import com.braratra.captain.ui.user.ui.KtInterviewManageActivity;
import com.braratra.captain.ui.user.ui.KtTalkDetailActivity;
import com.braratra.captain.ui.user.ui.KtTrackingAnalysisActivity;
import com.braratra.captain.ui.user.ui.PhoneActivity;
import com.braratra.captain.ui.user.ui.ReviseRecordActivity;
import com.braratra.captain.ui.user.ui.SelectInterViewDriverActivity;
import com.braratra.captain.ui.user.ui.TalkReasonDetailActivity;
import com.braratra.captain.ui.user.ui.TalkResultActivity;
import com.braratra.captain.ui.user.ui.UploadTalkInfoActivity;
import com.braratra.captain.view.organization.util.CloudTime;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xclcharts.chart.BarData;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import platform.PlatformServer;

/** Talks with drivers: creating one, for a driver or a behaviour; managing them; and the revised behaviour records. */
public class TalkTest extends PlatformTestBase {

    /** Hands the result that a finished screen set back to the screen that started it. */
    private static void back(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    @Before
    public void serveTalks() throws Exception {
        serve("talk.json");
    }

    /** Builds the driver or implementer picker that the screen opened and taps a row of its list. */
    private static SelectInterViewDriverActivity choose(Activity from, int row) throws InterruptedException {
        SelectInterViewDriverActivity picker = next(from, SelectInterViewDriverActivity.class);
        RecyclerView list = picker.findViewById(R.id.rv_driver);
        waitUntil("the list", () -> list.getChildCount() > row);
        list.getChildAt(row).findViewById(R.id.ll_item).performClick();
        return picker;
    }

    /** The first request to this path, once it came. */
    private PlatformServer.Request request(String path) throws InterruptedException {
        waitUntil(path, () -> !server.requests(path).isEmpty());
        return server.requests(path).get(0);
    }

    /** The first row of a list, once the list shows it (a list with a footer shows that first). */
    private static View firstRow(RecyclerView list) throws InterruptedException {
        return firstRow(list, R.id.ll_item);
    }

    private static View firstRow(RecyclerView list, int itemId) throws InterruptedException {
        waitUntil("the list", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(itemId) != null);
        return list.getChildAt(0);
    }

    /** Taps the add tile of a screen's photos and picks a picture from the album. */
    private static void addPhoto(Activity screen, RecyclerView photos) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        ShadowEnvironment.addExternalDir("sdcard");
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFromAlbum).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(screen.getContentResolver()).registerInputStream(picture, new FileInputStream("src/main/res/mipmap-xhdpi/logo.png"));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        idle();
    }

    /** Taps the confirm button of the picker dialog shown last. */
    private static void confirm() {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** Taps a row of the bottom list that the activity shows. */
    private static void pickDict(Activity activity, int row) {
        idle();
        ((RecyclerView) page(activity).findViewById(R.id.rvContent)).getChildAt(row).findViewById(R.id.relative_item).performClick();
    }

    /** The device's contacts: two phone numbers. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{PhoneActivity.NUM, PhoneActivity.NAME});
            cursor.addRow(new Object[]{"139-0000-0001", "周一"});
            cursor.addRow(new Object[]{"136 0000 0002", "安二"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aTalkNeedsADriverAndTakesTheReasonsPickersAndAPhoto() throws Exception {
        MainActivity main = loginToMain();
        main.findViewById(com.braratra.cloud.captain.R.id.iv_closed_loop).performClick();
        ClosedLoopManagerActivity loop = next(main, ClosedLoopManagerActivity.class);
        idle();
        loop.findViewById(R.id.jump_by_questioning).performClick();
        KtDriverTalkCreateActivity talk = next(loop, KtDriverTalkCreateActivity.class);
        assertEquals("", text(talk, R.id.tv_user_name));
        talk.findViewById(R.id.click_submit).performClick();
        assertEquals(talk.getString(R.string.select_talk_driver), ShadowToast.getTextOfLatestToast());

        talk.findViewById(R.id.linear_select_user).performClick();
        back(talk, choose(talk, 1));
        assertEquals("赵师傅", text(talk, R.id.tv_user_name));
        waitUntil("the count", () -> text(talk, R.id.tv_interview_count).equals("2"));
        assertEquals("drv-2", server.requests("driverInfo/getThisMonthInterviewCnt").get(1).param("drvId"));

        talk.findViewById(R.id.linear_select_implementer).performClick();
        SelectInterViewDriverActivity users = next(talk, SelectInterViewDriverActivity.class);
        RecyclerView userList = users.findViewById(R.id.rv_driver);
        waitUntil("the users", () -> userList.getAdapter().getItemCount() == 2);
        users.findViewById(R.id.nav_right_img).performClick();
        // the search screen recreated in place (turned, say) still has the users to search
        ExecutorSearchActivity search = Robolectric.buildActivity(ExecutorSearchActivity.class,
                started(users, ExecutorSearchActivity.class)).setup().recreate().get();
        ((EditText) search.findViewById(R.id.edt_search)).setText("陈");
        idle();
        ((RecyclerView) search.findViewById(R.id.rv_search)).getChildAt(0).performClick();
        back(users, search);
        back(talk, users);
        assertEquals("陈干事", text(talk, R.id.tv_implementer_name));
        assertEquals("13700000008", text(talk, R.id.edtUserPhone));

        // another number from the contacts
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ((CheckBox) talk.findViewById(R.id.rb_button)).setChecked(true);
        talk.findViewById(R.id.ivPhone).performClick();
        PhoneActivity phones = next(talk, PhoneActivity.class);
        ListView contacts = phones.findViewById(com.braratra.cloud.captain.R.id.listView);
        assertEquals(2, contacts.getAdapter().getCount());
        contacts.performItemClick(null, 0, 0); // sorted by pinyin: 安 before 周
        back(talk, phones);
        assertEquals("13600000002", text(talk, R.id.edtUserPhone));

        talk.findViewById(R.id.ll_talkTime).performClick();
        confirm();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(talk, R.id.tv_talkTime));

        // a violation: its time, the car, where it was found and its type
        talk.findViewById(R.id.radio_energy_performance).performClick();
        talk.findViewById(R.id.linear_time).performClick();
        confirm();
        String time = text(talk, R.id.tv_time);
        assertTrue(time, time.startsWith(today + " "));
        talk.findViewById(R.id.linearCar).performClick();
        idle();
        ((RecyclerView) page(talk).findViewById(R.id.rv_result)).getChildAt(0).findViewById(R.id.relative_item).performClick();
        assertEquals("示A00001", text(talk, R.id.tv_car));
        talk.findViewById(R.id.click_submit).performClick();
        assertEquals("请选择查处来源", ShadowToast.getTextOfLatestToast());
        talk.findViewById(R.id.llSource).performClick();
        pickDict(talk, 2);
        talk.findViewById(R.id.llViolationType).performClick();
        pickDict(talk, 1);
        assertEquals("交委 超速", text(talk, R.id.tvSource, R.id.tvViolationType));
        ((EditText) talk.findViewById(R.id.edt_detail_reason)).setText("闯红灯");

        RecyclerView photos = talk.findViewById(R.id.rv_pic_vid);
        addPhoto(talk, photos);
        assertEquals("相关图片（1/5）", text(talk, R.id.tv_pic_vid_num));
        assertEquals(2, photos.getChildCount());

        talk.findViewById(R.id.click_submit).performClick();
        PlatformServer.Request sent = request("phoneDrvInterview/initiateInterview");
        assertEquals("drv-2 u-8 13600000002 ITVT0002 car-1 IPSN0002 IPT00002 闯红灯 interview/p1.jpg", params(sent, "drvId", "userId",
                "userPhoneNumber", "interviewReason", "carId", "source", "violationType", "reason", "photoAndVideo"));
        assertEquals(today + " " + time, params(sent, "endTime", "rcrdTime"));
        assertTrue(server.requests("driverInfo/saveDrvInterviewFile").get(0).param("multipartFile0").endsWith(".jpg"));
        waitUntil("the reply", () -> toastShown("提交成功"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(talk.isFinishing());
    }

    @Test
    public void revisedRecordsAreFilteredAndOpenTheBehaviour() throws Exception {
        ReviseRecordActivity revised = next(openHomeTile("修订记录"), ReviseRecordActivity.class);
        RecyclerView list = revised.findViewById(R.id.rv_content);
        View row = firstRow(list);
        PlatformServer.Request first = request("phoneDrivingBhvEs/findDrivingBehaviors");
        assertEquals("org-1 B01,B02, 1", params(first, "organPid", "drvsctbhv", "revised"));
        assertEquals("全部示例公交集团", text(revised, R.id.db_param));
        assertEquals("示A00001 超速 张三 2024-05-02 10:00:00", text(row, R.id.tv_car_name, R.id.tv_behavior, R.id.tv_reviser, R.id.tv_revise_time));

        String path = "phoneDrivingBhvEs/findDrivingBehaviors";
        revised.findViewById(R.id.db_param).performClick();
        idle();
        RecyclerView organs = page(revised).findViewById(R.id.rv_result);
        assertEquals(2, organs.getChildCount()); // all of the group, and its company: the chosen car stays a car
        organs.getChildAt(1).findViewById(R.id.relative_item).performClick();
        idle();
        assertEquals("org-2", sent(path, () -> organs.getChildAt(0).findViewById(R.id.relative_item).performClick()).param("organPid"));
        revised.findViewById(R.id.db_time).performClick();
        assertEquals(CloudTime.getInstance().getDates().get(2).getBeginTime(), sent(path, () -> tap(page(revised), "近七天")).param("beginTime"));
        revised.findViewById(R.id.db_behavior).performClick();
        idle();
        View types = page(revised);
        ((RecyclerView) types.findViewById(R.id.rvDangerous)).getChildAt(1).findViewById(R.id.tv_typeName).performClick();
        assertEquals("B02,", sent(path, () -> types.findViewById(R.id.tv_confirm).performClick()).param("drvsctbhv"));
        assertEquals("疲劳驾驶", text(revised, R.id.db_behavior));

        firstRow(list).findViewById(R.id.ll_item).performClick();
        BehaviorDetailActivity detail = next(revised, BehaviorDetailActivity.class);
        assertEquals("修订人： 张三", text(detail, R.id.text_title_user, R.id.tv_user));
        assertEquals("r-1", request("phoneDrivingBhvEs/getBhvPicVid").param("rcrdId"));
    }

    @Test
    public void aTalkAboutABehaviourTakesItsRelatedBehaviours() throws Exception {
        BehaviorListActivity behaviours = next(openHomeTile("行为明细"), BehaviorListActivity.class);
        RecyclerView list = behaviours.findViewById(R.id.rv_content);
        firstRow(list).findViewById(R.id.ll_item).performClick();
        BehaviorDetailActivity detail = next(behaviours, BehaviorDetailActivity.class);
        waitUntil("the detail", () -> "超速".equals(text(detail, R.id.tv_bhv_name)));
        detail.findViewById(R.id.btn_talk).performClick();
        KtDriverTalkCreateActivity talk = next(detail, KtDriverTalkCreateActivity.class);
        assertEquals("关联行为(1)", text(talk, R.id.tvAboutBhvCount));
        talk.findViewById(R.id.tvAddBehavior).performClick();
        AddAboutBehaviorActivity add = next(talk, AddAboutBehaviorActivity.class);
        RecyclerView found = add.findViewById(R.id.rv_content);
        firstRow(found);
        PlatformServer.Request asked = request("phoneDrivingBhvEs/getNonInterviewedBehavior");
        assertEquals("drv-1 B01,", params(asked, "orgIds", "drvsctbhv"));
        assertEquals(1, add.mContentAdapter.getItemCount()); // the talk's own behaviour is left out
        assertEquals("疲劳驾驶 体育馆", text(found.getChildAt(0), R.id.tv_behavior, R.id.tv_station));
        found.getChildAt(0).findViewById(R.id.checkbox).performClick();
        add.findViewById(R.id.click_submit).performClick();
        assertTrue(add.isFinishing());
        idle();
        assertEquals("关联行为(2)", text(talk, R.id.tvAboutBhvCount));
        TabLayout tabs = talk.findViewById(R.id.tabLayout);
        assertEquals("疲劳驾驶1次", tabs.getTabAt(1).getText().toString());

        talk.findViewById(R.id.click_submit).performClick();
        assertEquals(talk.getString(R.string.hint_select_imlementer), ShadowToast.getTextOfLatestToast());
        talk.findViewById(R.id.linear_select_implementer).performClick();
        back(talk, choose(talk, 1));
        assertEquals("刘主管", text(talk, R.id.tv_implementer_name));
        talk.findViewById(R.id.ll_talkTime).performClick();
        confirm();
        talk.findViewById(R.id.click_submit).performClick();
        PlatformServer.Request sent = request("phoneDrvInterview/initiateInterviewDrv");
        assertEquals("drv-1 u-7 r-1,r-2 car-1,car-2", params(sent, "drvId", "userId", "rcrdIds", "carId"));
        waitUntil("the reply", () -> toastShown("提交成功"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(talk.isFinishing());
    }

    @Test
    public void pendingTalksAreFilteredDeletedAndTheirResultUploaded() throws Exception {
        KtInterviewManageActivity talks = next(openHomeTile("约谈管理"), KtInterviewManageActivity.class);
        RecyclerView list = talks.findViewById(R.id.rv_content);
        View row = firstRow(list, R.id.linear_item);
        String path = "phoneDrvInterview/getInterviewList";
        PlatformServer.Request first = request(path);
        assertEquals("0 org-1 1", params(first, "recType", "organId", "userType"));
        assertEquals("约谈对象：王师傅 违章 刘主管 2099-05-01 00:00:00", text(row, R.id.tv_name, R.id.tv_talk_reason, R.id.tv_implementer, R.id.tv_initiation_time));

        talks.findViewById(R.id.db_Reason).performClick();
        assertEquals("ITVT0002", sent(path, () -> tap(page(talks), "违章")).param("interviewReason"));
        talks.findViewById(R.id.db_driver).performClick();
        SelectInterViewDriverActivity drivers = choose(talks, 1);
        assertEquals("drv-2", sent(path, () -> back(talks, drivers)).param("drvId"));
        assertEquals("赵师傅", text(talks, R.id.db_driver));
        talks.findViewById(R.id.db_behavior).performClick();
        SelectInterViewDriverActivity users = choose(talks, 1);
        assertEquals("u-7", sent(path, () -> back(talks, users)).param("userId"));

        firstRow(list, R.id.linear_item).findViewById(R.id.btn_cancel_interview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("i-1", request("phoneDrvInterview/deleteInterview").param("interviewId"));
        waitUntil("the deletion", () -> toastShown("删除约谈成功"));

        firstRow(list, R.id.linear_item).findViewById(R.id.btn_upload_records).performClick();
        UploadTalkInfoActivity upload = next(talks, UploadTalkInfoActivity.class);
        assertEquals("王师傅", text(upload, R.id.tv_user_name));
        upload.findViewById(R.id.click_submit).performClick();
        assertEquals("请输入处理结果", ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.edt_detail_reason)).setText("已教育");
        addPhoto(upload, upload.findViewById(R.id.rv_pic_vid));
        upload.findViewById(R.id.click_submit).performClick();
        PlatformServer.Request result = request("phoneDrvInterview/uploadInterviewResult");
        assertEquals("i-1 已教育 drv-1 interview/p1.jpg", params(result, "interviewId", "result", "drvId", "pics"));
        waitUntil("the reply", () -> toastShown("提交成功"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        sent(path, () -> back(talks, upload));
    }

    @Test
    public void heldTalksShowTheirReasonsResultAndTracking() throws Exception {
        KtInterviewManageActivity talks = next(openHomeTile("约谈管理"), KtInterviewManageActivity.class);
        RecyclerView list = talks.findViewById(R.id.rv_content);
        firstRow(list, R.id.linear_item);
        String path = "phoneDrvInterview/getInterviewList";
        server.setData(path, "[{\"interviewId\":\"i-2\",\"drvId\":\"drv-1\",\"drvName\":\"王师傅\",\"reason\":\"驾驶行为\","
                + "\"operator\":\"刘主管\",\"occurTime\":\"2024-05-01 10:00:00\",\"rcrdTime\":\"2024-05-01 10:00:00\",\"recType\":\"1\"}]");
        assertEquals("1", sent(path, () -> talks.findViewById(R.id.no_interview).performClick()).param("recType"));
        waitUntil("the held talk", () -> "i-2".equals(talks.mContentAdapter.getDataList().get(0).getInterviewId()));
        View row = firstRow(list, R.id.linear_item);
        assertEquals("2024-05-01 10:00:00", text(row, R.id.tv_initiation_time));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_analysis).getVisibility());

        row.findViewById(R.id.linear_item).performClick();
        KtTalkDetailActivity detail = next(talks, KtTalkDetailActivity.class);
        waitUntil("the reasons", () -> text(detail, R.id.tvAboutBhvCount2).equals("关联行为(1)"));
        assertEquals("i-2", request("phoneDrvInterview/getInterviewDetail").param("interviewId"));
        detail.findViewById(R.id.radio_illegalPeccancy).performClick();
        RecyclerView illegal = detail.findViewById(R.id.rvIllegal);
        idle();
        illegal.getChildAt(0).findViewById(R.id.ll_item).performClick();
        TalkReasonDetailActivity reason = next(detail, TalkReasonDetailActivity.class);
        assertEquals("王师傅 超速 超速20% 交警", text(reason, R.id.tv_drvName, R.id.tv_illegalTypeName, R.id.tv_illegalContent,
                R.id.tv_circularSourceName));
        RecyclerView files = reason.findViewById(R.id.rvFile);
        idle();
        assertEquals("罚单.pdf", text(files.getChildAt(0), R.id.tvFileName));
        files.getChildAt(0).findViewById(R.id.tvFileName).performClick();
        assertEquals("http://127.0.0.1:18080/files/fine.pdf", started(reason).getDataString());

        row.findViewById(R.id.btn_talkResult).performClick();
        TalkResultActivity result = next(talks, TalkResultActivity.class);
        waitUntil("the result", () -> text(result, R.id.tvResult).equals("已教育"));
        assertEquals("第一分公司", text(result, R.id.tvOrgan));
        assertEquals(2, ((RecyclerView) result.findViewById(R.id.rv_pic)).getAdapter().getItemCount());

        row.findViewById(R.id.btn_analysis).performClick();
        KtTrackingAnalysisActivity tracking = next(talks, KtTrackingAnalysisActivity.class);
        View chart = tracking.findViewById(R.id.barChartView);
        List<BarData> bars = ReflectionHelpers.getField(chart, "chartData");
        waitUntil("the chart", () -> !bars.isEmpty());
        assertEquals("B01", request("phoneDrvInterview/sevenDaysCharts").param("bhvId"));
        assertEquals(Arrays.asList(0.0, 3.0, 0.0, 1.0, 0.0, 2.0, 0.0), bars.get(0).getDataSet());
        List<Integer> colors = bars.get(0).getDataColor();
        assertTrue(colors.get(2).equals(colors.get(0)) && !colors.get(3).equals(colors.get(2)) && !colors.get(4).equals(colors.get(3)));
        assertEquals("[04-28, 04-29, 04-30, 05-01, 05-02, 05-03, 05-04]", ReflectionHelpers.getField(chart, "chartLabels").toString());
        assertEquals("B02", sent("phoneDrvInterview/sevenDaysCharts",
                () -> ((TabLayout) tracking.findViewById(R.id.tabLayout)).getTabAt(1).select()).param("bhvId"));
    }
}
