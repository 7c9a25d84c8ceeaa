/*
 * Two entry paths share one screen: KEY_TYPE decides whether the saved OCR photo is shown, and
 * KEY_SECURITY_CODE prefills the editable code. initView reads both extras and setListener
 * validates the typed code. getExtinguisherInfo then sends the code with the current month and
 * routes the result to one of two activities, passing the code on. The screen finishes only after
 * a lookup that returned data, so a failed or empty response leaves the user here to correct the
 * code.
 */
package com.braratra.captain.ui.main.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.ui.main.entity.ExtinguisherInfo
import com.braratra.captain.utils.DateHelper
import com.braratra.captain.utils.ToastTools
import com.braratra.captain.utils.network.json.ObjectResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.navigation.Navigation

import java.io.File

/**
 * Confirms the extinguisher code before it is looked up: the code read by OCR (KEY_TYPE
 * TYPE_OCR, shown with the photo CaptureActivity saved) or one typed by hand (TYPE_MANUAL). The
 * confirmed code then opens the archive or the monthly check, as a scanned QR code does.
 */
class ExtinguisherConfirmActivity : BaseActivity() {

    /**
     * Defaults to manual, so the photo stays hidden until initView reads an explicit OCR type.
     */
    private var type = TYPE_MANUAL

    override fun getLayoutId(): Int = R.layout.activity_extinguisher_confirm

    override fun initView() {
        // A missing extra falls back to manual, the case that needs no photo.
        type = intent.getStringExtra("KEY_TYPE") ?: TYPE_MANUAL
        findViewById<Navigation>(R.id.navigation).setTitle(getString(R.string.extinguisher_confirm))
        findViewById<Navigation>(R.id.navigation).setLeftImage(R.mipmap.icon_back)
        findViewById<Navigation>(R.id.navigation).setListener(this)
        // Prefilled but still editable, so an OCR misread can be corrected before confirming.
        findViewById<EditText>(R.id.etCode).setText(intent.getStringExtra("KEY_SECURITY_CODE") ?: "")
        val ivPhoto = findViewById<ImageView>(R.id.ivPhoto)
        // The photo is the one CaptureActivity wrote to the external cache before opening this
        // screen; manual input has none.
        val photo = File(externalCacheDir, CaptureActivity.OCR_BITMAP_NAME)
        // Both checks are needed, because a photo from an earlier scan may still exist in the
        // cache when the user came here to type by hand.
        if (type == TYPE_OCR && photo.exists()) {
            ivPhoto.setImageBitmap(BitmapFactory.decodeFile(photo.absolutePath))
            ivPhoto.visibility = View.VISIBLE
        } else {
            ivPhoto.visibility = View.GONE
        }
    }

    override fun initData() {
    }

    override fun setListener() {
        findViewById<Button>(R.id.btConfirm).setOnClickListener {
            // Trimmed, so stray spaces from typing or OCR neither reach the request nor count as a
            // code; "  " is treated as empty.
            val code = findViewById<EditText>(R.id.etCode).text.toString().trim()
            if (code.isEmpty()) {
                ToastTools.showCustom(mContext, getString(R.string.input_extinguisher_code))
            } else {
                getExtinguisherInfo(code)
            }
        }
    }

    /**
     * Looks the code up for the current month. A record without a code is not archived yet and
     * opens BuildArchiveActivity; otherwise the newest check decides between the monthly update
     * (status "3" or no check) and the history.
     */
    private fun getExtinguisherInfo(securityCode: String) {
        showProgressDialog(false)
        // httpParamsMap is a field reused across the activity's requests, so it is cleared before
        // this request's two keys are added.
        clearParamsMap()
        httpParamsMap["securityCode"] = securityCode
        // Month only, for example "2024-05", so the lookup is scoped to the current month's
        // checks.
        httpParamsMap["date"] = DateHelper.getCurrentTimeWithFormat("yyyy-MM")
        RequestMethod.getInstance().getExtinguisherInfo(this, httpParamsMap,
            object : RxObserver<ObjectResponse<ExtinguisherInfo>>() {
                override fun onSuccess(t: ObjectResponse<ExtinguisherInfo>) {
                    // A success with no data navigates nowhere and leaves this screen open.
                    val info = t.data ?: return
                    val intent = if (info.code.isNullOrEmpty()) {
                        Intent(mContext, BuildArchiveActivity::class.java)
                    } else {
                        val checks = info.bsFeCheckInfoVos
                        // isNullOrEmpty guards first(), which would throw on an empty list. For
                        // example, [] or null gives TYPE_UPDATE, and a list whose first check has
                        // status "1" gives TYPE_HISTORY.
                        val checkType = if (checks.isNullOrEmpty() || checks.first().checkStatus == "3") {
                            UpdateExtinguisherStateActivity.TYPE_UPDATE
                        } else {
                            UpdateExtinguisherStateActivity.TYPE_HISTORY
                        }
                        Intent(mContext, UpdateExtinguisherStateActivity::class.java).apply {
                            putExtra("KEY_TYPE", checkType)
                        }
                    }
                    // Set after the branch, so both targets receive the code under the same extra.
                    intent.putExtra("KEY_SECURITY_CODE", securityCode)
                    startActivity(intent)
                    // Finishing removes this screen from the back stack, so pressing back on the
                    // next screen skips the confirmation.
                    finish()
                }

                override fun onFinished() {
                    // Closes the dialog opened at the start of the request.
                    dismissProgressDialog()
                }
            })
    }

    companion object {
        const val TYPE_OCR = "TYPE_OCR"
        const val TYPE_MANUAL = "TYPE_MANUAL"
    }
}
