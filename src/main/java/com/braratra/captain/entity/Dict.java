/*
 * Pairs a code with its display text. There are no setters, so the values come only from the
 * two-argument constructor or from reflective filling after the empty constructor runs.
 */
package com.braratra.captain.entity;

/**
 * A code and its display text, e.g. ("CMPT0001", "安全类"). Also parsed from the server's JSON with
 * the field names key and value.
 */
public class Dict {
    private String key;
    private String value;

    public Dict() {
    }

    public Dict(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
