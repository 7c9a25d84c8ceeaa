/* Stand-in for OnPickerChooseListener (org.jaaksi.pickerview.dialog), which is not served here: told when the
 * picker dialog's confirm or cancel button is pressed. onConfirm returning false keeps the dialog open. */
package org.jaaksi.pickerview.dialog;

public interface OnPickerChooseListener {
    boolean onConfirm();

    void onCancel();
}
