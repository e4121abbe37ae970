// Stand-in for the lock-theme module's pattern theme: written from its callers in this app.
package com.tohsoft.lock.themes.data.entity;

public class PatternTheme extends BaseTheme {
    public PatternTheme(int id, int imgBgId, int textColor) {
        super(id, 0, imgBgId, textColor);
    }
}
