package com.brirelor.applocker.applock.fingerprint.ui.base;

import android.support.v7.app.AlertDialog;

/**
 * Base of the gallery and vault screens: holds the SD-card access dialog.
 */
public class BaseMediaActivity extends BaseActivity {
    protected AlertDialog sdcardPermissionDialog;

    public void dismissSdcardDialog() {
        if (sdcardPermissionDialog != null && sdcardPermissionDialog.isShowing()) {
            sdcardPermissionDialog.dismiss();
        }
        sdcardPermissionDialog = null;
    }

    @Override
    protected void onDestroy() {
        dismissSdcardDialog();
        super.onDestroy();
    }
}
