// Stand-in for the maker's utility library logger: written from its callers in this app.
package com.utility;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "AppLock";

    /** Logs an error line; null is logged as "null". */
    public static void loge(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void loge(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logd(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
