/* Stand-in for RecognizerListener (com.iflytek.cloud), which is not served here: the callbacks of a recognition
 * session (the stand-in SpeechRecognizer only calls onError). */
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
