/*
 * OK/Cancel confirmation dialogs built from a message resource.
 */
package com.brirelor.applocker.applock.fingerprint.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.brirelor.applocker.applock.fingerprint.R;

public class DialogUtils {
    public static void showConfirmDialog(Context context, int messageRes, DialogInterface.OnClickListener onOk) {
        // With a null Cancel action, that button only closes the dialog.
        showConfirmDialog(context, messageRes, onOk, null);
    }

    /**
     * OK runs onOk; Cancel runs onCancel, or only closes the dialog when it is null.
     */
    public static void showConfirmDialog(Context context, int messageRes, DialogInterface.OnClickListener onOk,
                                         DialogInterface.OnClickListener onCancel) {
        // Shown at once and not returned, so callers cannot dismiss it themselves.
        new AlertDialog.Builder(context)
                .setMessage(messageRes)
                .setPositiveButton(R.string.action_ok, onOk)
                .setNegativeButton(R.string.action_cancel, onCancel)
                .show();
    }
}
