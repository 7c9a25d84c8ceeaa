/*
 * Shows the user agreement or the privacy policy in a WebView, chosen by the boolean "IsAgreement"
 * extra. A missing extra means false, so the privacy policy shows. The extra also sets the
 * navigation title.
 */
package com.braratra.captain.ui.user.ui

import android.view.ViewGroup
import android.webkit.WebChromeClient
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import kotlinx.android.synthetic.main.activity_privacy_policy.*

/**
 * desc   : 软件隐私政策,服务协议
 */
class PrivacyPolicyActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_privacy_policy
    }

    override fun initData() {
    }

    override fun initView() {
        val isAgreement = intent.getBooleanExtra("IsAgreement", false)
        navigation.setLeftImage(R.mipmap.icon_back)
        navigation.setListener(this)
        //启用webView DOM
        val webSettings = webView.settings
        // Turns on DOM storage for the loaded pages.
        webSettings.domStorageEnabled = true
        //传入WebChromeClient实例
        webView.webChromeClient = WebChromeClient()
        if (isAgreement) {
            navigation.setTitle(resources.getString(R.string.useragreement))
            webView.loadUrl("https://help.example/static/agreement.html")
        } else {
            navigation.setTitle(resources.getString(R.string.privacy_policy))
            webView.loadUrl("https://help.example/static/privacy.html")
        }
    }

    override fun onDestroy() {
        webView?.let {
            // Takes the WebView out of its parent before destroy() releases it; super.onDestroy
            // runs afterwards.
            val parent = webView.parent as ViewGroup
            parent.removeAllViews()
            webView.destroy()
        }
        super.onDestroy()
    }
}
