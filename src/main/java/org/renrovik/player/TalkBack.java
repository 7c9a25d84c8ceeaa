/*
 * Runs a two-way audio talk with a device identified by SIM number. CallStartTalk asks the server
 * to start a talk; a successful reply calls StartTalk, which pulls the device's audio with a
 * looping PLMediaPlayer and pushes microphone audio with a NodePublisher, video disabled. While
 * pulling, a phone-state listener pauses the player during a call and restarts it when the line is
 * idle. StopTalk releases the player and publisher, stops the camera preview and asks the server
 * to stop, then requests the command result. Publisher events, player info and errors, and server
 * messages reach the ResultListener; onDestory tears everything down and sets the exit flag that
 * stops further result requests.
 */
package org.renrovik.player;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import cn.nodemedia.NodeCameraView;
import cn.nodemedia.NodePublisher;
import cn.nodemedia.NodePublisherDelegate;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import org.renrovik.bean.BaseResponse;
import org.renrovik.network.HnsVideoHttpMethods;
import org.renrovik.util.HnsVideoContain;

/**
 * 对讲功能
 */
public class TalkBack implements NodePublisherDelegate {

    /**
     * "SimNo" is replaced by the SIM number as given, without the leading zero that the video
     * classes add for 11 characters; pull adds "_21", push has no suffix.
     */
    private String PullURL = HnsVideoContain.RTMP_PRE_URL + "SimNo_21";
    private String PushURL = HnsVideoContain.RTMP_PRE_URL + "SimNo";
    String vehicleId = "22028";
    String simNo = "10000000000";

    /**
     * True after onClickStop; onClickPlay then rebuilds the player through prepare instead of
     * calling start. onPrepared sets it back to false.
     */
    private boolean mIsStopped = false;
    /**
     * Set true by onDestory; getCommandResult sends nothing while it is true.
     */
    private boolean IsEXIT = false;// 是否已退出
    private boolean IsTalkIng = false;// 是否正在对讲
    NodeCameraView nodeCameraView;
    ResultListener OnResultListener;

    /**
     * Counts unsuccessful replies for operation type 1. It is never reset, so after the tenth
     * failure in this object's life no retry is scheduled.
     */
    int count = 0;

    /**
     * PushResult gets publisher event codes with an empty speed string; pullResult gets player
     * info codes with true and error codes with false; ShowMessage gets the server's message.
     */
    public interface ResultListener {
        void PushResult(int msg, String uplodSpeed);

        void pullResult(int code, boolean result);

        void ShowMessage(String Message);

    }

    public void setOnResultListener(ResultListener resultListener) {
        OnResultListener = resultListener;
    }

    public boolean isTalkIng() {
        return IsTalkIng;
    }

    public boolean isEXIT() {
        return IsEXIT;
    }

    public void setEXIT(boolean iSEXIT) {
        IsEXIT = iSEXIT;
    }

    /**
     * Uses "0" as the vehicle id.
     */
    public TalkBack(Context mContext, String mSimNo, NodeCameraView mNodeCameraView) {
        this(mContext, "0", mSimNo, mNodeCameraView);

    }

    public TalkBack(Context mContext, String mVehicleId, String mSimNo,
                    NodeCameraView mNodeCameraView) {
        super();
        this.context = mContext;
        this.vehicleId = mVehicleId;
        this.simNo = mSimNo;
        this.nodeCameraView = mNodeCameraView;

        PullURL = PullURL.replace("SimNo", simNo);
        PushURL = PushURL.replace("SimNo", simNo);
    }

    /**
     * 播放
     */
    public void onClickPlay() {
        if (mIsStopped) {
            prepare();
        } else {
            mMediaPlayer.start();
        }
    }

    /**
     * 暂停
     */
    public void onClickPause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    /**
     * 暂停后恢复
     */
    public void onClickResume() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    /**
     * 停止播放
     */
    public void onClickStop() {
        // After this, mMediaPlayer is null and mIsStopped is true, so the pause and resume calls
        // do nothing until onClickPlay prepares again.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
        mIsStopped = true;
        mMediaPlayer = null;
    }

    /**
     * Unlike onClickStop, this leaves mIsStopped unchanged.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private AVOptions mAVOptions;
    private NodePublisher np;

    /**
     * 初始化推流
     */
    public void initPush() {
        // A new publisher is created on each call and reports its events to onEventCallback.
        np = new NodePublisher(context);
        np.setNodePublisherDelegate(this);
        np.setCameraPreview(nodeCameraView, Camera.CameraInfo.CAMERA_FACING_BACK, false);
        np.setAudioParam(32000, 0, 48000);
        np.setDenoiseEnable(true);
        // Only audio is pushed: video and flash are off, although a back-camera preview is
        // attached to nodeCameraView.
        np.setVideoEnable(false);
        np.setFlashEnable(false);
        np.setBeautyLevel(3);// 美颜
        np.setOutputUrl(PushURL);
        np.setConnArgs("S:info O:1 NS:uid:10012 NB:vip:1 NN:num:209.12 O:0");
        // Preview starts before publishing to PushURL.
        np.startPreview();
        np.start();
    }

    /**
     * 初始化拉流
     */
    public void initPull() {
        // Options are built before prepare, because the player created there reads mAVOptions.
        mAVOptions = new AVOptions();
        // the unit of timeout is ms
        mAVOptions.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 60 * 1000);
        // 1 -> hw codec enable, 0 -> disable
        mAVOptions.setInteger(AVOptions.KEY_MEDIACODEC, 0);
        // Prepare timeout 60 000 ms, hardware decoding off, start position 0.
        mAVOptions.setInteger(AVOptions.KEY_START_POSITION, 0);
        AudioManager mAm = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested with no change listener; onDestory abandons it.
        mAm.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        prepare();
        startTelephonyListener();
    }

    private PLMediaPlayer mMediaPlayer;
    /**
     * 准备完成监听
     */
    private PLOnPreparedListener mOnPreparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int preparedTime) {
            // Starts playback as soon as preparation finishes and clears the stopped flag.
            mMediaPlayer.start();
            mIsStopped = false;
        }
    };
    /**
     * 播放信息监听
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            // Every info code is passed on as a successful pull result.
            if (OnResultListener != null) {
                OnResultListener.pullResult(what, true);
            }
        }
    };
    /**
     * 缓冲事件监听
     */
    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
        }
    };
    /**
     * 播放完成监听
     */
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
        }
    };
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {

            if (OnResultListener != null) {
                OnResultListener.pullResult(errorCode, false);
            }
            // Returns true for every error code except -3.
            return errorCode != -3;
        }
    };
    private PhoneStateListener mPhoneStateListener;
    private TelephonyManager mTelephonyManager;
    private Context context;
    /**
     * Created with the Looper of the constructing thread; onEventCallback sends publisher event
     * codes here, so PushResult runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (OnResultListener != null) {
                OnResultListener.PushResult(msg.what, "");
            }

        }
    };

    /**
     * 准备播放音频
     */
    private void prepare() {
        // The player is created once and then reused; the data source is set and preparation
        // started on every call.
        if (mMediaPlayer == null) {
            mMediaPlayer = new PLMediaPlayer(context, mAVOptions);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
            mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
            mMediaPlayer.setOnErrorListener(mOnErrorListener);
            mMediaPlayer.setOnInfoListener(mOnInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
            mMediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
        }
        try {
            mMediaPlayer.setDataSource(PullURL);
            // Preparation is asynchronous; playback starts in mOnPreparedListener.
            mMediaPlayer.prepareAsync();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * 开始拉流电话监听
     */
    private void startTelephonyListener() {
        mTelephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (mTelephonyManager == null) {
            return;
        }
        // Idle calls start whenever a player exists; off-hook pauses only a playing player;
        // ringing is ignored.
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (mMediaPlayer != null) {
                            mMediaPlayer.start();
                        }
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        if (mMediaPlayer != null) {
                            if (mMediaPlayer.isPlaying()) {
                                mMediaPlayer.pause();
                            }
                        }
                        break;
                }
            }
        };

        // If registration throws, the exception is printed and the talk goes on without call
        // handling.
        try {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止电话监听
     */
    public void stopTelephonyListener() {
        // Nulling both fields makes a second call do nothing.
        if (mTelephonyManager != null && mPhoneStateListener != null) {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            mTelephonyManager = null;
            mPhoneStateListener = null;
        }
    }

    @Override
    public void onEventCallback(NodePublisher publisher, int event, String msg) {
        // Only the event code is forwarded; msg is dropped.
        handler.sendEmptyMessage(event);
    }


    private Observer<BaseResponse<Integer>> talkObserver = new Observer<BaseResponse<Integer>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(BaseResponse<Integer> info) {
            // Starts pull and push directly, without a command-result request.
            if (info.isSuccess()) {
                StartTalk();
            }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * 请求对讲<br>
     */
    public void CallStartTalk() {
        HnsVideoHttpMethods.getInstance().talk(talkObserver, vehicleId, simNo);
    }

    /**
     * Operation type 1 retries an unsuccessful result once per second; type 2 only reports the
     * server message.
     */
    private void getCommandResult(final int operateType, final Integer commandId) {
        if (!IsEXIT) {// 判断是否已退出
            HnsVideoHttpMethods.getInstance().getCommandResult(
                    new Observer<BaseResponse<Integer>>() {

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
                        public void onNext(BaseResponse<Integer> commandResult) {
                            if (commandResult != null && commandResult.isSuccess()) {
                                if (operateType == 1) {// 开始对讲命令
                                    StartTalk();
                                }
                            } else {
                                if (operateType == 1) {// 开始对讲命令
                                    // Trace: the first failure sets count to 1 and the retry runs
                                    // because 1 < 10; the tenth failure sets 10 and the scheduled
                                    // runnable does nothing.
                                    count++;
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (count < 10) {
                                                getCommandResult(operateType, commandId);
                                            }
                                        }
                                    }, 1000);
                                }
                            }
                            if (OnResultListener != null) {
                                OnResultListener.ShowMessage(commandResult.getMessage());
                            }

                        }
                    }, commandId);
        }
    }

    /**
     * 停止对讲
     */
    public void StopTalk() {

        // Teardown order: flag, pull player, publisher, camera preview, then the server stop
        // request.
        IsTalkIng = false;
        onClickStop();
        if (np != null) {
            np.stop();
            np.release();
        }
        nodeCameraView.stopPreview();
        CallStopTalk();
    }

    /**
     * 开始对讲
     */
    private void StartTalk() {
        // Pull starts before push.
        IsTalkIng = true;
        initPull();
        initPush();
    }

    /**
     * 调用停止对讲接口
     */
    private void CallStopTalk() {
        HnsVideoHttpMethods.getInstance().stopTalk(new Observer<BaseResponse<Integer>>() {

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
                // The reply's data is used as the command id for a type 2 result request.
                if (baseResponse.isSuccess()) {
                    getCommandResult(2, baseResponse.getData());
                }
            }
        }, vehicleId, simNo);
    }

    /**
     * StopTalk already releases the player, so release finds it null. Because setEXIT(true) runs
     * last, a stop reply that arrives afterward sends no result request.
     */
    public void onDestory() {
        stopTelephonyListener();
        AudioManager mAm = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAm.abandonAudioFocus(null);
        StopTalk();
        release();
        setEXIT(true);
    }

}
