package com.brirelor.applocker.applock.fingerprint.data;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.brirelor.applocker.applock.fingerprint.data.model.AppEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The apps shown first in the app list (highest priority first), and the phone entry.
 */
public class PriorityAppsHelper {
    public static final List<String> PRIORITY_APPS = Collections.unmodifiableList(Arrays.asList(
            "com.android.settings",
            "com.android.vending",
            "com.google.android.gm",
            "com.android.mms",
            "com.google.android.apps.messaging",
            "com.android.contacts",
            "com.android.gallery3d",
            "com.google.android.apps.photos"));

    private static final List<String> PHONE_APPS = Arrays.asList(
            "com.android.dialer", "com.google.android.dialer", "com.android.phone");

    /**
     * Phone apps come before every other app.
     */
    public static final int PHONE_PRIORITY = 100;

    public static boolean isPhoneApp(String packageName) {
        return PHONE_APPS.contains(packageName);
    }

    /**
     * The installed phone app, or null when the device has none.
     */
    public static AppEntity getAppPhoneInfo(PackageManager packageManager) {
        for (String packageName : PHONE_APPS) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                AppEntity app = new AppEntity();
                app.setPackageName(packageName);
                app.setName(String.valueOf(info.loadLabel(packageManager)));
                app.setIcon(info.loadIcon(packageManager));
                app.setPriority(PHONE_PRIORITY);
                return app;
            } catch (PackageManager.NameNotFoundException e) {
                // try the next phone package
            }
        }
        return null;
    }
}
