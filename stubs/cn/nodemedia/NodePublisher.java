/* Stand-in for NodePublisher (cn.nodemedia), which is not served here: keeps the output URL and settings and
 * reports connecting/publishing/stopped/error to its NodePublisherDelegate on the main thread (and to the log, tag
 * "NodePublisher": "<event> <url>"); no camera or microphone is opened and nothing is sent. */
package cn.nodemedia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.text.TextUtils;

public class NodePublisher {

    /** start() was called: connecting to the output URL. */
    public static final int EVENT_CONNECTING = 2000;
    /** Publishing is running. */
    public static final int EVENT_PUBLISHING = 2001;
    /** start() was called without an output URL. */
    public static final int EVENT_ERROR = 2002;
    /** stop() ended a started publish. */
    public static final int EVENT_STOPPED = 2004;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NodePublisherDelegate delegate;
    private NodeCameraView cameraView;
    private int cameraId;
    private boolean frontMirror;
    private int audioBitrate;
    private int audioProfile;
    private int audioSampleRate;
    private boolean denoiseEnable;
    private boolean videoEnable = true;
    private boolean flashEnable;
    private int beautyLevel;
    private String outputUrl;
    private String connArgs;
    private boolean publishing;
    private boolean released;

    public NodePublisher(Context context) {
        this.context = context;
    }

    public void setNodePublisherDelegate(NodePublisherDelegate delegate) {
        this.delegate = delegate;
    }

    public void setCameraPreview(NodeCameraView view, int cameraId, boolean frontMirror) {
        this.cameraView = view;
        this.cameraId = cameraId;
        this.frontMirror = frontMirror;
    }

    public void setAudioParam(int bitrate, int profile, int sampleRate) {
        this.audioBitrate = bitrate;
        this.audioProfile = profile;
        this.audioSampleRate = sampleRate;
    }

    public void setDenoiseEnable(boolean enable) {
        this.denoiseEnable = enable;
    }

    public void setVideoEnable(boolean enable) {
        this.videoEnable = enable;
    }

    /**
     * This is only stored, like the audio, denoise, beauty, video and camera settings. No camera
     * is opened, so no torch lights and nothing is filtered or encoded.
     */
    public void setFlashEnable(boolean enable) {
        this.flashEnable = enable;
    }

    public void setBeautyLevel(int level) {
        this.beautyLevel = level;
    }

    public void setOutputUrl(String url) {
        this.outputUrl = url;
    }

    /**
     * The arguments are only stored. No connection is made, so they are never sent as the library
     * sends them when it connects.
     */
    public void setConnArgs(String args) {
        this.connArgs = args;
    }

    /** Marks the preview of the camera view given to setCameraPreview as started (no camera is opened). */
    public int startPreview() {
        if (cameraView == null) {
            return -1;
        }
        return cameraView.startPreview();
    }

    /** Reports connecting then publishing; an error if there is no output URL. */
    public int start() {
        if (released) {
            return -1;
        }
        if (TextUtils.isEmpty(outputUrl)) {
            post(EVENT_ERROR, "no output url");
            return -1;
        }
        if (publishing) {
            return 0;
        }
        // Both events are queued at once, and publishing succeeds whatever the URL. The library
        // connects over the network and can fail instead.
        publishing = true;
        post(EVENT_CONNECTING, outputUrl);
        post(EVENT_PUBLISHING, outputUrl);
        return 0;
    }

    /** Stops a started publish and reports stopped. */
    public int stop() {
        if (publishing) {
            publishing = false;
            post(EVENT_STOPPED, outputUrl);
        }
        return 0;
    }

    /** Frees the publisher: events already queued (such as stopped) are still delivered, no new ones are made. */
    public void release() {
        publishing = false;
        released = true;
        cameraView = null;
    }

    private void post(final int event, final String msg) {
        if (released) {
            return;
        }
        Log.i("NodePublisher", event + " " + msg);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NodePublisherDelegate d = delegate;
                if (d != null) {
                    d.onEventCallback(NodePublisher.this, event, msg);
                }
            }
        });
    }
}
