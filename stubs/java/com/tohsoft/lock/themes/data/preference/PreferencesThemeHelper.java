// Stand-in for the lock-theme module's key/value store: written from its callers in this app.
// It keeps the module's own SharedPreferences file, apart from the app's default one.
package com.tohsoft.lock.themes.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesThemeHelper {
    private static PreferencesThemeHelper sInstance;
    private final Context mAppContext;
    private final SharedPreferences mPrefs;

    private PreferencesThemeHelper(Context appContext) {
        mAppContext = appContext;
        mPrefs = appContext.getSharedPreferences("lock_themes", Context.MODE_PRIVATE);
    }

    /** One instance per application (a new application, e.g. in a new test, gets a new one). */
    public static synchronized PreferencesThemeHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mAppContext != app) {
            sInstance = new PreferencesThemeHelper(app);
        }
        return sInstance;
    }

    public void saveBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void saveString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public void saveInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }
}
