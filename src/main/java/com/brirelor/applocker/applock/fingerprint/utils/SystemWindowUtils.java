package com.brirelor.applocker.applock.fingerprint.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat;

/**
 * The "draw over other apps" permission the lock screen of other apps needs.
 */
public class SystemWindowUtils {
    public static boolean isFloatWindowPermissionsEnable(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system screen that grants the permission.
     */
    public static void checkForEnableFloatWindowPermissions(Activity activity) {
        if (FloatingPermissionCompat.get().isSupported()) {
            FloatingPermissionCompat.get().apply(activity);
        }
    }
}
