package org.renrovik.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.renrovik.player.media.source.IMediaPlayer;

/**
 * 视频播放控件: one video window of the older (renrovik) player. It plays a stream URL in its
 * player view (getmEvvMedia, a PLDroid video view behind the IMediaPlayer listeners), turns
 * touches into VViewListener callbacks, and keeps the window's video, volume and record switches.
 * Every lastTouchTime passed from this class is 0.
 */
public class MediaView extends RelativeLayout {

    private GestureDetector mVideoGesture;
    private VideoView mEvvMedia;
    private VViewListener mViewListener;

    private boolean mShowVideo = true;
    private boolean mVolumeEnabled = true;
    private boolean mRecording = false;

    public interface VViewListener {
        boolean onTouchEventMediaView(MotionEvent event);

        void onMoveUp(MediaView mvMedia, int lastTouchTime);

        void onMoveDown(MediaView mvMedia, int lastTouchTime);

        void onMoveLeft(MediaView mvMedia, int lastTouchTime);

        void onMoveRight(MediaView mvMedia, int lastTouchTime);

        void onMoveStop(MediaView mvMedia, int lastTouchTime);

        void onDbClick(MediaView mvMedia, int lastTouchTime);

        void onClick(MediaView mvMedia, int lastTouchTime);

        void onDrawVideo(Canvas canvas, int drawWidth, int drawHeight, Paint mPaintCoordinate);
    }

    public MediaView(Context context) {
        super(context);
        init(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mEvvMedia = new VideoView(context);
        addView(mEvvMedia, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mVideoGesture = new GestureDetector(context, new VideoViewGestureListener());
    }

    public void setVideoListener(VViewListener listener) {
        this.mViewListener = listener;
    }

    public VideoView getmEvvMedia() {
        return mEvvMedia;
    }

    /**
     * Sets the source and starts; the volume switch is applied again to the new playback.
     */
    public void play(String url) {
        mEvvMedia.setVideoPath(url);
        applyVolume();
        mEvvMedia.start();
    }

    /**
     * Stops the playback; a running recording ends with it.
     */
    public void stop() {
        mEvvMedia.stopPlayback();
        mRecording = false;
    }

    public void setVolume(float left, float right) {
        mEvvMedia.setVolume(left, right);
    }

    public long getCurrentPosition() {
        return mEvvMedia.getCurrentPosition();
    }

    public boolean isPlaying() {
        return mEvvMedia.isPlaying();
    }

    /**
     * The window as it is drawn now, or null before it has been laid out.
     */
    public Bitmap getPic() {
        if (mEvvMedia.getWidth() <= 0 || mEvvMedia.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(mEvvMedia.getWidth(), mEvvMedia.getHeight(), Bitmap.Config.ARGB_8888);
        mEvvMedia.draw(new Canvas(bitmap));
        return bitmap;
    }

    public boolean getRecState() {
        return mRecording;
    }

    /**
     * Switches this window's recording state on or off. The PLDroid player has no recorder, so no
     * file is written to path + filename. Returns 0, or -1 when asked to start while nothing plays.
     */
    public int enableRec(boolean enableRec, String path, String filename) {
        if (enableRec && !isPlaying()) {
            return -1;
        }
        mRecording = enableRec;
        return 0;
    }

    /**
     * Shows or hides the picture; the stream keeps playing.
     */
    public void enableVideo(boolean enable) {
        mShowVideo = enable;
        mEvvMedia.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean getShowVideoState() {
        return mShowVideo;
    }

    /**
     * True while the sound of this window is on.
     */
    public boolean getMuteState() {
        return mVolumeEnabled;
    }

    public void enableVolume(boolean enable) {
        mVolumeEnabled = enable;
        applyVolume();
    }

    private void applyVolume() {
        if (mVolumeEnabled) {
            mEvvMedia.setVolume(1, 1);
        } else {
            mEvvMedia.setVolume(0, 0);
        }
    }

    /**
     * Re-measures and redraws the player view after the window changed size.
     */
    public void updateParams() {
        mEvvMedia.requestLayout();
        mEvvMedia.invalidate();
    }

    /**
     * Consumes every event, so the detector sees whole gestures.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mVideoGesture.onTouchEvent(event);
        if (mViewListener != null) {
            mViewListener.onTouchEventMediaView(event);
        }
        return true;
    }

    private class VideoViewGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mViewListener != null) {
                mViewListener.onClick(MediaView.this, 0);
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mViewListener != null) {
                mViewListener.onDbClick(MediaView.this, 0);
            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (mViewListener == null || e1 == null) {
                return false;
            }
            if (e1.getX() - e2.getX() > 100) {
                mViewListener.onMoveRight(MediaView.this, 0);
            } else if (e1.getX() - e2.getX() < -100) {
                mViewListener.onMoveLeft(MediaView.this, 0);
            }
            if (e1.getY() - e2.getY() > 100) {
                mViewListener.onMoveUp(MediaView.this, 0);
            } else if (e1.getY() - e2.getY() < -100) {
                mViewListener.onMoveDown(MediaView.this, 0);
            }
            mViewListener.onMoveStop(MediaView.this, 0);
            return false;
        }
    }

    /**
     * 播放器视图: a PLDroid video view (live-stream options) reporting to IMediaPlayer listeners.
     */
    public static class VideoView extends FrameLayout implements IMediaPlayer {

        private final PLVideoTextureView mVideoView;
        private IMediaPlayer.OnPreparedListener mOnPreparedListener;
        private IMediaPlayer.OnCompletionListener mOnCompletionListener;
        private IMediaPlayer.OnErrorListener mOnErrorListener;
        private IMediaPlayer.OnInfoListener mOnInfoListener;

        public VideoView(Context context) {
            super(context);
            mVideoView = new PLVideoTextureView(context);
            AVOptions options = new AVOptions();
            options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);
            options.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);
            mVideoView.setAVOptions(options);
            mVideoView.setOnPreparedListener(new PLOnPreparedListener() {
                @Override
                public void onPrepared(int preparedTime) {
                    if (mOnPreparedListener != null) {
                        mOnPreparedListener.onPrepared(VideoView.this);
                    }
                }
            });
            mVideoView.setOnCompletionListener(new PLOnCompletionListener() {
                @Override
                public void onCompletion() {
                    if (mOnCompletionListener != null) {
                        mOnCompletionListener.onCompletion(VideoView.this);
                    }
                }
            });
            mVideoView.setOnErrorListener(new PLOnErrorListener() {
                @Override
                public boolean onError(int errorCode) {
                    return mOnErrorListener != null && mOnErrorListener.onError(VideoView.this, errorCode, 0);
                }
            });
            mVideoView.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(VideoView.this, what, extra);
                    }
                }
            });
            addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
            mOnPreparedListener = l;
        }

        public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
            mOnCompletionListener = l;
        }

        public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
            mOnErrorListener = l;
        }

        public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
            mOnInfoListener = l;
        }

        void setVideoPath(String path) {
            mVideoView.setVideoPath(path);
        }

        void stopPlayback() {
            mVideoView.stopPlayback();
        }

        void setVolume(float left, float right) {
            mVideoView.setVolume(left, right);
        }

        @Override
        public void start() {
            mVideoView.start();
        }

        @Override
        public void pause() {
            mVideoView.pause();
        }

        @Override
        public boolean isPlaying() {
            return mVideoView.isPlaying();
        }

        @Override
        public long getCurrentPosition() {
            return mVideoView.getCurrentPosition();
        }
    }
}
