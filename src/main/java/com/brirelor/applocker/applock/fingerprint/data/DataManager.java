/*
 * Keeps the app's settings in preferences, with one instance per application context. It stores
 * the locked-apps list as a JSON string, a set of named flags, and plain typed values under keys
 * the caller chooses. Each change to the locked list reads the whole list, edits it and writes it
 * back as a new JSON string. clearAllDataApp also empties the installed-apps cache held by
 * AppDbHelper.
 */
package com.brirelor.applocker.applock.fingerprint.data;

import android.content.Context;

import com.brirelor.applocker.applock.fingerprint.data.db.sqlite.AppDbHelper;
import com.brirelor.applocker.applock.fingerprint.data.prefs.PreferenceKeys;
import com.brirelor.applocker.applock.fingerprint.data.prefs.PreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own settings, kept in the default SharedPreferences through PreferencesHelper.
 */
public class DataManager {
    private static DataManager sInstance;
    private final Context mContext;
    private final PreferencesHelper mPreferencesHelper;

    private DataManager(Context context) {
        mContext = context;
        mPreferencesHelper = new PreferencesHelper(context);
    }

    /**
     * The instance is keyed to the application context. A call from any Activity or Service
     * resolves to the same context and reuses the instance, while a different application context
     * replaces it. The method is synchronized so two threads can't each build one.
     */
    public static synchronized DataManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new DataManager(appContext);
        }
        return sInstance;
    }

    /**
     * Locked package names, stored as a JSON array; never null.
     */
    public ArrayList<String> getAppsLocked() {
        // Gson returns null for a null or empty string, and the next line turns that into an empty
        // list.
        ArrayList<String> apps = new Gson().fromJson(mPreferencesHelper.getAppsLocked(),
                new TypeToken<ArrayList<String>>() {
                }.getType());
        return apps != null ? apps : new ArrayList<String>();
    }

    public void addLocked(String packageName) {
        ArrayList<String> apps = getAppsLocked();
        // A package that is already locked is skipped and nothing is written. For example, with
        // ["a"] stored, adding "a" leaves it unchanged, while adding "b" writes ["a","b"].
        if (!apps.contains(packageName)) {
            apps.add(packageName);
            mPreferencesHelper.saveAppsLocked(new Gson().toJson(apps));
        }
    }

    public void removeLocked(String packageName) {
        ArrayList<String> apps = getAppsLocked();
        // remove returns false when the package is absent, and then nothing is written. Only the
        // first match goes, which is enough because addLocked never adds a duplicate.
        if (apps.remove(packageName)) {
            mPreferencesHelper.saveAppsLocked(new Gson().toJson(apps));
        }
    }

    /**
     * This returns the shared unmodifiable list itself, so callers can read it but not change it.
     */
    public List<String> getPriorityApps() {
        return PriorityAppsHelper.PRIORITY_APPS;
    }

    public boolean isHideAppAlreadyLocked() {
        return mPreferencesHelper.getBoolean(PreferenceKeys.HIDE_APP_ALREADY_LOCKED);
    }

    public void setHideAppAlreadyLocked(boolean hide) {
        mPreferencesHelper.saveBoolean(PreferenceKeys.HIDE_APP_ALREADY_LOCKED, hide);
    }

    public boolean isAlreadySettingAppsToLockDefault() {
        return mPreferencesHelper.getBoolean(PreferenceKeys.ALREADY_ADD_SETTING_APP_TO_LOCK_DEFAULT);
    }

    /**
     * The setter takes no argument and always writes true.
     */
    public void setAlreadySettingAppsToLockDefault() {
        mPreferencesHelper.saveBoolean(PreferenceKeys.ALREADY_ADD_SETTING_APP_TO_LOCK_DEFAULT, true);
    }

    public boolean isAppSetupFinished() {
        return mPreferencesHelper.getBoolean(PreferenceKeys.IS_APP_SETUP_FINISHED);
    }

    public void setAppSetupStatus(boolean finished) {
        mPreferencesHelper.saveBoolean(PreferenceKeys.IS_APP_SETUP_FINISHED, finished);
    }

    public boolean isSplashScreenShown() {
        return mPreferencesHelper.getBoolean(PreferenceKeys.IS_SPLASH_SCREEN_SHOWN);
    }

    public void setIsSplashScreenShown(boolean shown) {
        mPreferencesHelper.saveBoolean(PreferenceKeys.IS_SPLASH_SCREEN_SHOWN, shown);
    }

    /**
     * Whether the user has opened the vendor's auto-start screen.
     */
    public boolean isScreenEnableBackgroundOpened() {
        return mPreferencesHelper.getBoolean(PreferenceKeys.SETTING_START_BACKGROUND_AUTO);
    }

    public void setScreenEnableBackgroundOpen(boolean opened) {
        mPreferencesHelper.saveBoolean(PreferenceKeys.SETTING_START_BACKGROUND_AUTO, opened);
    }

    public String getLinkToMoreApps() {
        // Returns an empty string when no link has been saved.
        return mPreferencesHelper.getString(PreferenceKeys.LINK_TO_MORE_APPS, "");
    }

    public void saveLinkToMoreApps(String link) {
        mPreferencesHelper.saveString(PreferenceKeys.LINK_TO_MORE_APPS, link);
    }

    /**
     * Unlike the one-argument getters, this lets the caller choose the value returned for an unset
     * key.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferencesHelper.getBoolean(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        mPreferencesHelper.saveBoolean(key, value);
    }

    public long getLong(String key) {
        return mPreferencesHelper.getLong(key);
    }

    public void saveLong(String key, long value) {
        mPreferencesHelper.saveLong(key, value);
    }

    public String getString(String key) {
        return mPreferencesHelper.getString(key);
    }

    public void saveString(String key, String value) {
        mPreferencesHelper.saveString(key, value);
    }

    public boolean isAppLockEnabled() {
        // This is the only flag here read through getBooleanDefaultTrue instead of getBoolean.
        return mPreferencesHelper.getBooleanDefaultTrue(PreferenceKeys.ENABLE_APP_LOCK);
    }

    public void setAppLockEnable(boolean enable) {
        mPreferencesHelper.saveBoolean(PreferenceKeys.ENABLE_APP_LOCK, enable);
    }

    public void setIsAskLockingNewApp(boolean ask) {
        mPreferencesHelper.saveBoolean(PreferenceKeys.IS_ASK_LOCKING_NEW_APP_INSTALL, ask);
    }

    public void saveIsLockIncommingCall(boolean lock) {
        mPreferencesHelper.saveBoolean(PreferenceKeys.APP_IN_COMMING_CALL, lock);
    }

    public void saveIsSuggessGetProversionLater(boolean later) {
        mPreferencesHelper.saveBoolean(PreferenceKeys.IS_SUGGESS_PRO_VERSION_LATER, later);
    }

    public boolean isOpeningAds() {
        return mPreferencesHelper.getBoolean(PreferenceKeys.IS_OPENING_ADS);
    }

    public void setIsOpeningAds(boolean opening) {
        mPreferencesHelper.saveBoolean(PreferenceKeys.IS_OPENING_ADS, opening);
    }

    /**
     * Wipes the settings and the installed-apps cache.
     */
    public void clearAllDataApp() {
        // Preferences are cleared first, then the cache. clearCacheApps drops the in-memory list
        // at once but empties the table on a background executor, so the table can still hold rows
        // briefly after this returns.
        mPreferencesHelper.clearAllData();
        AppDbHelper.getInstance(mContext).clearCacheApps();
    }
}
