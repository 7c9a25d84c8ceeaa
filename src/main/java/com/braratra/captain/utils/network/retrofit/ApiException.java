/*
 * Converts a Throwable from a Retrofit call into an ApiException carrying a numeric category code
 * and a user-facing Chinese message. handleException tests the throwable's type in a fixed order,
 * picks one of the 100x category constants and overwrites the message copied from the cause; the
 * HTTP status itself is not kept in code.
 */
package com.braratra.captain.utils.network.retrofit;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 自定义Exception
 */

public class ApiException extends Exception {

    public static final int HTTP_ERROR = 1001;// http 错误
    public static final int PARSE_ERROR = 1002;// 返回数据解析错误
    public static final int UNKNOWN = 1000;// 未知错误
    public static final int SOCKET_ERROR = 1003;// socket返回数据错误
    public static final int CONNECT_ERROR = 1004;// socket连接错误
    public static final int CONNECT_ERROR1 = 1006;// 系统连接错误
    public static final int SOCKET_TIMEOUT_ERROR = 1005;// socket访问超时错误

    /**
     * Every one of these statuses falls through to the same message in handleException, as does
     * any other status.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    private int code;
    private String message;

    /**
     * Leaves code at 0 and the message field null, so getMessage returns null until setMessage is
     * called.
     */
    public ApiException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * The cause's message is copied here; handleException then replaces it with its own text.
     */
    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        this.message = throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof HttpException) {             //HTTP错误
            ex = new ApiException(e, HTTP_ERROR);
            HttpException httpException = (HttpException) e;

            // Example: a 404 yields code HTTP_ERROR (1001) and the generic request-failed message,
            // identical to a 500.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    ex.message = "发送请求失败，请联系系统人员";
                    break;
            }
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(e, PARSE_ERROR);
            ex.message = "解析错误";
            return ex;
        } else if (e instanceof ConnectException) {
            // ConnectException is a SocketException subclass, so this branch must precede the
            // SocketException one or refused connections would be reported as SOCKET_ERROR.
            String mess = e.getMessage();
            ex = new ApiException(e, CONNECT_ERROR);
            ex.message = "无法连接网络，请检查网络连接";
            if (e != null && e.getMessage() != null) {
                // The message text is searched for errno names: ECONNREFUSED switches to
                // CONNECT_ERROR1 (1006) with a server-failure message, while ENETUNREACH or any
                // other text keeps CONNECT_ERROR.
                if (mess.contains("ENETUNREACH")) {
                    ex = new ApiException(e, CONNECT_ERROR);
                    ex.message = "无法连接网络，请检查网络连接";
                } else if (mess.contains("ECONNREFUSED")) {
                    ex = new ApiException(e, CONNECT_ERROR1);
                    ex.message = "连接服务器失败，请联系系统人员。";
                }
            }
            return ex;
        } else if (e instanceof SocketException) {
            ex = new ApiException(e, SOCKET_ERROR);
            ex.message = "连接服务器失败，请联系系统人员。";
            String mess = e.getMessage();
            if (mess != null && mess.contains("EHOSTUNREACH")) {
                ex = new ApiException(e, SOCKET_ERROR);
                ex.message = "连接服务器失败，请联系系统人员。";
            }
            return ex;
        } else if (e instanceof SocketTimeoutException) {//连接超时
            // SocketTimeoutException is not a SocketException subclass, so it reaches this branch
            // despite following the socket check.
            ex = new ApiException(e, SOCKET_TIMEOUT_ERROR);
            ex.message = "连接服务器失败，请联系系统人员。";
            return ex;
        } else {//未知错误
            // Anything unmatched above, such as UnknownHostException or another plain IOException,
            // becomes UNKNOWN (1000).
            ex = new ApiException(e, UNKNOWN);
            ex.message = "未知错误";
            return ex;
        }
    }
}
