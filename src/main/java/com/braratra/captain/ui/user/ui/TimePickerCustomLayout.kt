/*
 * Fills in the picker's custom layout: it sets the title and wires the cancel and confirm buttons
 * to listeners that reach the picker through activity.pvTime.
 */
package com.braratra.captain.ui.user.ui

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.CustomListener
import com.braratra.cloud.captain.R

import kotlin.jvm.internal.Ref

class TimePickerCustomLayout(val activity: KtDriverTalkCreateActivity, private val titleRef: Ref.ObjectRef<String>) : CustomListener {

    override fun customLayout(v: View) {
        val mTitle: TextView = v.findViewById(R.id.tv_title)
        // The title is read from the shared Ref box when customLayout runs, so it shows whatever
        // value the caller last stored there.
        mTitle.text = titleRef.element
        val mCancelBtn: TextView = v.findViewById(com.braratra.captain.R.id.btn_cancel)
        val mConfirmBtn: TextView = v.findViewById(com.braratra.captain.R.id.btn_confirm)
        mCancelBtn.setOnClickListener(TimePickerCancelClickListener(this))
        mConfirmBtn.setOnClickListener(TimePickerConfirmClickListener(this))
    }
}
