/* Stand-in for PLMediaPlayer (com.pili.pldroid.player), which is not served here: a player state machine
 * (data source, async prepare, start/pause/stop/release) that reports prepared, completion (on stop) and error
 * on the main thread, and logs (tag "PLMediaPlayer") when it starts or stops playing its data source; nothing is
 * fetched or decoded. */
package com.pili.pldroid.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

public class PLMediaPlayer {

    private static final int IDLE = 0, INITIALIZED = 1, PREPARING = 2, PREPARED = 3, STARTED = 4,
            PAUSED = 5, STOPPED = 6, ERROR = 7, RELEASED = 8;

    private final Context context;
    /**
     * Never read in this stub, so keys such as the prepare timeout or start position change
     * nothing, unlike the real player, which applies them.
     */
    private final AVOptions options;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int state = IDLE;
    private String dataSource;
    /**
     * Only stored; this stub never reaches the end of a source, so looping has no effect, unlike
     * the real player, which restarts playback at the end.
     */
    private boolean looping;
    private PowerManager.WakeLock wakeLock;
    private Runnable pendingPrepare;

    private PLOnPreparedListener onPreparedListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnErrorListener onErrorListener;
    private PLOnInfoListener onInfoListener;
    private PLOnBufferingUpdateListener onBufferingUpdateListener;

    public PLMediaPlayer(Context context, AVOptions options) {
        this.context = context;
        this.options = options != null ? options : new AVOptions();
    }

    public void setDataSource(String path) throws IOException {
        if (state == RELEASED) {
            throw new IllegalStateException("player released");
        }
        cancelPrepare();
        dataSource = path;
        state = INITIALIZED;
    }

    /** Prepares on the main thread: onPrepared with the time taken, or onError if there is no data source. */
    public void prepareAsync() {
        if (state != INITIALIZED && state != STOPPED) {
            return;
        }
        state = PREPARING;
        final long begin = SystemClock.elapsedRealtime();
        pendingPrepare = new Runnable() {
            @Override
            public void run() {
                pendingPrepare = null;
                if (state != PREPARING) {
                    return;
                }
                if (TextUtils.isEmpty(dataSource)) {
                    state = ERROR;
                    if (onErrorListener != null) {
                        onErrorListener.onError(PLOnErrorListener.ERROR_CODE_OPEN_FAILED);
                    }
                    return;
                }
                state = PREPARED;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared((int) (SystemClock.elapsedRealtime() - begin));
                }
            }
        };
        mainHandler.post(pendingPrepare);
    }

    public void start() {
        if (state == PREPARED || state == PAUSED || state == STARTED) {
            state = STARTED;
            Log.i("PLMediaPlayer", "playing " + dataSource);
            holdWakeLock(true);
        }
    }

    public void pause() {
        if (state == STARTED) {
            state = PAUSED;
            holdWakeLock(false);
        }
    }

    /** Stops; a playback that had been started reports completion. A new prepareAsync() is needed to play again. */
    public void stop() {
        boolean wasPlaying = state == STARTED || state == PAUSED;
        cancelPrepare();
        if (state != IDLE && state != RELEASED) {
            state = STOPPED;
            Log.i("PLMediaPlayer", "stopped " + dataSource);
        }
        holdWakeLock(false);
        if (wasPlaying) {
            final PLOnCompletionListener l = onCompletionListener;
            if (l != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onCompletion();
                    }
                });
            }
        }
    }

    /** Frees the player; an unfinished prepare is dropped, a completion already queued by stop() still arrives. */
    public void release() {
        cancelPrepare();
        holdWakeLock(false);
        state = RELEASED;
    }

    public boolean isPlaying() {
        return state == STARTED;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Holds a wake lock of this PowerManager mode while playing, if the app has the WAKE_LOCK permission. */
    public void setWakeMode(Context context, int mode) {
        boolean held = wakeLock != null && wakeLock.isHeld();
        holdWakeLock(false);
        wakeLock = null;
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.WAKE_LOCK)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            wakeLock = pm.newWakeLock(mode, PLMediaPlayer.class.getName());
            wakeLock.setReferenceCounted(false);
            if (held) {
                holdWakeLock(true);
            }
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

    private void cancelPrepare() {
        if (pendingPrepare != null) {
            mainHandler.removeCallbacks(pendingPrepare);
            pendingPrepare = null;
        }
    }

    private void holdWakeLock(boolean hold) {
        if (wakeLock == null) {
            return;
        }
        if (hold && !wakeLock.isHeld()) {
            wakeLock.acquire();
        } else if (!hold && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
