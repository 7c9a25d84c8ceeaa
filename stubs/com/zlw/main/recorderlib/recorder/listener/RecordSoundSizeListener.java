/* Stand-in for RecordSoundSizeListener (com.zlw.main.recorderlib.recorder.listener), which is not served here:
 * given the loudness (dB of the RMS of the last ~100 ms of samples, 0..about 90) on the main thread while recording. */
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
