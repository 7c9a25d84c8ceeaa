/*
 * The library calls create whenever it needs a dialog; a new PickerDialog is returned on every
 * call, and the context is not used.
 */
package com.braratra.captain.ui.main.ui

import android.content.Context

import com.braratra.captain.ui.main.view.PickerDialog

import org.jaaksi.pickerview.dialog.IGlobalDialogCreator
import org.jaaksi.pickerview.dialog.IPickerDialog

/**
 * Global creator for the extinguisher date pickers: every picker dialog is the project's
 * bottom PickerDialog.
 */
class TimePickerDialogCreator : IGlobalDialogCreator {
    override fun create(context: Context?): IPickerDialog {
        return PickerDialog()
    }
}
