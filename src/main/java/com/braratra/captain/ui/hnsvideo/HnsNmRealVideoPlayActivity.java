/*
 * Shows live video from one device's channels in a grid of up to nine NmMediaView slots, each
 * driven by its own NmRealPlay built from the device id and one channel from the launch Intent.
 * initIntent reads the extras, initViewPlay binds channel list positions to slots according to the
 * channel count, and initListener and initData start every stream and arm a screen-wide play-time
 * timer. Taps on a slot make it the selection (currentVv and currentRealPlay), which the sound,
 * record, snapshot, start/stop and full-screen buttons act on. A double tap switches between the
 * grid and one enlarged slot. Only the selected stream ever has sound, and opening talkback mutes
 * all streams.
 */
package com.braratra.captain.ui.hnsvideo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.nodemedia.NodeCameraView;

import com.google.android.material.appbar.AppBarLayout;
import com.braratra.captain.R;
import com.braratra.captain.base.ActivityManager;
import com.braratra.captain.enumerate.PlayTime;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.download.FileUtil;
import com.braratra.video.NmMediaView;
import com.braratra.video.NmRealPlay;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.renrovik.player.TalkBack;
import org.renrovik.util.PermissionUtil;

/**
 * Implements View.OnClickListener for the buttons and NmMediaView.VViewListener for taps, double
 * taps and touches on the video slots, so the two onClick overloads are told apart only by their
 * parameter types.
 */
public class HnsNmRealVideoPlayActivity extends AppCompatActivity implements View.OnClickListener, NmMediaView.VViewListener{
    /**
     * 车牌号
     */
    private static final String CAR_NO = "carNo";
    /**
     * 车辆DIDNO
     */
    private static final String DID = "DID";
    /**
     * 车辆通道号
     */
    private static final String CHANEL = "chanls";
    /**
     * 车辆通道个数
     */
    private static final String CHANEL_SIZE = "chanelSize";
    @BindView(com.braratra.cloud.captain.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top)
    AppBarLayout top;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.relative)
    RelativeLayout relative;
    /**
     * imageView1 to imageView9 are the nine video slots, each paired with the RelativeLayout of
     * the same number (relative1 to relative9); that container carries the red border when its
     * slot is selected and the gray border otherwise.
     */
    @BindView(R.id.imageView1)
    NmMediaView imageView1;
    @BindView(R.id.imageView2)
    NmMediaView imageView2;
    @BindView(R.id.imageView3)
    NmMediaView imageView3;
    @BindView(R.id.imageView4)
    NmMediaView imageView4;
    @BindView(R.id.imageView5)
    NmMediaView imageView5;
    @BindView(R.id.imageView6)
    NmMediaView imageView6;
    @BindView(R.id.imageView7)
    NmMediaView imageView7;
    @BindView(R.id.imageView8)
    NmMediaView imageView8;
    @BindView(R.id.imageView9)
    NmMediaView imageView9;
    @BindView(R.id.imageView10)
    NmMediaView imageView10;
    @BindView(R.id.imageView11)
    NmMediaView imageView11;
    @BindView(R.id.llVideocontent)
    LinearLayout llVideocontent;
    /**
     * Each IvPlayN sits over slot N. It is hidden while that slot plays and shown again once the
     * slot stops, and tapping it selects and starts that slot.
     */
    @BindView(R.id.IvPlay1)
    ImageView IvPlay1;
    @BindView(R.id.IvStop1)
    ImageView IvStop1;
    @BindView(R.id.IvPlay2)
    ImageView IvPlay2;
    @BindView(R.id.IvStop2)
    ImageView IvStop2;
    @BindView(R.id.IvPlay3)
    ImageView IvPlay3;
    @BindView(R.id.IvStop3)
    ImageView IvStop3;
    @BindView(R.id.relative1)
    RelativeLayout relative1;
    @BindView(R.id.relative2)
    RelativeLayout relative2;
    @BindView(R.id.relative3)
    RelativeLayout relative3;
    /**
     * llLine1, llLine2 and llLine3 are the three lines of the grid; going by the SwitchCH methods,
     * llLine1 holds slots 1, 2 and 7, llLine2 holds 3, 4 and 8, and llLine3 holds 5, 6 and 9.
     */
    @BindView(R.id.ll_line1)
    LinearLayout llLine1;
    @BindView(R.id.IvPlay4)
    ImageView IvPlay4;
    @BindView(R.id.IvStop4)
    ImageView IvStop4;
    @BindView(R.id.IvPlay5)
    ImageView IvPlay5;
    @BindView(R.id.IvStop5)
    ImageView IvStop5;
    @BindView(R.id.IvPlay6)
    ImageView IvPlay6;
    @BindView(R.id.IvStop6)
    ImageView IvStop6;
    /**
     * Selected slot view; the record, snapshot and sound buttons check its isPlaying and act on
     * it. initViewPlay sets it to imageView1, and onClick(NmMediaView, int), updateFacus and the
     * SwitchCH methods move it.
     */
    NmMediaView currentVv;
    @BindView(R.id.relative4)
    RelativeLayout relative4;
    @BindView(R.id.relative5)
    RelativeLayout relative5;
    @BindView(R.id.relative6)
    RelativeLayout relative6;
    @BindView(R.id.ll_line2)
    LinearLayout llLine2;
    @BindView(R.id.IvPlay7)
    ImageView IvPlay7;
    @BindView(R.id.IvStop7)
    ImageView IvStop7;
    @BindView(R.id.IvPlay8)
    ImageView IvPlay8;
    @BindView(R.id.IvStop8)
    ImageView IvStop8;
    @BindView(R.id.IvPlay9)
    ImageView IvPlay9;
    @BindView(R.id.IvStop9)
    ImageView IvStop9;
    @BindView(R.id.relative7)
    RelativeLayout relative7;
    @BindView(R.id.relative8)
    RelativeLayout relative8;
    @BindView(R.id.relative9)
    RelativeLayout relative9;
    @BindView(R.id.ll_line3)
    LinearLayout llLine3;
    @BindView(R.id.ll_line4)
    LinearLayout llLine4;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.StatAll)
    ImageView StatAll;
    @BindView(R.id.stopAll)
    ImageView stopAll;
    /**
     * Stop-all and play-all containers; both are matched by identity in onClick(View).
     */
    @BindView(R.id.llStopALL)
    LinearLayout llStopALL;
    @BindView(R.id.llPlayALL)
    LinearLayout llPlayALL;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * llTop and llFullQbottom are the overlay control bars; showTitleAndOperateButton shows them
     * and mhiderunable hides them after three idle seconds.
     */
    @BindView(R.id.ll_fullQbottom)
    LinearLayout llFullQbottom;
    @BindView(R.id.luxiang)
    ImageView luxiang;
    @BindView(R.id.paizhao)
    ImageView paizhao;
    @BindView(R.id.monitor)
    ImageView monitor;
    @BindView(R.id.stopAll2)
    ImageView stopAll2;
    @BindView(R.id.mic)
    ImageView mic;
    @BindView(R.id.voice)
    ImageView voice;
    @BindView(R.id.quanpin)
    ImageView quanpin;
    @BindView(R.id.playTime)
    ImageView playTime;
    /**
     * Views ending in 2 repeat the first set of buttons in the other bar. onClick treats each pair
     * alike, and each icon update sets both members of a pair.
     */
    @BindView(R.id.luxiang2)
    ImageView luxiang2;
    @BindView(R.id.paizhao2)
    ImageView paizhao2;
    @BindView(R.id.monitor2)
    ImageView monitor2;
    @BindView(R.id.mic2)
    ImageView mic2;
    @BindView(R.id.voice2)
    ImageView voice2;
    @BindView(R.id.quanpin2)
    ImageView quanpin2;
    @BindView(R.id.playTime2)
    LinearLayout playTime2;
    /**
     * Handed to TalkBack when talkback opens.
     */
    @BindView(R.id.camera_preview)
    NodeCameraView cameraPreview;
    /**
     * Value of the CAR_NO extra; getStringExtra gives null when that extra is absent.
     */
    private String mCarNo = "";
    /**
     * Passed to every NmRealPlay and to TalkBack.
     */
    private String mDevIdno;//当前车辆Didno
    /**
     * Kept in step with mTalkback: it is true only between an OpenMic that created the session and
     * the next CloseMic.
     */
    private boolean mIsMic = false;//是否打开语音对讲
    /**
     * Applies to whichever stream is selected; setSound reapplies it after each change of
     * selection.
     */
    private boolean mIsSouding = false;//是否打开声音
    /**
     * Flipped at the end of each onDbClick. The back key and the back icon read it to leave single
     * view before they leave the screen.
     */
    private boolean IsSingleScreen = false;//是否单个画面
    /**
     * Non-null only while talkback is open. OpenMic creates it at most once per session, and
     * CloseMic and onDestroy tear it down.
     */
    private TalkBack mTalkback;
    /**
     * Timer length for both the screen-wide timer and the per-slot timers. The delay in
     * milliseconds is getMin() × 60 × 1000: a getMin() of 1 gives 60000 ms and 30 gives 1800000
     * ms, both well within int range.
     */
    PlayTime mplayTime = PlayTime.ONE_MINUTE;//播放时长
    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper.
     * The play-time and hide-controls runnables posted here therefore run on the UI thread and may
     * touch views directly.
     */
    Handler handler = new Handler();
    /**
     * True from ACTION_DOWN until ACTION_UP on a video view; while it is true, mhiderunable leaves
     * the bars shown.
     */
    private boolean IsTouch = false;
    private boolean playing;

    /**
     * Chooses the branch in initViewPlay, ShowAllChannel and StopAV, and decides in onDbClick
     * whether the app and bottom bars are re-hidden. initViewPlay replaces any value outside 1 to
     * 9 with 9.
     */
    private int chanelSize;//视频画面数目
    /**
     * Channel identifiers parsed from the CHANEL string. initViewPlay decides which slot each
     * position is bound to.
     */
    private List<String> chanels;
    private NmRealPlay currentRealPlay;//当前选中的视频
    /**
     * One player per slot, null when the chosen layout leaves that slot unused. StartPlay,
     * StopPlay, play, release and setSound skip null players. Slots are recognised by reference
     * comparison against these fields, so one instance must never sit in two of them.
     */
    private NmRealPlay mRealPlay1;
    private NmRealPlay mRealPlay2;
    private NmRealPlay mRealPlay3;
    private NmRealPlay mRealPlay4;
    private NmRealPlay mRealPlay5;
    private NmRealPlay mRealPlay6;
    private NmRealPlay mRealPlay7;
    private NmRealPlay mRealPlay8;
    private NmRealPlay mRealPlay9;

    /**
     * Packs the four launch values under the same keys initIntent reads. chanls is a single string
     * that initIntent turns into the channel list, and chanelSize chooses the layout. No
     * FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an Activity.
     */
    public static void startToRealVideoPlayActivity(Context context, String carNo, String did, int chanelSize, String chanls) {
        Bundle bundle = new Bundle();
        bundle.putString(CAR_NO, carNo);
        bundle.putString(DID, did);
        bundle.putInt(CHANEL_SIZE, chanelSize);
        bundle.putString(CHANEL, chanls);
        Intent intent = new Intent(context, HnsNmRealVideoPlayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android throws once content
        // has been added. The fullscreen flag is set at the same point, before the layout is
        // inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_nm_real_video_play_hns);
        // Fills every @BindView field; no view may be touched before this call.
        ButterKnife.bind(this);
        // Pushes this screen onto the app's ActivityManager stack; onDestroy pops it.
        ActivityManager.getInstance().pushActivity(this);
        // Microphone access is asked for up front so talkback can open later. OpenMic checks again
        // and asks again if access is still missing.
        if (!PermissionUtil.isGranted(this, "android.permission.RECORD_AUDIO")) {
            PermissionUtil.requestPermission(this, "android.permission.RECORD_AUDIO", 0xff);
        }
        // The order is required. initIntent must fill mDevIdno, chanelSize and chanels before
        // initViewPlay builds the players, and initListener and initData need those players before
        // they start playback.
        initToolbar();
        initIntent();
        initViewPlay();
        initListener();
        initData();
    }

    /**
     * Routes every button to onClick(View) and slots 1 to 9 to this activity as VViewListener,
     * then selects slot 1 and starts all streams.
     */
    private void initListener() {
        luxiang.setOnClickListener(this);//录像
        llStopALL.setOnClickListener(this);
        llPlayALL.setOnClickListener(this);
        paizhao.setOnClickListener(this);//拍照
        monitor.setOnClickListener(this);//监控
        StatAll.setOnClickListener(this);
        stopAll.setOnClickListener(this);
        stopAll2.setOnClickListener(this);
        mic.setOnClickListener(this);//对讲
        voice.setOnClickListener(this);//声音
        quanpin.setOnClickListener(this);//全屏
        iconBack.setOnClickListener(this);
        playTime.setOnClickListener(this);
        luxiang2.setOnClickListener(this);//录像
        paizhao2.setOnClickListener(this);//拍照
        monitor2.setOnClickListener(this);//监控
        IvPlay1.setOnClickListener(this);
        IvPlay2.setOnClickListener(this);
        IvPlay3.setOnClickListener(this);
        IvPlay4.setOnClickListener(this);
        IvPlay5.setOnClickListener(this);
        IvPlay6.setOnClickListener(this);
        IvPlay7.setOnClickListener(this);
        IvPlay8.setOnClickListener(this);
        IvPlay9.setOnClickListener(this);
        mic2.setOnClickListener(this);//对讲
        voice2.setOnClickListener(this);//声音
        quanpin2.setOnClickListener(this);//全屏
        playTime2.setOnClickListener(this);
        imageView1.setVideoListener(this);
        imageView2.setVideoListener(this);
        imageView3.setVideoListener(this);
        imageView4.setVideoListener(this);
        imageView5.setVideoListener(this);
        imageView6.setVideoListener(this);
        imageView7.setVideoListener(this);
        imageView8.setVideoListener(this);
        imageView9.setVideoListener(this);
        // Selecting slot 1 first sets the red border and applies the sound state to its player, so
        // setSound and updatePlayView already see currentRealPlay when StartAV runs.
        onClick(imageView1, 0);//选择第一个
        StartAV();//开启视频
    }

    /**
     * Stops every stream and cancels every timer each time the screen leaves view. Playback does
     * not restart on return, because onResume here only reports to analytics; the user taps play
     * again.
     */
    @Override
    protected void onStop() {
        StopAV();//停止播放
        super.onStop();
    }

    /**
     * Stops again, then frees each NmRealPlay and the talkback session. StopAV runs before
     * release, so each running player is stopped through play() before its onDestroy. Talkback
     * gets both release and onDestory here, while CloseMic calls only onDestory.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().popActivity(this);
        //停止视频
        StopAV();
        release(mRealPlay1);
        release(mRealPlay2);
        release(mRealPlay3);
        release(mRealPlay4);
        release(mRealPlay5);
        release(mRealPlay6);
        release(mRealPlay7);
        release(mRealPlay8);
        release(mRealPlay9);
        if (mTalkback != null) {
            mTalkback.release();
            mTalkback.onDestory();
        }
    }

    /**
     * The toolbar home arrow finishes the screen directly, even in single view, unlike the back
     * key and the back icon.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the default title so the toolbar shows only the layout's own views, then installs it
     * as the action bar so home presses reach onOptionsItemSelected.
     */
    private void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    /**
     * Second StartAV after the one in initListener; StartPlay skips players already reporting
     * isPlaying. HideCtrl then starts the three-second countdown that hides the overlay bars.
     */
    private void initData() {
        StartAV();
        HideCtrl();
    }

    /**
     * 禁止所有音频
     */
    private void disableAllVolume() {
        // Mutes every existing player. It is called from OpenMic, so stream audio is off while the
        // talk session runs.
        if (mRealPlay1 != null) {
            mRealPlay1.stopSound();
        }
        if (mRealPlay2 != null) {
            mRealPlay2.stopSound();
        }
        if (mRealPlay3 != null) {
            mRealPlay3.stopSound();
        }
        if (mRealPlay4 != null) {
            mRealPlay4.stopSound();
        }
        if (mRealPlay5 != null) {
            mRealPlay5.stopSound();
        }
        if (mRealPlay6 != null) {
            mRealPlay6.stopSound();
        }
        if (mRealPlay7 != null) {
            mRealPlay7.stopSound();
        }
        if (mRealPlay8 != null) {
            mRealPlay8.stopSound();
        }
        if (mRealPlay9 != null) {
            mRealPlay9.stopSound();
        }
        // Only the icons change. mIsSouding keeps its value, so the next setSound call, for
        // example on selecting a slot, turns sound back on if the flag is still set.
        voice.setImageResource(R.mipmap.voice_off);
        voice2.setImageResource(R.mipmap.voice_off);
    }

    /**
     * Toggles one player: starts it if it is idle, otherwise mutes it and stops its video.
     * StartPlay and StopPlay check isPlaying first, so they call it only in the direction they
     * need. updatePlayView at the end redraws icons for the selected player, which need not be
     * this one.
     */
    private void play(NmRealPlay mRealPlay) {
        if (mRealPlay == null) {
            return;
        }
        if (!mRealPlay.isPlaying()) {
            mRealPlay.StartPlay();
        } else {
            mRealPlay.stopSound();
            mRealPlay.stopRealTimeVideo();
        }
        updatePlayView();
    }


    /**
     * Builds one NmRealPlay per channel, on a slot chosen by the channel count, and adjusts the
     * layout. Each numbered branch reads chanels.get(0) up to chanels.get(chanelSize - 1), so the
     * list must hold at least chanelSize entries or get throws IndexOutOfBoundsException. Every
     * branch hides the app bar (top) and the bottom bar and shows the overlay bars llTop and
     * llFullQbottom.
     */
    private void initViewPlay() {
        // One channel: only slot 1 gets a player; llLine2, llLine3 and slot 2 are hidden, and the
        // screen is forced to landscape.
        if (chanelSize == 1) {//一个画面
            mRealPlay1 = new NmRealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            llLine2.setVisibility(View.GONE);
            llLine3.setVisibility(View.GONE);
            relative2.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏显示
        } else if (chanelSize == 2) {//2个画面
            mRealPlay1 = new NmRealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new NmRealPlay(imageView2, mDevIdno, chanels.get(1), "0");
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            llLine2.setVisibility(View.GONE);
            llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 3) {//3个画面
            mRealPlay1 = new NmRealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay3 = new NmRealPlay(imageView3, mDevIdno, chanels.get(1), "0");
            mRealPlay4 = new NmRealPlay(imageView4, mDevIdno, chanels.get(2), "0");
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llVideocontent.setOrientation(LinearLayout.HORIZONTAL);
            llLine1.setOrientation(LinearLayout.VERTICAL);
            llLine2.setOrientation(LinearLayout.VERTICAL);
            llLine1.setLayoutParams(new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            llLine2.setLayoutParams(new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            relative2.setVisibility(View.GONE);
            // getLayoutParams returns the live params object, so setMargins changes relative4 in
            // place before the first layout pass.
            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) relative4.getLayoutParams();
            layoutParams4.setMargins(0, 0, 0, 0);
            llBottom.setVisibility(View.GONE);
            llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 5) {//5个画面
            mRealPlay1 = new NmRealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay3 = new NmRealPlay(imageView3, mDevIdno, chanels.get(1), "0");
            mRealPlay5 = new NmRealPlay(imageView5, mDevIdno, chanels.get(2), "0");
            mRealPlay4 = new NmRealPlay(imageView4, mDevIdno, chanels.get(3), "0");
            mRealPlay6 = new NmRealPlay(imageView6, mDevIdno, chanels.get(4), "0");
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            llVideocontent.setOrientation(LinearLayout.HORIZONTAL);
            llLine1.setOrientation(LinearLayout.VERTICAL);
            llLine2.setOrientation(LinearLayout.VERTICAL);
            llLine3.setOrientation(LinearLayout.VERTICAL);
            llLine1.setLayoutParams(new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 2.0f));
            llLine2.setLayoutParams(new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            llLine3.setLayoutParams(new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            relative2.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏显示
            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) relative4.getLayoutParams();
            layoutParams4.setMargins(0, 0, 0, 0);
            LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) relative6.getLayoutParams();
            layoutParams6.setMargins(0, 0, 0, 0);
        } else if (chanelSize == 6) {//6个画面
            mRealPlay1 = new NmRealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new NmRealPlay(imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay3 = new NmRealPlay(imageView3, mDevIdno, chanels.get(2), "0");
            mRealPlay4 = new NmRealPlay(imageView4, mDevIdno, chanels.get(3), "0");
            mRealPlay7 = new NmRealPlay(imageView7, mDevIdno, chanels.get(4), "0");
            mRealPlay8 = new NmRealPlay(imageView8, mDevIdno, chanels.get(5), "0");
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            llLine3.setVisibility(View.GONE);
            relative7.setVisibility(View.VISIBLE);
            relative8.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏显示
        } else if (chanelSize == 4) {//4个画面
            mRealPlay1 = new NmRealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new NmRealPlay(imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay3 = new NmRealPlay(imageView3, mDevIdno, chanels.get(2), "0");
            mRealPlay4 = new NmRealPlay(imageView4, mDevIdno, chanels.get(3), "0");
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            llLine3.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏显示
        } else if (chanelSize == 7) {//7个画面
            mRealPlay1 = new NmRealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new NmRealPlay(imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay7 = new NmRealPlay(imageView7, mDevIdno, chanels.get(2), "0");
            mRealPlay3 = new NmRealPlay(imageView3, mDevIdno, chanels.get(3), "0");
            mRealPlay4 = new NmRealPlay(imageView4, mDevIdno, chanels.get(4), "0");
            mRealPlay8 = new NmRealPlay(imageView8, mDevIdno, chanels.get(5), "0");
            mRealPlay5 = new NmRealPlay(imageView5, mDevIdno, chanels.get(6), "0");
            relative7.setVisibility(View.VISIBLE);
            relative8.setVisibility(View.VISIBLE);
            relative9.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏显示
        } else if (chanelSize == 8) {//8个画面
            mRealPlay1 = new NmRealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new NmRealPlay(imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay7 = new NmRealPlay(imageView7, mDevIdno, chanels.get(2), "0");
            mRealPlay3 = new NmRealPlay(imageView3, mDevIdno, chanels.get(3), "0");
            mRealPlay4 = new NmRealPlay(imageView4, mDevIdno, chanels.get(4), "0");
            mRealPlay8 = new NmRealPlay(imageView8, mDevIdno, chanels.get(5), "0");
            mRealPlay5 = new NmRealPlay(imageView5, mDevIdno, chanels.get(6), "0");
            mRealPlay6 = new NmRealPlay(imageView6, mDevIdno, chanels.get(7), "0");
            relative7.setVisibility(View.VISIBLE);
            relative8.setVisibility(View.VISIBLE);
            relative9.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            // The container's params are replaced with MATCH_PARENT in both directions, so the
            // grid fills its RelativeLayout parent.
            llVideocontent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏显示
        } else if (chanelSize == 9) {
            mRealPlay1 = new NmRealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new NmRealPlay(imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay3 = new NmRealPlay(imageView3, mDevIdno, chanels.get(2), "0");

            mRealPlay4 = new NmRealPlay(imageView4, mDevIdno, chanels.get(3), "0");
            mRealPlay5 = new NmRealPlay(imageView5, mDevIdno, chanels.get(4), "0");
            mRealPlay6 = new NmRealPlay(imageView6, mDevIdno, chanels.get(5), "0");

            mRealPlay7 = new NmRealPlay(imageView7, mDevIdno, chanels.get(6), "0");
            mRealPlay8 = new NmRealPlay(imageView8, mDevIdno, chanels.get(7), "0");
            mRealPlay9 = new NmRealPlay(imageView9, mDevIdno, chanels.get(8), "0");

            relative7.setVisibility(View.VISIBLE);
            relative8.setVisibility(View.VISIBLE);
            relative9.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            llVideocontent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏显示
        } else {
            chanelSize = 9;
            if (chanels.size() > 0) {
                mRealPlay1 = new NmRealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            }
            if (chanels.size() > 1) {
                mRealPlay2 = new NmRealPlay(imageView2, mDevIdno, chanels.get(1), "0");
            }
            if (chanels.size() > 2)
                mRealPlay3 = new NmRealPlay(imageView3, mDevIdno, chanels.get(2), "0");
            if (chanels.size() > 3)
                mRealPlay4 = new NmRealPlay(imageView4, mDevIdno, chanels.get(3), "0");
            if (chanels.size() > 4)
                mRealPlay5 = new NmRealPlay(imageView5, mDevIdno, chanels.get(4), "0");
            if (chanels.size() > 5)
                mRealPlay6 = new NmRealPlay(imageView6, mDevIdno, chanels.get(5), "0");

            if (chanels.size() > 6)
                mRealPlay7 = new NmRealPlay(imageView7, mDevIdno, chanels.get(6), "0");
            if (chanels.size() > 7)
                mRealPlay8 = new NmRealPlay(imageView8, mDevIdno, chanels.get(7), "0");
            if (chanels.size() > 8)
                mRealPlay9 = new NmRealPlay(imageView9, mDevIdno, chanels.get(8), "0");

            relative7.setVisibility(View.VISIBLE);
            relative8.setVisibility(View.VISIBLE);
            relative9.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            llVideocontent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏显示
        }
        // Slot 1 starts as the selection. With no slot-1 player, currentRealPlay is null, and the
        // monitor button, updatePlayView and setSound's unmute step do nothing.
        currentRealPlay = mRealPlay1;
        currentVv = imageView1;
    }


    /**
     * 开启播放
     */
    protected void StartAV() {
        // Starts each existing player that is idle and hides its play icon; StartPlay skips null
        // slots.
        StartPlay(mRealPlay1);
        StartPlay(mRealPlay2);
        StartPlay(mRealPlay3);
        StartPlay(mRealPlay4);
        StartPlay(mRealPlay5);
        StartPlay(mRealPlay6);
        StartPlay(mRealPlay7);
        StartPlay(mRealPlay8);
        StartPlay(mRealPlay9);

        // One timer for the whole screen: when it fires, mrunable stops every stream. Per-slot
        // timers are armed separately by the play icons and the monitor button. Example: a
        // getMin() of 5 gives 5 × 60 × 1000 = 300000 ms.
        handler.postDelayed(mrunable, mplayTime.getMin() * 60 * 1000);
    }


    private void StartPlay(NmRealPlay mRealPlay) {
        if (mRealPlay == null) {
            return;
        }
        // play() toggles, so this check keeps StartPlay from stopping a player that is already
        // running. StartPlay arms no per-slot timer; callers that want one post it themselves.
        if (!mRealPlay.isPlaying()) {
            play(mRealPlay);
        }
        if (mRealPlay == mRealPlay1) {
            IvPlay1.setVisibility(View.GONE);
        } else if (mRealPlay == mRealPlay2) {
            IvPlay2.setVisibility(View.GONE);
        } else if (mRealPlay == mRealPlay3) {
            IvPlay3.setVisibility(View.GONE);
        } else if (mRealPlay == mRealPlay4) {
            IvPlay4.setVisibility(View.GONE);
        } else if (mRealPlay == mRealPlay5) {
            IvPlay5.setVisibility(View.GONE);
        } else if (mRealPlay == mRealPlay6) {
            IvPlay6.setVisibility(View.GONE);
        } else if (mRealPlay == mRealPlay7) {
            IvPlay7.setVisibility(View.GONE);
        } else if (mRealPlay == mRealPlay8) {
            IvPlay8.setVisibility(View.GONE);
        } else if (mRealPlay == mRealPlay9) {
            IvPlay9.setVisibility(View.GONE);
        }
    }


    /**
     * 停止播放
     */
    protected void StopAV() {
        // Stops every player through StopPlay, which also cancels that slot's timer and shows its
        // icon.
        StopPlay(mRealPlay1);
        StopPlay(mRealPlay2);
        StopPlay(mRealPlay3);
        StopPlay(mRealPlay4);
        StopPlay(mRealPlay5);
        StopPlay(mRealPlay6);
        StopPlay(mRealPlay7);
        StopPlay(mRealPlay8);
        StopPlay(mRealPlay9);
        // Cancels the screen-wide timer and all nine per-slot timers, including those for slots
        // with no player, so none fires after a stop.
        handler.removeCallbacks(mrunable);
        handler.removeCallbacks(mrunable1);
        handler.removeCallbacks(mrunable2);
        handler.removeCallbacks(mrunable3);
        handler.removeCallbacks(mrunable4);
        handler.removeCallbacks(mrunable5);
        handler.removeCallbacks(mrunable6);
        handler.removeCallbacks(mrunable7);
        handler.removeCallbacks(mrunable8);
        handler.removeCallbacks(mrunable9);
        // Shows the play icons for slots 1 to 5, 7 and 8 in every case. Slot 6 is skipped for
        // seven channels, and slot 9 for seven or eight, which are the slots with no player in
        // those layouts.
        IvPlay1.setVisibility(View.VISIBLE);
        IvPlay2.setVisibility(View.VISIBLE);
        IvPlay3.setVisibility(View.VISIBLE);
        IvPlay4.setVisibility(View.VISIBLE);
        IvPlay5.setVisibility(View.VISIBLE);
        if (chanelSize != 7) {
            IvPlay6.setVisibility(View.VISIBLE);
        }
        IvPlay7.setVisibility(View.VISIBLE);
        IvPlay8.setVisibility(View.VISIBLE);
        if (chanelSize != 7 && chanelSize != 8) {
            IvPlay9.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Frees one player; onDestroy calls it once per slot after StopAV.
     */
    private void release(NmRealPlay mRealPlay1) {
        if (mRealPlay1 != null) {
            mRealPlay1.onDestroy();
        }
    }

    //播放时长控制-开始
    private Runnable mrunable = new Runnable() {
        @Override
        public void run() {
            // Fires after the play time armed by StartAV. Unless the screen is finishing, it shows
            // the limit message and stops everything, which also cancels all per-slot timers. The
            // isFinishing check keeps a late callback from acting on a screen that is closing.
            if (!isFinishing()) {
                ToastTools.showMsg(HnsNmRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopAV();
            }
        }
    };
    /**
     * Per-slot timer for slot 9, armed by the IvPlay9 and monitor buttons. It stops only slot 9,
     * and only if it is still playing, leaving the other slots and the screen-wide timer alone.
     * mrunable1 to mrunable8 below follow the same pattern for their own slots.
     */
    private Runnable mrunable9 = new Runnable() {
        @Override
        public void run() {
            // mRealPlay9 is read without a null check, so this runnable may only be posted while
            // slot 9 has a player. The IvPlay9 branch checks this, and the monitor branch posts it
            // only when currentRealPlay is mRealPlay9.
            if (mRealPlay9.isPlaying()) {
                if (!isFinishing()) {
                    ToastTools.showMsg(HnsNmRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                    StopPlay(mRealPlay9);
                    IvPlay9.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    private Runnable mrunable8 = new Runnable() {
        @Override
        public void run() {
            // Slot 8 has a player for counts of six and above, and in the fallback layout when the
            // list has at least eight entries.
            if (mRealPlay8.isPlaying()) {
                if (!isFinishing()) {
                    ToastTools.showMsg(HnsNmRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                    StopPlay(mRealPlay8);
                    IvPlay8.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    private Runnable mrunable7 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay7.isPlaying()) {
                if (!isFinishing()) {
                    ToastTools.showMsg(HnsNmRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                    StopPlay(mRealPlay7);
                    IvPlay7.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    private Runnable mrunable6 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay6.isPlaying()) {
                if (!isFinishing()) {
                    ToastTools.showMsg(HnsNmRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                    StopPlay(mRealPlay6);
                    IvPlay6.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    private Runnable mrunable5 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay5.isPlaying()) {
                if (!isFinishing()) {
                    ToastTools.showMsg(HnsNmRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                    StopPlay(mRealPlay5);
                    IvPlay5.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    private Runnable mrunable4 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay4.isPlaying()) {
                if (!isFinishing()) {
                    ToastTools.showMsg(HnsNmRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                    StopPlay(mRealPlay4);
                    IvPlay4.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    private Runnable mrunable1 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay1.isPlaying()) {
                if (!isFinishing()) {
                    ToastTools.showMsg(HnsNmRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                    StopPlay(mRealPlay1);
                    IvPlay1.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    private Runnable mrunable2 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay2.isPlaying()) {
                if (!isFinishing()) {
                    ToastTools.showMsg(HnsNmRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                    StopPlay(mRealPlay2);
                    IvPlay2.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    private Runnable mrunable3 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay3.isPlaying()) {
                if (!isFinishing()) {
                    ToastTools.showMsg(HnsNmRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                    StopPlay(mRealPlay3);
                    IvPlay3.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    //播放时长控制-结束

    private void StopPlay(NmRealPlay mRealPlay) {
        // Mirror of StartPlay: only a running player is toggled through play(), so an idle one is
        // never started here. The slot's timer is then cancelled and its icon shown even if the
        // player was already idle. A null player returns early, so its icon keeps whatever
        // visibility it had.
        if (mRealPlay == null) {
            return;
        }
        if (mRealPlay.isPlaying()) {
            play(mRealPlay);
        }
        if (mRealPlay == mRealPlay1) {
            handler.removeCallbacks(mrunable1);
            IvPlay1.setVisibility(View.VISIBLE);
        } else if (mRealPlay == mRealPlay2) {
            handler.removeCallbacks(mrunable2);
            IvPlay2.setVisibility(View.VISIBLE);
        } else if (mRealPlay == mRealPlay3) {
            handler.removeCallbacks(mrunable3);
            IvPlay3.setVisibility(View.VISIBLE);
        } else if (mRealPlay == mRealPlay4) {
            handler.removeCallbacks(mrunable4);
            IvPlay4.setVisibility(View.VISIBLE);
        } else if (mRealPlay == mRealPlay5) {
            handler.removeCallbacks(mrunable5);
            IvPlay5.setVisibility(View.VISIBLE);
        } else if (mRealPlay == mRealPlay6) {
            handler.removeCallbacks(mrunable6);
            IvPlay6.setVisibility(View.VISIBLE);
        } else if (mRealPlay == mRealPlay7) {
            handler.removeCallbacks(mrunable7);
            IvPlay7.setVisibility(View.VISIBLE);
        } else if (mRealPlay == mRealPlay8) {
            handler.removeCallbacks(mrunable8);
            IvPlay8.setVisibility(View.VISIBLE);
        } else if (mRealPlay == mRealPlay9) {
            handler.removeCallbacks(mrunable9);
            IvPlay9.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the extras written by startToRealVideoPlayActivity. A missing CHANEL_SIZE gives 0,
     * which initViewPlay turns into the nine-slot fallback. CommonUtil.Arrays2List turns the
     * CHANEL string into the channel list.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mCarNo = intent.getStringExtra(CAR_NO);
            mDevIdno = intent.getStringExtra(DID);
            String chanelSizeList = intent.getStringExtra(CHANEL);
            chanelSize = intent.getIntExtra(CHANEL_SIZE, 0);
            chanels = CommonUtil.Arrays2List(chanelSizeList);
        }
    }

    /**
     * Handles every button registered in initListener, matched by view identity. Actions on the
     * selected slot use currentVv for video state and currentRealPlay for starting, stopping and
     * sound.
     */
    @Override
    public void onClick(View v) {
        // Toggles the selected stream. When it ends up playing, the slot's old timer is removed
        // before a new one is posted, so each slot has at most one pending timer and the full
        // duration starts over. When it ends up stopped, the timer is cancelled and the play icon
        // shown again. A selected slot without a stream is ignored.
        if (v == monitor || v == monitor2) {
            if (currentRealPlay == null) {
                return;
            }
            play(currentRealPlay);
            if (currentRealPlay.isPlaying()) {
                if (currentRealPlay == mRealPlay1) {
                    IvPlay1.setVisibility(View.GONE);
                    handler.removeCallbacks(mrunable1);
                    handler.postDelayed(mrunable1, mplayTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay2) {
                    IvPlay2.setVisibility(View.GONE);
                    handler.removeCallbacks(mrunable2);
                    handler.postDelayed(mrunable2, mplayTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay3) {
                    IvPlay3.setVisibility(View.GONE);
                    handler.removeCallbacks(mrunable3);
                    handler.postDelayed(mrunable3, mplayTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay4) {
                    handler.removeCallbacks(mrunable4);
                    IvPlay4.setVisibility(View.GONE);
                    handler.postDelayed(mrunable4, mplayTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay5) {
                    handler.removeCallbacks(mrunable5);
                    IvPlay5.setVisibility(View.GONE);
                    handler.postDelayed(mrunable5, mplayTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay6) {
                    IvPlay6.setVisibility(View.GONE);
                    handler.removeCallbacks(mrunable6);
                    handler.postDelayed(mrunable6, mplayTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay7) {
                    IvPlay7.setVisibility(View.GONE);
                    handler.removeCallbacks(mrunable7);
                    handler.postDelayed(mrunable7, mplayTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay8) {
                    handler.removeCallbacks(mrunable8);
                    IvPlay8.setVisibility(View.GONE);
                    handler.postDelayed(mrunable8, mplayTime.getMin() * 60 * 1000);
                } else if (currentRealPlay == mRealPlay9) {
                    handler.removeCallbacks(mrunable9);
                    IvPlay9.setVisibility(View.GONE);
                    handler.postDelayed(mrunable9, mplayTime.getMin() * 60 * 1000);
                }
            } else {
                if (currentRealPlay == mRealPlay1) {
                    handler.removeCallbacks(mrunable1);
                    IvPlay1.setVisibility(View.VISIBLE);
                } else if (currentRealPlay == mRealPlay2) {
                    handler.removeCallbacks(mrunable2);
                    IvPlay2.setVisibility(View.VISIBLE);
                } else if (currentRealPlay == mRealPlay3) {
                    handler.removeCallbacks(mrunable3);
                    IvPlay3.setVisibility(View.VISIBLE);
                } else if (currentRealPlay == mRealPlay4) {
                    handler.removeCallbacks(mrunable4);
                    IvPlay4.setVisibility(View.VISIBLE);
                } else if (currentRealPlay == mRealPlay5) {
                    handler.removeCallbacks(mrunable5);
                    IvPlay5.setVisibility(View.VISIBLE);
                } else if (currentRealPlay == mRealPlay6) {
                    handler.removeCallbacks(mrunable6);
                    IvPlay6.setVisibility(View.VISIBLE);
                } else if (currentRealPlay == mRealPlay7) {
                    handler.removeCallbacks(mrunable7);
                    IvPlay7.setVisibility(View.VISIBLE);
                } else if (currentRealPlay == mRealPlay8) {
                    handler.removeCallbacks(mrunable8);
                    IvPlay8.setVisibility(View.VISIBLE);
                } else if (currentRealPlay == mRealPlay9) {
                    handler.removeCallbacks(mrunable9);
                    IvPlay9.setVisibility(View.VISIBLE);
                }
            }
        } else if (v == voice || v == voice2) {//声音
            if (!currentVv.isPlaying()) {
                ToastTools.showMsg(this, "当前画面没有播放视频");
                return;
            }
            mIsSouding = !mIsSouding;
            setSound(currentRealPlay);
        } else if (v == luxiang || v == luxiang2) {//录像
            if (!currentVv.isPlaying()) {
                ToastTools.showMsg(this, "当前画面没有播放视频");
                return;
            }
            setRecEnable(currentVv);
        } else if (v == paizhao || v == paizhao2) {//拍照
            if (!currentVv.isPlaying()) {
                ToastTools.showMsg(this, "当前画面没有播放视频");
                return;
            }
            SavePic(currentVv);
        } else if (v == mic || v == mic2) {//对讲
            if (mIsMic) {
                CloseMic();
            } else {
                OpenMic();
            }
        } else if (v == quanpin || v == quanpin2) {//全屏
            onDbClick(currentVv, 0);
        } else if (v == playTime || v == playTime2) {
            ShowSelectPlayTimeDialog();
        } else if (v == iconBack) {
            if (IsSingleScreen) {
                onDbClick(currentVv, 0);
            } else {
                finish();
            }
        } else if (v == IvPlay1) {
            onClick(imageView1, 0);
            StartPlay(mRealPlay1);
            handler.postDelayed(mrunable1, mplayTime.getMin() * 60 * 1000);
        } else if (v == IvPlay2) {
            onClick(imageView2, 0);
            StartPlay(mRealPlay2);
            handler.postDelayed(mrunable2, mplayTime.getMin() * 60 * 1000);
        } else if (v == IvPlay3) {
            onClick(imageView3, 0);
            StartPlay(mRealPlay3);
            handler.postDelayed(mrunable3, mplayTime.getMin() * 60 * 1000);
        } else if (v == IvPlay4) {
            onClick(imageView4, 0);
            StartPlay(mRealPlay4);
            handler.postDelayed(mrunable4, mplayTime.getMin() * 60 * 1000);
        } else if (v == IvPlay5) {
            onClick(imageView5, 0);
            StartPlay(mRealPlay5);
            handler.postDelayed(mrunable5, mplayTime.getMin() * 60 * 1000);
        } else if (v == IvPlay6) {
            onClick(imageView6, 0);
            StartPlay(mRealPlay6);
            if (mRealPlay6 != null) {
                handler.postDelayed(mrunable6, mplayTime.getMin() * 60 * 1000);
            }
        } else if (v == IvPlay7) {
            onClick(imageView7, 0);
            StartPlay(mRealPlay7);
            handler.postDelayed(mrunable7, mplayTime.getMin() * 60 * 1000);
        } else if (v == IvPlay8) {
            onClick(imageView8, 0);
            StartPlay(mRealPlay8);
            handler.postDelayed(mrunable8, mplayTime.getMin() * 60 * 1000);
        } else if (v == IvPlay9) {
            onClick(imageView9, 0);
            StartPlay(mRealPlay9);
            if (mRealPlay9 != null) {
                handler.postDelayed(mrunable9, mplayTime.getMin() * 60 * 1000);
            }
        } else if (v == llStopALL || v == stopAll2) {//停止播放所有视频
            StopAV();
            ToastTools.showMsg(this, "关闭所有视频");
            updatePlayView();
        } else if (v == llPlayALL) {//播放所有视频
            StartAV();
            ToastTools.showMsg(this, "打开所有视频");
            updatePlayView();
        }

    }


    //拍照
    private void SavePic(NmMediaView vv) {
        // Takes the current frame from the view and saves it to the album, named from
        // SystemClock.uptimeMillis, which counts from boot. A press 90 minutes after boot gives
        // 5400000.jpg. A null frame produces no message at all.
        if (!vv.isPlaying()) {
            ToastTools.showMsg(this, "当前画面没有播放视频");
            return;
        }
        long curTime = SystemClock.uptimeMillis();
        String fileName = curTime + ".jpg";
        Bitmap bm = vv.getPic();
        if (null != bm) {
            if (FileUtil.saveImageToAlbum(HnsNmRealVideoPlayActivity.this, bm, fileName)) {
                ToastTools.showCustom(this, "图片已保存到相册");
            } else {
                ToastTools.showCustom(this, "保存图片失败");
            }
        }
    }


    /**
     * Asks the media scanner to index a file so gallery apps list it. On API 19 (KITKAT) and above
     * it sends ACTION_MEDIA_SCANNER_SCAN_FILE for that path; below that it sends
     * ACTION_MEDIA_MOUNTED for the whole external storage root.
     */
    public void update(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(new File(path)));
            sendBroadcast(scanIntent);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }


    //录像
    private void setRecEnable(NmMediaView vv) {
        // Recordings go to DCIM/Camera under the external storage root, named from uptimeMillis
        // like SavePic, for example 5400000.mp4. Stopping passes empty path and name, and the stop
        // message names the folder, not the file.
        String sdCard = Environment.getExternalStorageDirectory().getAbsolutePath();
        String pathUrl = sdCard + "/DCIM/Camera/";
        if (vv.getRecState()) {//当前状态是录制中，点击就停止录制
            vv.enableRec(false, "", "");
            ToastTools.showMsg(this, "录制的视频在" + pathUrl);
        } else {//未录制则开启录制
            long curTime = SystemClock.uptimeMillis();
            String fileName = curTime + ".mp4";
            vv.enableRec(true, pathUrl, fileName);
            // The scan is requested as soon as recording starts, using the full path of the new
            // file.
            update(pathUrl + fileName);
            Toast.makeText(this, "录制开始！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the MobclickAgent analytics session for this screen; onPause ends it.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //设置播放时长-开始
    private void ShowSelectPlayTimeDialog() {
        // Offers the seven PlayTime choices with the current one pre-checked through getIndex. The
        // array order must match getPlayTimeByIndex, since the chosen position is turned back into
        // a PlayTime through it.
        String[] items;
        items = new String[]{PlayTime.ONE_MINUTE.getTime(), PlayTime.THREE_MINUTE.getTime(), PlayTime.FIVE_MINUTE.getTime(), PlayTime.TEN_MINUTE.getTime(), PlayTime.FIFTEEN_MINUTE.getTime(), PlayTime.TWENTY_MINUTE.getTime(), PlayTime.THIRTY_MINUTE.getTime()};
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("选择播放时长");
        builder.setSingleChoiceItems(items, mplayTime.getIndex(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stopping first cancels timers armed with the old duration. Nothing restarts
                // here, so the new duration applies from the next play-icon, play-all or monitor
                // press.
                HnsNmRealVideoPlayActivity.this.StopAV();
                mplayTime = PlayTime.getPlayTimeByIndex(which);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    //设置播放时长-结束

    private void OpenMic() {//开启对讲
        // Permission is checked again because the request in onCreate may have been refused. When
        // it is granted, one TalkBack is created for the device and preview view, all stream audio
        // is muted, and talking starts. Calling again while a session exists does nothing, because
        // mTalkback is already set.
        if (!PermissionUtil.isGranted(HnsNmRealVideoPlayActivity.this, "android.permission.RECORD_AUDIO")) {
            PermissionUtil.requestPermission(HnsNmRealVideoPlayActivity.this, "android.permission.RECORD_AUDIO", 0xff);
        } else {
            if (mTalkback == null) {//打开对讲
                mTalkback = new TalkBack(HnsNmRealVideoPlayActivity.this, mDevIdno, cameraPreview);
                disableAllVolume();
                mTalkback.CallStartTalk();
                mic.setImageResource(R.mipmap.mic);
                mic2.setImageResource(R.mipmap.mic);
                mIsMic = true;
            }
        }
    }

    /**
     * Tears down the talk session and clears mTalkback so OpenMic can create a new one. Stream
     * audio is not turned back on here; it returns on the next setSound call if mIsSouding is set.
     */
    private void CloseMic() {//关闭对讲
        if (mTalkback != null) {
            mTalkback.onDestory();
            mTalkback = null;
            mic.setImageResource(R.mipmap.mic_off);
            mic2.setImageResource(R.mipmap.mic_off);
            mIsMic = false;
        }
    }

    /**
     * Redraws the monitor icons from the selected player's state and the sound icons from
     * mIsSouding. With no selected player, every icon keeps its current image.
     */
    private void updatePlayView() {
        if (currentRealPlay != null) {
            if (currentRealPlay.isPlaying()) {//当前正在播放则显示停止监控图标
                monitor.setImageResource(R.mipmap.monitor_stop);
                monitor2.setImageResource(R.mipmap.monitor_stop);
            } else {
                monitor.setImageResource(R.mipmap.monitor_start);
                monitor2.setImageResource(R.mipmap.monitor_start);
            }
            if (mIsSouding) {
                voice.setImageResource(R.mipmap.voice);
                voice2.setImageResource(R.mipmap.voice);
            } else {
                voice.setImageResource(R.mipmap.voice_off);
                voice2.setImageResource(R.mipmap.voice_off);
            }
        }
    }


    /**
     * Moves only currentVv; callers set currentRealPlay and the borders.
     */
    private void updateFacus(NmMediaView vv) {
        currentVv = vv;
    }

    /**
     * Enters single view for slot 9: red border on it, gray on the rest, other slot containers
     * hidden, and only llLine3, which holds slot 9, left visible. SwitchCH8 and SwitchCH9 leave
     * currentRealPlay as the last selection set it.
     */
    private void SwitchCH9() {
        updateFacus(imageView9);
        relative9.setBackgroundResource(R.drawable.bg_black_red_border);
        relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative9.setVisibility(View.VISIBLE);
        relative2.setVisibility(View.GONE);
        relative3.setVisibility(View.GONE);
        relative1.setVisibility(View.GONE);
        relative5.setVisibility(View.GONE);
        relative7.setVisibility(View.GONE);
        relative8.setVisibility(View.GONE);
        relative6.setVisibility(View.GONE);
        llLine1.setVisibility(View.GONE);
        llLine3.setVisibility(View.VISIBLE);
        llLine2.setVisibility(View.GONE);
    }

    /**
     * Slot 8 sits in llLine2, so that line stays visible and the other two are hidden.
     */
    private void SwitchCH8() {
        updateFacus(imageView8);
        relative8.setBackgroundResource(R.drawable.bg_black_red_border);
        relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative8.setVisibility(View.VISIBLE);
        relative1.setVisibility(View.GONE);
        relative2.setVisibility(View.GONE);
        relative3.setVisibility(View.GONE);
        relative4.setVisibility(View.GONE);
        relative5.setVisibility(View.GONE);
        relative6.setVisibility(View.GONE);
        relative7.setVisibility(View.GONE);
        relative9.setVisibility(View.GONE);
        llLine1.setVisibility(View.GONE);
        llLine3.setVisibility(View.GONE);
        llLine2.setVisibility(View.VISIBLE);
    }

    /**
     * Slot 7 sits in llLine1 with slots 1 and 2, so llLine1 stays visible and the other lines are
     * hidden.
     */
    private void SwitchCH7() {
        updateFacus(imageView7);
        currentVv = imageView7;
        currentRealPlay = mRealPlay7;
        relative7.setBackgroundResource(R.drawable.bg_black_red_border);
        relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative7.setVisibility(View.VISIBLE);
        relative2.setVisibility(View.GONE);
        relative3.setVisibility(View.GONE);
        relative1.setVisibility(View.GONE);
        relative5.setVisibility(View.GONE);
        relative9.setVisibility(View.GONE);
        relative8.setVisibility(View.GONE);
        relative6.setVisibility(View.GONE);
        llLine1.setVisibility(View.VISIBLE);
        llLine3.setVisibility(View.GONE);
        llLine2.setVisibility(View.GONE);
    }

    /**
     * llLine3 holds slots 5, 6 and 9; hiding slots 5 and 9 leaves slot 6 as the only visible slot
     * in it.
     */
    private void SwitchCH6() {
        updateFacus(imageView6);
        currentVv = imageView6;
        currentRealPlay = mRealPlay6;
        relative6.setBackgroundResource(R.drawable.bg_black_red_border);
        relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative6.setVisibility(View.VISIBLE);
        relative2.setVisibility(View.GONE);
        relative3.setVisibility(View.GONE);
        relative1.setVisibility(View.GONE);
        relative5.setVisibility(View.GONE);
        relative4.setVisibility(View.GONE);
        relative7.setVisibility(View.GONE);
        relative8.setVisibility(View.GONE);
        relative9.setVisibility(View.GONE);
        llLine1.setVisibility(View.GONE);
        llLine3.setVisibility(View.VISIBLE);
        llLine2.setVisibility(View.GONE);
    }

    /**
     * Same pattern for slot 5 in llLine3, with slots 6 and 9 hidden so slot 5 is the only visible
     * slot in that line.
     */
    private void SwitchCH5() {
        updateFacus(imageView5);
        currentVv = imageView5;
        currentRealPlay = mRealPlay5;
        relative5.setBackgroundResource(R.drawable.bg_black_red_border);
        relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative5.setVisibility(View.VISIBLE);
        relative2.setVisibility(View.GONE);
        relative3.setVisibility(View.GONE);
        relative1.setVisibility(View.GONE);
        relative4.setVisibility(View.GONE);
        relative6.setVisibility(View.GONE);
        relative7.setVisibility(View.GONE);
        relative8.setVisibility(View.GONE);
        relative9.setVisibility(View.GONE);
        llLine1.setVisibility(View.GONE);
        llLine3.setVisibility(View.VISIBLE);
        llLine2.setVisibility(View.GONE);
    }

    /**
     * Restores the grid for the current count after single view. Each branch sets the slot
     * containers and lines that count uses back to their grid visibility, undoing what a SwitchCH
     * method hid.
     */
    private void ShowAllChannel() {
        if (chanelSize == 1) {//1个画面
            llLine1.setVisibility(View.VISIBLE);
            llLine2.setVisibility(View.GONE);
            llLine3.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
        } else if (chanelSize == 2) {//2个画面
            relative2.setVisibility(View.VISIBLE);
            relative4.setVisibility(View.GONE);
            relative1.setVisibility(View.VISIBLE);
            relative3.setVisibility(View.VISIBLE);
            llLine1.setVisibility(View.VISIBLE);
            llLine2.setVisibility(View.GONE);
            llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 3) {//3个画面
            relative2.setVisibility(View.GONE);
            relative4.setVisibility(View.GONE);
            relative6.setVisibility(View.GONE);
            relative1.setVisibility(View.VISIBLE);
            relative3.setVisibility(View.VISIBLE);
            relative4.setVisibility(View.VISIBLE);
            llLine1.setVisibility(View.VISIBLE);
            llLine2.setVisibility(View.VISIBLE);
            llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 5) {//5个画面
            relative1.setVisibility(View.VISIBLE);
            relative2.setVisibility(View.GONE);
            relative3.setVisibility(View.VISIBLE);
            relative4.setVisibility(View.VISIBLE);
            relative5.setVisibility(View.VISIBLE);
            relative6.setVisibility(View.VISIBLE);
            llLine1.setVisibility(View.VISIBLE);
            llLine2.setVisibility(View.VISIBLE);
            llLine3.setVisibility(View.VISIBLE);
        } else if (chanelSize == 4) {//4个画面
            relative1.setVisibility(View.VISIBLE);
            relative2.setVisibility(View.VISIBLE);
            relative3.setVisibility(View.VISIBLE);
            relative4.setVisibility(View.VISIBLE);
            llLine1.setVisibility(View.VISIBLE);
            llLine2.setVisibility(View.VISIBLE);
            llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 7) {//7个画面
            relative1.setVisibility(View.VISIBLE);
            relative2.setVisibility(View.VISIBLE);
            relative3.setVisibility(View.VISIBLE);
            relative4.setVisibility(View.VISIBLE);
            relative5.setVisibility(View.VISIBLE);
            relative6.setVisibility(View.VISIBLE);
            relative7.setVisibility(View.VISIBLE);
            relative8.setVisibility(View.VISIBLE);
            relative9.setVisibility(View.VISIBLE);
            llLine1.setVisibility(View.VISIBLE);
            llLine2.setVisibility(View.VISIBLE);
            llLine3.setVisibility(View.VISIBLE);
        } else if (chanelSize == 8) {//8个画面
            relative1.setVisibility(View.VISIBLE);
            relative2.setVisibility(View.VISIBLE);
            relative3.setVisibility(View.VISIBLE);
            relative4.setVisibility(View.VISIBLE);
            relative5.setVisibility(View.VISIBLE);
            relative6.setVisibility(View.VISIBLE);
            relative7.setVisibility(View.VISIBLE);
            relative8.setVisibility(View.VISIBLE);
            relative9.setVisibility(View.VISIBLE);
            llLine1.setVisibility(View.VISIBLE);
            llLine2.setVisibility(View.VISIBLE);
            llLine3.setVisibility(View.VISIBLE);
        } else if (chanelSize == 9) {
            relative1.setVisibility(View.VISIBLE);
            relative2.setVisibility(View.VISIBLE);
            relative3.setVisibility(View.VISIBLE);
            relative4.setVisibility(View.VISIBLE);
            relative5.setVisibility(View.VISIBLE);
            relative6.setVisibility(View.VISIBLE);
            relative7.setVisibility(View.VISIBLE);
            relative8.setVisibility(View.VISIBLE);
            relative9.setVisibility(View.VISIBLE);
            llLine1.setVisibility(View.VISIBLE);
            llLine2.setVisibility(View.VISIBLE);
            llLine3.setVisibility(View.VISIBLE);
        } else {
            relative1.setVisibility(View.VISIBLE);
            relative2.setVisibility(View.VISIBLE);
            relative3.setVisibility(View.VISIBLE);
            relative4.setVisibility(View.VISIBLE);
            relative5.setVisibility(View.GONE);
            relative6.setVisibility(View.GONE);
            relative7.setVisibility(View.VISIBLE);
            relative8.setVisibility(View.VISIBLE);
            relative9.setVisibility(View.GONE);
            llLine1.setVisibility(View.VISIBLE);
            llLine2.setVisibility(View.VISIBLE);
            llLine3.setVisibility(View.GONE);
        }
    }

    /**
     * Slot 4 sits in llLine2 with slots 3 and 8, so llLine2 stays visible and the other lines are
     * hidden.
     */
    private void SwitchCH4() {
        updateFacus(imageView4);
        currentVv = imageView4;
        currentRealPlay = mRealPlay4;
        relative4.setBackgroundResource(R.drawable.bg_black_red_border);
        relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative4.setVisibility(View.VISIBLE);
        relative2.setVisibility(View.GONE);
        relative3.setVisibility(View.GONE);
        relative1.setVisibility(View.GONE);
        relative5.setVisibility(View.GONE);
        relative6.setVisibility(View.GONE);
        relative7.setVisibility(View.GONE);
        relative8.setVisibility(View.GONE);
        relative9.setVisibility(View.GONE);
        llLine1.setVisibility(View.GONE);
        llLine3.setVisibility(View.GONE);
        llLine2.setVisibility(View.VISIBLE);
    }

    private void SwitchCH3() {
        updateFacus(imageView3);
        currentVv = imageView3;
        currentRealPlay = mRealPlay3;
        relative3.setBackgroundResource(R.drawable.bg_black_red_border);
        relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative3.setVisibility(View.VISIBLE);
        relative2.setVisibility(View.GONE);
        relative1.setVisibility(View.GONE);
        relative4.setVisibility(View.GONE);
        relative5.setVisibility(View.GONE);
        relative6.setVisibility(View.GONE);
        relative7.setVisibility(View.GONE);
        relative8.setVisibility(View.GONE);
        relative9.setVisibility(View.GONE);
        llLine1.setVisibility(View.GONE);
        llLine3.setVisibility(View.GONE);
        llLine2.setVisibility(View.VISIBLE);
    }

    private void SwitchCH2() {
        updateFacus(imageView2);
        currentVv = imageView2;
        currentRealPlay = mRealPlay2;
        relative2.setBackgroundResource(R.drawable.bg_black_red_border);
        relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative2.setVisibility(View.VISIBLE);
        relative1.setVisibility(View.GONE);
        relative3.setVisibility(View.GONE);
        relative4.setVisibility(View.GONE);
        relative5.setVisibility(View.GONE);
        relative6.setVisibility(View.GONE);
        relative7.setVisibility(View.GONE);
        relative8.setVisibility(View.GONE);
        relative9.setVisibility(View.GONE);
        llLine1.setVisibility(View.VISIBLE);
        llLine2.setVisibility(View.GONE);
        llLine3.setVisibility(View.GONE);
    }

    /**
     * The SwitchCH methods share one pattern: border, container visibility and line visibility for
     * a slot must change together and agree with ShowAllChannel, or the grid and single views stop
     * matching.
     */
    private void SwitchCH1() {
        updateFacus(imageView1);
        currentVv = imageView1;
        currentRealPlay = mRealPlay1;
        relative1.setBackgroundResource(R.drawable.bg_black_red_border);
        relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        relative1.setVisibility(View.VISIBLE);
        relative2.setVisibility(View.GONE);
        relative3.setVisibility(View.GONE);
        relative4.setVisibility(View.GONE);
        relative5.setVisibility(View.GONE);
        relative6.setVisibility(View.GONE);
        relative7.setVisibility(View.GONE);
        relative8.setVisibility(View.GONE);
        relative9.setVisibility(View.GONE);
        llLine1.setVisibility(View.VISIBLE);
        llLine2.setVisibility(View.GONE);
        llLine3.setVisibility(View.GONE);
    }

    /**
     * Shows the overlay bars; they hide again only when mhiderunable runs after a HideCtrl call.
     */
    private void showTitleAndOperateButton() {
        llFullQbottom.setVisibility(View.VISIBLE);
        llTop.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the overlay bars unless a finger is still on a video view. Nothing is rescheduled when
     * a touch is in progress; the next ACTION_UP calls HideCtrl again.
     */
    Runnable mhiderunable = new Runnable() {
        @Override
        public void run() {
            if (!IsTouch) {
                llFullQbottom.setVisibility(View.GONE);
                llTop.setVisibility(View.GONE);

            }
        }
    };

    /**
     * Removing before posting keeps only one hide pending, so the 3000 ms always count from the
     * latest call.
     */
    private void HideCtrl() {
        handler.removeCallbacks(mhiderunable);
        handler.postDelayed(mhiderunable, 3000);
    }

    /**
     * Drawing hook from NmMediaView; nothing is drawn over the video here.
     */
    @Override
    public void onDrawVideo(Canvas canvas, int width, int height, Paint paint) {

    }

    /**
     * Same rule as the back icon: leave single view first, and finish on the next press.
     */
    @Override
    public void onBackPressed() {
        if (IsSingleScreen) {
            onDbClick(currentVv, 0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Selection tap: points currentVv and currentRealPlay at the tapped slot and moves the red
     * border to it. A view other than imageView1 to imageView9 only updates currentVv, leaving
     * currentRealPlay unchanged. screenId is not read, which is why internal callers pass 0.
     */
    @Override
    public void onClick(NmMediaView icurrentVv, int screenId) {
        updateFacus(icurrentVv);
        if (icurrentVv == imageView1) {
            currentVv = imageView1;
            currentRealPlay = mRealPlay1;
            relative1.setBackgroundResource(R.drawable.bg_black_red_border);
            relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        } else if (icurrentVv == imageView2) {
            currentVv = imageView2;
            currentRealPlay = mRealPlay2;
            relative2.setBackgroundResource(R.drawable.bg_black_red_border);
            relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        } else if (icurrentVv == imageView3) {
            currentVv = imageView3;
            currentRealPlay = mRealPlay3;
            relative3.setBackgroundResource(R.drawable.bg_black_red_border);
            relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        } else if (icurrentVv == imageView4) {
            currentVv = imageView4;
            currentRealPlay = mRealPlay4;
            relative4.setBackgroundResource(R.drawable.bg_black_red_border);
            relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        } else if (icurrentVv == imageView5) {
            currentVv = imageView5;
            currentRealPlay = mRealPlay5;
            relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative5.setBackgroundResource(R.drawable.bg_black_red_border);
            relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        } else if (icurrentVv == imageView6) {
            currentVv = imageView6;
            currentRealPlay = mRealPlay6;
            relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative6.setBackgroundResource(R.drawable.bg_black_red_border);
            relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        } else if (icurrentVv == imageView7) {
            currentVv = imageView7;
            currentRealPlay = mRealPlay7;
            relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative7.setBackgroundResource(R.drawable.bg_black_red_border);
            relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        } else if (icurrentVv == imageView8) {
            currentVv = imageView8;
            currentRealPlay = mRealPlay8;
            relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative8.setBackgroundResource(R.drawable.bg_black_red_border);
            relative9.setBackgroundResource(R.drawable.bg_black_gray_border);
        } else if (icurrentVv == imageView9) {
            currentVv = imageView9;
            currentRealPlay = mRealPlay9;
            relative4.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative2.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative3.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative1.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative5.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative6.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative7.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative8.setBackgroundResource(R.drawable.bg_black_gray_border);
            relative9.setBackgroundResource(R.drawable.bg_black_red_border);
        }
        // Sound follows the selection: setSound mutes every player, then unmutes the new one if
        // sound is on, so switching slots moves audio to the new slot.
        setSound(currentRealPlay);
    }

    /**
     * Toggles between grid and single view, reading IsSingleScreen before it flips. Entering
     * single view calls the matching SwitchCH; leaving calls ShowAllChannel for the current count.
     * The selected view then refreshes through updateParams, and sound is reapplied.
     */
    @Override
    public void onDbClick(NmMediaView icurrentVv, int screenId) {
        if (!IsSingleScreen) {
            if (icurrentVv == imageView1) {
                SwitchCH1();
            } else if (icurrentVv == imageView2) {
                SwitchCH2();
            } else if (icurrentVv == imageView3) {
                SwitchCH3();
            } else if (icurrentVv == imageView4) {
                SwitchCH4();
            } else if (icurrentVv == imageView5) {
                SwitchCH5();
            } else if (icurrentVv == imageView6) {
                SwitchCH6();
            } else if (icurrentVv == imageView7) {
                SwitchCH7();
            } else if (icurrentVv == imageView8) {
                SwitchCH8();
            } else if (icurrentVv == imageView9) {
                SwitchCH9();
            }
            // Both branches show the overlay bars; for fewer than seven channels the app bar and
            // bottom bar are also hidden again.
            if (chanelSize < 7) {
                top.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                showTitleAndOperateButton();
            } else {
                showTitleAndOperateButton();
            }
            quanpin.setImageResource(R.mipmap.xiappin);
            quanpin2.setImageResource(R.mipmap.xiappin);
        } else {
            ShowAllChannel();
            if (chanelSize < 7) {
                top.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                showTitleAndOperateButton();
            }
            quanpin.setImageResource(R.mipmap.quanpin);
            quanpin2.setImageResource(R.mipmap.quanpin);
        }
        // Called after the container and line visibilities have changed, on the view that is now
        // selected.
        currentVv.updateParams();
        IsSingleScreen = !IsSingleScreen;
        setSound(currentRealPlay);
    }

    /**
     * Touch hook for every slot. A press shows the bars and marks a touch in progress, a move
     * keeps it marked, and lifting clears it and restarts the three-second hide. It always returns
     * false.
     */
    @Override
    public boolean onTouchEventMediaView(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showTitleAndOperateButton();
                IsTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                IsTouch = true;
                break;
            case MotionEvent.ACTION_UP:
                IsTouch = false;
                HideCtrl();
                break;
        }
        return false;
    }

    /**
     * The directional callbacks from the view are ignored on this screen.
     */
    @Override
    public void onMoveLeft(NmMediaView view, int screenId) {

    }

    @Override
    public void onMoveUp(NmMediaView view, int screenId) {

    }

    @Override
    public void onMoveDown(NmMediaView view, int screenId) {

    }

    @Override
    public void onMoveStop(NmMediaView view, int screenId) {

    }

    @Override
    public void onMoveRight(NmMediaView view, int screenId) {

    }

    private void setMuteEnable(NmMediaView vv) {
    }

    private void setVideoEnable(NmMediaView vv) {
    }

    /**
     * Every caller passes currentRealPlay, and the method works on that field directly. All
     * existing players are muted first, then the selected one gets sound if mIsSouding is set, and
     * updatePlayView brings the icons in line.
     */
    public void setSound(NmRealPlay mActiveRealPlay) {
        if (mRealPlay1 != null) {
            mRealPlay1.stopSound();
        }
        if (mRealPlay2 != null) {
            mRealPlay2.stopSound();
        }
        if (mRealPlay3 != null) {
            mRealPlay3.stopSound();
        }
        if (mRealPlay4 != null) {
            mRealPlay4.stopSound();
        }
        if (mRealPlay5 != null) {
            mRealPlay5.stopSound();
        }
        if (mRealPlay6 != null) {
            mRealPlay6.stopSound();
        }
        if (mRealPlay7 != null) {
            mRealPlay7.stopSound();
        }
        if (mRealPlay8 != null) {
            mRealPlay8.stopSound();
        }
        if (mRealPlay9 != null) {
            mRealPlay9.stopSound();
        }
        // Because every player was just muted, at most one player has sound once this block has
        // run.
        if (currentRealPlay != null) {
            if (mIsSouding) {
                currentRealPlay.playSound();
            } else {
                currentRealPlay.stopSound();
            }
        }
        updatePlayView();
    }
}
