/*
 * Lists a device's recorded video segments for a date range and plays the chosen segment in the
 * MediaView. onCreate reads the launch extras, builds the list adapter and calls onRefresh.
 * startSearch then sends the search, and its Integer reply is handed to
 * getVideoDownloadResourceList, which polls once a second until the list arrives or count reaches
 * TIME_out. A successful list fills mItems, makes the first record filesBean, and initPlayStatus
 * builds a fresh PlayBack for it, which StartPlayback and StopPlayback then drive. Row clicks
 * either download a segment in two stages or switch playback to another record; the static
 * VideoHnsBinder.index marks the selected row.
 */
package com.braratra.captain.ui.hnsvideo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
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
import com.pili.pldroid.player.PLOnPreparedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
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
import org.renrovik.player.PlayBack;
import org.renrovik.player.QLPlayBack;
import org.renrovik.player.media.source.IMediaPlayer;
import org.renrovik.util.HnsDateHelper;
import org.renrovik.util.HnsVideoContain;
import org.renrovik.util.Utils;
import org.renrovik.widgets.MediaView;

/**
 * 车辆视频回放列表
 */
public class HnsRenroVikVideoListActivity extends AppCompatActivity implements OnRefreshListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener, PlayBack.OnCurrentPostionListener, QLPlayBack.OnControlListener,
        PLOnPreparedListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnInfoListener {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before it runs, so
     * nothing here may touch them earlier.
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
    MediaView imageView1;

    //车牌
    private String mCarNo = "";
    /**
     * Sent with every request and passed to each new PlayBack; getStringExtra returns null when
     * the DID extra is absent, as with the one-argument launcher.
     */
    private String mDevIdno = ""; //设备号
    private int chanelSize; //通道数

    //DOWNLOADTYPE:1: 回放定位。2：按日期回放。
    int DownType = 2; // (1或2)
    int LOC = 1; //按日期回放             (按日期回放时LOC为1）
    int CHN = 0;//通道号 0,1.....
    int YEAR = 2018;//回放的年，月，日。
    int MON = 11;
    int DAY = 1;
    int RECTYPE = -1; //录像类型位
    int FILEATTR = 2;// 文件属性，1按时间段搜索，2按报警标志搜索
    /**
     * BEG and END are seconds from midnight; 86399 is 23*3600 + 59*60 + 59, the last second of the
     * day.
     */
    int BEG = 0;//开始时间，秒数
    int END = 86399;//结束时间，秒数
    /**
     * startDate and endDate are the range actually sent to the server; getIntentData and
     * onActivityResult rebuild both from YEAR/MON/DAY with BEG and END.
     */
    String startDate = HnsDateHelper.getTodayBeginTime();
    String endDate = HnsDateHelper.getTodayEndTime();


    /**
     * videoType, streamType and storeType go into the search request; streamType and storeType are
     * also sent as strings by DownloadSendRequest.
     */
    int videoType = 0;//音视频资源类型 0:音视频,1:音频,2:视频,3:视频或音视频
    int streamType = 1; //码流类型:0:主码流,1:子码流
    int storeType = 0; //存储器类型:0:所有存储器,1:主存储器或灾备存储器,2:灾备存储器

    private String VehicleId;
    private ProgressDialog mProgressDialog;
    /**
     * Upper bound on the one-second retries in the list polling loops, so a list that never
     * becomes ready is given up after roughly a minute.
     */
    public static final int TIME_out = 60;

    /**
     * Collects the subscriptions of the search, list and download-request calls so onDestroy can
     * dispose them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Handed to every VideoHnsBinder row; only the three-argument overload, which receives the
     * clicked item, acts.
     */
    private OnItemClickListener mItemClickListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(View view, int position) {

        }

        @Override
        public void OnItemClick(View v, Object item, int position) {
            if (item instanceof VideoRecord) {

                VideoRecord record = (VideoRecord) item;
                // Dispatches on the id of the view clicked inside the row: the refresh icon, the
                // download button, or anything else, which counts as selecting the row.
                switch (v.getId()) {
                    case R.id.ivRefresh: //刷新
                        onRefresh(smartRefreshLayout);
                        break;
                    case R.id.btnDownload: //下载
                        // Download runs in two stages keyed on the record's status. An empty
                        // status asks the device to upload the file; "upload_completed" with a
                        // file path saves it to the album. Any other status, such as the
                        // "not_upload" set after a successful request, does nothing on click.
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
                        // Only a different row restarts playback. The new index is stored and the
                        // adapter redrawn so the highlight moves, and initPlayStatus replaces the
                        // player. Tapping the row already selected does nothing.
                        if (position != VideoHnsBinder.index) {
                            VideoHnsBinder.index = position;
                            VideoHnsBinder.IsFirstLoad = false;
                            mMultiTypeAdapter.notifyDataSetChanged();
                            filesBean = record;
                            initPlayStatus();
                            IvPlay1.setVisibility(View.GONE);
                            // initPlayStatus has just reset mIsPlaying and progress to 0, so one
                            // second later StartPlayback takes its fresh startPlay path for the
                            // new record.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    StartPlayback();
                                }
                            }, 1000);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Static and holding only a weak reference, so a running download does not keep a finished
     * activity alive; record and position let each callback update the right row.
     */
    private static class MyListener implements DownloadListener {

        private final WeakReference<HnsRenroVikVideoListActivity> ref;
        private final VideoRecord record;
        private final int position;

        public MyListener(HnsRenroVikVideoListActivity context, VideoRecord record, int position) {
            this.ref = new WeakReference<>(context);
            this.record = record;
            this.position = position;
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onProgress(int progress) {
            // Progress is written into the record and the row is redrawn only while the activity
            // still exists and is not finishing.
            if (ref.get() != null && !ref.get().isFinishing()) {
                record.setProgess(progress);
                // The "progress" payload lets the binder refresh just the progress part of the row
                // instead of rebinding it fully.
                ref.get().mMultiTypeAdapter.notifyItemChanged(position, "progress");
            }
        }

        @Override
        public void onSuccess() {
            if (ref.get() != null) {
                record.setProgess(100);
                ref.get().mMultiTypeAdapter.notifyItemChanged(position, "progress");
                if (!ref.get().isFinishing() && ref.get().handler != null) {
                    // Taking the record off the static queue lets the same segment be saved again
                    // later.
                    downloadList.remove(record);
                    // 100 ms after the completed state is drawn, the progress is set to -1 and the
                    // row redrawn, the same value onFailed uses to clear the row's progress.
                    ref.get().handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            record.setProgess(-1);
                            ref.get().mMultiTypeAdapter.notifyItemChanged(position, "progress");
                            PlayBack mPlayback = ref.get().mPlayback;
                        }
                    }, 100);
                }
                // The toast and dialog hide run whenever the activity reference is still set, even
                // if it is finishing.
                ToastTools.showCustom(CloudCaptainApplication.getAppContext(), "保存相册成功");
                ref.get().hideProgressDialog();
            }
        }

        @Override
        public void onFailed() {
            if (ref.get() != null) {
                // -1 clears the row's progress, the same state onSuccess ends in.
                record.setProgess(-1);
                ref.get().mMultiTypeAdapter.notifyItemChanged(position, "progress");
                downloadList.remove(record);
                ToastTools.showCustom(CloudCaptainApplication.getAppContext(), "保存相册失败");
                ref.get().hideProgressDialog();
            }
        }
    }

    /**
     * Static, so the queue is shared by every instance of this screen; DoDownLoadVideo uses
     * contains() on it to refuse a record that is already being saved.
     */
    public static List<VideoRecord> downloadList = new ArrayList<>();

    /**
     * 下载视频到相册
     */
    private void DoDownLoadVideo(VideoRecord record, int position) {

        // The second file path and local path win whenever getFilepath2 is non-empty; otherwise
        // the first pair is used.
        String filepath = record.getFilepath();
        String path = record.getPath();
        if (!TextUtils.isEmpty(record.getFilepath2())) {
            filepath = record.getFilepath2();
            path = record.getPath2();
        }
        if (!downloadList.contains(record)) {
            downloadList.add(record);
            // The remote URL is VIDEO_FILE_PRE_URL followed by the chosen file path; the listener
            // receives this activity, the record and its row position for progress updates.
            FileUtil.saveMediaToAlbum(getApplicationContext(), "video", HnsVideoContain.VIDEO_FILE_PRE_URL + filepath, path, new MyListener(this, record, position));
        } else {
            ToastTools.showCustom(CloudCaptainApplication.getAppContext(), "已在保存队列");
        }

    }

    //发送下载资源的请求，自动上传。
    private void DownloadSendRequest(final VideoRecord record) {
        // A null record would fail at the getter calls in the argument list below, so it returns
        // first.
        if (record == null) {
            return;
        }
        // Asks the server to have the device upload this segment, sending the device id, a fixed
        // "0", the stream type, the record's alarm status, the store type, its channel and its
        // start and end times.
        HnsVideoHttpMethods.getInstance().DownloadSendRequest(new Observer<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BaseResponse<Integer> response) {
                if (response != null) {
                    // On success the status becomes "not_upload", so the download button stops
                    // sending requests for this row until the status turns into
                    // "upload_completed".
                    if (response.isSuccess()) {
                        record.setStatus("not_upload");
                        mMultiTypeAdapter.notifyDataSetChanged();
                    } else {
                        // A reply that is not a success is retried every 2 s, with no limit, while
                        // the activity is not finishing; a null reply or onError ends the chain.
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

            @Override
            public void onError(Throwable e) {
            }
        }, mDevIdno, "0", streamType + "", record.getAlarmstatus(), storeType + "",
                record.getChannelid(), record.getStartdate(), record.getEnddate());
    }

    public MultiTypeAdapter mMultiTypeAdapter;
    public Items mItems = new Items();

    /**
     * Maps VideoRecord items to VideoHnsBinder rows that report clicks to mItemClickListener.
     */
    protected void register(RecyclerView recyclerView, MultiTypeAdapter adapter, Items items) {
        adapter.register(VideoRecord.class, new VideoHnsBinder(mItemClickListener));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Called from pull-to-refresh, the row refresh icon, onCreate and onActivityResult. count
        // is reset so the new poll gets its full TIME_out attempts.
        showProgressDialog();
        count = 0;
        startSearch();
    }

    int count = 0;

    protected void startSearch() {
        // The reply's Integer data is passed as the key of the list query; a null reply or null
        // data ends the refresh with no list request.
        HnsVideoHttpMethods.getInstance().sendRequest(new Observer<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BaseResponse<Integer> response) {
                if (response != null && response.getData() != null) {
                    getVideoDownloadResourceList(response.getData());
                } else {
                    smartRefreshLayout.finishRefresh();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only a timeout gets its own toast; every other error just ends the refresh and
                // closes the loading dialog.
                if (e instanceof SocketTimeoutException) {
                    ToastTools.showCustom(HnsRenroVikVideoListActivity.this, getString(R.string.connect_timeout));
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
     * Polls for the result list of the search started by startSearch, rescheduling itself on the
     * main handler until the server reports success.
     */
    private void getVideoDownloadResourceList(final Integer data) {
        HnsVideoHttpMethods.getInstance().getVideoDownloadResourceList(new Observer<BaseResponse<PlayBackData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BaseResponse<PlayBackData> response) {
                // Trace: the first request fails with count at 0, so 0 < 60 sets count to 1 and
                // re-requests. The request sent with count at 60 fails, and 60 < 60 is false, so
                // it gives up: 61 requests in all. On giving up the empty text is shown if no
                // items exist.
                if (response == null || !response.isSuccess()) {
                    if (!isFinishing()) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (count < TIME_out) {
                                    count++;
                                    getVideoDownloadResourceList(data);
                                } else {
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
                } else if (response.isSuccess()) {
                    // A successful reply replaces the list. The first record becomes filesBean
                    // with index 0 and IsFirstLoad true, and initPlayStatus prepares its player
                    // without starting playback.
                    mItems.clear();
                    if (response.getData() != null && response.getData().getData() != null && response.getData().getData().size() > 0) {
                        mItems.addAll(response.getData().getData());
                        filesBean = response.getData().getData().get(0);
                        VideoHnsBinder.index = 0;
                        VideoHnsBinder.IsFirstLoad = true;
                        initPlayStatus();
                        // initPlayStatus makes the loading spinner visible, so it is hidden again
                        // here because nothing is playing yet.
                        loading.setVisibility(View.GONE);
                    }
                    if (mItems.size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                        mMultiTypeAdapter.notifyDataSetChanged();
                    }
                    dismissProgressDialog();
                }
                // Runs after every reply, failed ones included, so the pull-to-refresh header
                // stops after the first attempt while the loading dialog stays until polling ends.
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                smartRefreshLayout.finishRefresh();
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {
            }
        }, data + "", mDevIdno, CHN + "", startDate, endDate);
    }

    /**
     * Same polling scheme as getVideoDownloadResourceList and the same shared count, but it takes
     * the search key as its only argument. It does not close the loading dialog, and an error goes
     * to cancelSearch.
     */
    private void getVideoResourceList(Integer data) {
        HnsVideoHttpMethods.getInstance().getVideoResourceList(new Observer<BaseResponse<PlayBackData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<PlayBackData> response) {
                if (response == null || !response.isSuccess()) {
                    if (!isFinishing()) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (count < TIME_out) {
                                    count++;
                                    getVideoResourceList(data);
                                } else {
                                    tvEmpty.setVisibility(View.VISIBLE);
                                    if (mItems.size() == 0) {
                                        tvEmpty.setText("暂无数据");
                                    }
                                    mMultiTypeAdapter.notifyDataSetChanged();
                                }
                            }
                        }, 1000);

                    }
                } else if (response.isSuccess()) {
                    mItems.clear();
                    if (response.getData() != null && response.getData().getData() != null && response.getData().getData().size() > 0) {
                        mItems.addAll(response.getData().getData());
                        filesBean = response.getData().getData().get(0);
                        VideoHnsBinder.index = 0;
                        VideoHnsBinder.IsFirstLoad = true;
                        initPlayStatus();
                        loading.setVisibility(View.GONE);
                    }
                    if (mItems.size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                        mMultiTypeAdapter.notifyDataSetChanged();
                    }
                }
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                cancelSearch();
            }

            @Override
            public void onComplete() {

            }
        }, data);
    }

    /**
     * The record being played. It is set by a successful list load or a row click, and read by
     * initPlayStatus, StartPlayback and takePhoto.
     */
    private VideoRecord filesBean;

    /**
     * Replaces the player with one built for filesBean and resets the controls. mIsPlaying false
     * and progress 0 make the next StartPlayback begin from the start. With no filesBean it does
     * nothing.
     */
    private void initPlayStatus() {
        if (null != filesBean) {
            filesBean.setPlateNo(mCarNo);
            // The old player is paused and stopped before being replaced so two players are never
            // streaming at once.
            if (null != mPlayback) {
                mPlayback.pause();
                mPlayback.stopPlay();
                mPlayback.Stop();
            }
            if (mPlayback == null) {
                mPlayback = new PlayBack(imageView1, mDevIdno, filesBean);
            } else {
                mPlayback.Stop();
                mPlayback.CancelRequest();
                mPlayback = new PlayBack(imageView1, mDevIdno, filesBean);
            }
            // The seek bar max is the segment length in the units updateCurrentPosion reports,
            // which generateTime formats as seconds.
            seekBar.setMax((int) mPlayback.getPlayLongTime());
            mPlayback.setFistLoad(true);
            mPlayback.setOnCurrentPostionListener(this);
            tvTime.setText(mPlayback.getPlayLongTimes());
            tvPlayTime.setText("00:00");
            mIsPlaying = false;
            seekBar.setSecondaryProgress(0);
            seekBar.setProgress(0);
            mBtnStart.setImageResource(R.mipmap.monitor_start);
            loading.setVisibility(View.VISIBLE);
            progress = 0;
        }
    }

    /**
     * Starts the screen with only a plate number, so the device id is null and the channel count
     * falls back to 4 in getIntentData.
     */
    public static void startToVideoListActivity(Context context, String carNo) {
        Bundle bundle = new Bundle();
        bundle.putString(CAR_NO, carNo);
        Intent intent = new Intent(context, HnsRenroVikVideoListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startToVideoListActivity(Context context, String carNo, String devIdno,
                                                int chanelSize) {
        Bundle bundle = new Bundle();
        bundle.putString(CAR_NO, carNo);
        bundle.putString(DID, devIdno);
        bundle.putInt(CHANEL_SIZE, chanelSize);
        Intent intent = new Intent(context, HnsRenroVikVideoListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Bundle keys shared by the two launchers and getIntentData.
     */
    private static final String CAR_NO = "carNo";
    private static final String DID = "DID";
    private static final String CHANEL_SIZE = "chanelSize";

    /**
     * 当前页面对象弱引用
     */
    public static WeakReference<HnsRenroVikVideoListActivity> refInstance;
    /**
     * Set to the bound btnStart in onCreate; both names refer to the same button.
     */
    private ImageView  mBtnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntentData only assigns fields from the intent, so it needs neither the views nor the
        // superclass setup.
        getIntentData();
        super.onCreate(savedInstanceState);
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The no-title feature and the fullscreen flags are applied before setContentView because
        // window features must be requested before content is set.
        setContentView(R.layout.activity_hns_renrovik_video_list);
        // Fills every @BindView field; all view access below depends on this call.
        ButterKnife.bind(this);
        ActivityManager.getInstance().pushActivity(this);
        // Static weak reference to the live screen, cleared in onDestroy.
        refInstance = new WeakReference<>(this);

        initToolBar();
        // The adapter is given the mItems list itself, so later clear/addAll calls on mItems
        // followed by a notify are what the list shows.
        mMultiTypeAdapter = new MultiTypeAdapter();
        mItems.clear();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        register(recyclerView, mMultiTypeAdapter, mItems);
        mMultiTypeAdapter.setItems(mItems);
        recyclerView.setAdapter(mMultiTypeAdapter);

        // 下拉刷新
        smartRefreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        smartRefreshLayout.setOnRefreshListener(this);

        tv_title = tvTitle;
        mVideoView = imageView1;
        mBtnStart = btnStart;

        // One PlayClickListener serves six views and tells them apart by identity.
        playClickListen = new PlayClickListener();
        mBtnStart.setOnClickListener(playClickListen);
        this.takePhoto.setOnClickListener(playClickListen);
        this.sounds.setOnClickListener(playClickListen);
        this.quanpin.setOnClickListener(playClickListen);
        iconBack.setOnClickListener(playClickListen);
        IvPlay1.setOnClickListener(playClickListen);

        // Touches on the video show or hide the control bars; the player callbacks below report
        // errors and readiness to this activity.
        mVideoView.setOnTouchListener(this);
        mVideoView.getmEvvMedia().setOnCompletionListener(this);
        mVideoView.getmEvvMedia().setOnErrorListener(this);
        mVideoView.getmEvvMedia().setOnInfoListener(this);
        mVideoView.getmEvvMedia().setOnPreparedListener(this);

        seekBar.setOnSeekBarChangeListener(this);
        // The first search starts immediately, with the dates from getIntentData or today's range.
        onRefresh(smartRefreshLayout);

        // The width is read after the first layout pass; ChangeScreenDirection uses it for the
        // portrait video height.
        navigation.post(() -> screenWidth = ScreenHelper.getScreenWidthPix(this));
    }

    private TextView tv_title;

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics sessions follow the activity's resume and pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Back in fullscreen returns to portrait instead of leaving the screen.
        if (IsFullScreen) {
            ChangeScreenDirection();
        } else {
            super.onBackPressed();
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mCarNo = intent.getStringExtra(CAR_NO);
            mDevIdno = intent.getStringExtra(DID);
            // With no CHANEL_SIZE extra, four channels are assumed.
            chanelSize = intent.getIntExtra(CHANEL_SIZE, 4);
            // Whenever an intent exists, these extras replace the field initializers, with 0 for
            // any missing key. startDate and endDate are rebuilt only when a YEAR extra is
            // present, so a launch through startToVideoListActivity, which puts no
            // LOC/YEAR/MON/DAY/BEG/END, keeps today's range.
            LOC = intent.getIntExtra("LOC", 0);
            CHN = intent.getIntExtra("CHN", 0);
            RECTYPE = intent.getIntExtra("RECTYPE", 0);
            YEAR = intent.getIntExtra("YEAR", 0);
            MON = intent.getIntExtra("MON", 0);
            DAY = intent.getIntExtra("DAY", 0);
            BEG = intent.getIntExtra("BEG", 0);
            END = intent.getIntExtra("END", 0);
            if (intent.hasExtra("YEAR")) {
                startDate = HnsDateHelper.secondSwitchHourString(YEAR, MON, DAY, BEG);
                endDate = HnsDateHelper.secondSwitchHourString(YEAR, MON, DAY, END);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Makes the status bar immersive with a white navigation bar, and gives the custom navigation
     * a title and a back icon that finishes the screen; its other callbacks are empty.
     */
    public void initToolBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.linear_navi)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true, 1)
                .init();

        navigation.setTitle("视频回放");
        navigation.setLeftImage(R.mipmap.icon_back);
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

    /**
     * 取消搜索
     */
    protected void cancelSearch() {
        // Shows the empty text, stops the refresh header and hides the ProgressDialog created by
        // initLoadingProgress.
        tvEmpty.setVisibility(View.VISIBLE);
        smartRefreshLayout.finishRefresh();
        hideProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // The screen leaves the activity stack and drops its static reference before the player is
        // released and the pending requests are disposed.
        ActivityManager.getInstance().popActivity(this);
        refInstance.clear();
        if (null != mPlayback) {
            mPlayback.Ondestory();
        }
        // CompositeDisposable.clear disposes every collected subscription, so their callbacks no
        // longer arrive after the views are gone.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled; other codes, RESULT_OK (-1) among them, leave the current
        // range in place.
        if (resultCode == 1) {
            if (data != null) {
                LOC = data.getIntExtra("LOC", 0);
                CHN = data.getIntExtra("CHN", 0);
                RECTYPE = data.getIntExtra("RECTYPE", 0);
                YEAR = data.getIntExtra("YEAR", 0);
                MON = data.getIntExtra("MON", 0);
                DAY = data.getIntExtra("DAY", 0);
                BEG = data.getIntExtra("BEG", 0);
                END = data.getIntExtra("END", 0);
                //BEG和END为秒数，需要转换为  year-month-day hour:min:second
                startDate = HnsDateHelper.secondSwitchHourString(YEAR, MON, DAY, BEG);
                endDate = HnsDateHelper.secondSwitchHourString(YEAR, MON, DAY, END);
                // Searches again with the returned channel and date range.
                onRefresh(smartRefreshLayout);
            }
        }
    }

    private boolean m_Login;
    private boolean mIsSouding = false;
    private boolean mIsPlaying = false;
    private MediaView mVideoView;
    private PlayBack mPlayback;
    /**
     * currentPosion mirrors the last progress value written to the seek bar.
     */
    private int currentPosion = 0;
    private String mSession;
    private PlayClickListener playClickListen;
    /**
     * The seek bar position saved by StopPlayback. 0 means the next StartPlayback calls startPlay;
     * a positive value makes it call ContinuePlay.
     */
    private int progress;

    /**
     * 播放状态回调
     */
    @Override
    public void updateCurrentPosion(long currentTime) {
        // Called by PlayBack as playback advances. The spinner is hidden because data is arriving,
        // and updates are skipped while the user drags the seek bar so the thumb does not jump.
        loading.setVisibility(View.GONE);
        if (!IsSeek) {
            int time = (int) currentTime;
            seekBar.setProgress(time);
            tvPlayTime.setText(generateTime(time));
            currentPosion = time;
            // Once the reported time passes the seek bar max, for example 301 with a max of 300,
            // the player is stopped one second later and the controls return to position 0.
            if (currentTime > seekBar.getMax() && mPlayback != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPlayback.pause();
                        mPlayback.setFistLoad(true);
                        mPlayback.stopPlay();
                        mIsPlaying = mPlayback.isPlaying();
                        updatePlayView();
                        seekBar.setProgress(0);
                        currentPosion = 0;
                        Show();
                    }
                }, 1000);
            }

        }
    }

    /**
     * Sets the start/stop icon from mIsPlaying, so callers set that flag first.
     */
    public void updatePlayView() {
        if (mIsPlaying) {
            btnStart.setImageResource(R.mipmap.monitor_stop);
        } else {
            btnStart.setImageResource(R.mipmap.monitor_start);
        }
    }

    /**
     * Trace: 3725 gives 5 seconds, (3725/60)%60 = 2 minutes and 1 hour, so "01:02:05"; 125 has no
     * hours and gives "02:05".
     */
    private String generateTime(int totalSeconds) {
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Created with the activity on the main thread, so every delayed retry, reset and hide posted
     * to it runs where views may be changed.
     */
    Handler handler = new Handler();

    /**
     * The bottom bar always appears; the top bar, which holds the back icon, appears only in
     * fullscreen.
     */
    @Override
    public void Show() {
        llBottom.setVisibility(View.VISIBLE);
        if (IsFullScreen) {//全屏时显示顶部栏
            llTop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void Hide() {
        // Removing the pending runnable first makes each call restart the 3-second countdown
        // instead of stacking hides.
        handler.removeCallbacks(mhiderunable);
        handler.postDelayed(mhiderunable, 3000);//3秒后自动隐藏
    }

    @Override
    public void onError(int errorCode, String msg) {
        // PlayBack control errors are shown to the user as they are.
        ToastTools.showCustom(this, msg);
    }

    @Override
    public void onPrepared(int paramInt) {
        //隐藏loading
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {

    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Player error codes map to toasts; unlisted codes show nothing, and false is returned in
        // every case.
        switch (what) {
            case 1:
                ToastTools.showCustom(CloudCaptainApplication.getAppContext(), "未知错误");
                break;
            case 100:
                ToastTools.showCustom(CloudCaptainApplication.getAppContext(), "播放失败");
                break;
            case 200:
                ToastTools.showCustom(CloudCaptainApplication.getAppContext(), "播放失败");
                break;
            case -110:
                ToastTools.showCustom(CloudCaptainApplication.getAppContext(), "播放失败");
                break;
            case -1010:
                ToastTools.showCustom(CloudCaptainApplication.getAppContext(), "播放失败");
                break;
            case -1007:
                ToastTools.showCustom(CloudCaptainApplication.getAppContext(), "播放失败");
                break;
            case -1004:
                ToastTools.showCustom(CloudCaptainApplication.getAppContext(), "可能您的网络不稳定或者车辆的网络不稳定");
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {

    }


    public boolean IsFullScreen = false;
    @BindView(R.id.quanpin)
    ImageView quanpin;
    @BindView(R.id.icon_back)
    ImageView iconBack;


    /**
     * Toggles between portrait and fullscreen landscape. The branch is picked by the old
     * IsFullScreen value, which is flipped only at the end.
     */
    private void ChangeScreenDirection() {
        if (IsFullScreen) {
            //非全屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            navigation.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            // The portrait video height is 0.8 of the screen width, for example 864 px on a 1080
            // px wide screen.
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
        // Lets the MediaView recompute its size for the new layout parameters.
        mVideoView.updateParams();
        IsFullScreen = !IsFullScreen;
    }

    /**
     * From KitKat on it asks the media scanner to index the single file; older versions broadcast
     * a mount of the whole external storage.
     */
    public void update(String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scannerIntent.setData(Uri.fromFile(new File(filePath)));
            sendBroadcast(scannerIntent);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    /**
     * 点击播放按钮
     */
    final class PlayClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The start button and the overlay play image share one toggle driven by mIsPlaying.
            if (v.equals(btnStart) || v.equals(IvPlay1)) {// 播放/停止
                if (!mIsPlaying) { // 停止
                    StartPlayback();
                    Show();
                    Hide();
                } else // 播放
                {
                    StopPlayback();
                }
            } else if (v.equals(takePhoto)) { //拍照
                takePhoto();
            } else if (v.equals(sounds)) { //声音开关

                // The icon follows the old state, then mIsSouding is read back from the player so
                // the flag matches its real sound state.
                if (null != mPlayback) {
                    if (mIsSouding) {
                        mPlayback.stopSound();
                        sounds.setImageResource(R.mipmap.voice_off);
                    } else {
                        mPlayback.playSound();
                        sounds.setImageResource(R.mipmap.voice);
                    }
                    mIsSouding = mPlayback.isSounding();
                }

            } else if (v.equals(quanpin) || v == iconBack) {
                ChangeScreenDirection();
            }
        }
    }

    private boolean IsTouch = false;//是否是滑动状态
    private boolean IsSeek = false;//是否是拖动进度状态

    /**
     * Returning true consumes every event, so ACTION_UP arrives after ACTION_DOWN. A press shows
     * the controls and a release schedules them to hide.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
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
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // IsSeek stops updateCurrentPosion from moving the thumb while it is dragged, and the
        // player pauses during the drag.
        IsSeek = true;
        if (null != mPlayback) {
            mPlayback.pause();
            mPlayback.setSeek(true);
        }
    }

    /**
     * On release the player restarts from the dropped position. If it was paused it is marked as
     * playing, with the spinner shown until frames arrive.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        IsSeek = false;
        if (null != mPlayback) {
            mPlayback.setSeek(false);
            int seekPostion = seekBar.getProgress();
            if (!mIsPlaying) {
                mIsPlaying = true;
                loading.setVisibility(View.VISIBLE);
                IvPlay1.setVisibility(View.GONE);
            }
            mPlayback.setPlayStartTime(seekPostion);
            updatePlayView();
        }
    }

    /**
     * Hides both bars unless a touch is still in progress when the 3-second timer fires.
     */
    Runnable mhiderunable = new Runnable() {
        @Override
        public void run() {
            if (!IsTouch) {
                llBottom.setVisibility(View.GONE);
                llTop.setVisibility(View.GONE);
            }
        }
    };

    //开始播放
    protected void StartPlayback() {
        // Does nothing without a player or a selected record, or when already playing, so repeated
        // taps cannot start it twice.
        if (mPlayback == null) {
            return;
        }
        if (mIsPlaying || filesBean == null) {
            return;
        }
        mIsPlaying = true;
        mBtnStart.setImageResource(R.mipmap.monitor_stop);
        // With no saved position the seek bar is reset and a new stream is requested using
        // playbackType and controlSpeed as strings; otherwise the paused stream resumes.
        if (progress <= 0) {
            loading.setVisibility(View.VISIBLE);
            seekBar.setMax((int) mPlayback.getPlayLongTime());
            seekBar.setSecondaryProgress(0);
            seekBar.setProgress(0);
            mPlayback.setPlaybackType(playbackType + "");
            mPlayback.setControlSpeed(controlSpeed + "");
            mPlayback.startPlay();
        } else {
            mPlayback.ContinuePlay();
        }

        IvPlay1.setVisibility(View.GONE);
    }

    private int playbackType = 0;//播放方式	0:尝试先按倍速方式组包，失败的话转转发，成功后按控制命令playbackControlSpeed的值控制发送速度；1:服务器按帧时间间隔发送；
    private int controlSpeed = 0;//播放状态下的流发送速度：(向服务器发送停止后不用再发)	1：1-15倍速；2：2-60倍速；3：1-30倍速	下同 即帧间隔的倍率

    //停止播放

    protected void StopPlayback() {
        // Pauses when the position is short of the end and stops the stream at the end. The
        // position is saved in progress so the next StartPlayback resumes with ContinuePlay; for
        // example, stopping at 120 of 300 saves 120.
        if (mPlayback != null) {
            if (mIsPlaying) { // 停止
                if (seekBar.getProgress() < seekBar.getMax()) {
                    mPlayback.pause();
                } else {
                    mPlayback.stopPlay();
                }
                mIsPlaying = false;
                mBtnStart.setImageResource(R.mipmap.monitor_start);
                progress = seekBar.getProgress();
                loading.setVisibility(View.GONE);
            }
            IvPlay1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the current frame to the album under an uptime-millisecond file name, but only while
     * the MediaView reports that it is playing; otherwise nothing happens.
     */
    private void takePhoto() {
        if (imageView1.isPlaying()) {
            if (mPlayback != null && filesBean != null) {
                if (!imageView1.isPlaying()) {
                    ToastTools.showCustom(this, "当前画面没有播放视频");
                    return;
                }
                String fileName = SystemClock.uptimeMillis() + ".jpg";
                if (FileUtil.saveImageToAlbum(this, imageView1.getPic(), fileName)) {
                    ToastTools.showCustom(this, "图片已保存到相册");
                } else {
                    ToastTools.showCustom(this, "保存图片失败");
                }

            }
        }
    }

    private LoadProgress mLoadProgress;

    /**
     * Shows a ProgressDialog that hideProgressDialog closes; it is separate from the LoadProgress
     * handled by showProgressDialog and dismissProgressDialog.
     */
    private void initLoadingProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this) {
                @Override
                public boolean onKeyDown(int keyCode, KeyEvent event) {
                    return super.onKeyDown(keyCode, event);
                }
            };
        }

        mProgressDialog.setMessage("加载中...");
        mProgressDialog.setCanceledOnTouchOutside(true);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        mProgressDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgressDialog == null) {
            return;
        }
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Any LoadProgress already showing is dismissed first, so repeated refreshes never stack
     * dialogs.
     */
    private void showProgressDialog() {
        dismissProgressDialog();
        mLoadProgress = new LoadProgress(this, R.style.custom_dialog);
        mLoadProgress.show();
    }

    /**
     * Stays 0 until the runnable posted in onCreate runs after the first layout pass.
     */
    private int screenWidth = 0;

    /**
     * The reference is cleared only when a showing dialog is dismissed, and showProgressDialog
     * replaces it anyway.
     */
    private void dismissProgressDialog() {
        if (null != mLoadProgress && mLoadProgress.isShowing()) {
            mLoadProgress.dismiss();
            mLoadProgress = null;
        }
    }
}
