/*
 * Keeps the dialog passed at construction and dismisses it on every click. The clicked view is
 * ignored and may be null.
 */
package com.braratra.captain.ui.car.ui

import android.view.View
import com.braratra.captain.view.dialog.CustomDialog

/**
 * Dismisses the dialog it was built with; it does nothing else.
 */
internal class CloseDeviceDialogListener : View.OnClickListener {
    private var dialog: CustomDialog? = null

    constructor(dialog: CustomDialog) {
        this.dialog = dialog
    }

    override fun onClick(v: View?) {
        dialog?.dismiss()
    }

}
