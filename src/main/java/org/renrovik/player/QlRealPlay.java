package org.renrovik.player;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.renrovik.bean.BaseResponse;
import org.renrovik.network.HnsVideoHttpMethods;
import org.renrovik.util.HnsVideoContain;
import org.renrovik.util.Utils;
import org.renrovik.widgets.MediaController;

/**
 * 视频播放控制逻辑,与播放器无关
 */
public class QlRealPlay implements View.OnTouchListener, PLOnImageCapturedListener {

    /**
     * Set as soon as StartPlay is called, before the server replies. If the request fails, it is
     * reset to false. If the reply is unsuccessful, nothing starts, but isPlaying() still returns
     * true until stopRealTimeVideo.
     */
    private boolean IsPlaying;

    private MediaController mMediaController;
    private GestureDetector mVideoGesture;
    private VViewListener mViewListener;

    private String simNo = "";

    private String channelId = "";
    String vehicleId = "22028";

    private String URL = HnsVideoContain.RTMP_PRE_URL + "SimNo_channelId";
    boolean IsSounding = false;

    private String mSdPath = "";
    private final Handler handler;

    /**
     * The gesture listener below always passes the wrapped view and state 0. The boolean from
     * onTouchEventMediaView is ignored by onTouch.
     */
    public interface VViewListener {
        void onClick(PLVideoTextureView v, int state);

        void onDbClick(PLVideoTextureView v, int state);

        void onMoveUp(PLVideoTextureView v, int state);

        void onMoveDown(PLVideoTextureView v, int state);

        void onMoveLeft(PLVideoTextureView v, int state);

        void onMoveRight(PLVideoTextureView v, int state);

        void onMoveStop(PLVideoTextureView v, int state);

        void onDrawVideo(Canvas canvas, int width, int height, Paint paint);

        boolean onTouchEventMediaView(MotionEvent event);
    }

    // 视频手势监听器
    private class VideoViewGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (mViewListener != null) {
                mViewListener.onMoveStop(PLVideoTextureView, 0);
            }
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        /**
         * Each axis is checked on its own, so a diagonal fling past 100 px on both axes fires two
         * callbacks. Start X minus end X above 100 reports onMoveRight: start 300, end 150 gives
         * 150. Below -100 it reports onMoveLeft, and within ±100 it reports nothing for that axis.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // 向右
            if (e1.getX() - e2.getX() > 100) {
                if (mViewListener != null) {
                    mViewListener.onMoveRight(PLVideoTextureView, 0);
                }
            } else if (e1.getX() - e2.getX() < -100) { // 向左
                if (mViewListener != null) {
                    mViewListener.onMoveLeft(PLVideoTextureView, 0);
                }
            }

            if (e1.getY() - e2.getY() > 100) { // 向上
                if (mViewListener != null) {
                    mViewListener.onMoveUp(PLVideoTextureView, 0);
                }
            } else if (e1.getY() - e2.getY() < -100) { // 向下
                if (mViewListener != null) {
                    mViewListener.onMoveDown(PLVideoTextureView, 0);
                }
            }
            return false;
        }

        /**
         * Fires on every touch-down, including the first tap of a double tap and the start of a
         * fling, so onClick always comes before onDbClick or a move callback.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            if (mViewListener != null) {
                mViewListener.onClick(PLVideoTextureView, 0);
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mViewListener != null) {
                mViewListener.onDbClick(PLVideoTextureView, 0);
            }

            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }
    }

    /**
     * @return the simNo
     */
    public String getSimNo() {
        return simNo;
    }

    /**
     * @return the channelId
     */
    public String getChannelId() {
        return channelId;
    }

    public void setVideoListener(VViewListener l) {
        mViewListener = l;

    }

    PLVideoTextureView PLVideoTextureView;

    /**
     * Order matters here. The gesture detector exists before the touch listener is attached, and
     * initVideoView applies options and the controller before setVideoPath loads the URL.
     */
    public QlRealPlay(PLVideoTextureView mediaView, String mSimNo, String mChannelId,
                      String vehicleId) {
        super();
        PLVideoTextureView = mediaView;
        this.simNo = mSimNo;
        this.channelId = mChannelId;
        this.vehicleId = vehicleId;

        handler = new Handler();
        mVideoGesture = new GestureDetector(mediaView.getContext(), new VideoViewGestureListener());
        // Left empty when external storage is not mounted, and snapshot paths are then built from
        // an empty prefix.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            mSdPath = Environment.getExternalStorageDirectory() + "/";
            mSdPath += "DCIM/Camera/";
        }

        if (!TextUtils.isEmpty(mSimNo) && !TextUtils.isEmpty(mChannelId)) {
            // An 11-character SIM number gets a leading "0". SIM "12345678901" with channel "1"
            // gives the stream name "012345678901_1". If either value is empty, the placeholders
            // stay in the URL.
            if (mSimNo.length() == 11) {
                URL = URL.replace("SimNo", "0" + mSimNo).replace("channelId", mChannelId);
            } else {
                URL = URL.replace("SimNo", mSimNo).replace("channelId", mChannelId);
            }
        }

        initVideoView();
        mediaView.setVideoPath(URL);// 加载视频
        // IsSounding is false at this point, so a new player always starts muted.
        if (IsSounding) {
            playSound();
        } else {
            stopSound();// 默认静音
        }
        mediaView.setOnTouchListener(this);// 监听

    }

    /**
     * 初始化PLVideoTextureView
     */
    private void initVideoView() {

        // Called only from the constructor, before a path is set. The prepare timeout is in
        // milliseconds: 30 * 1000 is 30 s.
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 30 * 1000);
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 0);// 0-点播 1-直播
        PLVideoTextureView.setAVOptions(options);

        mMediaController = new MediaController(PLVideoTextureView.getContext(), true, false);
        PLVideoTextureView.setMediaController(mMediaController);

    }

    /**
     * 开始播放
     */

    public void StartPlay() {
        // Playback starts only after the server accepts the real-time video request. A failed
        // request resets IsPlaying and shows a tip; a refusal only resets IsPlaying.
        IsPlaying = true;
        // 初始化视频流
        HnsVideoHttpMethods.getInstance().realTimeVideo(new Observer<BaseResponse<Integer>>() {

            @Override
            public void onError(Throwable e) {
                IsPlaying = false;
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        Utils.showToastTips(PLVideoTextureView.getContext(), "视频请求失败");
                    }
                });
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
                    PLVideoTextureView.start();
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
        // Stops local playback only. Unlike RealPlay, no stop request is sent to the server.
        IsPlaying = false;
        PLVideoTextureView.stopPlayback();
    }

    /**
     * 停止播放音频
     */
    public void stopSound() {
        IsSounding = false;
        PLVideoTextureView.setVolume(0, 0);
    }

    /**
     * 返回是否在播放声音
     *
     * @return
     */
    public boolean isSounding() {
        return IsSounding;
    }

    @Override
    public boolean onTouch(View route, MotionEvent event) {

        // The result is ignored. onTouch always returns true, which keeps the whole down/move/up
        // sequence coming to this view, so fling and double-tap can be detected.
        mVideoGesture.onTouchEvent(event);

        if (mViewListener != null) {
            mViewListener.onTouchEventMediaView(event);
        }
        return true;
    }

    /**
     * 播放声音
     */
    public void playSound() {
        IsSounding = true;
        PLVideoTextureView.setVolume(1, 1);
    }

    public PLVideoTextureView getPLVideoTextureView() {
        return PLVideoTextureView;
    }

    public boolean isPlaying() {
        return IsPlaying;
    }

    @Override
    public void onImageCaptured(byte[] data) {
        // The view's string form is part of the file name. mSdPath already ends in "/", so the
        // added "/" doubles the separator.
        final String fullPath = mSdPath + "/" + simNo + " - " + channelId + " - " + PLVideoTextureView + ".jpg";
        File file = new File(fullPath);
        try {
            FileOutputStream fos = new FileOutputStream(file.getPath());
            fos.write(data);
            fos.close();
            // Posted to the Handler created in the constructor, so the toast and gallery update
            // run on the thread that built this object.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    Utils.showToastTips(PLVideoTextureView.getContext(), "保存成功，" + "图片路径在" + fullPath);
                    // 图片插入到系统图库
                    update(fullPath);
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(PLVideoTextureView.getContext(), "保存图片失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * From KITKAT on, only the single file is scanned. Older versions broadcast MEDIA_MOUNTED for
     * the whole external storage root.
     */
    public void update(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //发送媒体扫描广播更新图库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(path)));
            PLVideoTextureView.getContext().sendBroadcast(intent);
        } else {
            // TODO 适配低版本
            PLVideoTextureView.getContext().sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

}
