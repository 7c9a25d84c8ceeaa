/*
 * Two data-free constants; only their identity selects the drawing.
 */
package com.braratra.captain.enumerate;

/**
 * How MonitorEngineAdapter draws a value: as a ring or as a horizontal bar.
 */
public enum ProgressBarStyle {
    RING, HORIZONTAL
}
