/*
 * Single-field holder filled by JSON parsing; searchContent has no default, so it stays null
 * unless the response sets it.
 */
package com.braratra.captain.ui.main.entity;

/**
 * One saved search of the user (phoneSearchRelated/getUserSearchContent).
 */
public class HistorySearchBean {

    private String searchContent;//搜索内容

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
