package com.brirelor.applocker.applock.fingerprint.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.model.AppEntity;

public class AppUtils {
    /**
     * The manifest's launcher entry (an alias of the startup screen).
     */
    public static final String LAUNCHER_ALIAS = "com.brirelor.applocker.applock.fingerprint.Launcher";

    public static boolean isAppSetupFinished() {
        return ApplicationModules.getInstance().getDataManager().isAppSetupFinished();
    }

    public static boolean isSplashScreenShown() {
        return ApplicationModules.getInstance().getDataManager().isSplashScreenShown();
    }

    /**
     * The line under an app's name: its own description, else one by its kind.
     */
    public static String description(Context context, AppEntity app) {
        if (!TextUtils.isEmpty(app.getDescription())) {
            return app.getDescription();
        }
        switch (app.getAppType()) {
            case AppEntity.SENSITIVE_APP:
                return context.getString(R.string.app_type_sensitive);
            case AppEntity.SYSTEM_APP:
                return context.getString(R.string.app_type_system);
            default:
                return context.getString(R.string.app_type_user);
        }
    }

    /**
     * Shows or hides the launcher icon; the launcher picks the change up after a few seconds.
     */
    public static void setAppIconVisibility(Context context, boolean visible) {
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, LAUNCHER_ALIAS),
                visible ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
