/* Stand-in for ErrorCode (com.iflytek.cloud), which is not served here: the result codes the stand-in
 * speech classes report. */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** The speech service cannot be reached (it is not available in this build); callers treat 20001 as "no connection". */
    public static final int ERROR_SERVICE_UNAVAILABLE = 20001;

    private ErrorCode() {
    }
}
