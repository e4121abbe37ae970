/*
 * Unlock screen whose confirmed password turns app locking off, finishes this activity and those
 * below it with the same affinity, then restarts the check service outside the gallery flavor.
 */
package com.brirelor.applocker.applock.fingerprint.ui.unlock_app;

import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.brirelor.applocker.applock.fingerprint.service.AppCheckServices;
import com.brirelor.applocker.applock.fingerprint.utils.FlavorHelper;

public class StopAppLockInForgeGroundActivity extends UnlockAppOnResume2Activity {

    @Override
    public void onPasswordConfirmed(String password) {
        mDataManager.setAppLockEnable(false);
        finishAffinity();
        if (!FlavorHelper.isGalleryVaultFlavor()) {
            ContextCompat.startForegroundService(getApplicationContext(), new Intent(getApplicationContext(), AppCheckServices.class));
        }
    }
}
