/*
 * Tells whether a package is installed by asking PackageManager for its info.
 */
package com.brirelor.applocker.applock.fingerprint.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidUtils {
    public static boolean isAppInstalled(Context context, String packageName) {
        // A null name counts as not installed, without any lookup.
        if (packageName == null) {
            return false;
        }
        try {
            // The lookup throws NameNotFoundException when the package is absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
