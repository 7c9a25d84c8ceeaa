/*
 * Shows the voice report screen. initView sets up the navigation bar with a back icon and a title,
 * and initData fills the account field from the cached user's name.
 */
package com.braratra.captain.ui.user.ui

import android.widget.EditText
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.view.navigation.Navigation
import com.braratra.captain.view.navigation.NavigationListener

class VoiceReportActivity :BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_voice_report
    }

    override fun initView() {
        initNav()
    }
    private fun initNav(){
        findViewById<Navigation>(R.id.navigation).apply {
            setLeftImage(R.mipmap.icon_back)
            setTitle(resources.getString(R.string.voice_report))
            // The activity itself is passed as the bar's listener, so the bar's events come back
            // to this activity.
            setListener(this@VoiceReportActivity as NavigationListener)
        }
    }
    override fun initData() {
        CacheManage.getInstance().let {
            val userInfo = it.getUserInfo()
            // When no user is cached, the account field keeps its layout default.
            userInfo?.let {
                findViewById<EditText>(R.id.edtAccount).setText(it.name)
            }
        }
    }
}
