/* Stand-in for PLOnErrorListener (com.pili.pldroid.player), which is not served here: called on the main thread when a player fails; returns whether the error was handled. */
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    /** The source could not be opened (no path was given). */
    int ERROR_CODE_OPEN_FAILED = -2;

    boolean onError(int errorCode);
}
