package com.braratra.video;

import android.os.Handler;
import android.text.TextUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.renrovik.bean.BaseResponse;
import org.renrovik.network.HnsVideoHttpMethods;
import org.renrovik.util.HnsVideoContain;

/**
 * 实时视频播放控制 on an NmMediaView (NodeMedia player): asks the platform to start the channel's
 * stream and plays "{simNo}_{channel}" from the RTMP server once it accepts; stopping closes the
 * player and asks the platform to stop the stream. Sound is off unless playSound is called.
 */
public class NmRealPlay {

    /**
     * Set when StartPlay is called, before the platform replies, and cleared by
     * stopRealTimeVideo.
     */
    private boolean IsPlaying;
    private String simNo = "";
    private String channelId = "";
    private String vehicleId = "0";
    private boolean IsSounding = false;

    /**
     * "SimNo" and "channelId" are replaced in the constructor; an 11-digit SIM number gets a
     * leading "0", as in RealPlay.
     */
    private String URL = HnsVideoContain.RTMP_PRE_URL + "SimNo_channelId";

    private final NmMediaView mediaView;
    private Disposable realTimeVideoDisposable;

    public NmRealPlay(NmMediaView mediaView, String mSimNo, String mChannelId, String vehicleId) {
        this.mediaView = mediaView;
        this.simNo = mSimNo;
        this.channelId = mChannelId;
        this.vehicleId = vehicleId;
        if (!TextUtils.isEmpty(mSimNo) && !TextUtils.isEmpty(mChannelId)) {
            if (mSimNo.length() == 11) {
                URL = URL.replace("SimNo", "0" + mSimNo).replace("channelId", mChannelId);
            } else {
                URL = URL.replace("SimNo", mSimNo).replace("channelId", mChannelId);
            }
        }
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        return IsPlaying;
    }

    /**
     * 开始播放: the stream is played once the platform has accepted the request; sound is turned
     * off 500 ms later unless playSound was called.
     */
    public void StartPlay() {
        IsPlaying = true;
        HnsVideoHttpMethods.getInstance().realTimeVideo(new Observer<BaseResponse<Integer>>() {

            @Override
            public void onSubscribe(Disposable d) {
                realTimeVideoDisposable = d;
            }

            @Override
            public void onNext(BaseResponse<Integer> baseResponse) {
                if (baseResponse != null && baseResponse.isSuccess() && IsPlaying) {
                    mediaView.play(URL);
                    if (!IsSounding) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!IsSounding) {
                                    stopSound();
                                }
                            }
                        }, 500);
                    }
                } else {
                    IsPlaying = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                IsPlaying = false;
            }

            @Override
            public void onComplete() {
            }
        }, vehicleId, simNo, channelId);
    }

    /**
     * 关闭视频流: stops the player, then asks the platform to close the stream; its reply is
     * ignored.
     */
    public void stopRealTimeVideo() {
        IsPlaying = false;
        mediaView.stop();
        HnsVideoHttpMethods.getInstance().stopRealTimeVideo(new Observer<BaseResponse<Integer>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<Integer> baseResponse) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, simNo, channelId);
    }

    /**
     * 停止播放音频
     */
    public void stopSound() {
        IsSounding = false;
        mediaView.setAudioEnable(false);
    }

    /**
     * 播放声音
     */
    public void playSound() {
        IsSounding = true;
        mediaView.setAudioEnable(true);
    }

    /**
     * 退出释放: drops a start request still waiting for the platform and releases the player.
     */
    public void onDestroy() {
        IsPlaying = false;
        if (realTimeVideoDisposable != null && !realTimeVideoDisposable.isDisposed()) {
            realTimeVideoDisposable.dispose();
        }
        mediaView.release();
    }
}
