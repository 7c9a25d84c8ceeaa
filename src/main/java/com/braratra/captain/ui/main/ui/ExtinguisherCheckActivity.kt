/*
 * A two-button screen that opens CaptureActivity in one of two modes, with a back-arrow navigation
 * bar whose events come back to this activity. Both buttons reuse one Intent, set the boolean
 * extra "KEY_IS_QR_CODE" (true for the QR button, false for the OCR button) and then start it, so
 * each launch carries the value of the button just pressed.
 */
package com.braratra.captain.ui.main.ui

import android.content.Intent
import android.view.View
import android.widget.Button
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.view.navigation.Navigation
import com.braratra.captain.view.navigation.NavigationListener

class ExtinguisherCheckActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_extinguisher_check
    }

    override fun initView() {
        initNav()
    }


    private fun initNav() {
        findViewById<Navigation>(R.id.navigation).title = getString(R.string.extinguisher_check)
        findViewById<Navigation>(R.id.navigation).setLeftImage(R.mipmap.icon_back)
        findViewById<Navigation>(R.id.navigation).setListener(this)
    }

    override fun setListener() {
        // One Intent is built up front and shared by both click handlers; putExtra replaces the
        // same key on every click, so no stale mode value is carried over.
        val intent = Intent(mContext, CaptureActivity::class.java)
        findViewById<Button>(R.id.btQRCode).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                intent.putExtra("KEY_IS_QR_CODE", true)
                startActivity(intent)
            }
        })
        findViewById<Button>(R.id.btOcr).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                intent.putExtra("KEY_IS_QR_CODE", false)
                startActivity(intent)
            }
        })
    }

    override fun initData() {

    }
}
