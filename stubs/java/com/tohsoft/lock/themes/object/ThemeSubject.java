// Stand-in for the lock-theme module's theme-store subject: written from its callers in this app.
package com.tohsoft.lock.themes.object;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/** A group of themes. A non-default subject's themes come with its theme app (getAppId()). */
public class ThemeSubject implements Serializable {
    private final String mName;
    private final String mAppId;
    private final boolean mThemeDefault;
    private final ArrayList<Theme> mThemes;

    public ThemeSubject(String name, String appId, boolean themeDefault, Theme... themes) {
        mName = name;
        mAppId = appId;
        mThemeDefault = themeDefault;
        mThemes = new ArrayList<>(Arrays.asList(themes));
    }

    public String getName() {
        return mName;
    }

    /** Package name of the theme app. */
    public String getAppId() {
        return mAppId;
    }

    /** True for the built-in subject, whose themes need no download. */
    public boolean isThemeDefault() {
        return mThemeDefault;
    }

    public ArrayList<Theme> getAllThemes() {
        return new ArrayList<>(mThemes);
    }
}
