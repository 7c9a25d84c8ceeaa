/* Stand-in for PLOnAudioFrameListener (com.pili.pldroid.player), which is not served here: receives decoded audio frames; nothing is decoded here, so it is not called. */
package com.pili.pldroid.player;

public interface PLOnAudioFrameListener {
    void onAudioFrameAvailable(byte[] data, int size, int sampleRate, int channels, int dataWidth, long ts);
}
