/*
 * Settings arrive as intent extras before anything is shown. onCreate binds the views and wires
 * the list and player controls, then starts onRefresh. The refresh chain is startSearch, which
 * sends the search, then getVideoDownloadResourceList, which polls on a 1000 ms timer until the
 * list arrives. The first record and any tapped row pass through initPlayStatus, which builds a
 * fresh NmPlayBack. The play, seek and touch handlers share mPlayback, filesBean, mIsPlaying,
 * progress and IsSeek. One Handler carries every delayed step, and onDestroy drops those steps and
 * clears the request subscriptions.
 */
package com.braratra.captain.ui.hnsvideo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.braratra.captain.R;
import com.braratra.captain.base.ActivityManager;
import com.braratra.captain.base.CloudCaptainApplication;
import com.braratra.captain.utils.OnItemClickListener;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.download.DownloadListener;
import com.braratra.captain.utils.download.FileUtil;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.navigation.NavigationListener;
import com.braratra.captain.view.progress.LoadProgress;
import com.braratra.captain.view.refresh.CustomRefreshHeader;
import com.braratra.video.NmMediaView;
import com.braratra.video.NmPlayBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.renrovik.bean.BaseResponse;
import org.renrovik.bean.PlayBackData;
import org.renrovik.bean.VideoRecord;
import org.renrovik.network.HnsVideoHttpMethods;
import org.renrovik.util.HnsDateHelper;
import org.renrovik.util.HnsVideoContain;
import org.renrovik.util.Utils;

/**
 * 车辆视频回放列表: searches the terminal's recordings for the channel and time span chosen in
 * HnsVideoSearchSettingActivity, lists them and plays the selected one with the NodeMedia player
 * (NmPlayBack). A recording can be uploaded to the platform and then saved to the album.
 */
public class HnsNmVideoListActivity extends AppCompatActivity implements OnRefreshListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener, NmPlayBack.OnCurrentPostionListener {
    /**
     * These fields are filled by ButterKnife.bind in onCreate after setContentView; they are null
     * before that call.
     */
    @BindView(com.braratra.cloud.captain.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.videoContent)
    RelativeLayout videoContent;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation navigation;
    @BindView(com.braratra.cloud.captain.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.sounds)
    ImageView sounds;
    @BindView(R.id.takePhoto)
    ImageView takePhoto;
    @BindView(R.id.btnStart)
    ImageView btnStart;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_playTime)
    TextView tvPlayTime;
    @BindView(R.id.tv_Time)
    TextView tvTime;
    @BindView(R.id.IvPlay1)
    ImageView IvPlay1;
    @BindView(R.id.imageView1)
    NmMediaView imageView1;
    @BindView(R.id.quanpin)
    ImageView quanpin;
    @BindView(R.id.icon_back)
    ImageView iconBack;

    //车牌
    private String mCarNo = "";
    private String mDevIdno = ""; //设备号
    private int chanelSize; //通道数

    int LOC = 1; //文件位置
    int CHN = 0;//通道号
    /**
     * These defaults hold only until getIntentData runs; there, any missing extra becomes 0 rather
     * than the value written here.
     */
    int YEAR = 2018;//回放的年，月，日。
    int MON = 11;
    int DAY = 1;
    int RECTYPE = -1; //录像类型位
    int BEG = 0;//开始时间，秒数
    /**
     * 86399 is the last second of a day (24 × 3600 − 1), so BEG 0 to END 86399 spans the whole
     * day.
     */
    int END = 86399;//结束时间，秒数
    /**
     * Both strings go to startSearch and to every list poll, so the search and its polls always
     * use the same span.
     */
    String startDate = HnsDateHelper.getTodayBeginTime();
    String endDate = HnsDateHelper.getTodayEndTime();

    int videoType = 0;//音视频资源类型 0:音视频,1:音频,2:视频,3:视频或音视频
    /**
     * streamType and storeType are sent with both the search and each upload request, the latter
     * as strings.
     */
    int streamType = 1; //码流类型:0:主码流,1:子码流
    int storeType = 0; //存储器类型:0:所有存储器,1:主存储器或灾备存储器,2:灾备存储器

    /**
     * Never set by the search screen, so searches go out without a vehicle id (the SIM number
     * names the terminal).
     */
    private String VehicleId;
    /**
     * Caps the list polls per refresh. With 1000 ms between polls, a search that never answers is
     * given up after about 60 seconds.
     */
    public static final int TIME_out = 60;

    /**
     * Holds every request subscription. onDestroy clears it, which disposes pending requests so
     * their callbacks stop reaching released views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Receives taps from VideoHnsBinder rows. Only the overload that carries the item acts, only
     * for VideoRecord items, and it branches on the id of the view tapped.
     */
    private OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {

        }

        @Override
        public void OnItemClick(View v, Object item, int position) {
            if (item instanceof VideoRecord) {

                VideoRecord record = (VideoRecord) item;
                switch (v.getId()) {
                    case R.id.ivRefresh: //刷新
                        // A row's refresh button reruns the whole search, not just that row.
                        onRefresh(smartRefreshLayout);
                        break;
                    case R.id.btnDownload: //下载
                        // No status: ask the terminal to upload the file. "upload_completed" with
                        // a file path: save it to the album. Any other status ignores the tap.
                        if (TextUtils.isEmpty(record.getStatus())) {
                            //没有请求过的，请求对端上传文件到服务器
                            DownloadSendRequest(record);
                        } else if ("upload_completed".equals(record.getStatus())) {
                            if (!TextUtils.isEmpty(record.getFilepath())) {
                                DoDownLoadVideo(record, position);
                            }
                        }
                        break;
                    default:
                        // 重复点击过滤
                        if (Utils.isFastClick()) {
                            return;
                        }
                        // A new row rebuilds the player for its record and starts playback 1000
                        // ms later, after initPlayStatus has stopped the old one.
                        if (position != VideoHnsBinder.index) {
                            VideoHnsBinder.index = position;
                            VideoHnsBinder.IsFirstLoad = false;
                            // Every row is rebound, so each one is drawn against the new
                            // VideoHnsBinder.index.
                            mMultiTypeAdapter.notifyDataSetChanged();
                            filesBean = record;
                            // Stops the old NmPlayBack and builds one for record with mIsPlaying
                            // false. Without this, the delayed StartPlayback would return early or
                            // resume the old player.
                            initPlayStatus();
                            IvPlay1.setVisibility(View.GONE);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on the shared handler, so onDestroy's
                                    // removeCallbacksAndMessages drops it if the screen closes
                                    // within the second.
                                    StartPlayback();
                                }
                            }, 1000);
                        }
                        // A tap on the row already selected reaches here without touching
                        // playback.
                        break;
                }
            }
        }
    };

    /**
     * Download callbacks hold the activity only weakly, so a running download does not keep a
     * closed screen in memory.
     */
    private static class MyListener implements DownloadListener {

        private final WeakReference<HnsNmVideoListActivity> ref;
        /**
         * The same object that sits in mItems and downloadList, so progress set on it shows on its
         * row and removal finds it.
         */
        private final VideoRecord record;
        /**
         * Adapter row to redraw, fixed when the download starts.
         */
        private final int position;

        public MyListener(HnsNmVideoListActivity context, VideoRecord record, int position) {
            this.ref = new WeakReference<>(context);
            this.record = record;
            this.position = position;
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(int progress) {
            // Progress is applied only while the activity is alive and not finishing; otherwise
            // the update is dropped.
            if (ref.get() != null && !ref.get().isFinishing()) {
                record.setProgess(progress);
                // The "progress" payload lets the binder redraw only the progress part of the row.
                ref.get().mMultiTypeAdapter.notifyItemChanged(position, "progress");
            }
        }

        @Override
        public void onSuccess() {
            // downloadList is static, so the record leaves the queue even when the activity is
            // already gone.
            downloadList.remove(record);
            if (ref.get() != null) {
                record.setProgess(100);
                ref.get().mMultiTypeAdapter.notifyItemChanged(position, "progress");
                if (!ref.get().isFinishing() && ref.get().handler != null) {
                    ref.get().handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 100 stays shown for 100 ms, then the bar is hidden again.
                            record.setProgess(-1);
                            if (ref.get() != null) {
                                ref.get().mMultiTypeAdapter.notifyItemChanged(position, "progress");
                            }
                        }
                    }, 100);
                }
            }
            // The application context lets the toast show after the screen has closed.
            ToastTools.showCustom(CloudCaptainApplication.getAppContext(), "保存相册成功");
        }

        @Override
        public void onFailed() {
            // The record leaves the queue at once, so the user can retry the download.
            downloadList.remove(record);
            record.setProgess(-1);
            if (ref.get() != null) {
                ref.get().mMultiTypeAdapter.notifyItemChanged(position, "progress");
            }
            ToastTools.showCustom(CloudCaptainApplication.getAppContext(), "保存相册失败");
        }
    }

    /**
     * Records being saved to the album, across screen instances, so none is queued twice.
     */
    public static List<VideoRecord> downloadList = new ArrayList<>();

    /**
     * 下载视频到相册
     */
    private void DoDownLoadVideo(VideoRecord record, int position) {
        // The server file path goes after VIDEO_FILE_PRE_URL to form the download URL, and path is
        // passed along with it to saveMediaToAlbum.
        String filepath = record.getFilepath();
        String path = record.getPath();
        // When filepath2 is set, it and path2 replace filepath and path as the download source.
        if (!TextUtils.isEmpty(record.getFilepath2())) {
            filepath = record.getFilepath2();
            path = record.getPath2();
        }
        // contains uses VideoRecord equality. A record already queued gets a toast instead of a
        // second download, and only MyListener's onSuccess or onFailed frees it.
        if (!downloadList.contains(record)) {
            downloadList.add(record);
            FileUtil.saveMediaToAlbum(getApplicationContext(), "video", HnsVideoContain.VIDEO_FILE_PRE_URL + filepath, path, new MyListener(this, record, position));
        } else {
            ToastTools.showCustom(CloudCaptainApplication.getAppContext(), "已在保存队列");
        }
    }

    //发送下载资源的请求，自动上传。
    private void DownloadSendRequest(final VideoRecord record) {
        // A null record sends nothing.
        if (record == null) {
            return;
        }
        // Passes the device id, a fixed "0", stream type, the record's alarm status, storage type,
        // and the record's own channel and start and end dates.
        HnsVideoHttpMethods.getInstance().DownloadSendRequest(new Observer<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BaseResponse<Integer> response) {
                // A null reply is ignored: no status change and no retry.
                if (response != null) {
                    if (response.isSuccess()) {
                        // not_upload is neither empty nor upload_completed, so download taps on
                        // this row do nothing while it holds this status.
                        record.setStatus("not_upload");
                        mMultiTypeAdapter.notifyDataSetChanged();
                    } else {
                        // An unsuccessful reply re-sends the request every 2000 ms until it
                        // succeeds or the screen is closing.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    DownloadSendRequest(record);
                                }
                            }
                        }, 2000);
                    }
                }
            }

            @Override
            public void onComplete() {
            }

            // A network error ends the attempt with no retry or message. The status stays empty,
            // so the next download tap sends the request again.
            @Override
            public void onError(Throwable e) {
            }
        }, mDevIdno, "0", streamType + "", record.getAlarmstatus(), storeType + "",
                record.getChannelid(), record.getStartdate(), record.getEnddate());
    }

    /**
     * Created in onCreate. MyListener reaches it through its weak reference to redraw single rows.
     */
    public MultiTypeAdapter mMultiTypeAdapter;
    /**
     * The rows shown; the same instance is handed to the adapter, and successful polls clear and
     * refill it.
     */
    public Items mItems = new Items();

    protected void register(RecyclerView recyclerView, MultiTypeAdapter adapter, Items items) {
        // VideoRecord is the only row type. Its binder reports every tap to mItemClickListener.
        adapter.register(VideoRecord.class, new VideoHnsBinder(mItemClickListener));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // showProgressDialog dismisses any earlier dialog first, so repeated refreshes show only
        // one.
        showProgressDialog();
        // Each refresh gets the full budget of TIME_out polls of the resource list.
        count = 0;
        startSearch();
    }

    /**
     * Poll counter read by every pending retry; onRefresh resets it to 0.
     */
    int count = 0;

    /**
     * Asks the terminal for its recordings; the command id returned is then polled for the list.
     */
    protected void startSearch() {
        // Sends the vehicle id, the span from getIntentData, media type, stream type, device id,
        // storage type and channel CHN.
        HnsVideoHttpMethods.getInstance().sendRequest(new Observer<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BaseResponse<Integer> response) {
                // Without data there is nothing to poll, so the pull spinner and dialog close
                // right away.
                if (response != null && response.getData() != null) {
                    getVideoDownloadResourceList(response.getData());
                } else {
                    smartRefreshLayout.finishRefresh();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only a timeout shows a message; other errors end the refresh silently.
                if (e instanceof SocketTimeoutException) {
                    ToastTools.showCustom(HnsNmVideoListActivity.this, getString(R.string.connect_timeout));
                }
                smartRefreshLayout.finishRefresh();
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {
            }
        }, VehicleId, startDate, endDate, videoType, streamType, mDevIdno, storeType, CHN);
    }

    /**
     * Polls the list for the search command every 1000 ms, at most TIME_out times. A non-empty
     * result selects its first record.
     */
    private void getVideoDownloadResourceList(final Integer data) {
        HnsVideoHttpMethods.getInstance().getVideoDownloadResourceList(new Observer<BaseResponse<PlayBackData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BaseResponse<PlayBackData> response) {
                // A null or unsuccessful reply means the list is not ready yet. A retry is
                // scheduled unless the screen is finishing.
                if (response == null || !response.isSuccess()) {
                    if (!isFinishing()) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Trace: the first poll runs with count 0, and each retry raises
                                // it by one. When count reaches 60 the 61st poll has gone out, and
                                // its failure lands in the else branch, giving at most 61 polls
                                // per refresh.
                                if (count < TIME_out) {
                                    count++;
                                    getVideoDownloadResourceList(data);
                                } else {
                                    // On giving up, rows from an earlier search stay, and the
                                    // empty text shows only if there are none.
                                    if (mItems.size() == 0) {
                                        tvEmpty.setVisibility(View.VISIBLE);
                                        tvEmpty.setText("暂无数据");
                                    }
                                    mMultiTypeAdapter.notifyDataSetChanged();
                                    dismissProgressDialog();
                                }
                            }
                        }, 1000);
                    }
                } else {
                    // A successful reply replaces all rows, even when it carries none.
                    mItems.clear();
                    if (response.getData() != null && response.getData().getData() != null && response.getData().getData().size() > 0) {
                        mItems.addAll(response.getData().getData());
                        // The first record becomes filesBean and the selected row. Its player is
                        // built but not started.
                        filesBean = response.getData().getData().get(0);
                        VideoHnsBinder.index = 0;
                        VideoHnsBinder.IsFirstLoad = true;
                        initPlayStatus();
                        // initPlayStatus has just shown the spinner; it is hidden here because
                        // nothing plays until the user taps.
                        loading.setVisibility(View.GONE);
                    }
                    if (mItems.size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                    }
                    mMultiTypeAdapter.notifyDataSetChanged();
                    dismissProgressDialog();
                }
                // Runs on every reply, including those that schedule a retry. The pull spinner
                // therefore stops at once, while the dialog stays up until polling ends.
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                // Any error ends polling for this refresh, with no retry.
                smartRefreshLayout.finishRefresh();
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {
            }
        }, data + "", mDevIdno, CHN + "", startDate, endDate);
    }

    /**
     * Record loaded in the player. It is null until a list arrives, and StartPlayback and
     * takePhoto return early while it is null.
     */
    private VideoRecord filesBean;

    /**
     * Rebuilds the NmPlayBack for filesBean and resets the controls to "not playing"; the next
     * StartPlayback then starts from the beginning.
     */
    private void initPlayStatus() {
        // With no record nothing changes, not even the old player.
        if (null != filesBean) {
            // The plate number is set on the record before the record is handed to NmPlayBack.
            filesBean.setPlateNo(mCarNo);
            // The old player is paused, stopped and its request cancelled before it is dropped for
            // the new one.
            if (null != mPlayback) {
                mPlayback.pause();
                mPlayback.stopPlay();
                mPlayback.Stop();
                mPlayback.CancelRequest();
            }
            mPlayback = new NmPlayBack(imageView1, mDevIdno, filesBean);
            // The seek bar counts seconds of the recording.
            seekBar.setMax((int) mPlayback.getPlayLongTime());
            mPlayback.setFistLoad(true);
            mPlayback.setOnCurrentPostionListener(this);
            tvTime.setText(mPlayback.getPlayLongTimes());
            tvPlayTime.setText("00:00");
            mIsPlaying = false;
            seekBar.setSecondaryProgress(0);
            seekBar.setProgress(0);
            btnStart.setImageResource(R.mipmap.monitor_start);
            loading.setVisibility(View.VISIBLE);
            // progress 0 makes the next StartPlayback call startPlay rather than ContinuePlay.
            progress = 0;
        }
    }

    /**
     * 当前页面对象弱引用
     */
    public static WeakReference<HnsNmVideoListActivity> refInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read first, so the search fields are set before onRefresh runs.
        getIntentData();
        super.onCreate(savedInstanceState);
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before content is set; requestWindowFeature after
        // setContentView throws.
        setContentView(R.layout.activity_hns_nm_video_list);
        // Binding needs the content view, so it comes right after setContentView.
        ButterKnife.bind(this);
        ActivityManager.getInstance().pushActivity(this);
        // A weak reference, so the static field never keeps a closed screen alive; onDestroy
        // clears it.
        refInstance = new WeakReference<>(this);

        initToolBar();
        mMultiTypeAdapter = new MultiTypeAdapter();
        mItems.clear();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Binders are registered before setItems and setAdapter, so the first bind finds them.
        register(recyclerView, mMultiTypeAdapter, mItems);
        mMultiTypeAdapter.setItems(mItems);
        recyclerView.setAdapter(mMultiTypeAdapter);

        // 下拉刷新
        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        smartRefreshLayout.setOnRefreshListener(this);

        // One listener serves all six buttons and tells them apart by the view clicked.
        PlayClickListener playClickListen = new PlayClickListener();
        btnStart.setOnClickListener(playClickListen);
        takePhoto.setOnClickListener(playClickListen);
        sounds.setOnClickListener(playClickListen);
        quanpin.setOnClickListener(playClickListen);
        iconBack.setOnClickListener(playClickListen);
        IvPlay1.setOnClickListener(playClickListen);

        // Touches on the video show the bars and start the auto-hide countdown.
        imageView1.setOnTouchListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        // The first search starts at once, using the span read from the intent.
        onRefresh(smartRefreshLayout);

        // Posted so the width is read after the first layout pass.
        navigation.post(() -> screenWidth = ScreenHelper.getScreenWidthPix(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // In full screen, Back first returns to portrait.
        if (IsFullScreen) {
            ChangeScreenDirection();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The search settings from HnsVideoSearchSettingActivity. BEG and END are seconds of the day
     * YEAR-MON-DAY and become the search span.
     */
    private void getIntentData() {
        // Runs before super.onCreate, so the search fields hold the extras before onRefresh reads
        // them.
        Intent intent = getIntent();
        if (intent != null) {
            mCarNo = intent.getStringExtra("carNo");
            mDevIdno = intent.getStringExtra("DID");
            // Any extra that is missing gives the default shown (4 for SIZE, 0 for the rest), not
            // the field's initial value.
            chanelSize = intent.getIntExtra("SIZE", 4);
            LOC = intent.getIntExtra("LOC", 0);
            CHN = intent.getIntExtra("CHN", 0);
            RECTYPE = intent.getIntExtra("RECTYPE", 0);
            YEAR = intent.getIntExtra("YEAR", 0);
            MON = intent.getIntExtra("MON", 0);
            DAY = intent.getIntExtra("DAY", 0);
            BEG = intent.getIntExtra("BEG", 0);
            END = intent.getIntExtra("END", 0);
            // BEG and END are seconds of the day: for example, BEG 3600 and END 7199 cover
            // 01:00:00 to 01:59:59 of YEAR-MON-DAY.
            startDate = HnsDateHelper.secondSwitchHourString(YEAR, MON, DAY, BEG);
            endDate = HnsDateHelper.secondSwitchHourString(YEAR, MON, DAY, END);
        }
    }

    public void initToolBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.linear_navi)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true, 1)
                .init();

        navigation.setTitle("视频回放");
        navigation.setLeftImage(R.mipmap.icon_back);
        // The activity does not implement NavigationListener itself, so this listener is set
        // explicitly. Only the back image acts; it closes the screen.
        navigation.setListener(new NavigationListener() {
            @Override
            public void leftImageOnClick() {
                finish();
            }

            @Override
            public void leftTextOnClick() {

            }

            @Override
            public void rightImageOnClick() {

            }

            @Override
            public void rightTextOnClick() {

            }

            @Override
            public void middleDropDownOnClick() {

            }

            @Override
            public void rightCustomViewOnClick() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Teardown order: ActivityManager and the weak reference first, then the player and its
        // view, then the handler's pending work and the request subscriptions.
        ActivityManager.getInstance().popActivity(this);
        refInstance.clear();
        if (null != mPlayback) {
            mPlayback.Ondestory();
        }
        imageView1.release();
        // Drops pending retries, delayed starts, auto-hides and end-of-recording resets, so none
        // of them touches released views.
        handler.removeCallbacksAndMessages(null);
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Reread from mPlayback.isSounding() after each toggle; false at start.
     */
    private boolean mIsSouding = false;
    /**
     * StartPlayback and onStopTrackingTouch set it. StopPlayback, initPlayStatus and the
     * end-of-recording reset clear it.
     */
    private boolean mIsPlaying = false;
    private NmPlayBack mPlayback;
    /**
     * Seek-bar seconds saved by StopPlayback; initPlayStatus and the end-of-recording reset put it
     * back to 0.
     */
    private int progress;

    /**
     * 播放状态回调 (seconds into the recording)
     */
    @Override
    public void updateCurrentPosion(long currentTime) {
        // The first position report hides the loading spinner, even during a drag.
        loading.setVisibility(View.GONE);
        // While the user drags the seek bar, positions move neither the bar nor the label.
        if (!IsSeek) {
            // Positions are whole seconds on the same scale as seekBar's max, set from
            // getPlayLongTime.
            int time = (int) currentTime;
            seekBar.setProgress(time);
            tvPlayTime.setText(generateTime(time));
            // Past the end of the recording, playback is stopped and rewound 1000 ms later.
            if (currentTime > seekBar.getMax() && mPlayback != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The player can be gone by the time this runs, so it is checked again.
                        if (mPlayback == null) {
                            return;
                        }
                        mPlayback.pause();
                        mPlayback.setFistLoad(true);
                        mPlayback.stopPlay();
                        // mIsPlaying takes the player's own state rather than being forced to
                        // false.
                        mIsPlaying = mPlayback.isPlaying();
                        updatePlayView();
                        seekBar.setProgress(0);
                        progress = 0;
                        // Shows the bars so the user sees the rewound state.
                        Show();
                    }
                }, 1000);
            }
        }
    }

    public void updatePlayView() {
        if (mIsPlaying) {
            btnStart.setImageResource(R.mipmap.monitor_stop);
        } else {
            btnStart.setImageResource(R.mipmap.monitor_start);
        }
    }

    /**
     * Seconds as mm:ss, with hours only from one hour up: 125 gives "02:05", 3725 "01:02:05".
     */
    private String generateTime(int totalSeconds) {
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device locale.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Created with the main thread's Looper while the activity is built, so every posted step runs
     * on the UI thread.
     */
    Handler handler = new Handler();

    /**
     * The top bar is shown only in full screen; the bottom bar always.
     */
    public void Show() {
        llBottom.setVisibility(View.VISIBLE);
        if (IsFullScreen) {//全屏时显示顶部栏
            llTop.setVisibility(View.VISIBLE);
        }
    }

    public void Hide() {
        // Every call restarts the 3 second countdown.
        handler.removeCallbacks(mhiderunable);
        handler.postDelayed(mhiderunable, 3000);//3秒后自动隐藏
    }

    /**
     * Flipped at the end of ChangeScreenDirection, so inside that method it still holds the old
     * state.
     */
    public boolean IsFullScreen = false;

    /**
     * 0 until the width read posted from onCreate has run.
     */
    private int screenWidth = 0;

    /**
     * Switching to portrait gives the video area a height of screenWidth × 0.8: a 1080 px wide
     * screen gives 864 px. Switching to landscape gives it the whole window and hides the
     * navigation and list.
     */
    private void ChangeScreenDirection() {
        if (IsFullScreen) {
            //非全屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            navigation.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            // In portrait the video area is 0.8 times the screen width tall.
            videoContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.8f)));
            Show();
            quanpin.setImageResource(R.mipmap.quanpin);
            iconBack.setVisibility(View.GONE);
        } else {
            //全屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            navigation.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.GONE);
            videoContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Show();
            quanpin.setImageResource(R.mipmap.xiappin);
            iconBack.setVisibility(View.VISIBLE);
        }
        // Called after either branch, once the container's new layout params are set.
        imageView1.updateParams();
        IsFullScreen = !IsFullScreen;
    }

    /**
     * 点击播放按钮
     */
    final class PlayClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.equals(btnStart) || v.equals(IvPlay1)) {// 播放/停止
                if (!mIsPlaying) {
                    StartPlayback();
                    Show();
                    // Show then Hide: the bars appear and the 3 second auto-hide countdown starts.
                    Hide();
                } else {
                    StopPlayback();
                }
            } else if (v.equals(takePhoto)) { //拍照
                takePhoto();
            } else if (v.equals(sounds)) { //声音开关
                if (null != mPlayback) {
                    if (mIsSouding) {
                        mPlayback.stopSound();
                        sounds.setImageResource(R.mipmap.voice_off);
                    } else {
                        mPlayback.playSound();
                        sounds.setImageResource(R.mipmap.voice);
                    }
                    // The icon is chosen from the old state, then mIsSouding is reread from the
                    // player.
                    mIsSouding = mPlayback.isSounding();
                }
            } else if (v.equals(quanpin) || v == iconBack) {
                ChangeScreenDirection();
            }
        }
    }

    private boolean IsTouch = false;//是否是滑动状态
    private boolean IsSeek = false;//是否是拖动进度状态

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_MASK strips the pointer index, so secondary-finger events reach default.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Show();
                IsTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                IsTouch = true;
                break;
            case MotionEvent.ACTION_UP:
                IsTouch = false;
                Hide();
                break;
            default:
                break;
        }
        // Returning true consumes ACTION_DOWN, which is what lets MOVE and UP reach this listener.
        return true;
    }

    /**
     * Labels move only through updateCurrentPosion, not while the user drags the bar.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Playback pauses while the bar is dragged; releasing it restarts from the new position.
        IsSeek = true;
        if (null != mPlayback) {
            mPlayback.pause();
            mPlayback.setSeek(true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Clearing IsSeek first lets position callbacks move the bar again.
        IsSeek = false;
        if (null != mPlayback) {
            mPlayback.setSeek(false);
            int seekPostion = seekBar.getProgress();
            // A drag while stopped counts as starting: mIsPlaying becomes true and the large play
            // icon is hidden.
            if (!mIsPlaying) {
                mIsPlaying = true;
                loading.setVisibility(View.VISIBLE);
                IvPlay1.setVisibility(View.GONE);
            }
            // The bar's value in seconds becomes the new start point.
            mPlayback.setPlayStartTime(seekPostion);
            updatePlayView();
        }
    }

    /**
     * Hides the control bars unless a finger is still on the video.
     */
    Runnable mhiderunable = new Runnable() {
        @Override
        public void run() {
            // While a finger is still down, the bars stay; the next ACTION_UP calls Hide again.
            if (!IsTouch) {
                llBottom.setVisibility(View.GONE);
                llTop.setVisibility(View.GONE);
            }
        }
    };

    //开始播放
    protected void StartPlayback() {
        // With no player yet, a tap on play does nothing.
        if (mPlayback == null) {
            return;
        }
        // Ignored while already playing, so repeated taps do not restart the stream.
        if (mIsPlaying || filesBean == null) {
            return;
        }
        mIsPlaying = true;
        btnStart.setImageResource(R.mipmap.monitor_stop);
        // progress is the position saved by StopPlayback: 0 starts the recording from the
        // beginning, a positive value resumes.
        if (progress <= 0) {
            loading.setVisibility(View.VISIBLE);
            seekBar.setMax((int) mPlayback.getPlayLongTime());
            seekBar.setSecondaryProgress(0);
            seekBar.setProgress(0);
            // Playback type and speed are applied, as strings, only on a fresh start.
            mPlayback.setPlaybackType(playbackType + "");
            mPlayback.setControlSpeed(controlSpeed + "");
            mPlayback.startPlay();
        } else {
            mPlayback.ContinuePlay();
        }

        IvPlay1.setVisibility(View.GONE);
    }

    private int playbackType = 0;//播放方式	0:尝试先按倍速方式组包，失败的话转转发；1:服务器按帧时间间隔发送；
    private int controlSpeed = 0;//播放状态下的流发送速度

    //停止播放
    protected void StopPlayback() {
        if (mPlayback != null) {
            if (mIsPlaying) {
                // Before the end the stream is only paused, so it can resume; at the end it stops.
                if (seekBar.getProgress() < seekBar.getMax()) {
                    mPlayback.pause();
                } else {
                    mPlayback.stopPlay();
                }
                mIsPlaying = false;
                btnStart.setImageResource(R.mipmap.monitor_start);
                // Saved for StartPlayback, which picks ContinuePlay over startPlay when this is
                // positive.
                progress = seekBar.getProgress();
                loading.setVisibility(View.GONE);
            }
            // The large play icon shows whenever a player exists, whether or not it was playing.
            IvPlay1.setVisibility(View.VISIBLE);
        }
    }

    private void takePhoto() {
        // No player or no record means there is no frame to capture.
        if (mPlayback == null || filesBean == null) {
            return;
        }
        // The view's own playing state decides this; mIsPlaying is not consulted.
        if (!imageView1.isPlaying()) {
            ToastTools.showCustom(this, "当前画面没有播放视频");
            return;
        }
        // Named by milliseconds since boot, so captures within one boot get different names unless
        // they land in the same millisecond.
        String fileName = SystemClock.uptimeMillis() + ".jpg";
        if (FileUtil.saveImageToAlbum(this, imageView1.getPic(), fileName)) {
            ToastTools.showCustom(this, "图片已保存到相册");
        } else {
            ToastTools.showCustom(this, "保存图片失败");
        }
    }

    private LoadProgress mLoadProgress;

    private void showProgressDialog() {
        // Dismisses first so repeated calls never stack dialogs.
        dismissProgressDialog();
        mLoadProgress = new LoadProgress(this, R.style.custom_dialog);
        mLoadProgress.show();
    }

    private void dismissProgressDialog() {
        // Only a dialog that is showing is dismissed and its reference cleared, so repeated calls
        // are harmless.
        if (null != mLoadProgress && mLoadProgress.isShowing()) {
            mLoadProgress.dismiss();
            mLoadProgress = null;
        }
    }
}
