/*
 * Three constants with no attached data, so only their identity carries meaning.
 */
package com.braratra.captain.enumerate;

/**
 * Which direction of a line the map shows: up, down or both.
 */
public enum CarDirection {
    UP, DOWN, BOTH
}
