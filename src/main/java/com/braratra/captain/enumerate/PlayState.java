/*
 * Three constants with no data; PLAY, STOP and END carry meaning only by identity.
 */
package com.braratra.captain.enumerate;

/**
 * State of the track playback.
 */
public enum PlayState {
    PLAY, STOP, END
}
