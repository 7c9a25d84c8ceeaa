/*
 * Scanning screen that gets a fire extinguisher security code either by reading a QR code or by
 * photographing the label and running Baidu text recognition, then opens the next screen for that
 * code. initData asks for camera permission, and only a granted result builds the CaptureFragment,
 * so every handler that uses the fragment depends on that grant. In QR mode the decoded text is
 * cut down to a code and looked up on the server, and the reply decides which activity opens. In
 * OCR mode an access token is cached ahead of time, and the shutter button sends the photo to the
 * recognition service off the main thread; the first line that passes the code check is forwarded.
 */
package com.braratra.captain.ui.main.ui

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.os.Build
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation

import com.google.gson.Gson
import com.google.zxing.ui.CaptureFragment
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.base.ServerManage
import com.braratra.captain.entity.BaiDuAccessToken
import com.braratra.captain.entity.BaiDuOcrResult
import com.braratra.captain.ui.main.entity.ExtinguisherInfo
import com.braratra.captain.utils.BaiDuOcrUtil
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.DateHelper
import com.braratra.captain.utils.NumberUtil
import com.braratra.captain.utils.ToastTools
import com.braratra.captain.utils.network.json.ObjectResponse
import com.braratra.captain.utils.network.retrofit.RxObserver

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_capture.*

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLEncoder
import java.util.Locale

class CaptureActivity : BaseActivity() {

    /**
     * Mode flag read from the launching intent. True, which is also the default when the extra is
     * absent, means QR scanning; false means photo plus OCR.
     */
    private var isQRCode: Boolean = true

    /**
     * Torch state flipped by the flashlight button; onPause resets it to off.
     */
    private var isLightOpened: Boolean = false

    /**
     * Assigned only in initFragment, which runs after camera permission is granted.
     */
    private lateinit var fragment: CaptureFragment

    companion object {
        /**
         * Same key is used to read the mode from the incoming intent and to pass it to
         * CaptureFragment through its arguments.
         */
        const val KEY_IS_QR_CODE = "KEY_IS_QR_CODE"
        /**
         * File name under the external cache directory where a recognised photo is written.
         */
        const val OCR_BITMAP_NAME = "ocr.jpg"
    }

    override fun getLayoutId(): Int = R.layout.activity_capture

    override fun initView() {
        isQRCode = intent.getBooleanExtra(KEY_IS_QR_CODE, true)
        if (isQRCode) {
            // Manual entry is only offered in OCR mode.
            flManualInput.visibility = View.GONE
        }
    }

    override fun initData() {
        // Request code 100 is matched in handlePermissionResult, which builds the fragment.
        requestDangerousPermissions(arrayOf(Manifest.permission.CAMERA), 100)
        if (!isQRCode) {
            // Fetching the token here gives it time to be cached before the first photo; baiDuOcr
            // stops quietly when no token is stored.
            checkBaiDuAccessToken()
        }
    }

    private fun initFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragment = CaptureFragment()
        val bundle = Bundle()
        bundle.putBoolean(KEY_IS_QR_CODE, isQRCode)
        fragment.arguments = bundle
        // The code is whatever follows the last "lableCode=". For example, "...?lableCode=ABC"
        // yields "ABC". Text without the marker shows a hint and restarts the preview. An empty
        // code after the marker is ignored and the preview is not restarted.
        fragment.setOnQRResult { it ->
            if (it.contains("lableCode=")) {
                val list = it.split("lableCode=")
                val code = list.last()
                if (code.isNotEmpty()) {
                    getExtinguisherInfo(code)
                }
            } else {
                ToastTools.showCustom(mContext, "请扫描灭火器瓶身的二维码")
                fragment.restartPreview()
            }
        }
        fragmentTransaction.add(R.id.flContainer, fragment)
        // commitAllowingStateLoss lets the transaction commit even if the activity's state has
        // already been saved.
        fragmentTransaction.commitAllowingStateLoss()
        ivFrame.visibility = View.VISIBLE
        // Posting delays reading ivFrame's bounds until after layout. Read earlier, they would
        // still be zero. The bounds are in parent coordinates.
        ivFrame.post {
            val rect = Rect(
                ivFrame.left, ivFrame.top,
                ivFrame.right, ivFrame.bottom)
            fragment.frameRect = rect
        }
        // QR mode shows the moving scan line; OCR mode shows the shutter button instead.
        if (isQRCode) {
            ivLine.visibility = View.VISIBLE
            animateLine()
        } else {
            ivAction.visibility = View.VISIBLE
        }
    }

    private fun animateLine() {
        // X stays fixed. Y moves from -349 to +349 pixels relative to the line's own position at
        // constant speed over 2.5 seconds, repeating until onDestroy clears it.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0F,
            Animation.RELATIVE_TO_SELF, 0F,
            Animation.ABSOLUTE, -349F, Animation.ABSOLUTE, 349F
        )
        animation.duration = 2500
        animation.repeatCount = Animation.INFINITE
        animation.interpolator = LinearInterpolator()
        ivLine.startAnimation(animation)
    }

    private fun getExtinguisherInfo(securityCode: String) {
        showProgressDialog(false)
        // httpParamsMap is shared with the token request, so it must be cleared before filling.
        clearParamsMap()
        //灭火器编码
        httpParamsMap["securityCode"] = securityCode
        //日期
        httpParamsMap["date"] = DateHelper.getCurrentTimeWithFormat("yyyy-MM")
        RequestMethod.getInstance().getExtinguisherInfo(this, httpParamsMap,
            object : RxObserver<ObjectResponse<ExtinguisherInfo>>() {
                override fun onSuccess(t: ObjectResponse<ExtinguisherInfo>) {
                    t.run {
                        val info = this.data
                        info?.run {
                            // A null or empty code means the extinguisher has no archive yet, so
                            // BuildArchiveActivity opens. Otherwise
                            // UpdateExtinguisherStateActivity opens with "TYPE_UPDATE" when there
                            // are no check records or the first record's status is "3", and with
                            // "TYPE_HISTORY" for any other first status.
                            val intent = when {
                                this.code.isNullOrEmpty() -> Intent(mContext, BuildArchiveActivity::class.java)
                                else -> {
                                    var type = "TYPE_UPDATE"
                                    this.bsFeCheckInfoVos.run {
                                        if (this.isNullOrEmpty()) {
                                            type = "TYPE_UPDATE"
                                        } else {
                                            val bs = this.first()
                                            type = when (bs.checkStatus) {
                                                "3" -> "TYPE_UPDATE"
                                                else -> "TYPE_HISTORY"
                                            }
                                        }
                                    }
                                    Intent(mContext, UpdateExtinguisherStateActivity::class.java).apply {
                                        putExtra("KEY_TYPE", type)
                                    }
                                }
                            }
                            // Both targets get the scanned code, and finish drops the scanner from
                            // the back stack.
                            intent.putExtra("KEY_SECURITY_CODE", securityCode)
                            startActivity(intent)
                            finish()
                        }
                    }
                }

                override fun onFailure(e: Throwable?) {
                    // Restarting the preview lets the user scan again after a failed lookup.
                    fragment.restartPreview()
                }

                override fun onFinished() {
                    // Closes the dialog opened at the start of getExtinguisherInfo.
                    dismissProgressDialog()
                }

            })
    }

    /**
     * The token is cached with an absolute expiry in epoch seconds. For example, fetched at second
     * 1000 with expires_in 3600, it is stored as expiring at 4600. A new token is requested when
     * none is stored or the current second has reached that value.
     */
    private fun checkBaiDuAccessToken() {
        val baiDuAccessToken = CacheManage.getInstance().baiDuAccessToken
        if (baiDuAccessToken.isNullOrEmpty()
            || System.currentTimeMillis() / 1000 >= CacheManage.getInstance().baiDuTokenExpires) {
            clearParamsMap()
            httpParamsMap["grant_type"] = "client_credentials"
            //百度应用apikey
            httpParamsMap["client_id"] = "YOUR_BAIDU_API_KEY"
            //百度应用密钥
            httpParamsMap["client_secret"] = "YOUR_BAIDU_SECRET_KEY"
            RequestMethod.getInstance().getBaiDuAccessToken(this, httpParamsMap,
                object : DisposableObserver<BaiDuAccessToken>() {
                    override fun onNext(t: BaiDuAccessToken) {
                        val accessToken = t.access_token
                        // An empty token shows the server's error_description and caches nothing,
                        // so the next check requests again.
                        if (accessToken.isNullOrEmpty()) {
                            ToastTools.showCustom(mContext, t.error_description)
                        } else {
                            CacheManage.getInstance().saveBaiDuAccessToken(t.access_token)
                            CacheManage.getInstance().saveBaiDuTokenExpires(System.currentTimeMillis() / 1000 + t.expires_in)
                        }
                    }

                    override fun onComplete() {
                    }

                    // Errors are dropped. baiDuOcr then finds no token and only dismisses the
                    // dialog.
                    override fun onError(e: Throwable) {
                    }

                })
        }
    }

    /**
     * Runs from the shutter handler with the progress dialog showing. The missing-token return,
     * onError and onComplete each dismiss it.
     */
    fun baiDuOcr(bitmap: Bitmap) {
        val baiDuAccessToken = CacheManage.getInstance().baiDuAccessToken
        if (baiDuAccessToken.isNullOrEmpty()) {
            dismissProgressDialog()
            return
        }
        // The base64 text is URL-encoded because the form body would otherwise misread its "+",
        // "/" and "=" characters.
        val base64 = "image=" + URLEncoder.encode(BaiDuOcrUtil.bitmapToBase64(bitmap), "UTF-8")
        val json = "detect_direction=true&$base64"
        // BaiDuOcrUtil.post is called on the io scheduler, and its reply is handled on the main
        // thread.
        Observable.create<String> {
            val post = BaiDuOcrUtil.post(ServerManage.getBaiDuServer() + "rest/2.0/ocr/v1/general_basic", baiDuAccessToken, json)
            it.onNext(post)
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    // Kept in mDisposable together with the activity's other subscriptions.
                    mDisposable.add(d)
                }

                override fun onNext(t: String) {
                    val ocrResult = Gson().fromJson(t, BaiDuOcrResult::class.java)
                    var code: String? = null
                    ocrResult?.words_result?.run {
                        // take the first recognized line that looks like an extinguisher code
                        for (item in this) {
                            val text = item.words
                            // Only lines of at least 13 characters that pass isExtinguisherCode
                            // count. When such a line contains "回", only the part before its first
                            // occurrence is kept, and the loop stops at the first match.
                            if (!text.isNullOrEmpty() && text.length >= 13 && NumberUtil.isExtinguisherCode(text)) {
                                code = if (text.contains("回")) {
                                    text.substring(0, text.indexOf("回"))
                                } else {
                                    text
                                }
                                break
                            }
                        }
                    }
                    if (code != null) {
                        // The photo is saved before the confirm screen opens with TYPE_OCR; when
                        // nothing matches, a toast shows and the preview restarts for another
                        // shot.
                        saveBitmap(bitmap)
                        val intent = Intent(mContext, ExtinguisherConfirmActivity::class.java)
                        intent.putExtra("KEY_SECURITY_CODE", code)
                        intent.putExtra("KEY_TYPE", "TYPE_OCR")
                        startActivity(intent)
                        finish()
                    } else {
                        ToastTools.showCustom(mContext, getString(R.string.ocr_failed_tip))
                        fragment.restartPreview()
                    }
                }

                override fun onError(e: Throwable) {
                    dismissProgressDialog()
                    ToastTools.showCustom(mContext, getString(R.string.ocr_failed_tip))
                    fragment.restartPreview()
                }

                override fun onComplete() {
                    dismissProgressDialog()
                    // onComplete follows onNext, so saveBitmap has already written the bitmap
                    // before it is recycled here.
                    bitmap.recycle()
                }

            })
    }

    private fun saveBitmap(bitmap: Bitmap) {
        // Each success overwrites the same cache file with a quality 100 JPEG. An IOException is
        // only printed, so the confirm screen still opens.
        val file = File(externalCacheDir, OCR_BITMAP_NAME)
        try {
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Rotates 90 degrees clockwise, so width and height swap; for example, 4000x3000 becomes
     * 3000x4000. Filtering is on for smoother output.
     */
    fun rotateBitmap(bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(90f)
        // 创建新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    override fun setListener() {
        ivClose.setOnClickListener {
            finish()
        }
        ivAction.setOnClickListener {
            showProgressDialog(false)
            fragment.tackPicture {
                // A null picture is skipped. For the two manufacturers matched by lowercase name,
                // the picture is rotated before recognition.
                if (it != null) {
                    var bitmap = it
                    val manufacturer = Build.MANUFACTURER
                    val lowerCase = manufacturer.toLowerCase(Locale.getDefault())
                    if (lowerCase.contains("oppo") || lowerCase.contains("vivo")) {
                        bitmap = rotateBitmap(bitmap)
                    }
                    baiDuOcr(bitmap)
                }
            }
        }
        tvManualInput.setOnClickListener {
            val intent = Intent(mContext, ExtinguisherConfirmActivity::class.java)
            // Manual entry passes no code, only TYPE_MANUAL.
            intent.putExtra("KEY_TYPE", "TYPE_MANUAL")
            startActivity(intent)
            finish()
        }
        ivFlashlight.setOnClickListener {
            isLightOpened = !isLightOpened
            if (isLightOpened) {
                ivFlashlight.setImageResource(R.mipmap.icon_shoudian_active)
            } else {
                ivFlashlight.setImageResource(R.mipmap.icon_shoudian)
            }
            // The icon is updated first, then the torch state is sent to the fragment.
            fragment.setFlashLight(isLightOpened)
        }
    }

    override fun handlePermissionResult(requestCode: Int, grantResult: Boolean): Boolean {
        // Only code 100 is handled here. Denial closes the screen, since scanning needs the
        // camera. super is called for every code.
        if (requestCode == 100) {
            if (grantResult) {
                initFragment()
            } else {
                finish()
            }
        }
        return super.handlePermissionResult(requestCode, grantResult)
    }

    override fun onPause() {
        super.onPause()
        // Only the flag and icon are reset here; the fragment is not told.
        isLightOpened = false
        ivFlashlight.setImageResource(R.mipmap.icon_shoudian)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the infinitely repeating scan line animation.
        ivLine.clearAnimation()
    }
}
