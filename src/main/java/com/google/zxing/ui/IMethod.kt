/*
 * Defines what a scanning host exposes: its message handler, the crop rectangle, a sink for
 * decoded results, and the scan mode.
 */
package com.google.zxing.ui

import android.graphics.Rect
import android.os.Handler
import com.google.zxing.Result

interface IMethod {
    fun getCaptureActivityHandler(): Handler
    fun getCropRect(): Rect
    fun handleDecode(result: Result)
    fun isQRCode(): Boolean
}
