/*
 * Websocket message with a typed body; the head and its status code come from BaseSocketResponse.
 */
package com.braratra.captain.utils.network.json;

/**
 * description：websocket 消息，body 为单个对象
 */
public class ObjectSokcetResponse<T> extends BaseSocketResponse {
    private T body;

    /**
     * Null when the message has no body.
     */
    public T getBody() {
        return body;
    }
}
