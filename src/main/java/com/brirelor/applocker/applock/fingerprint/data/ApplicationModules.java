/*
 * Holds one lazily made instance that hands out the settings store and a permission checker.
 * getDataManager asks DataManager for its instance on every call, passing the Application from
 * BaseApplication, so it needs BaseApplication.onCreate to have run first.
 */
package com.brirelor.applocker.applock.fingerprint.data;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import com.brirelor.applocker.applock.fingerprint.BaseApplication;
import com.brirelor.applocker.applock.fingerprint.utils.SystemWindowUtils;

/**
 * App-wide entry to the data store and the permission checks.
 */
public class ApplicationModules {
    private static ApplicationModules sInstance;
    private final CheckPermissions mCheckPermissions = new CheckPermissions();

    public static ApplicationModules getInstance() {
        if (sInstance == null) {
            sInstance = new ApplicationModules();
        }
        return sInstance;
    }

    /**
     * This is a fresh lookup on each call rather than a cached field, so callers always get
     * whichever instance DataManager currently holds for the application context.
     */
    public DataManager getDataManager() {
        return DataManager.getInstance(BaseApplication.getInstance());
    }

    public CheckPermissions getCheckPermissions() {
        return mCheckPermissions;
    }

    public static class CheckPermissions {
        /**
         * Usage access lets the lock service see which app is in the foreground.
         */
        public boolean isEnabledUseDataAccess(Context context) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // A missing AppOpsManager counts as not granted. Any mode other than MODE_ALLOWED,
            // MODE_DEFAULT included, also reads as not granted.
            return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        }

        public void requestOverlayPermission(Activity activity) {
            SystemWindowUtils.checkForEnableFloatWindowPermissions(activity);
        }
    }
}
