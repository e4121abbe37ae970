/*
 * Thin wrapper over the app's default SharedPreferences, with typed getters that use fixed
 * defaults and setters that each write one key. Named helpers cover the password, locked-apps and
 * private-vault string keys, and the generic methods take any key. Reads see applied writes at
 * once, because apply updates the in-memory map before saving to disk.
 */
package com.brirelor.applocker.applock.fingerprint.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesHelper {
    private SharedPreferences prefs;
    /**
     * Reassigned on every write, so it carries no pending edits between calls.
     */
    private SharedPreferences.Editor editor;

    public PreferencesHelper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void clearAllData() {
        editor = prefs.edit();
        // commit writes synchronously and blocks until the data is saved, unlike the apply used
        // elsewhere, so the data is already gone from disk when this returns.
        editor.clear().commit();
    }

    public void createPassword(String password) {
        editor = prefs.edit();
        editor.putString(PreferenceKeys.PASSWORD, password);
        // apply returns at once and saves to disk in the background.
        editor.apply();
    }

    public String getAppsLocked() {
        return prefs.getString(PreferenceKeys.APPS_LOCKED, "");
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public boolean getBooleanDefaultTrue(String key) {
        return prefs.getBoolean(key, true);
    }

    public int getInt(String key) {
        // A missing key reads as -1, so a stored -1 cannot be told apart from an absent value.
        return prefs.getInt(key, -1);
    }

    public int getInt(String key, int value) {
        return prefs.getInt(key, value);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public String getPassword() {
        return prefs.getString(PreferenceKeys.PASSWORD, "");
    }

    public String getPhotosPrivateVault() {
        return prefs.getString(PreferenceKeys.PHOTOS_PRIVATE_VAULT, "");
    }

    public String getString(String key) {
        // Returns null for a missing key, while the named string getters return an empty string.
        return prefs.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void saveAppsLocked(String data) {
        editor = prefs.edit();
        editor.putString(PreferenceKeys.APPS_LOCKED, data);
        editor.apply();
    }

    public void saveBoolean(String key, boolean value) {
        editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void saveInt(String key, int value) {
        editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void saveLong(String key, long value) {
        editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void savePhotosPrivateVault(String data) {
        editor = prefs.edit();
        editor.putString(PreferenceKeys.PHOTOS_PRIVATE_VAULT, data);
        editor.apply();
    }

    public void saveString(String key, String data) {
        editor = prefs.edit();
        editor.putString(key, data);
        editor.apply();
    }
}
