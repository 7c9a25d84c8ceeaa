/*
 * Websocket message envelope carrying only the status head; ObjectSokcetResponse adds the typed
 * body.
 */
package com.braratra.captain.utils.network.json;

/**
 * description：websocket 消息的基类，只含消息头
 */
public class BaseSocketResponse {
    private Head head;

    /**
     * Null when the message has no head.
     */
    public Head getHead() {
        return head;
    }
}
