/* Stand-in for RecordResultListener (com.zlw.main.recorderlib.recorder.listener), which is not served here:
 * given the finished recording file on the main thread after stop. */
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
