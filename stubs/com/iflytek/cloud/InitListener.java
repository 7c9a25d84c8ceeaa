/* Stand-in for InitListener (com.iflytek.cloud), which is not served here: told the result code
 * (ErrorCode.SUCCESS or an error) once a recognizer or synthesizer has been created. */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
