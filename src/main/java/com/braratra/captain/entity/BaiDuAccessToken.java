/*
 * Holds the token answer. With no setters or constructor arguments, its fields are only filled by
 * reflective JSON parsing.
 */
package com.braratra.captain.entity;

/**
 * Answer of Baidu's oauth/2.0/token. Field names follow Baidu's JSON; on failure access_token is
 * missing and error_description says why. expires_in is in seconds.
 */
public class BaiDuAccessToken {
    private String access_token;
    /**
     * In seconds, so the expiry time is the receipt time plus expires_in * 1000 ms; for example,
     * 2592000 is 30 days.
     */
    private long expires_in;
    private String error_description;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getError_description() {
        return error_description;
    }
}
