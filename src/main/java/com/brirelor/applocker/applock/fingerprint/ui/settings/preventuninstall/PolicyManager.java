/*
 * Wraps the system device policy service for one device-admin component,
 * SampleDeviceAdminReceiver, so callers can check whether it is active, open the system screen to
 * activate it, or remove it. A single lazily created instance caches the component and the service
 * the first time any method receives a context. Activation goes through the system
 * ACTION_ADD_DEVICE_ADMIN screen, and an activity caller receives the result under
 * REQUEST_CODE_ENABLE_DEVICE_ADMIN.
 */
package com.brirelor.applocker.applock.fingerprint.ui.settings.preventuninstall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.service.AppCheckServices;
import com.utility.DebugLog;

public class PolicyManager {

    @SuppressLint("StaticFieldLeak")
    private static PolicyManager instance;
    /**
     * An activity caller compares this code in onActivityResult to recognise the result of the
     * activation screen.
     */
    public static final int REQUEST_CODE_ENABLE_DEVICE_ADMIN = 100;

    private ComponentName adminComponent;
    private DevicePolicyManager mDevicePolicyManager;

    public static PolicyManager getInstance() {
        if (instance == null) {
            instance = new PolicyManager();
        }
        return instance;
    }

    private ComponentName getAdminComponent(Context context) {
        if (adminComponent == null) {
            adminComponent = new ComponentName(context, SampleDeviceAdminReceiver.class);
        }
        return adminComponent;
    }

    private DevicePolicyManager getDevicePolicyManager(Context context) {
        if (mDevicePolicyManager == null) {
            // Uses the application context, so the cached service does not hold on to whichever
            // activity called first.
            mDevicePolicyManager = (DevicePolicyManager) context.getApplicationContext()
                    .getSystemService(Context.DEVICE_POLICY_SERVICE);
        }
        return mDevicePolicyManager;
    }

    public boolean isAdminActive(Context context) {
        return getDevicePolicyManager(context).isAdminActive(getAdminComponent(context));
    }

    /**
     * Opens the system screen to activate device admin if it is not active yet.
     */
    public void requestDeviceAdmin(Context context) {
        if (context == null) {
            return;
        }
        if (!isAdminActive(context)) {
            // Marks the admin screen as showing in the app check service before launching it.
            AppCheckServices.setIsDeviceAdminScreenShowing(context, true);
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, getAdminComponent(context));
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, context.getString(R.string.active_device_admin_explanation));
            // Only an activity can receive a result; other contexts just start the screen, and no
            // result is delivered.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, REQUEST_CODE_ENABLE_DEVICE_ADMIN);
            } else {
                context.startActivity(intent);
            }
        }
    }

    public void disableAdmin(Context context) {
        try {
            // Errors from removing the admin are logged and swallowed, so callers get no signal
            // that the removal failed.
            getDevicePolicyManager(context).removeActiveAdmin(getAdminComponent(context));
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }
}
