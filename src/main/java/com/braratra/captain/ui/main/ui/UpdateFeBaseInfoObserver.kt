/*
 * Same shape as the save observer, differing only in its message: it holds the activity and acts
 * on it when the response arrives, hiding the progress dialog in onFinished.
 */
package com.braratra.captain.ui.main.ui

import com.braratra.captain.utils.ToastTools
import com.braratra.captain.utils.network.json.BaseResponse
import com.braratra.captain.utils.network.retrofit.RxObserver

/**
 * Handles the response of editing an extinguisher archive: on success it tells the user and
 * returns result 23, on which UpdateExtinguisherStateActivity reloads the record, then closes
 * BuildArchiveActivity. A failed update keeps the form.
 */
class UpdateFeBaseInfoObserver(private val activity: BuildArchiveActivity) : RxObserver<BaseResponse>() {

    override fun onSuccess(response: BaseResponse) {
        ToastTools.showCustom(activity.mContext, "修改成功")
        // Set before finish, so the opener receives 23 rather than a cancelled result.
        activity.setResult(23)
        activity.finish()
    }

    override fun onFinished() {
        activity.dismissProgressDialog()
    }
}
