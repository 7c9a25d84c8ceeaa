/*
 * Static builders for a confirm/cancel message dialog on the view_msg_all_read layout. Each call
 * creates a CustomDialog nearly as wide as the screen with wrap-content height, looks up the
 * title, content, confirm and cancel views, fills them and shows it at once. A confirm click runs
 * the caller's listener first and then dismisses. With no listener, the confirm button and divider
 * are hidden and the cancel button becomes the only button, labelled as confirm. Variants differ
 * only in button texts and colours, in hiding the tip image and in top margins.
 */
package com.braratra.captain.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braratra.captain.R;
import com.braratra.captain.utils.ScreenHelper;

public class DialogHelper {


    /**
     * 提示 Dialog
     * 自定义Dialog 布局
     *
     * @param titleRid
     * @param msgRid
     * @param listener
     */
    public static void showDialog(Context context, String titleRid, String msgRid, final View.OnClickListener listener) {
        //自定义Dialog 布局
        int screenWidth = ScreenHelper.getScreenWidthPix(context) - ScreenHelper.dip2Px(context, 50);
        // Width is the screen width in pixels less 50dp; for example, if the screen is 1080 pixels
        // wide and dip2Px turns 50dp into 150 pixels, the dialog is 930 pixels wide.
        final CustomDialog dialog = new CustomDialog(context, R.layout.view_msg_all_read, screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_title = (TextView) dialog.findViewById(com.braratra.cloud.captain.R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        final TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        // A null title keeps the layout's own text, but an empty string is still set and shows a
        // blank title.
        if (titleRid != null) {
            tv_title.setText(titleRid);
        }
        // isEmpty covers both null and "", so either one removes the content view from the layout
        // instead of leaving an empty gap.
        if (!TextUtils.isEmpty(msgRid)) {
            tv_content.setText(msgRid);
        } else {
            tv_content.setVisibility(View.GONE);
        }
        if (listener != null) {
            // The listener runs before dismiss, so if it throws, the dialog stays open.
            tv_confirm.setOnClickListener(v -> {
                listener.onClick(v);
                dialog.dismiss();
            });
        } else {
            // With no listener there is nothing to confirm, so the layout collapses to one button:
            // the cancel view takes the confirm label and accent colour, and the divider between
            // the two buttons is hidden.
            tv_confirm.setVisibility(View.GONE);
            tv_cancel.setText(R.string.confirm);
            tv_cancel.setTextColor(ContextCompat.getColor(context, R.color.color_1491ff));
            dialog.findViewById(R.id.view_line).setVisibility(View.GONE);
        }
        // Cancel never calls the listener; it only closes the dialog.
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * btnCancelColor and btnConfirmColor are colour resource ids resolved through
     * ContextCompat.getColor, not ARGB values; passing a raw colour int here fails the resource
     * lookup.
     */
    public static void showDialog(Context context,String titleRid, String msgRid, String btnCancelString, int btnCancelColor, String btnConfirmString, int btnConfirmColor, final View.OnClickListener listener) {
        //自定义Dialog 布局
        int screenWidth = ScreenHelper.getScreenWidthPix(context) - ScreenHelper.dip2Px(context, 50);
        final CustomDialog dialog = new CustomDialog(context, R.layout.view_msg_all_read, screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_title = (TextView) dialog.findViewById(com.braratra.cloud.captain.R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        final TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        if (titleRid != null) {
            tv_title.setText(titleRid);
        }
        if (!TextUtils.isEmpty(msgRid)) {
            tv_content.setText(msgRid);
        } else {
            tv_content.setVisibility(View.GONE);
        }
        tv_confirm.setText(btnConfirmString);
        tv_confirm.setTextColor(ContextCompat.getColor(context, btnConfirmColor));
        tv_cancel.setText(btnCancelString);
        tv_cancel.setTextColor(ContextCompat.getColor(context, btnCancelColor));
        if (listener != null) {
            tv_confirm.setOnClickListener(v -> {
                listener.onClick(v);
                dialog.dismiss();
            });
        } else {
            // Unlike the first variant, the remaining single button keeps the caller's cancel text
            // and colour rather than switching to the confirm label.
            tv_confirm.setVisibility(View.GONE);
            tv_cancel.setText(btnCancelString);
            dialog.findViewById(R.id.view_line).setVisibility(View.GONE);
        }
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Same as the first showDialog but without the tip image; a 25dp top margin on the title
     * replaces the space the image took. The margin cast requires the title's parent in the layout
     * to be a LinearLayout.
     */
    public static void showDialogNoIcon(Context context, String titleRid, String msgRid, final View.OnClickListener listener) {
        //自定义Dialog 布局
        int screenWidth = ScreenHelper.getScreenWidthPix(context) - ScreenHelper.dip2Px(context, 50);
        final CustomDialog dialog = new CustomDialog(context, R.layout.view_msg_all_read, screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_title = (TextView) dialog.findViewById(com.braratra.cloud.captain.R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        final TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        dialog.findViewById(R.id.image_tip).setVisibility(View.GONE);
        if (titleRid != null) {
            tv_title.setText(titleRid);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_title.getLayoutParams();
            layoutParams.topMargin = ScreenHelper.dip2Px(context, 25);
            tv_title.setLayoutParams(layoutParams);
        }
        if (!TextUtils.isEmpty(msgRid)) {
            tv_content.setText(msgRid);
        } else {
            tv_content.setVisibility(View.GONE);
        }
        if (listener != null) {
            tv_confirm.setOnClickListener(v -> {
                listener.onClick(v);
                dialog.dismiss();
            });
        } else {
            tv_confirm.setVisibility(View.GONE);
            tv_cancel.setText(R.string.confirm);
            tv_cancel.setTextColor(ContextCompat.getColor(context, R.color.color_1491ff));
            dialog.findViewById(R.id.view_line).setVisibility(View.GONE);
        }
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Always a single button: confirm is hidden regardless of the listener, and the cancel view,
     * labelled as confirm, carries the listener if one is given.
     */
    public static void showDialogNoIconOneBtn(Context context, String titleRid, String msgRid, final View.OnClickListener listener) {
        //自定义Dialog 布局
        int screenWidth = ScreenHelper.getScreenWidthPix(context) - ScreenHelper.dip2Px(context, 50);
        final CustomDialog dialog = new CustomDialog(context, R.layout.view_msg_all_read, screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_title = (TextView) dialog.findViewById(com.braratra.cloud.captain.R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        final TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        dialog.findViewById(R.id.image_tip).setVisibility(View.GONE);
        if (titleRid != null) {
            tv_title.setText(titleRid);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_title.getLayoutParams();
            layoutParams.topMargin = ScreenHelper.dip2Px(context, 25);
            tv_title.setLayoutParams(layoutParams);
        } else {
            // Here a null title hides the view entirely, instead of keeping the layout text as the
            // other variants do.
            tv_title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(msgRid)) {
            tv_content.setText(msgRid);
            // With the title gone, the content gets the 25dp top margin instead, so the text does
            // not sit flush against the dialog's top edge.
            if(titleRid == null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_content.getLayoutParams();
                layoutParams.topMargin = ScreenHelper.dip2Px(context, 25);
                tv_content.setLayoutParams(layoutParams);
            }
        } else {
            tv_content.setVisibility(View.GONE);
        }
        tv_confirm.setVisibility(View.GONE);
        tv_cancel.setText(R.string.confirm);
        tv_cancel.setTextColor(ContextCompat.getColor(context, R.color.color_1491ff));
        dialog.findViewById(R.id.view_line).setVisibility(View.GONE);
        // The listener runs before dismiss. With a null listener, the button just dismisses the
        // dialog.
        if (listener != null) {
            tv_cancel.setOnClickListener(v -> {
                listener.onClick(v);
                dialog.dismiss();
            });
        } else {
            tv_cancel.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.show();
    }
}
