package com.brirelor.applocker.applock.fingerprint.utils;

import com.brirelor.applocker.applock.fingerprint.BaseApplication;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.tohsoft.lock.themes.data.preference.PreferencesThemeHelper;

/**
 * AppLock stays unlocked for a short while after the user leaves it.
 */
public class TimeOutUtils {
    private static final String KEY_APP_IS_UNLOCKED = "KEY_APP_IS_UNLOCKED";
    private static final String KEY_LAST_ACTIVE_TIME = "LAST_ACTIVE_TIME";
    private static final long UNLOCK_TIME_OUT = TimeSpan.fromMinutes(1);

    /**
     * Called when a screen of the app leaves the foreground.
     */
    public static void updateLastActiveTime() {
        ApplicationModules.getInstance().getDataManager().saveLong(KEY_LAST_ACTIVE_TIME, System.currentTimeMillis());
    }

    /**
     * True when the app was unlocked and left less than a minute ago. Otherwise the unlock has run
     * out and the lock screen shows again.
     */
    public static boolean isAppLockHasJustBeenUnlocked() {
        PreferencesThemeHelper themePrefs = PreferencesThemeHelper.getInstance(BaseApplication.getInstance());
        long lastActive = ApplicationModules.getInstance().getDataManager().getLong(KEY_LAST_ACTIVE_TIME);
        boolean justUnlocked = themePrefs.getBoolean(KEY_APP_IS_UNLOCKED, false)
                && System.currentTimeMillis() - lastActive < UNLOCK_TIME_OUT;
        if (!justUnlocked) {
            themePrefs.saveBoolean(KEY_APP_IS_UNLOCKED, false);
        }
        return justUnlocked;
    }
}
