/*
 * Builds a one-button alert whose dismiss listener, rather than the button, triggers the caller's
 * camera refresh, so closing by button or by back press both restart the camera.
 */
package com.google.zxing.decode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.zxing.R;

/**
 * Dialogs of the capture screen.
 */
public class DecodeManager {

    /**
     * Tells the user the scanned code could not be read; when the dialog closes, the listener
     * restarts the camera.
     */
    public void showCouldNotReadQrCodeFromScanner(Context context, final OnRefreshCameraListener listener) {
        // The button only dismisses; the restart itself happens in the dismiss listener, which
        // runs for every way the dialog closes.
        new AlertDialog.Builder(context)
                .setTitle(R.string.qr_code_notification)
                .setMessage(R.string.qr_code_could_not_read_qr_code_from_scanner)
                .setPositiveButton(R.string.qr_code_positive_button_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // A null listener just closes the dialog without any restart.
                        if (listener != null) {
                            listener.refresh();
                        }
                    }
                })
                .show();
    }

    public interface OnRefreshCameraListener {
        void refresh();
    }
}
