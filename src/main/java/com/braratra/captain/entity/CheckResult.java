/*
 * Read-only result with no setters; pass keeps Java's default false and msg its default null
 * unless the parsed answer sets them.
 */
package com.braratra.captain.entity;

/**
 * Result of a phone or SMS check: pass tells whether the check succeeded, msg says why not.
 */
public class CheckResult {
    private boolean pass;
    private String msg;

    public boolean isPass() {
        return pass;
    }

    public String getMsg() {
        return msg;
    }
}
