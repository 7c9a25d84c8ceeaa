/*
 * Wraps a picker view from the pickerview library in a full-width dialog anchored to the bottom of
 * the screen, with cancel and confirm buttons and a title view. onCreate must run first. It takes
 * the picker's view and inflates the custom layout around it. It also sets this class as the click
 * listener for both buttons and builds the Dialog that showDialog later shows. Clicks go through
 * onClick, where an optional OnPickerChooseListener can block the confirm and is told about
 * cancels. The picker itself is notified only when a confirm is accepted.
 */
package com.braratra.captain.ui.main.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.captain.R;

import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.dialog.OnPickerChooseListener;
import org.jaaksi.pickerview.picker.BasePicker;

public class PickerDialog implements IPickerDialog, View.OnClickListener {
    /**
     * Read in each onCreate call. It sets both touch-outside cancelling and back-key cancelling
     * for the dialog built there. Changing it later leaves dialogs that were already built
     * unchanged.
     */
    public static boolean sDefaultCanceledOnTouchOutside;

    /**
     * Null until onCreate runs; showDialog, onClick and onCancel all dereference it.
     */
    private Dialog dialog;

    private BasePicker picker;

    private TextView mBtnCancel;

    private TextView mBtnConfirm;

    private TextView mTvTitle;

    protected OnPickerChooseListener mOnPickerChooseListener;

    public void setOnPickerChooseListener(OnPickerChooseListener l) {
        mOnPickerChooseListener = l;
    }


    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onCreate(BasePicker picker) {
        this.picker = picker;

        //初始化根布局
        LinearLayout mViewPickerView = picker.view();
        Context ctx = mViewPickerView.getContext();
        // The picker's own view is later inserted at index 1 of this inflated layout, which puts
        // it after the layout's first child instead of at the end.
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.pickerview_custom_options, null);

        ViewGroup.MarginLayoutParams props = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT
        );
        props.setMargins(-10, 0, 0, 0);
        dialogView.setLayoutParams(props);


        //初始化按钮及其事件
        mBtnCancel = (TextView) dialogView.findViewById(R.id.btn_cancel);
        mBtnConfirm = (TextView) dialogView.findViewById(R.id.btn_confirm);
        mTvTitle = (TextView) dialogView.findViewById(com.braratra.cloud.captain.R.id.tv_title);
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);

        //添加选择器
        dialogView.addView(mViewPickerView, 1);

        dialog = new Dialog(ctx, R.style.CustomDialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Dialog.onCreate runs during the first show, after the outer assignment has
                // completed, so the outer field is already set here.
                final Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_dialog_anim);
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                }
            }
        };

        dialog.setCanceledOnTouchOutside(sDefaultCanceledOnTouchOutside);
        dialog.setCancelable(sDefaultCanceledOnTouchOutside);
        dialog.setContentView(dialogView);
    }

    @Override
    public void showDialog() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == getBtnConfirm()) {
            // If the listener returns false, the dialog stays open and the picker is not
            // confirmed. With no listener, a confirm always goes through.
            if (mOnPickerChooseListener == null || mOnPickerChooseListener.onConfirm()) {
                dialog.dismiss();
                picker.onConfirm();
            }
        } else if (v == getBtnCancel()) {
            // The dialog is dismissed before the listener hears about the cancel. A subclass that
            // overrides onCancel changes what the cancel button does.
            onCancel();
            if (mOnPickerChooseListener != null) {
                mOnPickerChooseListener.onCancel();
            }
        }
    }

    public View getBtnCancel() {
        return mBtnCancel;
    }

    public View getBtnConfirm() {
        return mBtnConfirm;
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public void onCancel() {
        dialog.dismiss();
    }

}
