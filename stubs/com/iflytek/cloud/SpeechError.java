/* Stand-in for SpeechError (com.iflytek.cloud), which is not served here: an error code with its description,
 * given to the recognizer and synthesizer listeners. */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return description;
    }

    /** The description, followed by the code when withCode is true. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? description + " (" + errorCode + ")" : description;
    }

    /** The error every stand-in session ends with: the speech service is not available here. */
    static SpeechError serviceUnavailable() {
        return new SpeechError(ErrorCode.ERROR_SERVICE_UNAVAILABLE, "语音服务不可用 (speech service not available)");
    }
}
