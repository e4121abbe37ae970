/*
 * Shows short toasts through the application instance, so callers need no context; a resource id
 * is resolved to its text first.
 */
package com.brirelor.applocker.applock.fingerprint.utils;

import android.widget.Toast;

import com.brirelor.applocker.applock.fingerprint.BaseApplication;

public class ToastUtils {
    public static void show(int resId) {
        show(BaseApplication.getInstance().getString(resId));
    }

    public static void show(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
