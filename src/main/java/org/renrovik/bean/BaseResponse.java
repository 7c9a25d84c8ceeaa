/*
 * The generic envelope that Gson fills by field name for every platform response; T is the payload
 * type each call names.
 */
package org.renrovik.bean;

/**
 * 视频平台接口返回的最外层对象
 * success says whether the platform accepted the request, message is its text and data the
 * payload (a command id, a record list, the login data...).
 */
public class BaseResponse<T> {
    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
