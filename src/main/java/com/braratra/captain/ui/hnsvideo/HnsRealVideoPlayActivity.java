package com.braratra.captain.ui.hnsvideo;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.view.ViewGroup;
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
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.renrovik.player.RealPlay;
import org.renrovik.player.TalkBack;
import org.renrovik.player.media.source.IMediaPlayer;
import org.renrovik.util.PermissionUtil;
import org.renrovik.widgets.MediaView;

/**
 * Serves as the click listener for the bound buttons, as the MediaView.VViewListener of panes 1 to
 * 9 (tap, double tap, touch) and as the prepared listener of each pane's media player, so user
 * input reaches onClick(View), onClick(MediaView), onDbClick and onTouchEventMediaView below.
 */
public class HnsRealVideoPlayActivity extends AppCompatActivity implements View.OnClickListener, MediaView.VViewListener, IMediaPlayer.OnPreparedListener {


    /**
     * Full-screen bar twins of quanpin and monitor; each grid/full-screen pair of controls
     * (monitor and monitor2, luxiang and luxiang2, and so on) is handled by one shared onClick
     * branch and receives the same icon changes.
     */
    @BindView(R.id.quanpin2)
    ImageView quanpin2;
    @BindView(R.id.monitor2)
    ImageView monitor2;
    @BindView(R.id.monitor)
    ImageView monitor;

    /**
     * Created with the no-argument constructor while the activity is constructed, so it posts to
     * the main thread's looper; all playback limits and the bar-hiding delay run through this one
     * instance.
     */
    Handler handler = new Handler();

    /**
     * Extra keys shared by startToRealVideoPlayActivity, which writes them, and initIntent, which
     * reads them back; changing a key on one side only breaks the hand-off.
     */
    private static final String CAR_NO = "carNo";
    private static final String DID = "DID";//传过来的是设备号
    private static final String CHANEL = "chanls";
    private static final String CHANEL_SIZE = "chanelSize";

    /**
     * Installed as the action bar with an empty title by initToolbar; its home item finishes the
     * screen in onOptionsItemSelected.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * App bar that every initViewPlay branch hides, and that onDbClick hides again for layouts
     * with fewer than seven channels.
     */
    @BindView(R.id.top)
    AppBarLayout top;
    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(com.braratra.cloud.captain.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.playTime)
    ImageView playTime;
    /**
     * Holds the three pane rows; for three and five channels its orientation becomes horizontal so
     * the rows turn into columns, and for eight, nine or an out-of-range count it is given
     * RelativeLayout match_parent params.
     */
    @BindView(R.id.llVideocontent)
    LinearLayout llVideocontent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * llTop and llFullQbottom are the overlay control bars: showTitleAndOperateButton shows them
     * and mhiderunable hides them three seconds after the last touch release.
     */
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Bottom bar hidden by every layout branch in initViewPlay and again by onDbClick for fewer
     * than seven channels.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Tapping llPlayALL starts every pane and tapping llStopALL stops every pane; both are handled
     * near the end of onClick(View).
     */
    @BindView(R.id.llPlayALL)
    LinearLayout llPlayALL;
    @BindView(R.id.llStopALL)
    LinearLayout llStopALL;
    @BindView(R.id.luxiang)
    ImageView luxiang;
    @BindView(R.id.paizhao)
    ImageView paizhao;
    @BindView(R.id.StatAll)
    ImageView StatAll;
    @BindView(R.id.stopAll)
    ImageView stopAll;
    /**
     * Handed to TalkBack when the microphone opens; nothing else in this class touches it.
     */
    @BindView(R.id.camera_preview)
    NodeCameraView cameraPreview;

    /**
     * Rows of the grid. Going by the SwitchCH methods, llLine1 holds panes 1, 2 and 7, llLine2
     * holds panes 3, 4 and 8, and llLine3 holds panes 5, 6 and 9, so showing one pane alone means
     * showing its row and hiding the other two.
     */
    @BindView(R.id.ll_line1)
    LinearLayout llLine1;
    @BindView(R.id.ll_line2)
    LinearLayout llLine2;
    @BindView(R.id.ll_line3)
    LinearLayout llLine3;
    @BindView(R.id.ll_line4)
    LinearLayout llLine4;
    /**
     * Full-screen toggle; onDbClick swaps its image (and quanpin2's) between the split and the
     * full-screen icon depending on the mode being entered.
     */
    @BindView(R.id.quanpin)
    ImageView quanpin;
    /**
     * mic toggles talkback and voice toggles pane sound; both have full-screen twins and their
     * icons are set by OpenMic, CloseMic, disableAllVolume and updatePlayView.
     */
    @BindView(R.id.mic)
    ImageView mic;
    @BindView(R.id.voice)
    ImageView voice;

    /**
     * Frame around each pane. Its background is the red border while the pane is selected and the
     * gray border otherwise, and its visibility decides which panes appear in grid or single-pane
     * mode; relativeN wraps imageViewN.
     */
    @BindView(R.id.relative1)
    RelativeLayout relative1;
    @BindView(R.id.relative2)
    RelativeLayout relative2;
    @BindView(R.id.relative3)
    RelativeLayout relative3;
    @BindView(R.id.relative4)
    RelativeLayout relative4;
    @BindView(R.id.relative5)
    RelativeLayout relative5;
    @BindView(R.id.relative6)
    RelativeLayout relative6;
    @BindView(R.id.relative7)
    RelativeLayout relative7;
    @BindView(R.id.relative8)
    RelativeLayout relative8;
    @BindView(R.id.relative9)
    RelativeLayout relative9;

    /**
     * Video panes. This class gives players, listeners and prepared callbacks to imageView1
     * through imageView9 only, and pane N pairs with relativeN, IvPlayN, mRealPlayN and mrunableN
     * throughout.
     */
    @BindView(R.id.imageView1)
    MediaView imageView1;
    @BindView(R.id.imageView2)
    MediaView imageView2;
    @BindView(R.id.imageView3)
    MediaView imageView3;
    @BindView(R.id.imageView4)
    MediaView imageView4;
    @BindView(R.id.imageView5)
    MediaView imageView5;
    @BindView(R.id.imageView6)
    MediaView imageView6;
    @BindView(R.id.imageView7)
    MediaView imageView7;
    @BindView(R.id.imageView8)
    MediaView imageView8;
    @BindView(R.id.imageView9)
    MediaView imageView9;
    @BindView(R.id.imageView10)
    MediaView imageView10;
    @BindView(R.id.imageView11)
    MediaView imageView11;
    /**
     * Play overlays on each pane: shown while the pane is stopped, hidden by StartPlay, and a tap
     * on one selects that pane, starts it and posts its own time limit.
     */
    @BindView(R.id.IvPlay1)
    ImageView IvPlay1;
    @BindView(R.id.IvPlay2)
    ImageView IvPlay2;
    @BindView(R.id.IvPlay3)
    ImageView IvPlay3;
    @BindView(R.id.IvPlay4)
    ImageView IvPlay4;
    @BindView(R.id.IvPlay5)
    ImageView IvPlay5;
    @BindView(R.id.IvPlay6)
    ImageView IvPlay6;
    @BindView(R.id.IvPlay7)
    ImageView IvPlay7;
    @BindView(R.id.IvPlay8)
    ImageView IvPlay8;
    @BindView(R.id.IvPlay9)
    ImageView IvPlay9;
    @BindView(R.id.IvStop1)
    ImageView IvStop1;
    @BindView(R.id.IvStop2)
    ImageView IvStop2;
    @BindView(R.id.IvStop3)
    ImageView IvStop3;
    @BindView(R.id.IvStop4)
    ImageView IvStop4;
    @BindView(R.id.IvStop5)
    ImageView IvStop5;
    @BindView(R.id.IvStop6)
    ImageView IvStop6;
    @BindView(R.id.IvStop7)
    ImageView IvStop7;
    @BindView(R.id.IvStop8)
    ImageView IvStop8;
    @BindView(R.id.IvStop9)
    ImageView IvStop9;


    @BindView(R.id.luxiang2)
    ImageView luxiang2;//全屏录像
    @BindView(R.id.stopAll2)
    ImageView stopAll2;//全屏全部停
    @BindView(R.id.paizhao2)
    ImageView paizhao2;//全屏拍照
    @BindView(R.id.mic2)
    ImageView mic2;//全屏讲话
    @BindView(R.id.voice2)
    ImageView voice2;//全屏声音
    /**
     * A LinearLayout rather than an image; a tap opens the same duration dialog as playTime.
     */
    @BindView(R.id.playTime2)
    LinearLayout playTime2;
    @BindView(R.id.relative)
    RelativeLayout relative;
    /**
     * Full-screen control bar; visible after initViewPlay and toggled together with llTop.
     */
    @BindView(R.id.ll_fullQbottom)
    LinearLayout llFullQbottom;


    /**
     * One player per pane, left null for panes the channel count does not use. StartPlay,
     * StopPlay, play and setSound skip null players, and identity comparisons against these fields
     * map a player back to its overlay and timer.
     */
    private RealPlay mRealPlay1;
    private RealPlay mRealPlay2;
    private RealPlay mRealPlay3;
    private RealPlay mRealPlay4;
    private RealPlay mRealPlay5;
    private RealPlay mRealPlay6;
    private RealPlay mRealPlay7;
    private RealPlay mRealPlay8;
    private RealPlay mRealPlay9;

    private String mCarNo = "";
    /**
     * Device id from the intent, passed to every RealPlay and to TalkBack; it must be set by
     * initIntent before initViewPlay runs.
     */
    private String mDevIdno;
    /**
     * True while a TalkBack session exists; OpenMic and CloseMic keep it in step with mTalkback,
     * and the mic button reads it to decide which of the two to call.
     */
    private boolean mIsMic = false;
    private boolean playing;


    /**
     * The user's sound choice for the selected pane. setSound reapplies it whenever the selection
     * or the view mode changes, so sound follows the selected pane instead of staying on the
     * previous one.
     */
    private boolean mIsSouding = false;
    /**
     * True while one pane fills the screen; flipped at the end of onDbClick and read by the back
     * button and iconBack to leave that mode before closing the screen.
     */
    private boolean IsSingleScreen = false;

    /**
     * Non-null only between OpenMic creating a session and CloseMic or onDestroy ending it.
     */
    private TalkBack mTalkback;
    /**
     * Channel strings in intent order; initViewPlay assigns entry i to a pane, which is not always
     * pane i + 1.
     */
    private List<String> chanels;
    /**
     * Channel count from the intent; initViewPlay replaces any value outside 1 to 9 with 9, and
     * layout, overlay and toggle logic later branch on it.
     */
    private int chanelSize;

    /**
     * Limit used by every playback timer. The delay is getMin() * 60 * 1000 ms, so a getMin() of 5
     * gives 300000 ms; it changes only through the duration dialog.
     */
    PlayTime mplayTime = PlayTime.ONE_MINUTE;

    /**
     * Player of the selected pane, null when that pane has none; the monitor button, setSound and
     * updatePlayView act on it.
     */
    private RealPlay currentRealPlay;


    /**
     * Launch helper for other screens: packs car number, device id, channel count and the raw
     * channel string into extras; initIntent later splits the string into a list with
     * CommonUtil.Arrays2List.
     */
    public static void startToRealVideoPlayActivity(Context context, String carNo, String did, int chanelSize, String chanels) {
        Bundle bundle = new Bundle();
        bundle.putString(CAR_NO, carNo);
        bundle.putString(DID, did);
        bundle.putInt(CHANEL_SIZE, chanelSize);
        bundle.putString(CHANEL, chanels);

        Intent intent = new Intent(context, HnsRealVideoPlayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Order matters here: views are bound before anything touches them, initIntent fills mDevIdno
     * and chanels that initViewPlay needs to build players, and initListener needs those players
     * because it starts them. The window feature and fullscreen flag are set before
     * setContentView, since Android requires window features to be requested before content is
     * added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_real_video_play_hns);
        ButterKnife.bind(this);
        // Registers this screen with the app's activity stack; onDestroy pops it again.
        ActivityManager.getInstance().pushActivity(this);
        // Asks for microphone access up front with request code 255; OpenMic checks again and
        // repeats the request, so talkback can only start once access has been granted.
        if (!PermissionUtil.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            PermissionUtil.requestPermission(this, Manifest.permission.RECORD_AUDIO, 255);
        }
        initToolbar();
        initIntent();
        initViewPlay();
        initListener();
        initData();

    }

    /**
     * Registers this activity on the buttons and panes, then selects pane 1 and starts all
     * streams. initData calls StartAV again straight after, and StartPlay's isPlaying check is
     * what stops that second call from toggling running streams off.
     */
    private void initListener() {

        luxiang.setOnClickListener(this);
        llStopALL.setOnClickListener(this);
        llPlayALL.setOnClickListener(this);
        paizhao.setOnClickListener(this);
        monitor.setOnClickListener(this);
        StatAll.setOnClickListener(this);
        stopAll.setOnClickListener(this);
        stopAll2.setOnClickListener(this);
        mic.setOnClickListener(this);
        voice.setOnClickListener(this);
        quanpin.setOnClickListener(this);
        iconBack.setOnClickListener(this);

        playTime.setOnClickListener(this);

        luxiang2.setOnClickListener(this);
        paizhao2.setOnClickListener(this);
        monitor2.setOnClickListener(this);
        IvPlay1.setOnClickListener(this);
        IvPlay2.setOnClickListener(this);
        IvPlay3.setOnClickListener(this);
        IvPlay4.setOnClickListener(this);
        IvPlay5.setOnClickListener(this);
        IvPlay6.setOnClickListener(this);
        IvPlay7.setOnClickListener(this);
        IvPlay8.setOnClickListener(this);
        IvPlay9.setOnClickListener(this);
        mic2.setOnClickListener(this);
        voice2.setOnClickListener(this);
        quanpin2.setOnClickListener(this);
        playTime2.setOnClickListener(this);


        // Tap, double tap and touch callbacks from panes 1 to 9 all land in this activity and are
        // told apart by comparing the MediaView reference.
        imageView1.setVideoListener(this);
        imageView2.setVideoListener(this);
        imageView3.setVideoListener(this);
        imageView4.setVideoListener(this);
        imageView5.setVideoListener(this);
        imageView6.setVideoListener(this);
        imageView7.setVideoListener(this);
        imageView8.setVideoListener(this);
        imageView9.setVideoListener(this);


        // Each pane's inner media player reports preparation to onPrepared, which takes no action.
        imageView1.getmEvvMedia().setOnPreparedListener(this);
        imageView2.getmEvvMedia().setOnPreparedListener(this);
        imageView3.getmEvvMedia().setOnPreparedListener(this);
        imageView4.getmEvvMedia().setOnPreparedListener(this);
        imageView5.getmEvvMedia().setOnPreparedListener(this);
        imageView6.getmEvvMedia().setOnPreparedListener(this);
        imageView7.getmEvvMedia().setOnPreparedListener(this);
        imageView8.getmEvvMedia().setOnPreparedListener(this);
        imageView9.getmEvvMedia().setOnPreparedListener(this);

        // Selects pane 1 through the same path a tap takes, which highlights its frame, sets
        // currentRealPlay and applies the sound choice.
        onClick(imageView1, 0);
        StartAV();
    }

    /**
     * Stopping every stream when the screen leaves the foreground also ends recordings and cancels
     * timers; onResume does not restart them, so the user returns to play overlays.
     */
    @Override
    protected void onStop() {
        StopAV();
        super.onStop();
    }

    /**
     * Runs StopAV once more and, if the microphone is still open, calls both release and onDestory
     * on the talkback session, whereas CloseMic calls only onDestory.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().popActivity(this);
        StopAV();
        if (mTalkback!=null){
            mTalkback.release();
            mTalkback.onDestory();
        }
    }

    /**
     * The toolbar home item finishes at once, even in single-pane mode, unlike the back button and
     * iconBack.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empties the toolbar title before installing the toolbar as the action bar, so the action bar
     * shows no title text.
     */
    private void initToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    /**
     * Runs after initListener has already called StartAV; the isPlaying check in StartPlay keeps
     * this call from stopping streams, and HideCtrl schedules the bars to hide after 3000 ms.
     */
    private void initData() {
        StartAV();
        HideCtrl();
    }


    /**
     * Mutes every pane and switches both voice icons off; OpenMic calls it before talkback starts.
     * It leaves mIsSouding untouched, so the next setSound call (selecting a pane, for example)
     * plays sound on the selected pane again if the choice was on.
     */
    private void disableAllVolume() {
        // 关闭其他所有声音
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

        voice.setImageResource(R.mipmap.voice_off);
        voice2.setImageResource(R.mipmap.voice_off);
    }

    /**
     * Toggles one player: starts it when idle, otherwise silences it and stops its video, then
     * refreshes the icons of the selected pane. StartPlay and StopPlay wrap this toggle with an
     * isPlaying check to get a one-way start or stop.
     */
    private void play(RealPlay _realPlay) {
        if (_realPlay == null) {
            return;
        }

        if (!_realPlay.isPlaying()) {
            _realPlay.StartPlay();
        } else {
            // 取消声音
            _realPlay.stopSound();
            // 停止监视
            _realPlay.stopRealTimeVideo();
        }

        updatePlayView();
    }


    /**
     * Builds one RealPlay per channel and shapes the grid for the channel count. Channel positions
     * do not always map to pane numbers, because panes are chosen to fit the rows. For counts 1 to
     * 9 the list must hold at least chanelSize entries, or List.get throws
     * IndexOutOfBoundsException.
     */
    private void initViewPlay() {
        // One channel: pane 1 only, with rows 2 and 3 and pane 2 removed so pane 1 fills row 1,
        // and landscape is requested.
        if (chanelSize == 1) {
            mRealPlay1 = new RealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);

            llLine2.setVisibility(View.GONE);
            llLine3.setVisibility(View.GONE);
            relative2.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (chanelSize == 2) {
            mRealPlay1 = new RealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new RealPlay(imageView2, mDevIdno, chanels.get(1), "0");
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            llLine2.setVisibility(View.GONE);
            llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 3) {
            mRealPlay1 = new RealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay3 = new RealPlay(imageView3, mDevIdno, chanels.get(1), "0");
            mRealPlay4 = new RealPlay(imageView4, mDevIdno, chanels.get(2), "0");
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llVideocontent.setOrientation(LinearLayout.HORIZONTAL);
            llLine1.setOrientation(LinearLayout.VERTICAL);
            llLine2.setOrientation(LinearLayout.VERTICAL);
            llLine1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F));
            llLine2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F));
            relative2.setVisibility(View.GONE);
            // Zeroes pane 4's margins by editing its existing params in place; this happens before
            // the first layout pass, so no extra layout request is made.
            LinearLayout.LayoutParams relativelayoutParams4 = (LinearLayout.LayoutParams) relative4.getLayoutParams();
            relativelayoutParams4.setMargins(0, 0, 0, 0);
            llBottom.setVisibility(View.GONE);
            llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 5) {
            mRealPlay1 = new RealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay3 = new RealPlay(imageView3, mDevIdno, chanels.get(1), "0");
            mRealPlay5 = new RealPlay(imageView5, mDevIdno, chanels.get(2), "0");
            mRealPlay4 = new RealPlay(imageView4, mDevIdno, chanels.get(3), "0");
            mRealPlay6 = new RealPlay(imageView6, mDevIdno, chanels.get(4), "0");
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            llVideocontent.setOrientation(LinearLayout.HORIZONTAL);
            llLine1.setOrientation(LinearLayout.VERTICAL);
            llLine2.setOrientation(LinearLayout.VERTICAL);
            llLine3.setOrientation(LinearLayout.VERTICAL);
            llLine1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2F));
            llLine2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F));
            llLine3.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F));

            relative2.setVisibility(View.GONE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            // Panes 4 and 6 sit at the bottom of their columns; their margins are cleared in the
            // same way as in the three-channel layout.
            LinearLayout.LayoutParams relativelayoutParams4 = (LinearLayout.LayoutParams) relative4.getLayoutParams();
            relativelayoutParams4.setMargins(0, 0, 0, 0);
            LinearLayout.LayoutParams relativelayoutParams6 = (LinearLayout.LayoutParams) relative6.getLayoutParams();
            relativelayoutParams6.setMargins(0, 0, 0, 0);

        } else if (chanelSize == 6) {
            mRealPlay1 = new RealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new RealPlay(imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay3 = new RealPlay(imageView3, mDevIdno, chanels.get(2), "0");
            mRealPlay4 = new RealPlay(imageView4, mDevIdno, chanels.get(3), "0");
            mRealPlay7 = new RealPlay(imageView7, mDevIdno, chanels.get(4), "0");
            mRealPlay8 = new RealPlay(imageView8, mDevIdno, chanels.get(5), "0");
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            llLine3.setVisibility(View.GONE);
            relative7.setVisibility(View.VISIBLE);
            relative8.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (chanelSize == 4) {
            mRealPlay1 = new RealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new RealPlay(imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay3 = new RealPlay(imageView3, mDevIdno, chanels.get(2), "0");
            mRealPlay4 = new RealPlay(imageView4, mDevIdno, chanels.get(3), "0");
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            llLine3.setVisibility(View.GONE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (chanelSize == 7) {
            mRealPlay1 = new RealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new RealPlay(imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay7 = new RealPlay(imageView7, mDevIdno, chanels.get(2), "0");
            mRealPlay3 = new RealPlay(imageView3, mDevIdno, chanels.get(3), "0");
            mRealPlay4 = new RealPlay(imageView4, mDevIdno, chanels.get(4), "0");
            mRealPlay8 = new RealPlay(imageView8, mDevIdno, chanels.get(5), "0");
            mRealPlay5 = new RealPlay(imageView5, mDevIdno, chanels.get(6), "0");
            relative7.setVisibility(View.VISIBLE);
            relative8.setVisibility(View.VISIBLE);
            relative9.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (chanelSize == 8) {
            mRealPlay1 = new RealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new RealPlay(imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay7 = new RealPlay(imageView7, mDevIdno, chanels.get(2), "0");
            mRealPlay3 = new RealPlay(imageView3, mDevIdno, chanels.get(3), "0");
            mRealPlay4 = new RealPlay(imageView4, mDevIdno, chanels.get(4), "0");
            mRealPlay8 = new RealPlay(imageView8, mDevIdno, chanels.get(5), "0");
            mRealPlay5 = new RealPlay(imageView5, mDevIdno, chanels.get(6), "0");
            mRealPlay6 = new RealPlay(imageView6, mDevIdno, chanels.get(7), "0");
            relative7.setVisibility(View.VISIBLE);
            relative8.setVisibility(View.VISIBLE);
            relative9.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            llVideocontent.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (chanelSize == 9) {
            mRealPlay1 = new RealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            mRealPlay2 = new RealPlay(imageView2, mDevIdno, chanels.get(1), "0");
            mRealPlay3 = new RealPlay(imageView3, mDevIdno, chanels.get(2), "0");
            mRealPlay4 = new RealPlay(imageView4, mDevIdno, chanels.get(3), "0");
            mRealPlay5 = new RealPlay(imageView5, mDevIdno, chanels.get(4), "0");
            mRealPlay6 = new RealPlay(imageView6, mDevIdno, chanels.get(5), "0");
            mRealPlay7 = new RealPlay(imageView7, mDevIdno, chanels.get(6), "0");
            mRealPlay8 = new RealPlay(imageView8, mDevIdno, chanels.get(7), "0");
            mRealPlay9 = new RealPlay(imageView9, mDevIdno, chanels.get(8), "0");
            relative7.setVisibility(View.VISIBLE);
            relative8.setVisibility(View.VISIBLE);
            relative9.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            llVideocontent.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            chanelSize = 9;
            if (chanels.size() > 0) {
                mRealPlay1 = new RealPlay(imageView1, mDevIdno, chanels.get(0), "0");
            }
            if (chanels.size() > 1) {
                mRealPlay2 = new RealPlay(imageView2, mDevIdno, chanels.get(1), "0");
            }
            if (chanels.size() > 2) {
                mRealPlay3 = new RealPlay(imageView3, mDevIdno, chanels.get(2), "0");
            }
            if (chanels.size() > 3) {
                mRealPlay4 = new RealPlay(imageView4, mDevIdno, chanels.get(3), "0");
            }
            if (chanels.size() > 4) {
                mRealPlay5 = new RealPlay(imageView5, mDevIdno, chanels.get(4), "0");
            }
            if (chanels.size() > 5) {
                mRealPlay6 = new RealPlay(imageView6, mDevIdno, chanels.get(5), "0");
            }
            if (chanels.size() > 6) {
                mRealPlay7 = new RealPlay(imageView7, mDevIdno, chanels.get(6), "0");
            }
            if (chanels.size() > 7) {
                mRealPlay8 = new RealPlay(imageView8, mDevIdno, chanels.get(7), "0");
            }
            if (chanels.size() > 8) {
                mRealPlay9 = new RealPlay(imageView9, mDevIdno, chanels.get(8), "0");
            }
            relative7.setVisibility(View.VISIBLE);
            relative8.setVisibility(View.VISIBLE);
            relative9.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            llFullQbottom.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            llVideocontent.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Pane 1 is the starting selection; onClick(imageView1, 0) in initListener sets the same
        // pair again and also paints its frame red.
        currentRealPlay = mRealPlay1;
        currentVv = imageView1;
    }


    /**
     * Starts each pane whose player is idle and posts mrunable to stop everything after the chosen
     * duration, for example a getMin() of 3 gives 3 * 60 * 1000 = 180000 ms. Per-pane timers are
     * not posted here.
     */
    protected void StartAV() {
        StartPlay(mRealPlay1);
        StartPlay(mRealPlay2);
        StartPlay(mRealPlay3);
        StartPlay(mRealPlay4);
        StartPlay(mRealPlay5);
        StartPlay(mRealPlay6);
        StartPlay(mRealPlay7);
        StartPlay(mRealPlay8);
        StartPlay(mRealPlay9);

        handler.postDelayed(mrunable, mplayTime.getMin() * 60 * 1000);
    }

    /**
     * One-way start: plays only when idle, then hides that pane's play overlay. The pane is found
     * by comparing the reference with each field in turn; null players return early so they never
     * reach the comparison.
     */
    private void StartPlay(RealPlay mRealPlay) {

        if (mRealPlay == null) {
            return;
        }

        if (!mRealPlay.isPlaying()) {
            play(mRealPlay);
        }

        // The overlay is hidden even when the player was already running.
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
     * Global limit posted by StartAV. Once it fires, unless the activity is finishing, it shows
     * the duration-reached toast and stops every pane through StopAV.
     */
    private Runnable mrunable = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                ToastTools.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                StopAV();
            }

        }
    };


    /**
     * Stops all panes (StopPlay finishes any recording first), cancels the global timer and all
     * nine per-pane timers, and shows the play overlays again.
     */
    protected void StopAV() {
        StopPlay(mRealPlay1);
        StopPlay(mRealPlay2);
        StopPlay(mRealPlay3);
        StopPlay(mRealPlay4);
        StopPlay(mRealPlay5);
        StopPlay(mRealPlay6);
        StopPlay(mRealPlay7);
        StopPlay(mRealPlay8);
        StopPlay(mRealPlay9);
        handler.removeCallbacks(mrunable); //停止视频播放倒计时
        handler.removeCallbacks(mrunable1);
        handler.removeCallbacks(mrunable2);
        handler.removeCallbacks(mrunable3);
        handler.removeCallbacks(mrunable4);
        handler.removeCallbacks(mrunable5);
        handler.removeCallbacks(mrunable6);
        handler.removeCallbacks(mrunable7);
        handler.removeCallbacks(mrunable8);
        handler.removeCallbacks(mrunable9);

        // Overlays are shown for every pane slot, except that a count of 7 leaves IvPlay6 alone
        // and a count of 7 or 8 leaves IvPlay9 alone, since those panes have no player in those
        // layouts.
        IvPlay1.setVisibility(View.VISIBLE);
        IvPlay2.setVisibility(View.VISIBLE);
        IvPlay3.setVisibility(View.VISIBLE);
        IvPlay4.setVisibility(View.VISIBLE);
        IvPlay5.setVisibility(View.VISIBLE);
        if (chanelSize != 7) { //7通道时不显示IvPlay6
            IvPlay6.setVisibility(View.VISIBLE);
        }
        IvPlay7.setVisibility(View.VISIBLE);
        IvPlay8.setVisibility(View.VISIBLE);
        if (chanelSize != 7 && chanelSize != 8) {//7、8通道时不显示IvPlay9
            IvPlay9.setVisibility(View.VISIBLE);
        }


    }

    /**
     * One-way stop. If the pane is playing, a running recording is ended first (setRecEnable sees
     * the recording state, turns it off and shows the folder toast), then play toggles the stream
     * off. The pane's own timer is cancelled and its overlay shown whether or not it was playing.
     */
    private void StopPlay(RealPlay mRealPlay) {
        if (mRealPlay == null) {
            return;
        }

        if (mRealPlay.isPlaying()) {
            if (mRealPlay.getMediaView().getRecState()) {
                setRecEnable(mRealPlay.getMediaView());
            }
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
     * Per-pane limit for pane 9, posted when the pane is started from its overlay or the monitor
     * button. It checks that the pane is still playing and the activity is not finishing, then
     * stops this pane alone with the same toast as the global limit.
     */
    private Runnable mrunable9 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay9.isPlaying()) {
                if (!isFinishing()) {
                    ToastTools.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                    StopPlay(mRealPlay9);
                    IvPlay9.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Same per-pane limit as mrunable9, applied to pane 8 and cancelled by StopPlay(mRealPlay8) or
     * StopAV.
     */
    private Runnable mrunable8 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay8.isPlaying()) {
                if (!isFinishing()) {
                    ToastTools.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                    StopPlay(mRealPlay8);
                    IvPlay8.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Same per-pane limit, applied to pane 7; posted from IvPlay7 or from the monitor button while
     * pane 7 is selected.
     */
    private Runnable mrunable7 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay7.isPlaying()) {
                if (!isFinishing()) {
                    ToastTools.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                    StopPlay(mRealPlay7);
                    IvPlay7.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Same per-pane limit, applied to pane 6; IvPlay6 posts it only when pane 6 has a player.
     */
    private Runnable mrunable6 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay6.isPlaying()) {
                if (!isFinishing()) {
                    ToastTools.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                    StopPlay(mRealPlay6);
                    IvPlay6.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Same per-pane limit, applied to pane 5; IvPlay5 posts it only when pane 5 has a player.
     */
    private Runnable mrunable5 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay5.isPlaying()) {
                if (!isFinishing()) {
                    ToastTools.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                    StopPlay(mRealPlay5);
                    IvPlay5.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Same per-pane limit, applied to pane 4; posted from IvPlay4 or from the monitor button while
     * pane 4 is selected.
     */
    private Runnable mrunable4 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay4.isPlaying()) {
                if (!isFinishing()) {
                    ToastTools.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                    StopPlay(mRealPlay4);
                    IvPlay4.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Same per-pane limit, applied to pane 1; posted from IvPlay1 or from the monitor button while
     * pane 1 is selected.
     */
    private Runnable mrunable1 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay1.isPlaying()) {
                if (!isFinishing()) {
                    ToastTools.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                    StopPlay(mRealPlay1);
                    IvPlay1.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Same per-pane limit, applied to pane 2; posted from IvPlay2 or from the monitor button while
     * pane 2 is selected.
     */
    private Runnable mrunable2 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay2.isPlaying()) {
                if (!isFinishing()) {
                    ToastTools.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                    StopPlay(mRealPlay2);
                    IvPlay2.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    /**
     * Same per-pane limit, applied to pane 3; posted from IvPlay3 or from the monitor button while
     * pane 3 is selected.
     */
    private Runnable mrunable3 = new Runnable() {
        @Override
        public void run() {
            if (mRealPlay3.isPlaying()) {
                if (!isFinishing()) {
                    ToastTools.showMsg(HnsRealVideoPlayActivity.this, "播放时长已达到，如需继续播放，请点击播放按钮");
                    StopPlay(mRealPlay3);
                    IvPlay3.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Reads the launch extras. When the count extra is absent it becomes 0, which initViewPlay
     * turns into the nine-pane layout; the raw channel string is split into chanels by
     * CommonUtil.Arrays2List.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            mCarNo = intent.getStringExtra(CAR_NO);
            mDevIdno = intent.getStringExtra(DID);
            String str = intent.getStringExtra(CHANEL);
            chanelSize = intent.getIntExtra(CHANEL_SIZE, 0);
            chanels = CommonUtil.Arrays2List(str);
        }
    }


    /**
     * Dispatches by comparing v with each bound view; every matching branch returns, so one tap
     * runs one action, and grid and full-screen copies of a control share a branch.
     */
    @Override
    public void onClick(View v) {


        // Start/stop toggle for the selected pane. A running recording is ended before the toggle,
        // then on start the pane's timer is removed and posted again so only one stays pending,
        // and on stop it is cancelled; the pane's overlay is updated to match.
        if (v == monitor || v == monitor2) {
            if (currentRealPlay == null) {
                return;
            }
            if (currentRealPlay.isPlaying() && currentRealPlay.getMediaView().getRecState()) {
                setRecEnable(currentRealPlay.getMediaView());
            }
            play(currentRealPlay); // 切换监视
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
            return;
        }
        // Flips the sound choice and reapplies it through setSound, which also silences every
        // other pane. The selected pane must be playing, otherwise a toast is shown and the choice
        // stays as it was.
        if (v == voice || v == voice2) {                   //声音
            if (!currentVv.isPlaying()) {
                ToastTools.showMsg(HnsRealVideoPlayActivity.this, "当前画面没有播放视频");
                return;
            }
            mIsSouding = !mIsSouding;
            setSound(currentRealPlay);
            return;
        }

        // Starts or stops recording on the selected pane; the pane must be playing.
        if (v == luxiang || v == luxiang2) {                   //录像

            if (!currentVv.isPlaying()) {
                ToastTools.showMsg(HnsRealVideoPlayActivity.this, "当前画面没有播放视频");
                return;
            }
            setRecEnable(currentVv);
            return;
        }

        // Saves the selected pane's current frame; SavePic repeats the playing check itself.
        if (v == paizhao || v == paizhao2) {             //拍照
            if (!currentVv.isPlaying()) {
                ToastTools.showMsg(HnsRealVideoPlayActivity.this, "当前画面没有播放视频");
                return;
            }
            SavePic(currentVv);
            return;
        }
        // Toggles talkback. When microphone access is not granted, OpenMic only asks for it, so
        // mIsMic stays false and the next tap tries again.
        if (v == mic || v == mic2) {                //讲话
            if (mIsMic) {
                CloseMic();
            } else {
                OpenMic();
            }
            return;
        }
        // Acts like a double tap on the selected pane, entering or leaving single-pane mode.
        if (v == quanpin || v == quanpin2) { //全屏双击当前画面
            onDbClick(currentVv, 0); //双击当前光标选中的画面
            return;
        }
        if (v == playTime || v == playTime2) {                  //播放时长
            ShowSelectPlayTimeDialog();
            return;
        }
        // Leaves single-pane mode first if it is active; only a tap from the grid closes the
        // screen.
        if (v == iconBack) { //返回
            if (IsSingleScreen) {
                onDbClick(currentVv, 0);
            } else {
                finish();
            }
            return;
        }
        // Selects pane 1 the way a tap would, starts it and posts its time limit. The IvPlay5,
        // IvPlay6 and IvPlay9 branches below post their timer only when that pane has a player.
        if (v == IvPlay1) { //点击 主动播放
            onClick(imageView1, 0); // 执行光标切换
            StartPlay(mRealPlay1);
            handler.postDelayed(mrunable1, mplayTime.getMin() * 60 * 1000);

            return;
        }
        if (v == IvPlay2) {
            onClick(imageView2, 0);
            StartPlay(mRealPlay2);
            handler.postDelayed(mrunable2, mplayTime.getMin() * 60 * 1000);
            return;
        }

        if (v == IvPlay3) {
            onClick(imageView3, 0);
            StartPlay(mRealPlay3);
            handler.postDelayed(mrunable3, mplayTime.getMin() * 60 * 1000);
            return;
        }

        if (v == IvPlay4) {
            onClick(imageView4, 0);
            StartPlay(mRealPlay4);
            handler.postDelayed(mrunable4, mplayTime.getMin() * 60 * 1000);
            return;
        }

        if (v == IvPlay5) {
            onClick(imageView5, 0);
            StartPlay(mRealPlay5);
            if (mRealPlay5 != null) {
                handler.postDelayed(mrunable5, mplayTime.getMin() * 60 * 1000);
            }
            return;
        }

        if (v == IvPlay6) {
            onClick(imageView6, 0);
            StartPlay(mRealPlay6);
            if (mRealPlay6 != null) {
                handler.postDelayed(mrunable6, mplayTime.getMin() * 60 * 1000);
            }
            return;
        }

        if (v == IvPlay7) {
            onClick(imageView7, 0);
            StartPlay(mRealPlay7);
            handler.postDelayed(mrunable7, mplayTime.getMin() * 60 * 1000);
            return;
        }
        if (v == IvPlay8) {
            onClick(imageView8, 0);
            StartPlay(mRealPlay8);
            handler.postDelayed(mrunable8, mplayTime.getMin() * 60 * 1000);
            return;
        }
        if (v == IvPlay9) {
            onClick(imageView9, 0);
            StartPlay(mRealPlay9);
            if (mRealPlay9 != null) {
                handler.postDelayed(mrunable9, mplayTime.getMin() * 60 * 1000);
            }
            return;
        }

        // Stops every pane, ending recordings and cancelling all timers, then refreshes the icons
        // for the selected pane.
        if (v == llStopALL || v == stopAll2) { //点击停止所有视频
            StopAV();
            ToastTools.showMsg(HnsRealVideoPlayActivity.this, "关闭所有视频");
            updatePlayView();
            return;
        }

        // Starts every idle pane and posts the global limit only; per-pane timers are not posted
        // by this path.
        if (v == llPlayALL) { //点击打开所有视频
            StartAV();
            ToastTools.showMsg(HnsRealVideoPlayActivity.this, "打开所有视频");
            updatePlayView();
            return;
        }

    }


    /**
     * Writes the pane's current frame from getPic to the album through FileUtil.saveImageToAlbum
     * and reports success or failure by the returned boolean.
     */
    private void SavePic(MediaView vv) {
        if (!vv.isPlaying()) {
            ToastTools.showMsg(HnsRealVideoPlayActivity.this, "当前画面没有播放视频");
            return;
        }
        // Name comes from milliseconds since boot, for example an uptime of 8123456 ms gives
        // 8123456.jpg; uptime restarts at each boot, so names are unique only within one boot.
        String fileName = SystemClock.uptimeMillis() + ".jpg";

        if (FileUtil.saveImageToAlbum(this, vv.getPic(), fileName)) {
            ToastTools.showCustom(this, "图片已保存到相册");
        } else {
            ToastTools.showCustom(this, "保存图片失败");
        }
    }

    /**
     * Asks the media scanner to index a file so galleries can see it: a scan broadcast for that
     * single file on KitKat and later, otherwise a media-mounted broadcast for the whole external
     * storage root.
     */
    public void update(String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(new File(filePath)));
            sendBroadcast(scanIntent);
        } else {
            sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://"
                            + Environment.getExternalStorageDirectory())));
        }
    }

    private void setVideoEnable(MediaView vv) {
        if (vv != null) {
            vv.enableVideo(!vv.getShowVideoState());
            updatePlayView();
        }
    }

    /**
     * Toggles recording on a pane. If it is recording, recording stops and a toast names the
     * folder; otherwise recording starts in DCIM/Camera under external storage with an
     * uptime-based name such as 8123456.mp4, a scan broadcast is sent for that path as recording
     * begins, and a start toast is shown. Icons refresh at the end.
     */
    private void setRecEnable(MediaView vv) {
        String dir = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/DCIM/Camera/";

        if (vv.getRecState()) {
            vv.enableRec(false, "", "");
            ToastTools.showMsg(HnsRealVideoPlayActivity.this, "录制的视频在" + dir);
        } else {
            String fileName = SystemClock.uptimeMillis() + ".mp4";
            vv.enableRec(true, dir, fileName);
            update(dir+fileName);
            Toast.makeText(this,"录制开始！",Toast.LENGTH_LONG).show();
        }

        updatePlayView();
    }

    /**
     * Reports the screen becoming visible to the Umeng analytics agent; paired with the onPause
     * call below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Reports the screen leaving the foreground to the Umeng analytics agent, matching onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    private void setMuteEnable(MediaView vv) {
        if (vv != null) {
            boolean state = vv.getMuteState();
            if (!state) {
                CloseMic();
            }
            vv.enableVolume(!state);
            updatePlayView();
        }
    }

    /**
     * Offers seven durations with the current one preselected by its index. Picking one stops all
     * streams and cancels their timers before mplayTime is replaced, so the new limit applies from
     * the next start; the list order has to match the indices that getIndex and getPlayTimeByIndex
     * use.
     */
    private void ShowSelectPlayTimeDialog() {
        String[] times = {
                PlayTime.ONE_MINUTE.getTime(), PlayTime.THREE_MINUTE.getTime(),
                PlayTime.FIVE_MINUTE.getTime(), PlayTime.TEN_MINUTE.getTime(),
                PlayTime.FIFTEEN_MINUTE.getTime(), PlayTime.TWENTY_MINUTE.getTime(),
                PlayTime.THIRTY_MINUTE.getTime()
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("选择播放时长");
        builder.setSingleChoiceItems(
                times,
                mplayTime.getIndex(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StopAV();
                        mplayTime = PlayTime.getPlayTimeByIndex(which);
                        dialog.dismiss();
                    }
                }
        );

        builder.create().show();
    }

    /**
     * Opens talkback if microphone access is granted and no session exists: builds a TalkBack for
     * the device with the camera preview, mutes every pane, starts talking and switches both mic
     * icons on. Without access it only asks for it.
     */
    private void OpenMic() {
        if (!PermissionUtil.isGranted(HnsRealVideoPlayActivity.this, Manifest.permission.RECORD_AUDIO)) {
            PermissionUtil.requestPermission(this, Manifest.permission.RECORD_AUDIO, 255);
        } else {
            if (mTalkback == null) {
                mTalkback = new TalkBack(this, mDevIdno, cameraPreview);
                disableAllVolume();
                mTalkback.CallStartTalk(); // 打开讲话
                mic.setImageResource(R.mipmap.mic);
                mic2.setImageResource(R.mipmap.mic);
                mIsMic = true;
            }
        }


    }

    /**
     * Ends talkback and drops the instance so OpenMic creates a fresh one next time; when no
     * session is open it does nothing.
     */
    private void CloseMic() {
        if (mTalkback != null) {
            mTalkback.onDestory(); // 关闭讲话
            mTalkback = null;
            mic.setImageResource(R.mipmap.mic_off);
            mic2.setImageResource(R.mipmap.mic_off);
            mIsMic = false;
        }
    }


    // 按当前画面的播放、录像和声音状态刷新按钮图标
    private void updatePlayView() {


        // With no selected player, the monitor, record and voice icons keep whatever state they
        // had.
        if (currentRealPlay != null) {
            // 如果在播放,设置对应按钮"停止"
            if (currentRealPlay.isPlaying()) {

                monitor.setImageResource(R.mipmap.monitor_stop);
                monitor2.setImageResource(R.mipmap.monitor_stop);
            } else {

                monitor.setImageResource(R.mipmap.monitor_start);
                monitor2.setImageResource(R.mipmap.monitor_start);
            }
            // 如果在录像,设置对应按钮"停止"
            if (currentRealPlay.getMediaView().getRecState()) {

                luxiang.setImageResource(R.mipmap.luxiang_stop);
                luxiang2.setImageResource(R.mipmap.luxiang_stop);
            } else {

                luxiang.setImageResource(R.mipmap.luxiang_start);
                luxiang2.setImageResource(R.mipmap.luxiang_start);
            }



            // The voice icon follows the mIsSouding flag rather than a query of the player.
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
     * MediaView of the selected pane, read by the voice, record, snapshot and full-screen actions
     * and passed back into onDbClick by quanpin, iconBack and the back button.
     */
    MediaView currentVv;

    /**
     * Sets only currentVv; frame colours and currentRealPlay are handled by the callers.
     */
    private void updateFacus(MediaView mvv) {
        currentVv = mvv;
    }

    /**
     * Single-pane view of pane 9: red frame on it, gray on the others, and only row 3 shown with
     * rows 1 and 2 hidden. It sets currentVv but not currentRealPlay.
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
     * Single-pane view of pane 8: red frame on it, the other eight frames gray and hidden, and
     * only row 2 shown. It sets currentVv but not currentRealPlay.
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
     * Single-pane view of pane 7: sets it as the selection with its player, paints its frame red
     * and the rest gray, and shows only row 1 with panes 1 and 2 hidden.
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
     * Single-pane view of pane 6: sets it as the selection with its player, hides every other
     * frame, and shows only row 3.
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
     * Single-pane view of pane 5: sets it as the selection with its player, hides every other
     * frame, and shows only row 3.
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
     * Restores the grid for the channel count when leaving single-pane mode, showing the frames
     * and rows initViewPlay used. Six channels have no branch of their own and fall to the last
     * branch, which shows panes 1, 2, 3, 4, 7 and 8 in rows 1 and 2, the same set initViewPlay
     * gave them.
     */
    private void ShowAllChannel() {
        // One channel hides imageView2 itself rather than its frame, leaving pane 1 alone in row
        // 1.
        if (chanelSize == 1) {
            llLine1.setVisibility(View.VISIBLE);
            llLine2.setVisibility(View.GONE);
            llLine3.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
        } else if (chanelSize == 2) {
            relative2.setVisibility(View.VISIBLE);
            relative4.setVisibility(View.GONE);
            relative1.setVisibility(View.VISIBLE);
            relative3.setVisibility(View.VISIBLE);

            llLine1.setVisibility(View.VISIBLE);
            llLine2.setVisibility(View.GONE);
            llLine3.setVisibility(View.GONE);

        } else if (chanelSize == 3) {
            relative2.setVisibility(View.GONE);
            relative4.setVisibility(View.GONE);
            relative6.setVisibility(View.GONE);

            relative1.setVisibility(View.VISIBLE);
            relative3.setVisibility(View.VISIBLE);
            relative4.setVisibility(View.VISIBLE);

            llLine1.setVisibility(View.VISIBLE);
            llLine2.setVisibility(View.VISIBLE);
            llLine3.setVisibility(View.GONE);

        } else if (chanelSize == 5) {
            relative1.setVisibility(View.VISIBLE);
            relative2.setVisibility(View.GONE);
            relative3.setVisibility(View.VISIBLE);
            relative4.setVisibility(View.VISIBLE);
            relative5.setVisibility(View.VISIBLE);
            relative6.setVisibility(View.VISIBLE);

            llLine1.setVisibility(View.VISIBLE);
            llLine2.setVisibility(View.VISIBLE);
            llLine3.setVisibility(View.VISIBLE);
        } else if (chanelSize == 4) {
            relative1.setVisibility(View.VISIBLE);
            relative2.setVisibility(View.VISIBLE);
            relative3.setVisibility(View.VISIBLE);
            relative4.setVisibility(View.VISIBLE);

            llLine1.setVisibility(View.VISIBLE);
            llLine2.setVisibility(View.VISIBLE);
            llLine3.setVisibility(View.GONE);
        } else if (chanelSize == 7) {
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
        } else if (chanelSize == 8) {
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
     * Single-pane view of pane 4: sets it as the selection with its player, hides every other
     * frame, and shows only row 2.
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

    /**
     * Single-pane view of pane 3: sets it as the selection with its player, hides every other
     * frame, and shows only row 2.
     */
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

    /**
     * Single-pane view of pane 2: sets it as the selection with its player, hides every other
     * frame, and shows only row 1.
     */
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
     * Single-pane view of pane 1: sets it as the selection with its player, hides every other
     * frame, and shows only row 1.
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
     * Shows both overlay bars; it does not schedule hiding, so callers that want them to disappear
     * also go through HideCtrl.
     */
    private void showTitleAndOperateButton() {
        llFullQbottom.setVisibility(View.VISIBLE);
        llTop.setVisibility(View.VISIBLE);
    }

    /**
     * True between a touch going down and coming up on a pane; mhiderunable leaves the bars
     * visible while it is set.
     */
    private boolean IsTouch = false;

    /**
     * Restarts the 3000 ms hide countdown; removing first keeps one pending hide, so each touch
     * release pushes hiding back by three seconds.
     */
    private void HideCtrl() {
        handler.removeCallbacks(mhiderunable);
        handler.postDelayed(mhiderunable, 3000);
    }


    /**
     * Hides both overlay bars when the countdown ends, unless a touch is still in progress.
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
     * Back leaves single-pane mode first, the same way iconBack does, and only closes the screen
     * from the grid.
     */
    @Override
    public void onBackPressed() {
        if (IsSingleScreen) {
            onDbClick(currentVv, 0); //双击当前画面
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Pane tap: makes vv the selection, sets its player as currentRealPlay, paints its frame red
     * and the other eight gray, then moves sound to it through setSound. Selecting a pane without
     * a player sets currentRealPlay to null, after which the monitor button returns early and the
     * icons stay as they were.
     */
    @Override
    public void onClick(MediaView vv, int status) {
        updateFacus(vv);
        if (vv == imageView1) {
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
        } else if (vv == imageView2) {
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
        } else if (vv == imageView3) {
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
        } else if (vv == imageView4) {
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

        } else if (vv == imageView5) {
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
        } else if (vv == imageView6) {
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
        } else if (vv == imageView7) {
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
        } else if (vv == imageView8) {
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
        } else if (vv == imageView9) {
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
        setSound(currentRealPlay);
    }

    /**
     * Direction and drawing callbacks required by MediaView.VViewListener; this screen takes no
     * action on them.
     */
    @Override
    public void onMoveUp(MediaView vv, int status) {

    }

    @Override
    public void onMoveRight(MediaView vv, int status) {

    }

    @Override
    public void onMoveDown(MediaView vv, int status) {

    }

    @Override
    public void onMoveLeft(MediaView vv, int status) {

    }

    @Override
    public void onMoveStop(MediaView vv, int status) {

    }

    /**
     * Toggles between grid and single pane. Entering calls the SwitchCH method for vv and shows
     * the bars; leaving restores the grid through ShowAllChannel. IsSingleScreen flips only after
     * the layout work, so the test at the top reads the mode being left; updateParams is then
     * called on the selected pane and sound is reapplied.
     */
    @Override
    public void onDbClick(MediaView vv, int status) {

        if (!IsSingleScreen) {

            if (vv == imageView1) {
                SwitchCH1();
            } else if (vv == imageView2) {
                SwitchCH2();
            } else if (vv == imageView3) {
                SwitchCH3();
            } else if (vv == imageView4) {
                SwitchCH4();
            } else if (vv == imageView5) {
                SwitchCH5();
            } else if (vv == imageView6) {
                SwitchCH6();
            } else if (vv == imageView7) {
                SwitchCH7();
            } else if (vv == imageView8) {
                SwitchCH8();
            } else if (vv == imageView9) {
                SwitchCH9();
            }

            // With fewer than seven channels the app bar and bottom bar are hidden again before
            // the overlay bars show; with seven or more only the overlay bars are shown.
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

            // On return to the grid, layouts with fewer than seven channels hide the app and
            // bottom bars again and show the overlay bars; larger layouts leave the bars as they
            // are.
            if (chanelSize < 7) {
                top.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                showTitleAndOperateButton();
            }
            quanpin.setImageResource(R.mipmap.quanpin);
            quanpin2.setImageResource(R.mipmap.quanpin);
        }
        currentVv.updateParams();
        IsSingleScreen = !IsSingleScreen;

        setSound(currentRealPlay);

    }

    @Override
    public void onDrawVideo(Canvas canvas, int w, int h, Paint p) {

    }

    /**
     * Keeps the overlay bars up while a pane is being touched: a press shows them, a release
     * schedules their hiding. It returns false for every action.
     */
    @Override
    public boolean onTouchEventMediaView(MotionEvent mv) {

        switch (mv.getAction()) {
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
     * Silences every pane, then plays sound on currentRealPlay only if mIsSouding is set, so at
     * most one pane is audible, and finishes with an icon refresh; it acts on currentRealPlay.
     */
    public void setSound(RealPlay rp) {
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
        if (currentRealPlay != null) {
            if (mIsSouding) {
                currentRealPlay.playSound();
            } else {
                currentRealPlay.stopSound();
            }
        }
        updatePlayView();
    }

    /**
     * Prepared callback from each pane's media player; no action is taken.
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
    }
}
