/*
 * Outermost envelope shared by platform responses; subclasses such as ObjectResponse add the
 * payload, while this class holds only the status code and its text.
 */
package com.braratra.captain.utils.network.json;

import com.braratra.captain.utils.network.retrofit.ResultStatus;

/**
 * description：响应的基类，所有接口返回的最外层对象
 * msgType is the server's status code (see ResultStatus), message its text.
 */
public class BaseResponse {
    /**
     * Filled by the Gson converter; stays 0 when the key is absent, so isSuccess is then false.
     */
    private int msgType;
    private String message;

    public int getMsgType() {
        return msgType;
    }

    public String getMessage() {
        return message;
    }

    /**
     * True only for ResultStatus.SUCCESS (10000).
     */
    public boolean isSuccess() {
        return msgType == ResultStatus.SUCCESS;
    }
}
