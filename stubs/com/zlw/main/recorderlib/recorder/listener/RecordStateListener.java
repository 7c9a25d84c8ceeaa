/* Stand-in for RecordStateListener (com.zlw.main.recorderlib.recorder.listener), which is not served here:
 * told on the main thread when the recorder changes state, and why it failed. */
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

public interface RecordStateListener {
    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
