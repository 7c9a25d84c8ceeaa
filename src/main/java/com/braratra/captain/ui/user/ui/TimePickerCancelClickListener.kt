/*
 * Closes the activity's time picker without returning a selection, and does nothing when pvTime is
 * null.
 */
package com.braratra.captain.ui.user.ui

import android.view.View

class TimePickerCancelClickListener(private val layout: TimePickerCustomLayout): View.OnClickListener {

    override fun onClick(v: View?) {
        layout.activity.pvTime?.dismiss()
    }
}
