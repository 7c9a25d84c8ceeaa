/* Stand-in for RecognizerResult (com.iflytek.cloud), which is not served here: one piece of recognised text as
 * the service's JSON string. The stand-in recognizer never produces one (there is no service). */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
