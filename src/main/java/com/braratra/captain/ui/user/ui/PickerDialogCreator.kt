/*
 * Singleton factory for the picker library's dialogs; each create call returns a new PickerDialog
 * and ignores the context.
 */
package com.braratra.captain.ui.user.ui

import android.content.Context

import com.braratra.captain.ui.main.view.PickerDialog

import org.jaaksi.pickerview.dialog.IGlobalDialogCreator
import org.jaaksi.pickerview.dialog.IPickerDialog

object PickerDialogCreator : IGlobalDialogCreator {
    override fun create(context: Context?): IPickerDialog {
        return PickerDialog()
    }
}
