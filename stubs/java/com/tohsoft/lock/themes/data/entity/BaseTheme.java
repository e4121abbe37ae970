// Stand-in for the lock-theme module's theme spec: written from its callers in this app.
package com.tohsoft.lock.themes.data.entity;

/** A lock-screen look: id (== theme index, 1 = default), style (0 pattern, 1 passcode, 2 DIY) and two resource ids. */
public abstract class BaseTheme {
    private final int mId;
    private final int mStyle;
    private final int mImgBgId;
    private final int mTextColor;

    protected BaseTheme(int id, int style, int imgBgId, int textColor) {
        mId = id;
        mStyle = style;
        mImgBgId = imgBgId;
        mTextColor = textColor;
    }

    public int getId() {
        return mId;
    }

    public int getStyle() {
        return mStyle;
    }

    /** Drawable resource id of the background (a colour resource, which gives a ColorDrawable). */
    public int getImgBgId() {
        return mImgBgId;
    }

    /** Colour resource id of text and controls that stays readable on the background. */
    public int getTextColor() {
        return mTextColor;
    }
}
