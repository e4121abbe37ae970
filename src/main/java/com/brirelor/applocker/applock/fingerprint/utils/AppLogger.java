/*
 * Debug logging under the tag AppLock.
 */
package com.brirelor.applocker.applock.fingerprint.utils;

import android.util.Log;

public class AppLogger {
    private static final String TAG = "AppLock";

    public static void d(String msg, Object... args) {
        // With no args the message is logged unformatted, so a '%' in it is harmless.
        Log.d(TAG, args.length > 0 ? String.format(msg, args) : String.valueOf(msg));
    }
}
