/* Stand-in for SpeechSynthesizer (com.iflytek.cloud), which is not served here: keeps its parameters, and since
 * the speech service cannot be reached, every startSpeaking ends (on the main thread) in onCompleted with an
 * ErrorCode.ERROR_SERVICE_UNAVAILABLE error; nothing is spoken. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final Context context;
    private Runnable pendingCompletion;
    private boolean destroyed;

    private SpeechSynthesizer(Context context) {
        this.context = context;
    }

    /** Creates a synthesizer; initListener then gets ErrorCode.SUCCESS on the main thread. */
    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
        SpeechSynthesizer s = new SpeechSynthesizer(context);
        if (initListener != null) {
            s.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return s;
    }

    /** Stores a parameter; a null value removes it, and (PARAMS, null) clears them all. */
    public boolean setParameter(String key, String value) {
        if (key == null) {
            return false;
        }
        if (value == null) {
            if (SpeechConstant.PARAMS.equals(key)) {
                params.clear();
            } else {
                params.remove(key);
            }
        } else {
            params.put(key, value);
        }
        return true;
    }

    /**
     * Cannot speak (no speech service): reports onCompleted(error ERROR_SERVICE_UNAVAILABLE) on the main thread,
     * unless stopSpeaking() comes first, and returns that code.
     */
    public int startSpeaking(String text, final SynthesizerListener listener) {
        // The iFlytek synthesizer returns ErrorCode.SUCCESS, plays the text and reports begin,
        // progress and then onCompleted(null); this stub always returns the error code and only
        // calls onCompleted with an error.
        cancelPending();
        if (destroyed || listener == null) {
            return ErrorCode.ERROR_SERVICE_UNAVAILABLE;
        }
        pendingCompletion = new Runnable() {
            @Override
            public void run() {
                pendingCompletion = null;
                listener.onCompleted(SpeechError.serviceUnavailable());
            }
        };
        mainHandler.post(pendingCompletion);
        return ErrorCode.ERROR_SERVICE_UNAVAILABLE;
    }

    /** Nothing is ever being spoken. */
    public boolean isSpeaking() {
        // Always false here, whereas the iFlytek synthesizer reports true while it is playing.
        return false;
    }

    /** Drops a not yet delivered onCompleted. */
    public void stopSpeaking() {
        cancelPending();
    }

    public void pauseSpeaking() {
        // nothing is being spoken
    }

    public void resumeSpeaking() {
        // nothing is being spoken
    }

    public boolean destroy() {
        cancelPending();
        destroyed = true;
        return true;
    }

    private void cancelPending() {
        if (pendingCompletion != null) {
            mainHandler.removeCallbacks(pendingCompletion);
            pendingCompletion = null;
        }
    }
}
