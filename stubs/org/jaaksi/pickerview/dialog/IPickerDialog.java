/* Stand-in for IPickerDialog (org.jaaksi.pickerview.dialog), which is not served here: the dialog that hosts a
 * BasePicker's view. BasePicker calls onCreate once (with itself), then showDialog on every show(). */
package org.jaaksi.pickerview.dialog;

import org.jaaksi.pickerview.picker.BasePicker;

public interface IPickerDialog {
    /** Builds the dialog around picker.view(); called once per picker, before the first showDialog. */
    void onCreate(BasePicker picker);

    void showDialog();
}
