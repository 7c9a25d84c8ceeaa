/* Stand-in for PLOnInfoListener (com.pili.pldroid.player), which is not served here: receives player information events (what, extra); the stand-in players have none to report. */
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
