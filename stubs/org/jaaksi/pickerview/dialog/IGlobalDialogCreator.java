/* Stand-in for IGlobalDialogCreator (org.jaaksi.pickerview.dialog), which is not served here: the factory that
 * BasePicker.sDefaultDialogCreator holds, asked for a new IPickerDialog for each picker that has none of its own. */
package org.jaaksi.pickerview.dialog;

import android.content.Context;

public interface IGlobalDialogCreator {
    IPickerDialog create(Context context);
}
