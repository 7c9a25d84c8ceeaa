/* Stand-in for SynthesizerListener (com.iflytek.cloud), which is not served here: the callbacks of a speech
 * synthesis session (the stand-in SpeechSynthesizer only calls onCompleted, with an error). */
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {
    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    /** error is null on success. */
    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
