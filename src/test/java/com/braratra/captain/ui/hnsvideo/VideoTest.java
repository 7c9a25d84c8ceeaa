package com.braratra.captain.ui.hnsvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.braratra.captain.R;
import com.braratra.captain.ui.line.ui.LineTestBase;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.VideoLoginUtil;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.renrovik.util.HnsVideoContain;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import platform.VideoPlatformServer;

/**
 * The car monitor's video jobs on the video platform stand-in: the video login, live video with
 * talkback, the playback search and the terminal's recordings. Each starts as CarMonitorActivity's
 * video buttons do (the video login, then the intent it builds from the car's video device).
 */
public class VideoTest extends LineTestBase {

    private static final String DID = "013800000001";
    private static final String LIVE = "rtmp://127.0.0.1:19350/live/" + DID;
    private VideoPlatformServer video;

    @Before
    public void startVideoPlatform() throws Exception {
        serve("video.json");
        video = new VideoPlatformServer("src/test/resources/platform/video.json", VideoPlatformServer.DEFAULT_PORT).start();
    }

    @After
    public void stopVideoPlatform() {
        video.stop();
    }

    /** The video login as CarMonitorActivity's video buttons run it; then opens a screen on success. */
    private static void afterVideoLogin(Activity from, Runnable open) {
        VideoLoginUtil.getInstance(from, new VideoLoginUtil.VideoLoginInterface() {
            @Override
            public void onSucess() {
                open.run();
            }

            @Override
            public void onFail() {
            }
        });
    }

    /** The live video of the car's 4-channel device, as the live button opens it. */
    private ActivityController<HnsNmRealVideoPlayActivity> openLive() throws Exception {
        MainActivity main = loginToMain();
        afterVideoLogin(main, () -> HnsNmRealVideoPlayActivity.startToRealVideoPlayActivity(main,
                CacheManage.getInstance().getCar().getName(), "0" + "13800000001", 4, "1,2,3,4"));
        waitUntil("the live video screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(HnsNmRealVideoPlayActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** These parameters of each request the video platform got for a path: one request a line, sorted. */
    private String videoSent(String path, String... names) {
        return video.requests(path).stream().map(r -> Arrays.stream(names).map(r::param).collect(Collectors.joining(" ")))
                .sorted().collect(Collectors.joining("\n"));
    }

    /** What a device stand-in (player, publisher) logged under its tag with this event: its URLs a line, sorted. */
    private static String logged(String tag, String event) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(event + " "))
                .map(item -> item.msg.substring(event.length() + 1)).sorted().collect(Collectors.joining("\n"));
    }

    private static int icon(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** An album entry of this table that the next saved picture or video is written to. */
    private static ByteArrayOutputStream album(Activity screen, android.net.Uri table) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(screen.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(table, 1), out);
        return out;
    }

    @Test
    public void videoLoginAppliesTheServersConfigAndARefusedOneShowsWhy() throws Exception {
        video.stop();
        video = new VideoPlatformServer("{\"users\":[]}", VideoPlatformServer.DEFAULT_PORT).start();
        MainActivity main = loginToMain();
        boolean[] opened = new boolean[1];
        afterVideoLogin(main, () -> opened[0] = true);
        waitUntil("the refusal", () -> toastShown("用户名或密码错误"));

        video.stop();
        video = new VideoPlatformServer("src/test/resources/platform/video.json", VideoPlatformServer.DEFAULT_PORT).start();
        afterVideoLogin(main, () -> opened[0] = true);
        waitUntil("the video login", () -> opened[0]);
        assertEquals("YOUR_VIDEO_USERNAME YOUR_VIDEO_PASSWORD", videoSent("api/appLogin.action", "userName", "password"));
        assertEquals("rtmp://127.0.0.1:19350/live/", HnsVideoContain.RTMP_PRE_URL);
        assertEquals("https://127.0.0.1:18881/live?", HnsVideoContain.HTTPS_PRE_URL);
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
}
