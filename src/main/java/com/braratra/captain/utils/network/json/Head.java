/*
 * Status header of a websocket message, reached through BaseSocketResponse.getHead(); the
 * snake_case field names are used directly as JSON keys.
 */
package com.braratra.captain.utils.network.json;

/**
 * description：websocket 消息头，state_code 为 0 表示成功，state_desc 为说明
 */
public class Head {
    private int state_code;
    private String state_desc;

    public int getState_code() {
        return state_code;
    }

    public String getState_desc() {
        return state_desc;
    }
}
