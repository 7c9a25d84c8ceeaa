/*
 * Mutable name and url pair with only getters and setters. Both fields stay null until set, so
 * reading an unfilled entry gives null.
 */
package com.braratra.captain.entity;

/**
 * A function (menu entry) of a home page: its display name and the url or code it opens.
 */
public class FuncListInfo {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
