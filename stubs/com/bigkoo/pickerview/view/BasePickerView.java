/* Stand-in for BasePickerView (com.bigkoo.pickerview.view), which is not served here: the shell of a picker.
 * Its content box (getDialogContainerLayout(), a child of a FrameLayout) sits in a Dialog (isDialog) or over the activity. */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    protected final Context context;
    protected final PickerOptions mPickerOptions;
    /** Full-size frame: the dialog's content, or the overlay added to the activity's decor view. */
    private final FrameLayout rootView;
    /** The white box at the bottom that holds the picker's content (vertical). */
    protected final LinearLayout contentContainer;
    private Dialog mDialog;
    private ViewGroup decorView;

    public BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        rootView = new FrameLayout(context);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        Activity activity = findActivity(context);
        if (!options.isDialog && activity != null) {
            decorView = (ViewGroup) activity.getWindow().getDecorView();
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.setBackgroundColor(0x60000000);
            rootView.setFitsSystemWindows(true);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPickerOptions.cancelable) {
                        dismiss();
                    }
                }
            });
            rootView.setFocusableInTouchMode(true);
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isShowing()) {
                        dismiss();
                        return true;
                    }
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        } else {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(rootView);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            }
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(options.cancelable);
        }
    }

    private static Activity findActivity(Context ctx) {
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    /** True when shown in a Dialog (isDialog, or the context is no activity). */
    public boolean isDialog() {
        return mDialog != null;
    }

    /** The Dialog when isDialog(), else null. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The box holding the picker's content; its parent is a FrameLayout, so it takes FrameLayout.LayoutParams. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /**
     * The content appears at once in this stub, unlike the library, which slides the content box
     * in from the bottom with an animation.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        } else if (rootView.getParent() == null) {
            decorView.addView(rootView);
            rootView.requestApplyInsets();
            rootView.requestFocus();
        }
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : rootView.getParent() != null;
    }

    /**
     * The overlay is removed at once here, while the library first plays a slide-out animation and
     * removes it when that ends.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
