/*
 * Handles the reply to a submit request from KtDriverTalkCreateActivity, in the same way as
 * InterviewCallback but finishing through InterviewDrvFinishRunnable. Success closes the dialog,
 * shows the toast and schedules the finish step. Failure closes the dialog and re-enables the
 * submit button, which is found by id at that moment.
 */
package com.braratra.captain.ui.user.ui

import android.widget.TextView

import com.braratra.captain.R
import com.braratra.captain.utils.ToastTools
import com.braratra.captain.utils.network.json.BaseResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.navigation.Navigation

class InterviewDrvCallback(val activity: KtDriverTalkCreateActivity) : RxObserver<BaseResponse>(){

    /**
     * The finish step is posted 2 seconds later on the navigation view, so the success toast shows
     * before the screen closes.
     */
    override fun onSuccess(response: BaseResponse) {
        activity.dismissProgressDialog()
        ToastTools.showSubmitCustom(activity.mContext, "提交成功", R.mipmap.icon_submit_success)
        activity.findViewById<Navigation>(R.id.navigation).postDelayed(InterviewDrvFinishRunnable(this), 2000)
    }

    /**
     * Left empty, so nothing runs after either outcome beyond what onSuccess and onFailure already
     * do.
     */
    override fun onFinished() {

    }

    /**
     * Turns the submit button back on so the user can send again after a failure.
     */
    override fun onFailure(e: Throwable?) {
        // super runs before the dialog closes and the button is re-enabled, so the base failure
        // handling comes first.
        super.onFailure(e)
        activity.dismissProgressDialog()
        val tvSubmit = activity.findViewById<TextView>(R.id.click_submit)
        tvSubmit.setEnabled(true)
    }

}
