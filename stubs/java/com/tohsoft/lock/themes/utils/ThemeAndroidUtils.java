// Stand-in for the lock-theme module's device helpers: written from its callers in this app.
package com.tohsoft.lock.themes.utils;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

public class ThemeAndroidUtils {

    @SuppressWarnings("deprecation")
    public static FingerPrintStatus myFingerPrintStatus(Context context) {
        FingerprintManager manager = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? null
                : (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null || !manager.isHardwareDetected()) return FingerPrintStatus.NOT_SUPPORT;
        if (!manager.hasEnrolledFingerprints()) return FingerPrintStatus.NOT_REGISTERED;
        return FingerPrintStatus.READY_FOR_USE;
    }
}
