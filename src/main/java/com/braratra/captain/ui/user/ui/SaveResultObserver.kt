/*
 * Shows the outcome of saving interview results for UploadTalkInfoActivity. On success it
 * dismisses the progress dialog, shows a toast, and closes the activity with result 259 after a
 * delay. For talk type "4" it also posts an EventBus update. On failure it only dismisses the
 * dialog after the base handling.
 */
package com.braratra.captain.ui.user.ui

import com.braratra.captain.R
import com.braratra.captain.base.Constant
import com.braratra.captain.entity.Event
import com.braratra.captain.utils.ToastTools
import com.braratra.captain.utils.network.json.BaseResponse
import com.braratra.captain.utils.network.retrofit.RxObserver

import kotlinx.android.synthetic.main.activity_upload_talk_info.*

import org.greenrobot.eventbus.EventBus

class SaveResultObserver(private val activity: UploadTalkInfoActivity): RxObserver<BaseResponse>()
{
    override fun onSuccess(response: BaseResponse)
    {
        activity.dismissProgressDialog()
        ToastTools.showSubmitCustom(activity.mContext,"提交成功",R.mipmap.icon_submit_success)
        // The 2000 ms delay is posted on the activity's navigation view so the toast is visible
        // before finish().
        activity.navigation.postDelayed({
            if (activity.talkType == "4")
                EventBus.getDefault().post(Event<Any>(Constant.UPDATE_MAIN_TODO_COUNT))
            activity.setResult(259)
            activity.finish()
        },2000)
    }

    override fun onFailure(e: Throwable)
    {
        super.onFailure(e)
        activity.dismissProgressDialog()
    }

    override fun onFinished()
    {

    }
}
