/*
 * Detects phone vendors from Build.MANUFACTURER and opens their auto-start settings screen. Each
 * AUTO_START_SCREENS row holds a manufacturer substring, a package and an activity class;
 * autoStartScreen picks the first matching row, and any match makes isChinaDevice true.
 * checkEnableRestartService prompts the user and, on OK, calls startEnableRestartService and
 * records in DataManager that the screen was opened, which stops later prompts.
 */
package com.brirelor.applocker.applock.fingerprint.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;

import java.util.Locale;

/**
 * Vendors whose ROMs stop background services unless the user allows auto-start.
 */
public class ChinaDeviceUtils {
    /**
     * Row order matters, as the first row whose name the manufacturer contains wins; huawei and
     * honor share one screen.
     */
    private static final String[][] AUTO_START_SCREENS = {
            {"xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"huawei", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"honor", "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"oppo", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"vivo", "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"letv", "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"}};

    private static String[] autoStartScreen() {
        // Lower-cased with a fixed locale so matching does not depend on the device language.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.US);
        for (String[] screen : AUTO_START_SCREENS) {
            // A substring match, so a longer maker string that contains the row's name still
            // matches.
            if (manufacturer.contains(screen[0])) {
                return screen;
            }
        }
        return null;
    }

    public static boolean isChinaDevice() {
        return autoStartScreen() != null;
    }

    /**
     * Opens the vendor's auto-start screen, or the app's details when it cannot be opened.
     */
    public static void startEnableRestartService(Activity activity) {
        String[] screen = autoStartScreen();
        try {
            // A missing or non-exported vendor activity makes startActivity throw a
            // RuntimeException, and the catch opens this app's details page instead; a null
            // screen, when no vendor matched, ends there as well.
            activity.startActivity(new Intent().setComponent(new ComponentName(screen[1], screen[2])));
        } catch (RuntimeException e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        }
    }

    /**
     * On these devices, asks the user once to allow auto-start.
     */
    public static void checkEnableRestartService(final Activity activity) {
        if (activity == null || !isChinaDevice()
                || ApplicationModules.getInstance().getDataManager().isScreenEnableBackgroundOpened()) {
            // Nothing is asked off these vendors or once the screen has been opened before.
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.msg_enable_auto_start)
                .setPositiveButton(R.string.action_ok, (dialog, which) -> {
                    startEnableRestartService(activity);
                    // Recorded only on OK; Cancel leaves the flag unset, so the dialog can come
                    // back on a later call.
                    ApplicationModules.getInstance().getDataManager().setScreenEnableBackgroundOpen(true);
                })
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }
}
