/*
 * Immutable notice made of a type code and its text, both fixed at construction with no setters.
 * The type string is kept as given and not checked.
 */
package com.braratra.captain.entity;

/**
 * A notice shown in DriverConcernDialogActivity: its type ("1" or "2") and its text.
 */
public class NoticeBean {
    private String type;
    private String content;

    public NoticeBean(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
