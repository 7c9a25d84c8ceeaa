/*
 * Hosts a camera preview used either to scan codes or to take a photo, and implements IMethod to
 * supply its handler, crop rectangle, scan mode and a sink for decoded results. onResume
 * initializes CameraManager and inflates the surface view from a stub. Once the surface exists,
 * the camera driver is opened and a CaptureActivityHandler is created. Decoded text goes to the
 * onQRResult callback, while tackPicture stores a callback and triggers a shot that onPictureTaken
 * crops to frameRect. onPause quits the handler and closes the driver, so this setup runs again on
 * every resume.
 */
package com.google.zxing.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.zxing.R
import com.google.zxing.Result
import com.google.zxing.camera.CameraManager
import com.google.zxing.decode.CaptureActivityHandler
import com.google.zxing.decode.DecodeManager
import com.google.zxing.decode.InactivityTimer
import com.google.zxing.utils.Tools
import java.io.IOException

class CaptureFragment : Fragment(), IMethod, SurfaceHolder.Callback, Camera.PictureCallback, Camera.ShutterCallback {
    override fun onShutter() {

    }

    companion object {
        const val KEY_IS_QR_CODE = "KEY_IS_QR_CODE"
    }

    private lateinit var mContext: Context
    /**
     * Tracks whether the preview surface currently exists; it decides whether the camera opens at
     * once or waits for surfaceCreated.
     */
    private var mHasSurface = false
    private var inactivityTimer: InactivityTimer? = null
    private var mCaptureActivityHandler: CaptureActivityHandler? = null
    private var surfaceView: SurfaceView? = null
    /**
     * Callers set this rectangle; it is used both as the crop area for decoding and to crop taken
     * pictures, and it stays empty until it is set.
     */
    var frameRect: Rect = Rect()
    private val mDecodeManager = DecodeManager()
    private var onQRResult: ((String) -> Unit)? = null
    private var onTakePictureResult: ((Bitmap?) -> Unit)? = null

    private var qrCodeOnly: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mContext = context!!

        // With no arguments bundle the mode becomes false, while a bundle that lacks the key gives
        // true.
        qrCodeOnly = arguments?.getBoolean(KEY_IS_QR_CODE, true) ?: false

        // onResume also checks this timer, so the camera is only set up after the view has been
        // created.
        inactivityTimer = InactivityTimer(activity)

        return inflater.inflate(R.layout.fragment_capture, container, false)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mHasSurface = false
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The flag stops the camera from being opened twice for the same surface.
        if (!mHasSurface) {
            mHasSurface = true
            initCamera(holder)
        }
    }

    private fun initCamera() {
        if (surfaceView == null) {
            // The surface view is inflated lazily from the stub on first use
            val viewStub = view!!.findViewById<ViewStub>(R.id.viewStub)
            viewStub.setLayoutResource(R.layout.layout_surface_view)
            surfaceView = viewStub.inflate() as SurfaceView
        }

        var mSurfaceHolder = surfaceView!!.holder
        // If the surface already exists, the camera opens now; otherwise this fragment registers
        // and waits for surfaceCreated.
        if (mHasSurface) {
            initCamera(mSurfaceHolder)
        } else {
            mSurfaceHolder.addCallback(this)
        }
    }

    private fun initCamera(surfaceHolder: SurfaceHolder?) {
        try {
            // When openDriver returns false, the method returns without creating the handler, so
            // getCaptureActivityHandler would throw.
            if (!CameraManager.get().openDriver(surfaceHolder)) {
                return
            }
        } catch (io: IOException) {
            Toast.makeText(mContext, getString(R.string.camera_not_found), Toast.LENGTH_SHORT).show()
            activity?.finish()
            return
        } catch (ex: RuntimeException) {
            ex.printStackTrace()
            Toast.makeText(mContext, getString(R.string.camera_not_found), Toast.LENGTH_SHORT).show()
            activity?.finish()
            return
        }

        // onPause sets the handler to null, so a fresh one is built on each resume.
        if (mCaptureActivityHandler == null) {
            mCaptureActivityHandler = CaptureActivityHandler(this)
        }
    }

    override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
        // Pausing the handler stops preview decoding until restartPreview is called.
        mCaptureActivityHandler!!.onPause()
        onTakePictureResult?.let {
            if (data == null) {
                // A null image still reaches the callback, as null, so the caller always hears
                // back.
                return it.invoke(null)
            }

            val bitmap = Tools.getFocusedBitmap(mContext, camera, data, getCropRect())

            it.invoke(bitmap)
        }
    }

    fun setOnQRResult(block: (String) -> Unit) {
        onQRResult = block
    }

    fun tackPicture(block: (Bitmap?) -> Unit) {
        onTakePictureResult = block
        // This fragment serves as both the shutter and the picture callback for the shot.
        CameraManager.get().takeShot(this, null, this)
    }

    fun restartPreview() {
        mCaptureActivityHandler?.let {
            try {
                it.restartPreviewAndDecode()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getCropRect(): Rect {
        return frameRect
    }

    override fun handleDecode(result: Result) {
        inactivityTimer!!.onActivity()
        // Empty decoded text shows a can't-read dialog, and its refresh action restarts preview
        // decoding.
        if (result.text == null || result.text.isEmpty()) {
            mDecodeManager.showCouldNotReadQrCodeFromScanner(mContext, object : DecodeManager.OnRefreshCameraListener {
                override fun refresh() {
                    restartPreview()
                }
            })
        } else {
            onQRResult?.invoke(result.text)
        }
    }

    fun setFlashLight(open: Boolean) {
        CameraManager.get().setFlashLight(open)
    }

    /**
     * This throws if called before the camera has opened or after onPause has cleared the handler.
     */
    override fun getCaptureActivityHandler() = mCaptureActivityHandler!!

    override fun isQRCode(): Boolean {
        return qrCodeOnly
    }

    override fun onResume() {
        super.onResume()
        if (inactivityTimer != null) {
            CameraManager.init(mContext)
            initCamera()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mCaptureActivityHandler != null) {
            try {
                mCaptureActivityHandler!!.quitSynchronously()
                mCaptureActivityHandler = null
                // The callback is removed only when the surface never appeared, meaning the
                // fragment was still waiting on it.
                if (surfaceView != null && !mHasSurface) {
                    val surfaceHolder = surfaceView!!.holder
                    surfaceHolder.removeCallback(this)
                }
                CameraManager.get().closeDriver()
            } catch (e: Exception) {
                // Any failure while shutting down closes the host activity.
                activity?.finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (inactivityTimer != null) {
            inactivityTimer!!.shutdown()
        }
    }
}
