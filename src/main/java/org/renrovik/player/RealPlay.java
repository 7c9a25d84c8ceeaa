package org.renrovik.player;

import android.os.Handler;
import android.text.TextUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.renrovik.bean.BaseResponse;
import org.renrovik.network.HnsVideoHttpMethods;
import org.renrovik.util.HnsVideoContain;
import org.renrovik.widgets.MediaView;

/**
 * @name: RealPlay 视频播放控制逻辑,与播放器无关
 */
public class RealPlay {

    /**
     * Set when StartPlay is called, before the server replies, and cleared only by
     * stopRealTimeVideo. release() leaves it unchanged.
     */
    private boolean IsPlaying;
    private String simNo = "";
    private String channelId = "";
    boolean IsSounding = false;
    String vehicleId = "22028";

    private String URL = HnsVideoContain.RTMP_PRE_URL + "SimNo_channelId";
    private String HTTPS_URL = HnsVideoContain.HTTPS_PRE_URL + "port=19350&app=live&stream=SimNo_channelId";

    MediaView mediaView;

    public RealPlay(MediaView mediaView, String mSimNo, String mChannelId, String vehicleId) {
        super();
        this.mediaView = mediaView;
        this.simNo = mSimNo;
        this.channelId = mChannelId;
        this.vehicleId = vehicleId;
        // Both URLs get the same substitution. An 11-character SIM number gets a leading "0", and
        // an empty SIM or channel leaves the placeholders in place.
        if (!TextUtils.isEmpty(mSimNo) && !TextUtils.isEmpty(mChannelId)) {
            if (mSimNo.length() == 11) {
                URL = URL.replace("SimNo", "0" + mSimNo).replace("channelId", mChannelId);
                HTTPS_URL = HTTPS_URL.replace("SimNo", "0" + mSimNo).replace("channelId", mChannelId);
            } else {
                URL = URL.replace("SimNo", mSimNo).replace("channelId", mChannelId);
                HTTPS_URL = HTTPS_URL.replace("SimNo", mSimNo).replace("channelId", mChannelId);
            }

        }
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    /**
     * Uses vehicleId "0" for callers that have no vehicle id.
     */
    public RealPlay(MediaView mediaView, String mSimNo, String mChannelId) {
        this(mediaView, mSimNo, mChannelId, "0");
    }

    /**
     * 是否正在播放
     *
     * @return
     */
    public boolean isPlaying() {
        return IsPlaying;
    }

    /**
     * 开始播放
     */

    public void StartPlay() {
        IsPlaying = true;
        // 初始化视频流
        HnsVideoHttpMethods.getInstance().realTimeVideo(new Observer<BaseResponse<Integer>>() {

            @Override
            public void onError(Throwable e) {
                IsPlaying = false;
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<Integer> baseResponse) {
                if (baseResponse != null && baseResponse.isSuccess()) {
                    mediaView.play(URL);
                    if (!IsSounding) {
                        // 默认静音，延迟500ms执行
                        Handler handler = new Handler();
                        // The Handler is created inside onNext, so this callback must run on a
                        // thread with a Looper; otherwise new Handler() throws.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stopSound();
                            }
                        }, 500);
                    }
                } else {
                    IsPlaying = false;
                }
            }
        }, vehicleId, simNo, channelId);
    }

    /**
     * 关闭视频流 退出
     */
    public void stopRealTimeVideo() {
        // Local playback stops first, then the server is asked to close the stream. Its reply is
        // ignored.
        IsPlaying = false;
        mediaView.stop();// 停止播放
        HnsVideoHttpMethods.getInstance().stopRealTimeVideo(new Observer<BaseResponse<Integer>>() {

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<Integer> baseResponse) {
            }
        }, simNo, channelId);
    }

    /**
     * 返回是否在播放声音
     *
     * @return
     */
    public boolean isSounding() {
        return IsSounding;
    }

    /**
     * 播放释放,非退出释放
     */
    public void release() {
        // Stops local playback without telling the server, so the server-side stream is left open.
        mediaView.stop();
    }

    /**
     * 停止播放音频
     */
    public void stopSound() {
        IsSounding = false;
        mediaView.setVolume(0, 0);
    }

    /**
     * 播放声音
     */
    public void playSound() {
        IsSounding = true;
        mediaView.setVolume(1, 1);
    }
}
