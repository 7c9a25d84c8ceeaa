/* Stand-in for PLOnCompletionListener (com.pili.pldroid.player), which is not served here: called on the main thread when a started playback ends (here: when it is stopped). */
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
