/*
 * Runs the last step after InterviewDrvCallback reports a successful submit. It reaches the
 * activity through the callback, may notify subscribers, sets the result, re-enables the submit
 * button and finishes the screen.
 */
package com.braratra.captain.ui.user.ui

import android.widget.TextView

import com.braratra.captain.R
import com.braratra.captain.base.Constant
import com.braratra.captain.entity.Event

import org.greenrobot.eventbus.EventBus

class InterviewDrvFinishRunnable(private val observer: InterviewDrvCallback): Runnable {

    /**
     * Talk type "4" also posts Event(4) to EventBus subscribers before result 257 is set and the
     * screen closes.
     */
    override fun run() {
        // talkType is compared with the literal "4" on the left, so a null talkType skips the
        // event instead of throwing.
        if ("4" == observer.activity.talkType) {
            EventBus.getDefault().post(Event<Any>(Constant.UPDATE_MAIN_TODO_COUNT))
        }
        // setResult has to come before finish; a result set after finishing is not delivered to
        // the caller.
        observer.activity.setResult(257)
        observer.activity.findViewById<TextView>(R.id.click_submit).isEnabled = true
        observer.activity.finish()
    }

}
