/* Stand-in for PLOnVideoSizeChangedListener (com.pili.pldroid.player), which is not served here: receives the decoded video size; nothing is decoded here, so it is not called. */
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
