// Stand-in for the lock-theme module's facade and store: written from its callers in this app.
package com.tohsoft.lock.themes;

import android.content.Context;

import com.tohsoft.lock.themes.data.entity.DiyTheme;
import com.tohsoft.lock.themes.data.preference.PreferencesThemeHelper;
import com.tohsoft.lock.themes.data.theme.ThemeHelper;
import com.tohsoft.lock.themes.object.Theme;
import com.tohsoft.lock.themes.object.ThemeSubject;

import java.util.ArrayList;

/**
 * Stores the primary and secondary password with their theme index, type (0 pattern, 1 passcode,
 * 2 DIY) and DIY photos (JSON array of paths), plus the module's settings.
 */
public class ThemeModules {
    private static final ThemeModules INSTANCE = new ThemeModules();

    public static ThemeModules getInstance() {
        return INSTANCE;
    }

    private static PreferencesThemeHelper prefs(Context context) {
        return PreferencesThemeHelper.getInstance(context);
    }

    public void setLockedPassword(Context context, String password) {
        prefs(context).saveString("LOCKED_PASSWORD", password);
    }

    public String getLockedPassword(Context context) {
        return prefs(context).getString("LOCKED_PASSWORD", "");
    }

    public void save2ndPassword(Context context, String password) {
        prefs(context).saveString("SECOND_PASSWORD", password);
    }

    public String get2ndPassword(Context context) {
        return prefs(context).getString("SECOND_PASSWORD", "");
    }

    public void saveDiyPhoto(Context context, String photosJson) {
        prefs(context).saveString("DIY_PHOTOS", photosJson);
    }

    public String getDiyPhoto(Context context) {
        return prefs(context).getString("DIY_PHOTOS", "");
    }

    public void saveDiyPhoto2nd(Context context, String photosJson) {
        prefs(context).saveString("DIY_PHOTOS_2ND", photosJson);
    }

    public String getDiyPhoto2nd(Context context) {
        return prefs(context).getString("DIY_PHOTOS_2ND", "");
    }

    public void setCurrentThemeIndex(Context context, int index) {
        prefs(context).saveInt("CURRENT_THEME_INDEX", index);
    }

    public int getCurrentThemeIndex(Context context) {
        return prefs(context).getInt("CURRENT_THEME_INDEX", ThemeSubjectHelper.DEFAULT_THEME_ID);
    }

    public void setCurrentTypeTheme(Context context, int type) {
        prefs(context).saveInt("CURRENT_THEME_TYPE", type);
    }

    public int getCurrentTypeTheme(Context context) {
        return prefs(context).getInt("CURRENT_THEME_TYPE", 0);
    }

    public void setCurrentThemeIndex2nd(Context context, int index) {
        prefs(context).saveInt("CURRENT_THEME_INDEX_2ND", index);
    }

    public int getCurrentThemeIndex2nd(Context context) {
        return prefs(context).getInt("CURRENT_THEME_INDEX_2ND", ThemeSubjectHelper.DEFAULT_THEME_ID);
    }

    public void setCurrentTypeTheme2nd(Context context, int type) {
        prefs(context).saveInt("CURRENT_THEME_TYPE_2ND", type);
    }

    public int getCurrentTypeTheme2nd(Context context) {
        return prefs(context).getInt("CURRENT_THEME_TYPE_2ND", 0);
    }

    public void setIndexDiyThemeSelect(Context context, int index) {
        prefs(context).saveInt("DIY_THEME_SELECT", index);
    }

    /** The DIY theme chosen for setup; until one is chosen, the current theme index. */
    public int getIndexDiyThemeSelect(Context context) {
        return prefs(context).getInt("DIY_THEME_SELECT", getCurrentThemeIndex(context));
    }

    public DiyTheme getDiyThemeSelect(Context context) {
        return (DiyTheme) ThemeHelper.getInstance(context).getTheme(getIndexDiyThemeSelect(context), 2);
    }

    public String getRestoreEmail(Context context) {
        return prefs(context).getString("RESTORE_EMAIL", "");
    }

    public void saveRestoreEmail(Context context, String email) {
        prefs(context).saveString("RESTORE_EMAIL", email);
    }

    public boolean isEnableUseFingerPrint(Context context) {
        return prefs(context).getBoolean("USE_FINGERPRINT", false);
    }

    public void saveIsUseFingerPrint(Context context, boolean use) {
        prefs(context).saveBoolean("USE_FINGERPRINT", use);
    }

    public boolean isPatternVisibleOnDrawing(Context context) {
        return prefs(context).getBoolean("PATTERN_VISIBLE", true);
    }

    public void setIsPatternVisibleOnDrawing(Context context, boolean visible) {
        prefs(context).saveBoolean("PATTERN_VISIBLE", visible);
    }

    /** The themes of an installed theme app; no other APK can be read here, so the subject's own list. */
    public ArrayList<Theme> getAllThemesInApkTheme(Context context, ThemeSubject subject) {
        return subject.getAllThemes();
    }

    /** Remembers theme #index (may be -1) of the subject's theme app, to apply once setup succeeds. */
    public void saveApkThemeMaybeApplyInFuture(Context context, ThemeSubject subject, int index) {
        prefs(context).saveString("APK_THEME_APP_ID", subject.getAppId());
        prefs(context).saveInt("APK_THEME_INDEX", index);
    }
}
