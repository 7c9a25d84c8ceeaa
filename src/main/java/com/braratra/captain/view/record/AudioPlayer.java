/*
 * Plays one audio source at a time through a single MediaPlayer that prepare creates and release
 * tears down. prepare blocks until the source is loaded, then sets mPrepared. Every other call
 * checks mPlayer and mPrepared first, so calls made before a successful prepare or after
 * stopPlaying do nothing or return 0. While playing, mUpdateTask reposts itself on the main thread
 * to report whole seconds. On completion the player sends the full duration and then onStop.
 */
package com.braratra.captain.view.record;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 录音播放：prepare 载入文件（或网址），startPlaying 开始或继续，pausePlaying 暂停，stopPlaying 停止并释放。
 * 播放中每 200 毫秒回调一次 onUpdate（参数为已播放的秒数），播放完毕回调 onStop。
 * 时间均以毫秒计。
 */
public class AudioPlayer {

    private static final String TAG = "AudioPlayer";
    /**
     * Progress tick period in milliseconds, so onUpdate fires about five times per second while
     * playing.
     */
    private static final long UPDATE_INTERVAL = 200;

    private MediaPlayer mPlayer;
    private boolean mPrepared;
    private OnPlayStatusUpdateListener mListener;
    /**
     * Bound to the main looper, so tick callbacks to the listener always run on the UI thread,
     * whatever thread started playback.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Stops rescheduling itself once the player is gone, unprepared or paused, so a single post is
     * enough to start the loop. Positions are integer-divided, so 1999 ms reports 1 second.
     */
    private final Runnable mUpdateTask = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
                if (mListener != null) {
                    mListener.onUpdate(mPlayer.getCurrentPosition() / 1000);
                }
                mHandler.postDelayed(this, UPDATE_INTERVAL);
            }
        }
    };

    public AudioPlayer() {
    }

    public void setListener(OnPlayStatusUpdateListener listener) {
        this.mListener = listener;
    }

    /**载入音频，之前的播放会被停止*/
    public void prepare(String path) {
        // Releasing first means a second prepare never keeps the previous player or its tick
        // running.
        release();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPrepared = true;
        } catch (IOException | IllegalStateException | IllegalArgumentException | SecurityException e) {
            // On any of these failures the half-built player is released, leaving mPlayer null so
            // that later calls are no-ops.
            Log.e(TAG, "prepare failed: " + path, e);
            release();
            return;
        }
        // Registered only after a successful prepare. On natural completion the tick is cancelled
        // and one last onUpdate with the whole duration is sent, so the shown progress ends at the
        // total even when the last tick fell short, e.g. 5 s of a 6 s clip.
        mPlayer.setOnCompletionListener(mp -> {
            mHandler.removeCallbacks(mUpdateTask);
            if (mListener != null) {
                mListener.onUpdate(getDuration() / 1000);
                mListener.onStop();
            }
        });
    }

    public int getCurrentPosition() {
        return mPlayer != null && mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mPlayer != null && mPrepared ? mPlayer.getDuration() : 0;
    }

    public void seekTo(int msec) {
        if (mPlayer != null && mPrepared) {
            mPlayer.seekTo(msec);
            if (mListener != null) {
                mListener.onUpdate(msec / 1000);
            }
        }
    }

    /**开始或从暂停处继续*/
    public void startPlaying() {
        if (mPlayer != null && mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
            // Removing before posting keeps only one tick loop alive when start is called
            // repeatedly.
            mHandler.removeCallbacks(mUpdateTask);
            mHandler.post(mUpdateTask);
        }
    }

    public void pausePlaying() {
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        // Runs even when not playing, so any pending tick is always cancelled.
        mHandler.removeCallbacks(mUpdateTask);
    }

    /**停止播放并释放播放器；再次播放前需重新 prepare*/
    public void stopPlaying() {
        release();
    }

    private void release() {
        // Callbacks go first, so a pending tick never touches the player that is being released.
        mHandler.removeCallbacks(mUpdateTask);
        if (mPlayer != null) {
            try {
                if (mPrepared && mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
            } catch (IllegalStateException e) {
                Log.w(TAG, "stop failed", e);
            }
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    /**删除录音文件*/
    public void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // A missing file is ignored and a failed delete is only logged, so callers get no error
        // either way.
        if (file.exists() && !file.delete()) {
            Log.w(TAG, "delete failed: " + path);
        }
    }

    public interface OnPlayStatusUpdateListener {
        /**播放进度（秒）*/
        void onUpdate(long sec);

        /**播放完毕*/
        void onStop();
    }
}
