/* Stand-in for SpeechRecognizer (com.iflytek.cloud), which is not served here: keeps its parameters, and since the
 * speech service cannot be reached, every startListening ends (on the main thread) in onError with
 * ErrorCode.ERROR_SERVICE_UNAVAILABLE; no text is ever recognised. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final Context context;
    private Runnable pendingError;
    private boolean destroyed;

    private SpeechRecognizer(Context context) {
        this.context = context;
    }

    /** Creates a recognizer; initListener then gets ErrorCode.SUCCESS on the main thread. */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechRecognizer r = new SpeechRecognizer(context);
        if (initListener != null) {
            r.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return r;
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
     * Cannot start a session (no speech service): reports onError(ERROR_SERVICE_UNAVAILABLE) to the listener on
     * the main thread, unless cancel() comes first, and returns that code.
     */
    public int startListening(final RecognizerListener listener) {
        // The iFlytek recognizer returns ErrorCode.SUCCESS once a session starts, then reports
        // speech, volume and results; this stub always returns the error code and only ever calls
        // onError.
        cancelPending();
        if (destroyed || listener == null) {
            return ErrorCode.ERROR_SERVICE_UNAVAILABLE;
        }
        pendingError = new Runnable() {
            @Override
            public void run() {
                pendingError = null;
                listener.onError(SpeechError.serviceUnavailable());
            }
        };
        mainHandler.post(pendingError);
        return ErrorCode.ERROR_SERVICE_UNAVAILABLE;
    }

    /** No session runs, so nothing is listening. */
    public boolean isListening() {
        // Always false here, whereas the iFlytek recognizer reports true while a session is
        // recording.
        return false;
    }

    /** Audio can only be written into a running session; there is none. */
    public int writeAudio(byte[] buffer, int offset, int length) {
        return ErrorCode.ERROR_SERVICE_UNAVAILABLE;
    }

    public void stopListening() {
        // no session is running
    }

    /** Drops a not yet delivered onError. */
    public void cancel() {
        cancelPending();
    }

    public boolean destroy() {
        cancelPending();
        destroyed = true;
        return true;
    }

    private void cancelPending() {
        if (pendingError != null) {
            mainHandler.removeCallbacks(pendingError);
            pendingError = null;
        }
    }
}
