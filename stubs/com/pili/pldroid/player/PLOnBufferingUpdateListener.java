/* Stand-in for PLOnBufferingUpdateListener (com.pili.pldroid.player), which is not served here: receives the buffered percentage; the stand-in players buffer nothing, so it is not called. */
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
