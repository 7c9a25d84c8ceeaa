/*
 * Plays one recorded video from a remote device as an RTMP or HTTPS stream on a PLVideoView, and
 * keeps the player in step with a server-side playback session. The first start sends a control
 * request and polls its command result. It then sends the playback request with the chosen start
 * time and polls that result before the player and a one-second position timer start. The stream
 * URL is built once in the constructor, while PlayStartTime, IsFistLoad and IsPlaying carry state
 * between the public controls and the async callbacks. The class also serves as the player's
 * listener for start info, errors with a bounded reconnect, muting and snapshots saved as JPEG
 * files.
 */
package org.renrovik.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.renrovik.bean.BaseResponse;
import org.renrovik.bean.VideoRecord;
import org.renrovik.network.HnsVideoHttpMethods;
import org.renrovik.util.HnsDateHelper;
import org.renrovik.util.HnsVideoContain;
import org.renrovik.util.RxTimerUtil;
import org.renrovik.util.Utils;
import org.renrovik.widgets.MediaController;

public class QLPlayBack implements  PLOnInfoListener,PLOnVideoSizeChangedListener,PLOnBufferingUpdateListener,PLOnCompletionListener,PLOnErrorListener,PLOnVideoFrameListener,PLOnAudioFrameListener,PLOnImageCapturedListener {
    private Disposable controlDisposable;
    private PLVideoView player;                                   //播放窗口
    private MediaController mMediaController;                    //自定义控制条
    private VideoRecord videoRecord;
    /**
     * While true, startPlay runs the full control and request round trip instead of resuming the
     * player; notifyRequestError and setPlayStartTime set it back to true.
     */
    private boolean IsFistLoad = true ;
    private String simNo="";                                      //sim卡号
    /**
     * Sent as the playback type only by PlayBackSendRequest; the control calls pass their own
     * literal types.
     */
    private String playbackType="5";
    private String controlSpeed="5";
    /**
     * The constructor replaces the SimNo and channelId placeholders in copies; the templates
     * themselves are never changed.
     */
    private String URL_Model = HnsVideoContain.RTMP_PRE_URL +"SimNo_channelId_playback";              //RTMP回放地址模板
    private String URL = HnsVideoContain.RTMP_PRE_URL +"SimNo_channelId_playback";                   //回放视频服务器地址
    private String HTTPS_URL_Model = HnsVideoContain.HTTPS_PRE_URL +"port=19350&app=live&stream=SimNo_channelId_playback";
    private String HTTPS_URL = HnsVideoContain.HTTPS_PRE_URL +"port=19350&app=live&stream=SimNo_channelId_playback";  //HTTPS回放地址
    private String RecordStartTime;                               //录像开始时间
    private String PlayStartTime;                                 //录像播放起始时间
    private boolean IsPlaying = false ;
    /**
     * The value HnsDateHelper.getLongTime derives from the record's end and start dates, computed
     * once in the constructor.
     */
    private long PlayLongTime;
    private String mSdPath="";
    private boolean IsSeek = false ;
    RxTimerUtil rxTimerUtil = new RxTimerUtil();
    boolean IsSounding = false;
    boolean ISHTTPS = false; //是否https链接
    /**
     * Counts reconnectable player errors since the last startPlay; onError reopens the stream only
     * while it is below 3.
     */
    private int count =0;   //错误重播次数
    /**
     * Each button passes a fixed value straight to setPlaySpeed; nothing here derives or checks
     * these values.
     */
    private MediaController.OnClickSpeedAdjustListener mOnClickSpeedAdjustListener = new MediaController.OnClickSpeedAdjustListener() {
        @Override
        public void onClickNormal() {
            player.setPlaySpeed(0x10001);
        }

        @Override
        public void onClickFaster() {
            player.setPlaySpeed(0x20001);
        }

        @Override
        public void onClickSlower() {
            player.setPlaySpeed(0x10002);
        }
    };
    /**
     * Only reaches the player through initVideoView. It is still null during the constructor's
     * call unless set earlier, so it takes effect at the next initVideoView, which the first-load
     * path of startPlay makes.
     */
    PLOnCompletionListener OnCompletionListener;
    /**
     * Created in the constructor, so it posts to the constructing thread's Looper; it is used for
     * the one-second result polling and for snapshot toasts.
     */
    Handler handler;

    public String getPlaybackType() {
        return playbackType;
    }

    public void setPlaybackType(String playbackType) {
        this.playbackType = playbackType;
    }

    public String getControlSpeed() {
        return controlSpeed;
    }

    public void setControlSpeed(String controlSpeed) {
        this.controlSpeed = controlSpeed;
    }

    public void setOnCompletionListener(PLOnCompletionListener OnCompletionListener){
        this.OnCompletionListener = OnCompletionListener;
    }

    public void setOnControlListener(OnControlListener onControlListener) {
        this.onControlListener = onControlListener;
    }

    OnControlListener onControlListener;
    public interface OnControlListener{
        public void Show();
        public void Hide();
        public void onError(int errcode,String msg);
    }

    /**
     * While true, the position timer sends no updates.
     */
    public void setSeek(boolean seek) {
        IsSeek = seek;
    }

    /**
     * Builds both stream addresses, strips the dates, derives the duration and attaches options
     * and listeners, but contacts no server and starts nothing. An 11-digit simNo gets a leading
     * zero: simNo 12345678901 with channel 2 turns SimNo_channelId_playback into
     * 012345678901_2_playback. With an empty simNo or channel the placeholders stay in the URL.
     * videoRecord and its start and end dates must not be null.
     */
    public QLPlayBack(PLVideoView player , String simNo , VideoRecord videoRecord, boolean isSounding,boolean ishttps){
        this.player = player;
        this.simNo  = simNo ;
        this.videoRecord = videoRecord;
        this.ISHTTPS = ishttps ;
        this.IsSounding = isSounding;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String Path = Environment.getExternalStorageDirectory() + "/";
            mSdPath = Path + "DCIM/Camera/";
        }
        if(!TextUtils.isEmpty(simNo)&&!TextUtils.isEmpty(videoRecord.getChannelid())) {
            if (simNo.length()==11) {
                URL = URL_Model.replace("SimNo", "0" + simNo).replace("channelId", videoRecord.getChannelid());
                HTTPS_URL = HTTPS_URL_Model.replace("SimNo","0"+ simNo).replace("channelId", videoRecord.getChannelid());
            }else{
                URL = URL_Model.replace("SimNo", simNo).replace("channelId", videoRecord.getChannelid());
                HTTPS_URL = HTTPS_URL_Model.replace("SimNo", simNo).replace("channelId", videoRecord.getChannelid());
            }
        }
        // Every ".0" is removed from the dates; PlayBackSendRequest appends ".0" again when it
        // sends PlayStartTime.
        RecordStartTime = videoRecord.getStartdate().replace(".0","");
        PlayStartTime = videoRecord.getStartdate().replace(".0","");
        PlayLongTime = HnsDateHelper.getLongTime(HnsDateHelper.strToDateLong(videoRecord.getEnddate().replace(".0","")),HnsDateHelper.strToDateLong(RecordStartTime));//计算出录像持续时间
        initVideoView();
        // Only URL is switched here: ISHTTPS was set before initVideoView ran, so the
        // live-streaming option already matches the protocol.
        if(ishttps)URL = HTTPS_URL;
        player.setVideoPath(URL);
        handler = new Handler();
        if(IsSounding){
            playSound();
        }else{
            stopSound();
        }
    }

    public long getPlayLongTime() {
        return PlayLongTime;
    }
    /**
     * Same end and start dates as getPlayLongTime, formatted by HnsDateHelper.generateTime instead
     * of returned as a number.
     */
    public String getPlayLongTimes() {
        return HnsDateHelper.generateTime(HnsDateHelper.strToDateLong(videoRecord.getEnddate().replace(".0","")),HnsDateHelper.strToDateLong(RecordStartTime));
    }

    public void setOnCurrentPostionListener(OnCurrentPostionListener onCurrentPostionListener) {
        this.onCurrentPostionListener = onCurrentPostionListener;
    }

    OnCurrentPostionListener onCurrentPostionListener;
    public interface OnCurrentPostionListener{
        public void updateCurrentPosion(long position);
    }

    public void setFistLoad(boolean fistLoad){
        this.IsFistLoad=fistLoad;
    }

    /**
     * 视频容器初始化及参数设置
     */
    private void initVideoView() {
        // Runs from the constructor and again on each first-load startPlay, so every call replaces
        // the options, the listeners and the media controller.
        AVOptions options = new AVOptions(); // 配置播放器
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 30*1000);  //链接超时
        if(ISHTTPS)options.setInteger(AVOptions.KEY_LIVE_STREAMING, 0);//rtmp播放(保留参数)
        else options.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);
        options.setInteger(AVOptions.KEY_MEDIACODEC, 0);   //软解码
        options.setInteger(AVOptions.KEY_FAST_OPEN, 1);    //加快视频开播速度
        player.setAVOptions(options);
        player.setOnInfoListener(this);                    //开播信息监听
        player.setOnVideoSizeChangedListener(this);        //视频尺寸变化监听
        player.setOnBufferingUpdateListener(this);         //视频播放流信息变化监听
        player.setOnCompletionListener(OnCompletionListener);           //视频播放完成监听
        player.setOnErrorListener(this);                   //错误回调监听
        player.setOnVideoFrameListener(this);              //视频帧数据回调
        player.setOnAudioFrameListener(this);              //音频帧数据回调
        player.setOnImageCapturedListener(this);           //抓拍
        // show and hide forward visibility changes to onControlListener; hide reports to the
        // listener without calling the superclass hide.
        mMediaController = new MediaController(player.getContext(), false, false){
            @Override
            public void show(int timeout) {
                super.show(timeout);
                if(onControlListener!=null)onControlListener.Show();
            }
            @Override
            public void hide() {
                if(onControlListener!=null)onControlListener.Hide();
            }
        };
        mMediaController.setOnClickSpeedAdjustListener(mOnClickSpeedAdjustListener); //播放控制器接口
        player.setMediaController(mMediaController);
    }

    public boolean isPlaying(){
        return IsPlaying;
    }

    /**
     * On first load it re-initialises the player and starts the chain controlPlayBack,
     * getCommandResult, PlayBackSendRequest, getCommandResult, Play; only Play really starts the
     * player and timer. Otherwise it resumes the player and restarts the timer. Both paths set
     * IsPlaying and reset the retry count first.
     */
    public void startPlay(){
        IsPlaying = true ;
        count = 0;
        if(IsFistLoad){
            initVideoView();
            player.setVideoPath(URL);
            IsFistLoad = false ;
            controlPlayBack("2", "0", "", true);
        }else{
            startTime();
            player.start();
        }
    }

    /**
     * 开始计数
     */
    private void startTime(){
        // Cancelling first keeps one timer running when Play or a resume calls this again.
        rxTimerUtil.cancel();
        rxTimerUtil.interval(1000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if(onCurrentPostionListener!=null&&!TextUtils.isEmpty(PlayStartTime)&&!TextUtils.isEmpty(RecordStartTime)&&IsSeek==false){     //IsSeek 防止时间混乱
                    // Worked example: if getLongTime gives 120 for PlayStartTime against
                    // RecordStartTime and the player is at 15000 ms, the listener receives 120 +
                    // 15 = 135, because the stream itself begins at PlayStartTime.
                    long longTime = HnsDateHelper.getLongTime(HnsDateHelper.strToDateLong(PlayStartTime),HnsDateHelper.strToDateLong(RecordStartTime));
                    long currentposition = player.getCurrentPosition() / 1000;   //单位秒
                    Log.e("PlayStartTime",""+PlayStartTime);
                    Log.e("RecordStartTime",""+RecordStartTime);
                    Log.e("longTime","" + longTime);
                    Log.e("currentposition",""+currentposition);
                    onCurrentPostionListener.updateCurrentPosion(longTime + currentposition);
                }
            }
        });
    }

    /**
     * Leaves the position timer running, so it keeps reporting the unchanged position.
     */
    public void pause(){
        IsPlaying = false;
        player.pause();
    }

    /**
     * Stops the player and timer and rewinds PlayStartTime to the record start. The control
     * request is sent with isPlaying false, so its result neither starts playback nor requests a
     * session, and its errors are not reported.
     */
    public void stopPlay(){
        Stop();
        PlayStartTime = HnsDateHelper.NewPlayTime(HnsDateHelper.strToDateLong(RecordStartTime),0);
        IsPlaying=false;
        controlPlayBack("2", "0", "",false);
    }

    /**
     * Restarts the session playsecond after the record start. It pauses, moves PlayStartTime,
     * shows the new time as a toast and forces the first-load path, so new control and playback
     * requests carry that time.
     */
    public void setPlayStartTime(int playsecond){
        if(IsPlaying)pause();
        PlayStartTime = HnsDateHelper.NewPlayTime(HnsDateHelper.strToDateLong(RecordStartTime),playsecond);
        Utils.showToastTips(player.getContext(),PlayStartTime);
        IsFistLoad =true;
        startPlay();
    }

    /**
     * The command-result chain calls this once the type 5 or 1 result succeeds; being public,
     * callers may also start the player and timer directly.
     */
    public void Play(){
        IsPlaying = true ;
        if (player != null) player.start();
        startTime();
    }

    public void Stop(){
        rxTimerUtil.cancel();
        if (player != null) player.stopPlayback();
    }

     /**
      * Requests the record from PlayStartTime to its end. On success the command id goes to
      * getCommandResult with type 5 and isPlaying false, so that result starts the player without
      * sending another request. channelid must parse as an int, or Integer.parseInt throws before
      * anything is sent.
      */
     private void PlayBackSendRequest(){
        HnsVideoHttpMethods.getInstance().PlayBackSendRequest(new Observer<BaseResponse<Integer>>() {                   //请求录像回放
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(BaseResponse<Integer> commondid) {
                if (commondid!= null&&commondid.isSuccess()) {
                    getCommandResult("5",commondid.getData(), false);
                }
            }
            @Override
            public void onError(Throwable e) {
                notifyRequestError();
            }
            @Override
            public void onComplete() {
            }
        },videoRecord.getVehicleId(),simNo,videoRecord.getStartdate(),videoRecord.getEnddate(),PlayStartTime,videoRecord.getEnddate(),PlayStartTime+".0",
                playbackType,videoRecord.getChannelid(), controlSpeed,0,0,videoRecord.getPlateNo(),0,Integer.parseInt(videoRecord.getChannelid()));
    }

    /**
     * Disposing the earlier subscription first means only the latest control request's response is
     * handled. A successful response passes its command id, with the same type and isPlaying, to
     * getCommandResult; an unsuccessful one is dropped. The SIM number is always sent here with a
     * leading zero, whatever its length.
     */
    private void controlPlayBack(String playbackType,String controlValue,String time, final boolean isPlaying){
        cancelControlDisposable();
        HnsVideoHttpMethods.getInstance().controlPlayBack(new Observer<BaseResponse<Integer>>() {                   //远程回放控制接口
            @Override
            public void onSubscribe(Disposable d) {
                controlDisposable = d;
            }
            @Override
            public void onNext(BaseResponse<Integer> commondid) {
                if (commondid!= null&&commondid.isSuccess()) {
                    getCommandResult(playbackType, commondid.getData(),isPlaying);
                }
            }
            @Override
            public void onError(Throwable e) {
                if(isPlaying)notifyRequestError();
            }
            @Override
            public void onComplete() {
            }
        },videoRecord.getPlateNo(),videoRecord.getChannelid(), playbackType,controlValue,"0"+simNo,time);
    }

    private void cancelControlDisposable() {
        if(controlDisposable!=null&&!controlDisposable.isDisposed()){
            controlDisposable.dispose();
        }
    }

    /**
     * Resets the flags so the next startPlay repeats the whole request chain, then reports
     * ERROR_CODE_OPEN_FAILED to the listener.
     */
    private void notifyRequestError() {
        IsPlaying = false;
        IsFistLoad = true;
        if(onControlListener!=null)onControlListener.onError(PLOnErrorListener.ERROR_CODE_OPEN_FAILED,"播放失败");
    }

    /**
     * Checks the outcome of a sent command by its id. On success, types 5 and 1 start the player,
     * and a true isPlaying then sends the playback request; the two checks are separate ifs, so
     * both can run.
     */
    private void getCommandResult(final String playbackType,final Integer commondid , final boolean isPlaying){
        HnsVideoHttpMethods.getInstance().getCommandResult(new Observer<BaseResponse<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(BaseResponse<Integer> baseResponse) {
                if (baseResponse!= null&&baseResponse.isSuccess()) {
                    if("5".equals(playbackType)||"1".equals(playbackType)){
                        Play();
                    }if(isPlaying){
                        PlayBackSendRequest();
                    }
                } else {
                    // An unsuccessful result is polled again every second with no limit. A network
                    // error in onError ends the polling and reports a failed playback start.
                    if(handler!=null)handler.postDelayed(new Runnable() {  //1S后重新发送
                        @Override
                        public void run() {
                            getCommandResult(playbackType,commondid , isPlaying);
                        }
                    },1000);
                }
            }
            @Override
            public void onError(Throwable e) {
                // Network errors are reported only for calls that start playback: the first-load
                // chain, or types 5 and 1.
                if(isPlaying||"5".equals(playbackType)||"1".equals(playbackType))notifyRequestError();
            }
            @Override
            public void onComplete() {
            }
        },commondid);
    }


    @Override //开播信息监听
    public void onInfo(int i, int i1) {
        // Reapplies the current IsSounding choice once playback starts; other info codes are
        // ignored.
        if(i==3){    //开播
            if(IsSounding){
                playSound();
            }else{
                stopSound();
            }
        }
    }
    @Override
    public void onBufferingUpdate(int i) {
        Log.e("QLplayback", "onBufferingUpdate:\u3000" + i);
    }

    @Override
    public void onVideoSizeChanged(int i, int i1) {

    }

    @Override
    public void onVideoFrameAvailable(byte[] bytes, int i, int i1, int i2, int i3, long l) {

    }

    @Override
    public void onCompletion() {
        Log.e("QLplayback ", "onCompletion");
    }

    @Override//错误接口监听
    public boolean onError(int errcode) {
        Log.e("QLplayback onError", ""+errcode);
        // This code returns false without handling; every other code returns true.
        if (errcode == -3) {
            return false;
        }
        // After startPlay sets count to 0, the first three such errors (count 0, 1, 2) reopen URL
        // if IsPlaying. The fourth and each later one reach onControlListener, since count keeps
        // growing. Errors while not playing still use up a retry.
        if (errcode == -2008 || errcode == -2) {   //最多重连3次，之后通知播放失败
            if (count < 3) {
                if (IsPlaying) {
                    if (player != null) {
                        player.stopPlayback();
                        player.setVideoPath(URL);
                        player.start();
                    }
                }
            }else{
                if(onControlListener!=null)onControlListener.onError(errcode,"播放失败");
            }
            count ++ ;
        }
        return true;
    }

    @Override
    public void onAudioFrameAvailable(byte[] bytes, int i, int i1, int i2, int i3, long l) {
        Log.i("Qlplayback", "onAudioFrameAvailable: " + i + ", " + i1 + ", " + i2 + ", " + i3  + ", " + l);

    }

    @Override
    public void onImageCaptured(byte[] bytes) {
        // The name joins plate, channel and the RTMP video timestamp, so snapshots of one channel
        // differ by timestamp. When external storage was not mounted at construction, mSdPath is
        // empty and the path starts at the root.
        final String filePath = mSdPath + "/" + videoRecord.getPlateNo() + " - " +videoRecord.getChannelid() + " - " + player.getRtmpVideoTimestamp() + ".jpg";
        File file = new File(filePath);
        try {
            FileOutputStream out = new FileOutputStream(file.getPath());
            out.write(bytes);
            out.close();
            // The toast and media scan are posted to handler, which runs them on the thread that
            // built this object rather than in the player's callback.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.showToastTips(player.getContext(),"抓拍成功,路径在"+filePath);
                    update(filePath);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * From API 19 only the saved file is scanned; below that, MEDIA_MOUNTED is broadcast for the
     * whole external storage so the media store rescans it.
     */
    public void update(final String path) {
        if (Build.VERSION.SDK_INT >= 19) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(path);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            this.player.getContext().sendBroadcast(mediaScanIntent);
        } else {
            this.player.getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    public boolean isSounding() {
        return IsSounding;
    }

    /**
     * Muting changes only the player volume and the flag; onInfo applies the flag again when
     * playback starts.
     */
    public void stopSound(){
        IsSounding = false;
        player.setVolume(0.0f,0.0f);
    }
    public void playSound(){
        IsSounding = true;
        player.setVolume(1.0f,1.0f);
    }
}
