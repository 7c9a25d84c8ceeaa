/* Part of the stand-in for PLDroidPlayer's video views (com.pili.pldroid.player.widget), which is not served
 * here: the black view, PLMediaPlayer handling, listeners and control bar shared by PLVideoView and PLVideoTextureView. */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.io.IOException;

abstract class VideoViewCore extends FrameLayout {

    private AVOptions options = new AVOptions();
    private String path;
    private PLMediaPlayer player;
    private boolean prepared;
    private boolean startWanted;
    private IMediaController controller;
    private float leftVolume = 1f, rightVolume = 1f;
    private int playSpeed = 0x10001;

    private PLOnPreparedListener onPreparedListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnErrorListener onErrorListener;
    /**
     * Only the prepared, completion and error listeners are ever called here; the info, buffering,
     * video-size, frame and image-captured listeners are stored and never called. The library's
     * view passes the player's events on to all of them.
     */
    private PLOnInfoListener onInfoListener;
    private PLOnBufferingUpdateListener onBufferingUpdateListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;
    private PLOnVideoFrameListener onVideoFrameListener;
    private PLOnAudioFrameListener onAudioFrameListener;
    private PLOnImageCapturedListener onImageCapturedListener;

    VideoViewCore(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    VideoViewCore(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    VideoViewCore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options != null ? options : new AVOptions();
    }

    /** Sets the source; the previous playback, if any, is dropped. Playback begins with start(). */
    public void setVideoPath(String path) {
        closePlayer(false);
        this.path = path;
    }

    /** Starts or resumes; the first start after a path is set prepares it, then reports prepared and plays. */
    public void start() {
        startWanted = true;
        if (player == null) {
            openPlayer();
        } else if (prepared) {
            player.start();
        }
    }

    public void pause() {
        startWanted = false;
        if (player != null) {
            player.pause();
        }
    }

    /** Stops and frees the playback (a started one reports completion); start() plays the same path again. */
    public void stopPlayback() {
        closePlayer(true);
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** ms: 0, nothing is decoded. */
    public long getCurrentPosition() {
        return 0;
    }

    /** ms: 0, nothing is decoded. */
    public long getDuration() {
        return 0;
    }

    /** Timestamp of the last RTMP video frame: 0, nothing is received. */
    public long getRtmpVideoTimestamp() {
        return 0;
    }

    public void setVolume(float left, float right) {
        // Only stored: the volume is never passed to the player. The library's view applies it to
        // playback.
        leftVolume = left;
        rightVolume = right;
    }

    /** Speed as 0xNNNNDDDD (numerator << 16 | denominator), e.g. 0x20001 is 2x. Kept as a setting. */
    public void setPlaySpeed(int speed) {
        playSpeed = speed;
    }

    public void setMediaController(IMediaController mc) {
        if (controller != null) {
            controller.hide();
        }
        controller = mc;
        if (mc != null) {
            mc.setMediaPlayer(control);
            mc.setAnchorView(this);
            mc.setEnabled(prepared);
        }
    }

    public void setOnPreparedListener(PLOnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(PLOnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(PLOnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) {
        onVideoSizeChangedListener = l;
    }

    public void setOnVideoFrameListener(PLOnVideoFrameListener l) {
        onVideoFrameListener = l;
    }

    public void setOnAudioFrameListener(PLOnAudioFrameListener l) {
        onAudioFrameListener = l;
    }

    public void setOnImageCapturedListener(PLOnImageCapturedListener l) {
        onImageCapturedListener = l;
    }

    /** A tap shows the control bar, or hides it if it is showing. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (controller != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
            return true;
        }
        return controller != null || super.onTouchEvent(ev);
    }

    private void openPlayer() {
        if (path == null) {
            return;
        }
        final PLMediaPlayer p = new PLMediaPlayer(getContext(), options);
        player = p;
        prepared = false;
        p.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int preparedTime) {
                if (player != p) {
                    return;
                }
                prepared = true;
                if (controller != null) {
                    controller.setEnabled(true);
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(preparedTime);
                }
                if (startWanted && player == p) {
                    p.start();
                }
            }
        });
        p.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                if (player == p) {
                    closePlayer(false);
                }
                return onErrorListener != null && onErrorListener.onError(errorCode);
            }
        });
        p.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
        try {
            p.setDataSource(path);
        } catch (IOException e) {
            // the stand-in player does not open the source here; an empty path is reported by prepareAsync
        }
        p.prepareAsync();
    }

    private void closePlayer(boolean stop) {
        startWanted = false;
        prepared = false;
        if (controller != null) {
            controller.setEnabled(false);
        }
        PLMediaPlayer p = player;
        player = null;
        if (p != null) {
            if (stop) {
                p.stop();
            }
            p.release();
        }
    }

    private final IMediaController.MediaPlayerControl control = new IMediaController.MediaPlayerControl() {
        @Override
        public void start() {
            VideoViewCore.this.start();
        }

        @Override
        public void pause() {
            VideoViewCore.this.pause();
        }

        @Override
        public long getDuration() {
            return VideoViewCore.this.getDuration();
        }

        @Override
        public long getCurrentPosition() {
            return VideoViewCore.this.getCurrentPosition();
        }

        @Override
        public void seekTo(long pos) {
            // nothing is decoded, so there is nothing to seek in
        }

        @Override
        public boolean isPlaying() {
            return VideoViewCore.this.isPlaying();
        }

        @Override
        public int getBufferPercentage() {
            // Always 0 here; the library's view reports how much of the stream has been buffered.
            return 0;
        }

        @Override
        public boolean canPause() {
            return true;
        }

        @Override
        public boolean canSeekBackward() {
            return false;
        }

        @Override
        public boolean canSeekForward() {
            return false;
        }
    };
}
