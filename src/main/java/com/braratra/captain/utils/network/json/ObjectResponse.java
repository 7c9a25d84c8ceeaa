/*
 * Platform response whose payload is a single object, read from the obj key and returned by
 * getData.
 */
package com.braratra.captain.utils.network.json;

/**
 * description：响应 data 为单个对象的基类
 */
public class ObjectResponse<T> extends BaseResponse {
    private T obj;

    /**
     * May be null when the server sends no obj.
     */
    public T getData() {
        return obj;
    }
}
