// Stand-in for the lock-theme module's theme-store item: written from its callers in this app.
package com.tohsoft.lock.themes.object;

import java.io.Serializable;

/** One theme of a subject. Its id is the theme index used by ThemeModules and ThemeHelper. */
public class Theme implements Serializable {
    private final int mId;
    private final String mName;
    private final int mImgBgId;
    private final int mTextColor;

    public Theme(int id, String name, int imgBgId, int textColor) {
        mId = id;
        mName = name;
        mImgBgId = imgBgId;
        mTextColor = textColor;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    /** Background colour resource id (usable as a drawable). */
    public int getImgBgId() {
        return mImgBgId;
    }

    /** Text colour resource id, readable on the background. */
    public int getTextColor() {
        return mTextColor;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Theme && ((Theme) o).mId == mId;
    }

    @Override
    public int hashCode() {
        return mId;
    }
}
