package com.braratra.captain.ui.hnsvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.ui.car.ui.CarMonitorActivity;
import com.braratra.captain.ui.line.ui.LineTestBase;
import com.braratra.video.NmRealPlay;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.renrovik.util.HnsVideoContain;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import platform.VideoPlatformServer;

/**
 * The car monitor's video jobs on the video platform stand-in: the video login, live video with
 * talkback, the playback search and the terminal's recordings. Each starts from the car monitor (the
 * Home tab's 单车监控 tile) and its video buttons, on the car's video devices from the fleet platform.
 */
public class VideoTest extends LineTestBase {

    private static final String DID = "013800000001";
    private static final String LIVE = "rtmp://127.0.0.1:19350/live/" + DID;

    @Before
    public void serveTheCarsVideo() throws Exception {
        serve("car.json");
        serve("video.json");
        restartVideoPlatform("src/test/resources/platform/video.json");
    }

    /** The car monitor of the Home tab's 单车监控 tile, its car and video devices loaded. */
    private CarMonitorActivity openMonitor() throws Exception {
        CarMonitorActivity monitor = awaitNext(openHomeTile("单车监控"), CarMonitorActivity.class);
        waitUntil("the video devices", () -> !server.requests("carMonitoring/getRemotePlaybackEqmt").isEmpty());
        settle();
        return monitor;
    }

    /** The screen that a video button of the car monitor opens (after the video login). */
    private static Intent videoButton(CarMonitorActivity monitor, int button, Class<? extends Activity> screen) throws Exception {
        monitor.findViewById(button).performClick();
        return awaitStarted(monitor, screen);
    }

    /** The live video of the online car's 4-channel device, as the live button opens it. */
    private ActivityController<HnsNmRealVideoPlayActivity> openLive() throws Exception {
        Intent intent = videoButton(openMonitor(), R.id.btVideoMonitor, HnsNmRealVideoPlayActivity.class);
        return Robolectric.buildActivity(HnsNmRealVideoPlayActivity.class, intent).setup();
    }

    /** These parameters of each request the video platform got for a path: one request a line, sorted. */
    private String videoSent(String path, String... names) {
        return video.requests(path).stream().map(r -> params(r, names))
                .sorted().collect(Collectors.joining("\n"));
    }

    /** What a device stand-in (player, publisher) logged under its tag with this event: its URLs a line, sorted. */
    private static String logged(String tag, String event) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(event + " "))
                .map(item -> item.msg.substring(event.length() + 1)).sorted().collect(Collectors.joining("\n"));
    }

    /** The playback search of the car's 2-channel playback device, as the playback button opens it for a car offline since 2024-05-20 10:20:00. */
    private HnsVideoSearchSettingActivity openSearch() throws Exception {
        server.setData("carMonitoring/getMonitorCarInfoByCarId", "{\"licPltNo\":\"示A00001\",\"carSt\":\"不在线\",\"rcrdTime\":\"2024-05-20 10:20:00\"}");
        Intent intent = videoButton(openMonitor(), R.id.btVideoReview, HnsVideoSearchSettingActivity.class);
        return Robolectric.buildActivity(HnsVideoSearchSettingActivity.class, intent).setup().get();
    }

    /** In the picker dialog shown: a tap on the row below the middle of the first wheel, then 确定. */
    private static void pickNextOnFirstWheel() {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View wheel = ((ViewGroup) withText(dialog, "确定").getParent().getParent()).getChildAt(1);
        wheel = ((ViewGroup) wheel).getChildAt(0);
        float y = wheel.getHeight() / 2f + wheel.getHeight() / 7f; // 7 rows show
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        wheel.computeScroll(); // the frame drawn when the wheel's scroll has ended
        withText(dialog, "确定").performClick();
    }

    /** The texts of a screen's list, its rows laid out and bound. */
    private static String listed(Activity screen) {
        laidOut(page(screen), R.id.recyclerView); // binds the rows: their texts are set on the next loop turn
        return allTexts(laidOut(page(screen), R.id.recyclerView));
    }

    /** An album entry of this table that the next saved picture or video is written to. */
    private static ByteArrayOutputStream album(Activity screen, android.net.Uri table) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(screen.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(table, 1), out);
        return out;
    }

    /** The video platform stand-in with other data: a data file or the JSON itself. */
    private void restartVideoPlatform(String data) throws Exception {
        video.stop();
        video = new VideoPlatformServer(data, VideoPlatformServer.DEFAULT_PORT).start();
    }

    @Test
    public void theMainScreensVideoLoginIsRefusedThenAVideoButtonLogsInAgainAndAppliesTheConfig() throws Exception {
        restartVideoPlatform("{\"users\":[]}");
        CarMonitorActivity monitor = openMonitor();
        waitUntil("the refusal", () -> toastShown("用户名或密码错误"));
        assertEquals("YOUR_VIDEO_USERNAME YOUR_VIDEO_PASSWORD", videoSent("api/appLogin.action", "userName", "password"));
        assertEquals("POST", video.requests("api/appLogin.action").get(0).method); // the password in the body, not the URL

        restartVideoPlatform("{\"users\":[{\"userName\":\"YOUR_VIDEO_USERNAME\",\"password\":\"YOUR_VIDEO_PASSWORD\"}],"
                + "\"config\":{\"videoserverip\":\"127.0.0.1\",\"rtmpport\":\"1935\",\"httpserverip\":\"localhost\"}}");
        videoButton(monitor, R.id.btVideoReview, HnsVideoSearchSettingActivity.class);
        assertEquals("YOUR_VIDEO_USERNAME YOUR_VIDEO_PASSWORD", videoSent("api/appLogin.action", "userName", "password"));
        assertEquals("rtmp://127.0.0.1:1935/live/", HnsVideoContain.RTMP_PRE_URL);
        assertEquals("https://localhost:18881/live?", HnsVideoContain.HTTPS_PRE_URL);
    }

    @Test
    public void liveVideoPlaysEachChannelAndStopsOnTheTimeLimitAndOnLeaving() throws Exception {
        ActivityController<HnsNmRealVideoPlayActivity> controller = openLive();
        HnsNmRealVideoPlayActivity live = controller.get();
        waitUntil("the four channels playing", () -> ShadowLog.getLogsForTag("NodePlayer").size() == 8);
        assertEquals(LIVE + "_1\n" + LIVE + "_2\n" + LIVE + "_3\n" + LIVE + "_4", logged("NodePlayer", "1001"));
        assertEquals("0 " + DID + " 1 1\n0 " + DID + " 2 1\n0 " + DID + " 3 1\n0 " + DID + " 4 1",
                videoSent("videoCommand/realTimeVideo.action", "vehicleId", "simNo", "channel", "stream"));

        // select the second tile, full screen, sound on and a snapshot to the album
        long now = SystemClock.uptimeMillis();
        live.findViewById(R.id.imageView2).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        click(live, R.id.quanpin);
        assertEquals(View.GONE, live.findViewById(R.id.relative1).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.relative2).getVisibility());
        click(live, R.id.voice);
        assertEquals(R.mipmap.voice, icon(live, R.id.voice));
        ByteArrayOutputStream album = album(live, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        click(live, R.id.paizhao);
        assertTrue(toastShown("图片已保存到相册"));
        assertEquals((byte) 0xFF, album.toByteArray()[0]); // a JPEG
        click(live, R.id.quanpin);
        assertEquals(View.VISIBLE, live.findViewById(R.id.relative1).getVisibility());

        // a 3-minute play time: the streams stop when it is picked and when it has run out
        click(live, R.id.playTime);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil("the streams stopped", () -> video.requests("videoCommand/stopRealTimeVideo.action").size() == 4);
        assertEquals("1\n2\n3\n4", videoSent("videoCommand/stopRealTimeVideo.action", "channelId"));
        click(live, R.id.llPlayALL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertTrue(ShadowToast.showedToast("播放时长已达到，如需继续播放，请点击播放按钮"));
        waitUntil("the streams stopped again", () -> video.requests("videoCommand/stopRealTimeVideo.action").size() == 8);
        click(live, R.id.paizhao);
        assertTrue(ShadowToast.showedToast("当前画面没有播放视频"));

        // leaving stops what plays
        click(live, R.id.IvPlay3);
        click(live, R.id.icon_back);
        controller.pause().stop().destroy();
        waitUntil("the stop", () -> video.requests("videoCommand/stopRealTimeVideo.action").size() == 9);
        assertEquals("1\n1\n2\n2\n3\n3\n3\n4\n4", videoSent("videoCommand/stopRealTimeVideo.action", "channelId"));
    }

    @Test
    public void aChannelTheTerminalRefusesIsAskedForAgainByPlayAll() throws Exception {
        restartVideoPlatform(new String(Files.readAllBytes(Paths.get("src/test/resources/platform/video.json")),
                StandardCharsets.UTF_8).replace("\"channels\": 4", "\"channels\": 3"));
        HnsNmRealVideoPlayActivity live = openLive().get();
        NmRealPlay fourth = ReflectionHelpers.getField(live, "mRealPlay4");
        waitUntil("the refusal of channel 4", () -> !fourth.isPlaying());
        click(live, R.id.llPlayALL);
        waitUntil("channel 4 again", () -> video.requests("videoCommand/realTimeVideo.action").size() == 5);
        assertEquals("1\n2\n3\n4\n4", videoSent("videoCommand/realTimeVideo.action", "channel"));
    }

    @Test
    public void talkbackPushesAndPullsTheTerminalsTalkStreamsUntilStopped() throws Exception {
        HnsNmRealVideoPlayActivity live = openLive().get();
        click(live, R.id.mic); // no microphone permission yet: it is asked for, nothing is sent
        assertEquals(R.mipmap.mic_off, icon(live, R.id.mic));
        shadowOf(live.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        click(live, R.id.mic);
        waitUntil("the talk streams", () -> !logged("PLMediaPlayer", "playing").isEmpty());
        assertEquals("0 " + DID + " 21", videoSent("videoCommand/talk.action", "vehicleId", "simNo", "channel"));
        assertEquals(LIVE, logged("NodePublisher", "2001"));
        assertEquals(LIVE + "_21", logged("PLMediaPlayer", "playing"));
        assertEquals(R.mipmap.mic, icon(live, R.id.mic));

        click(live, R.id.mic);
        waitUntil("the stop", () -> !video.requests("videoCommand/stopTalk.action").isEmpty());
        assertEquals("0 " + DID + " 21", videoSent("videoCommand/stopTalk.action", "vehicleId", "simNo", "channelId"));
        assertEquals(LIVE, logged("NodePublisher", "2004"));
        assertEquals(LIVE + "_21", logged("PLMediaPlayer", "stopped"));
        assertEquals(R.mipmap.mic_off, icon(live, R.id.mic));
    }

    @Test
    public void playbackSearchRowsAndPickersGiveTheSearch() throws Exception {
        HnsVideoSearchSettingActivity search = openSearch();
        View page = page(search);
        assertEquals("通道 CH1 日期 2024-05-20 开始时间 10:00:00 结束时间 10:20:00 搜索", listed(search));
        row(page, R.id.recyclerView, 0).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        row(page, R.id.recyclerView, 1).performClick();
        idle();
        pickNextOnFirstWheel();
        row(page, R.id.recyclerView, 2).performClick();
        idle();
        pickNextOnFirstWheel();
        assertEquals("通道 CH2 日期 2025-05-20 开始时间 11:00:00 结束时间 10:20:00 搜索", listed(search));

        row(page, R.id.recyclerView, 4).findViewById(R.id.foot_btn).performClick();
        Intent intent = started(search, HnsNmVideoListActivity.class);
        assertEquals("2 2025 5 20 39600 37200 2 " + DID, intent.getIntExtra("CHN", 0) + " " + intent.getIntExtra("YEAR", 0) + " "
                + intent.getIntExtra("MON", 0) + " " + intent.getIntExtra("DAY", 0) + " " + intent.getIntExtra("BEG", 0) + " "
                + intent.getIntExtra("END", 0) + " " + intent.getIntExtra("SIZE", 0) + " " + intent.getStringExtra("DID"));
    }

    @Test
    public void recordingsOfTheTerminalPlayUploadToTheCloudAndSaveToTheAlbum() throws Exception {
        HnsVideoSearchSettingActivity search = openSearch();
        row(page(search), R.id.recyclerView, 4).findViewById(R.id.foot_btn).performClick();
        HnsNmVideoListActivity list = next(search, HnsNmVideoListActivity.class);
        waitUntil("the recordings", () -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        assertEquals("1 2024-05-20 10:00:00 2024-05-20 10:20:00 " + DID,
                videoSent("videoResourceSearch/sendRequest.action", "channel", "startDate", "endDate", "simNo"));
        assertEquals("通道1 开始：2024-05-20 09:58:00 结束：2024-05-20 10:08:00 点击上传至云平台 "
                + "通道1 开始：2024-05-20 10:08:00 结束：2024-05-20 10:18:00 点击上传至云平台", listed(list));

        click(list, R.id.btnStart);
        waitUntil("the playback", () -> !logged("NodePlayer", "1001").isEmpty());
        assertEquals(LIVE + "_1_playback", logged("NodePlayer", "1001"));
        assertEquals("10:00", text(list, R.id.tv_Time));

        row(page(list), R.id.recyclerView, 0).findViewById(R.id.btnDownload).performClick();
        waitUntil("the upload asked for", () -> allTexts(row(page(list), R.id.recyclerView, 0)).endsWith("车载视频上传中"));
        assertEquals("1 2024-05-20 09:58:00 2024-05-20 10:08:00 " + DID,
                videoSent("videoDownload/sendRequest.action", "channel", "startDate", "endDate", "simNo"));
        row(page(list), R.id.recyclerView, 0).findViewById(R.id.ivRefresh).performClick();
        waitUntil("the upload state", () -> allTexts(row(page(list), R.id.recyclerView, 0)).endsWith("上传完成，点击保存到相册"));

        ByteArrayOutputStream album = album(list, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        row(page(list), R.id.recyclerView, 0).findViewById(R.id.btnDownload).performClick();
        waitUntil("the recording saved", () -> toastShown("保存相册成功"));
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/mipmap-xhdpi/logo.png")), album.toByteArray());
    }
}
