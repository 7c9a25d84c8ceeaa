/*
 * The picker library calls customLayout with the inflated layout. This class only looks up three
 * views by id, so the layout must contain tv_title, btn_cancel and btn_confirm as TextViews or
 * subclasses, or setting the text fails.
 */
package com.braratra.captain.ui.main.ui

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.CustomListener
import com.braratra.captain.R

/**
 * Puts the title on the custom date-picker layout of BuildArchiveActivity and wires its own
 * cancel and confirm buttons to the activity's pvTime. The layout is handed over while pvTime is
 * still being built, so pvTime is read only when a button is pressed.
 */
class TimePickerCustomListener(private val activity: BuildArchiveActivity, private val title: String) : CustomListener {

    override fun customLayout(v: View) {
        v.findViewById<TextView>(R.id.tv_title).text = title
        // The safe call makes a press before pvTime is assigned do nothing instead of throwing.
        v.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            activity.pvTime?.dismiss()
        }
        v.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            // Hands the selection back before dismissing, while the picker is still showing.
            activity.pvTime?.returnData()
            activity.pvTime?.dismiss()
        }
    }
}
