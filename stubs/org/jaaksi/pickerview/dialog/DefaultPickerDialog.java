/* Stand-in for DefaultPickerDialog (org.jaaksi.pickerview.dialog), which is not served here: the library's
 * default picker dialog, the same bottom dialog as PickerDialog but built with the context it is given. */
package org.jaaksi.pickerview.dialog;

import android.content.Context;

public class DefaultPickerDialog extends PickerDialog {
    public DefaultPickerDialog(Context context) {
        super(context);
    }
}
