/*
 * Shows short toasts, either plain text through showMsg or custom layouts inflated from
 * view_toast_custom, view_toast_custom_submit and view_toast_custom_other. Below Android P both
 * showMsg overloads reuse one static toast and swap its text, so a new message goes into the same
 * toast object; from P on they build a fresh toast for each call. Each custom variant keeps its
 * own static field and cancels its previous toast before showing the next, so repeated calls of
 * one kind don't stack. cancel() clears only the plain shared toast.
 */
package com.braratra.captain.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braratra.captain.R;

public class ToastTools {
    /**
     * Custom toasts held in the other three fields are not dismissed here. Clearing the field
     * makes the next showMsg call below P build a new toast.
     */
    public static void cancel() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    /**
     * Assigned only on the pre-P branches of showMsg, so on P and later it stays null and cancel()
     * does nothing.
     */
    private static Toast mToast;

    public static void showMsg(Context context, int res) {
        if (context == null) return;
        String message = context.getString(res);
        if (TextUtils.isEmpty(message)) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            if (mToast == null) {
                mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(message);
            }
            mToast.show();
        }
    }
    /**
     * Same flow as the resource overload; null or empty text returns before any toast is touched.
     */
    public static void showMsg(Context context, String message) {
        if (context == null) return;
        if (TextUtils.isEmpty(message)) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            if (mToast == null) {
                mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(message);
            }
            mToast.show();
        }
    }

    /**
     * 通用Toast
     */
    private static Toast mCustomToast;

    public static void showCustom(Context context, CharSequence msg) {
        // Cancellation happens before the message check, so a call with null or empty text still
        // dismisses the current custom toast.
        if (mCustomToast != null) {
            mCustomToast.cancel();
            mCustomToast = null;
        }
        if (msg == null || TextUtils.isEmpty(msg)) return;
        View layout = LayoutInflater.from(context).inflate(R.layout.view_toast_custom, null);
        TextView tv = layout.findViewById(R.id.tv);
        tv.setText(msg);
        mCustomToast = new Toast(context);
        mCustomToast.setView(layout);
        mCustomToast.setDuration(Toast.LENGTH_SHORT);
        mCustomToast.show();
    }

    /**
     * 提交的Toast
     */
    private static Toast mSubmitCustomToast;

    /**
     * resId becomes the icon in the layout's ImageView; unlike showCustom this toast is centered
     * on screen, and the same cancel-first rule applies.
     */
    public static void showSubmitCustom(Context context, CharSequence msg, int resId) {
        if (mSubmitCustomToast != null) {
            mSubmitCustomToast.cancel();
            mSubmitCustomToast = null;
        }
        if (msg == null || TextUtils.isEmpty(msg)) return;
        View layout = LayoutInflater.from(context).inflate(R.layout.view_toast_custom_submit, null);
        ImageView imageView = layout.findViewById(R.id.iv);
        imageView.setImageResource(resId);
        TextView tv = layout.findViewById(R.id.tv);
        tv.setText(msg);
        mSubmitCustomToast = new Toast(context);
        mSubmitCustomToast.setView(layout);
        mSubmitCustomToast.setGravity(Gravity.CENTER, 0, 0);
        mSubmitCustomToast.setDuration(Toast.LENGTH_SHORT);
        mSubmitCustomToast.show();
    }

    private static Toast mCustomOtherToast;

    public static void showCustomOther(Context context, CharSequence msg, int resId) {
        if (mCustomOtherToast != null) {
            mCustomOtherToast.cancel();
            mCustomOtherToast = null;
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.view_toast_custom_other, null);
        ImageView imageView = layout.findViewById(R.id.iv);
        // A resId of 0 means no icon: the ImageView is set GONE so it takes no space. The message
        // is not checked, so an empty one still shows the toast.
        if (resId == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(resId);
        }

        TextView tv = layout.findViewById(R.id.tv);
        tv.setText(msg);
        mCustomOtherToast = new Toast(context);
        mCustomOtherToast.setView(layout);
        mCustomOtherToast.setDuration(Toast.LENGTH_SHORT);
        mCustomOtherToast.show();
    }
}
