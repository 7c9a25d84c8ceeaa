/* Stand-in for PLOnImageCapturedListener (com.pili.pldroid.player), which is not served here: receives a captured frame as JPEG bytes; nothing is decoded here, so it is not called. */
package com.pili.pldroid.player;

public interface PLOnImageCapturedListener {
    void onImageCaptured(byte[] data);
}
