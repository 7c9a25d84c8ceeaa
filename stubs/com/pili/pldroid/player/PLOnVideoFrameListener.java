/* Stand-in for PLOnVideoFrameListener (com.pili.pldroid.player), which is not served here: receives decoded video frames; nothing is decoded here, so it is not called. */
package com.pili.pldroid.player;

public interface PLOnVideoFrameListener {
    void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts);
}
