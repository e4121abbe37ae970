// Stand-in for the lock-theme module's theme resolver: written from its callers in this app.
package com.tohsoft.lock.themes.data.theme;

import android.content.Context;

import com.tohsoft.lock.themes.ThemeModules;
import com.tohsoft.lock.themes.ThemeSubjectHelper;
import com.tohsoft.lock.themes.data.entity.BaseTheme;
import com.tohsoft.lock.themes.data.entity.DiyTheme;
import com.tohsoft.lock.themes.data.entity.PasscodeTheme;
import com.tohsoft.lock.themes.data.entity.PatternTheme;
import com.tohsoft.lock.themes.data.preference.PreferencesThemeHelper;
import com.tohsoft.lock.themes.object.Theme;

/** Builds theme objects: "current" is the one the lock screen uses, "selected" the one being set up. */
public class ThemeHelper {
    private static final String KEY_SELECTED_INDEX = "SELECTED_THEME_INDEX";
    private static final String KEY_SELECTED_STYLE = "SELECTED_THEME_STYLE";
    private static final ThemeHelper INSTANCE = new ThemeHelper();

    public static ThemeHelper getInstance(Context context) {
        return INSTANCE;
    }

    /** Style 0 gives a PatternTheme, 1 a PasscodeTheme, 2 a DiyTheme; an unknown index gives the default theme. */
    public BaseTheme getTheme(int index, int style) {
        Theme theme = ThemeSubjectHelper.getInstance().findTheme(index);
        if (style == 1) return new PasscodeTheme(theme.getId(), theme.getImgBgId(), theme.getTextColor());
        if (style == 2) return new DiyTheme(theme.getId(), theme.getImgBgId(), theme.getTextColor());
        return new PatternTheme(theme.getId(), theme.getImgBgId(), theme.getTextColor());
    }

    public BaseTheme getCurrentTheme(Context context) {
        ThemeModules modules = ThemeModules.getInstance();
        return getTheme(modules.getCurrentThemeIndex(context), modules.getCurrentTypeTheme(context));
    }

    public BaseTheme getSelectedTheme(Context context) {
        PreferencesThemeHelper prefs = PreferencesThemeHelper.getInstance(context);
        return getTheme(prefs.getInt(KEY_SELECTED_INDEX, ThemeSubjectHelper.DEFAULT_THEME_ID),
                prefs.getInt(KEY_SELECTED_STYLE, 0));
    }

    public void setSelectedTheme(Context context, BaseTheme theme) {
        setSelectedThemeIndex(context, theme.getId());
        setSelectedThemeStyle(context, theme.getStyle());
    }

    public void setSelectedThemeIndex(Context context, int index) {
        PreferencesThemeHelper.getInstance(context).saveInt(KEY_SELECTED_INDEX, index);
    }

    public void setSelectedThemeStyle(Context context, int style) {
        PreferencesThemeHelper.getInstance(context).saveInt(KEY_SELECTED_STYLE, style);
    }
}
