/*
 * A DialogFragment base class that applies the app's translucent theme with normal framing in
 * onCreate, before any dialog or view is built. Its view creation and dismissal go straight to the
 * framework behaviour, leaving subclasses to supply content.
 */
package com.braratra.captain.view.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braratra.captain.R;

public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //通过setStyle方法来设置DialogFragment的显示样式,也可以通过onCreateDialog方法来设置显示样式
        setStyle(STYLE_NORMAL,R.style.AppTheme_Translucent);
    }

    /**
     * Returns whatever the framework creates, so a subclass that wants its own layout must
     * override this and inflate it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }
}
