/*
 * Transparent activity that toggles the device-admin state. If the admin is already active, it
 * removes it and clears the prevent-uninstall setting; otherwise it opens the system activation
 * screen and sets the setting once the user accepts. Every path ends in finish, so the activity
 * lives for a single toggle.
 */
package com.brirelor.applocker.applock.fingerprint.ui.settings.preventuninstall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.utils.Utils;
import com.tohsoft.lock.themes.utils.DebugLog;

public class RequestDeviceAdminActivity extends Activity {

    private PolicyManager policyManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_full_transparent);
        policyManager = PolicyManager.getInstance();
        DebugLog.logD("RequestDeviceAdminActivity onCreate");
        if (policyManager.isAdminActive(this)) {
            disableDeviceAdmin();
        } else {
            PolicyManager.getInstance().requestDeviceAdmin(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.logD("RequestDeviceAdminActivity onActivityResult", requestCode, resultCode);
        // A cancelled or refused activation goes to the superclass and leaves the
        // prevent-uninstall setting unchanged; the activity finishes either way.
        if (resultCode == Activity.RESULT_OK && requestCode == PolicyManager.REQUEST_CODE_ENABLE_DEVICE_ADMIN) {
            Utils.setPreventUninstallApp(true);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

        finish();
    }

    private void disableDeviceAdmin() {
        policyManager.disableAdmin(this);
        Utils.setPreventUninstallApp(false);

        finish();
    }
}
