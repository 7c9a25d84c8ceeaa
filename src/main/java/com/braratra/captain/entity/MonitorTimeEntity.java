/*
 * Immutable pair of display text and value, both fixed at construction. The value stays a string
 * even when it holds a number.
 */
package com.braratra.captain.entity;

/**
 * A selector option: the text shown and the value it stands for (e.g. minutes, or a type code).
 */
public class MonitorTimeEntity {
    private String name;
    private String value;

    public MonitorTimeEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
