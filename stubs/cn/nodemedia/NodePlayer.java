/* Stand-in for NodePlayer (cn.nodemedia), which is not served here: keeps the stream URL and the play state and
 * reports connecting/playing/stopped/error to its NodePlayerDelegate on the main thread (and to the log, tag
 * "NodePlayer": "<event> <url>"); nothing is fetched or decoded. */
package cn.nodemedia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.text.TextUtils;

public class NodePlayer {

    /** start() was called: connecting to the URL. */
    public static final int EVENT_CONNECTING = 1000;
    /** Playback is running (after start(), also after a pause). */
    public static final int EVENT_PLAYING = 1001;
    /** start() was called without a URL. */
    public static final int EVENT_ERROR = 1003;
    /** stop() ended a started playback. */
    public static final int EVENT_STOPPED = 1004;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NodePlayerDelegate delegate;
    private NodePlayerView playerView;
    private String inputUrl;
    private boolean audioEnable = true;
    private boolean started;
    private boolean playing;
    private boolean released;

    public NodePlayer(Context context) {
        this.context = context;
    }

    public void setNodePlayerDelegate(NodePlayerDelegate delegate) {
        this.delegate = delegate;
    }

    public void setPlayerView(NodePlayerView view) {
        this.playerView = view;
    }

    public void setInputUrl(String url) {
        this.inputUrl = url;
    }

    /**
     * The flag is only stored. Nothing is played, so it changes nothing here, whereas the library
     * turns the stream's sound off or on with it.
     */
    public void setAudioEnable(boolean enable) {
        this.audioEnable = enable;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Starts (or resumes after pause): reports connecting, then playing; an error if there is no URL. */
    public int start() {
        if (released) {
            return -1;
        }
        if (TextUtils.isEmpty(inputUrl)) {
            post(EVENT_ERROR, "no input url");
            return -1;
        }
        if (playing) {
            return 0;
        }
        if (!started) {
            started = true;
            post(EVENT_CONNECTING, inputUrl);
        }
        // Playback succeeds at once, whatever the URL. The library connects over the network and
        // can report a failure instead of playing.
        playing = true;
        post(EVENT_PLAYING, inputUrl);
        return 0;
    }

    public void pause() {
        playing = false;
    }

    /** Stops a started playback and reports stopped; a later start() connects again. */
    public int stop() {
        boolean wasStarted = started;
        started = false;
        playing = false;
        if (wasStarted) {
            post(EVENT_STOPPED, inputUrl);
        }
        return 0;
    }

    /** Frees the player: events already queued (such as stopped) are still delivered, no new ones are made. */
    public void release() {
        started = false;
        playing = false;
        released = true;
        playerView = null;
    }

    /** Length of the stream in ms: 0, nothing is decoded (a live stream has none either). */
    public long getDuration() {
        return 0;
    }

    /** Position in ms: 0, nothing is decoded. */
    public long getCurrentPosition() {
        return 0;
    }

    private void post(final int event, final String msg) {
        if (released) {
            return;
        }
        Log.i("NodePlayer", event + " " + msg);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NodePlayerDelegate d = delegate;
                if (d != null) {
                    d.onEventCallback(NodePlayer.this, event, msg);
                }
            }
        });
    }
}
