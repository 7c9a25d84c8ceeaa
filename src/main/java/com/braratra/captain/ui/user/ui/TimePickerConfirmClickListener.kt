/*
 * Asks the picker to deliver the chosen value with returnData and then dismisses it; both calls
 * are skipped when pvTime is null.
 */
package com.braratra.captain.ui.user.ui

import android.view.View

class TimePickerConfirmClickListener(private val layout: TimePickerCustomLayout): View.OnClickListener {
    override fun onClick(v: View?) {
        layout.activity.pvTime?.returnData()
        layout.activity.pvTime?.dismiss()
    }
}
