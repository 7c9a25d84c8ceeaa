/* Stand-in for AVOptions (com.pili.pldroid.player), which is not served here: a map of integer player
 * options (KEY_* names) handed to a player or video view. */
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    /** Prepare timeout in ms. */
    public static final String KEY_PREPARE_TIMEOUT = "timeout";
    /** 1: hardware decoding, 0: software. */
    public static final String KEY_MEDIACODEC = "mediacodec";
    /** Start position in ms. */
    public static final String KEY_START_POSITION = "start-position";
    /** 1: live stream, 0: on demand. */
    public static final String KEY_LIVE_STREAMING = "live-streaming";
    /** 1: open faster. */
    public static final String KEY_FAST_OPEN = "fast-open";

    private final Map<String, Integer> ints = new HashMap<>();

    /**
     * Only stored here; nothing reads it, while the real player applies these options.
     */
    public void setInteger(String key, int value) {
        ints.put(key, value);
    }
}
