/* Stand-in for PLOnPreparedListener (com.pili.pldroid.player), which is not served here: called on the main thread when a player has prepared its source. */
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    /** @param preparedTime milliseconds the prepare took */
    void onPrepared(int preparedTime);
}
