/*
 * Kept outside the activity and handed it through the constructor, so it reaches mContext,
 * setResult, finish and dismissProgressDialog through that reference. onFinished hides the
 * progress dialog shown for the save.
 */
package com.braratra.captain.ui.main.ui

import com.braratra.captain.utils.ToastTools
import com.braratra.captain.utils.network.json.BaseResponse
import com.braratra.captain.utils.network.retrofit.RxObserver

/**
 * Handles the save response of a new extinguisher archive: on success it tells the user, returns
 * result 23 and closes BuildArchiveActivity. A failed save keeps the form.
 */
class SaveExtinguisherInfoObserver(private val activity: BuildArchiveActivity) : RxObserver<BaseResponse>() {

    override fun onSuccess(response: BaseResponse) {
        ToastTools.showCustom(activity.mContext, "保存成功")
        // Set before finish, so the opener receives 23 instead of a cancelled result.
        activity.setResult(23)
        activity.finish()
    }

    override fun onFinished() {
        activity.dismissProgressDialog()
    }
}
