// Stand-in for the lock-theme module's logger: written from its callers in this app.
package com.tohsoft.lock.themes.utils;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "LockThemes";

    /** Logs the arguments joined by spaces. */
    public static void logD(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            if (text.length() > 0) text.append(' ');
            text.append(part);
        }
        Log.d(TAG, text.toString());
    }
}
