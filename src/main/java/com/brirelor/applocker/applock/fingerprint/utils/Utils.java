/*
 * Static helpers: one shared progress dialog, short toasts, a null-or-empty collection check, and
 * a prevent-uninstall flag stored through the data manager. A confirm dialog sends the user to a
 * theme app's store page.
 */
package com.brirelor.applocker.applock.fingerprint.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.tohsoft.lock.themes.object.ThemeSubject;

import java.util.Collection;

public class Utils {
    private static final String KEY_PREVENT_UNINSTALL_APP = "PREVENT_UNINSTALL_APP";
    /**
     * The dialog now shown, or null; in this class only showProgress and dismissProgress write it.
     */
    private static ProgressDialog sProgressDialog;

    public static void showProgress(Context context) {
        showProgress(context, context.getString(R.string.msg_loading));
    }

    /**
     * One progress dialog at a time; a new one replaces the one showing.
     */
    public static void showProgress(Context context, String message) {
        // Dismissing first keeps at most one dialog open. Without it the old dialog would stay on
        // screen with no reference left to close it.
        dismissProgress();
        sProgressDialog = new ProgressDialog(context);
        sProgressDialog.setMessage(message);
        // Not cancelable, so only dismissProgress closes it.
        sProgressDialog.setCancelable(false);
        sProgressDialog.show();
    }

    public static void dismissProgress() {
        if (sProgressDialog != null && sProgressDialog.isShowing()) {
            try {
                sProgressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with the activity
            }
        }
        // Cleared even when nothing was showing, so the old activity's dialog is not held on to.
        sProgressDialog = null;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isPreventUninstallApp() {
        // False until setPreventUninstallApp has stored a value.
        return ApplicationModules.getInstance().getDataManager().getBoolean(KEY_PREVENT_UNINSTALL_APP, false);
    }

    public static void setPreventUninstallApp(boolean prevent) {
        ApplicationModules.getInstance().getDataManager().saveBoolean(KEY_PREVENT_UNINSTALL_APP, prevent);
    }

    /**
     * Offers the store page of the theme app that holds the subject's themes.
     */
    public static void showDialogConfirmDownloadThemes(final Activity activity, final ThemeSubject subject, int index) {
        // The positive button opens the store page for subject.getAppId(); cancel only closes the
        // dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.title_notice)
                .setMessage(R.string.msg_download_theme)
                .setPositiveButton(R.string.action_download,
                        (dialog, which) -> MyViewUtils.openAppInStore(activity, subject.getAppId()))
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }
}
