/* Stand-in for BasePicker (org.jaaksi.pickerview.picker), which is not served here: the base of the pickers, a
 * horizontal row of PickerView columns (view()) shown in an IPickerDialog; the dialog calls onConfirm() on confirm. */
package org.jaaksi.pickerview.picker;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.dialog.DefaultPickerDialog;
import org.jaaksi.pickerview.dialog.IGlobalDialogCreator;
import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.widget.PickerView;

public abstract class BasePicker {
    /** Makes the dialog of every picker that was given none; when null a DefaultPickerDialog is used. */
    public static IGlobalDialogCreator sDefaultDialogCreator;

    /** Lets the caller adjust each column as it is created (its look and its layout params in the row). */
    public interface Interceptor {
        void intercept(PickerView pickerView, LinearLayout.LayoutParams params);
    }

    protected final Context mContext;
    protected final LinearLayout mPickerContainer;
    private Interceptor mInterceptor;
    private IPickerDialog mDialog;

    public BasePicker(Context context) {
        mContext = context;
        mPickerContainer = new LinearLayout(context);
        mPickerContainer.setOrientation(LinearLayout.HORIZONTAL);
        mPickerContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The row that holds the columns; the dialog puts it in its layout. */
    public LinearLayout view() {
        return mPickerContainer;
    }

    /** Applies to columns created after this call. */
    public void setInterceptor(Interceptor interceptor) {
        mInterceptor = interceptor;
    }

    /** Creates a column (tag kept with View.setTag), lets the interceptor adjust it and adds it to the row. */
    protected PickerView createPickerView(Object tag, float weight) {
        PickerView pickerView = new PickerView(mContext);
        pickerView.setTag(tag);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        if (mInterceptor != null) {
            mInterceptor.intercept(pickerView, params);
        }
        mPickerContainer.addView(pickerView, params);
        return pickerView;
    }

    /** The picker's dialog, made (and its onCreate called) on first use. */
    public IPickerDialog getDialog() {
        if (mDialog == null) {
            mDialog = sDefaultDialogCreator != null ? sDefaultDialogCreator.create(mContext) : null;
            if (mDialog == null) {
                mDialog = new DefaultPickerDialog(mContext);
            }
            mDialog.onCreate(this);
        }
        return mDialog;
    }

    public void show() {
        getDialog().showDialog();
    }

    /** Called by the dialog's confirm button: hand the current selection to the listener. */
    public abstract void onConfirm();
}
