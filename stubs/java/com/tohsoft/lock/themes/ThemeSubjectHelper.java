// Stand-in for the lock-theme module's subject catalogue: written from its callers in this app.
package com.tohsoft.lock.themes;

import android.content.Context;

import com.tohsoft.lock.themes.object.Theme;
import com.tohsoft.lock.themes.object.ThemeSubject;

import java.util.ArrayList;

/** The built-in catalogue: a default subject and one whose theme app must be installed. */
public class ThemeSubjectHelper {
    public static final int DEFAULT_THEME_ID = 1;
    private static final ThemeSubjectHelper INSTANCE = new ThemeSubjectHelper();
    private final ArrayList<ThemeSubject> mSubjects = new ArrayList<>();

    private ThemeSubjectHelper() {
        mSubjects.add(new ThemeSubject("Classic", "com.example.locktheme.classic", true,
                new Theme(0, "Night", android.R.color.black, android.R.color.white),
                new Theme(DEFAULT_THEME_ID, "Default", android.R.color.holo_blue_dark, android.R.color.white),
                new Theme(2, "Paper", android.R.color.white, android.R.color.black)));
        mSubjects.add(new ThemeSubject("Neon", "com.example.locktheme.neon", false,
                new Theme(3, "Neon green", android.R.color.holo_green_light, android.R.color.black),
                new Theme(4, "Neon purple", android.R.color.holo_purple, android.R.color.white)));
    }

    public static ThemeSubjectHelper getInstance() {
        return INSTANCE;
    }

    public ArrayList<ThemeSubject> getAllSubjects() {
        return new ArrayList<>(mSubjects);
    }

    public String getDisplayName(Context context, ThemeSubject subject) {
        return subject.getName();
    }

    /** The theme with this id; the default theme for an unknown id (e.g. -1). */
    public Theme findTheme(int id) {
        Theme fallback = null;
        for (ThemeSubject subject : mSubjects) {
            for (Theme theme : subject.getAllThemes()) {
                if (theme.getId() == id) return theme;
                if (theme.getId() == DEFAULT_THEME_ID) fallback = theme;
            }
        }
        return fallback;
    }
}
