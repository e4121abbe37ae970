// Stand-in for the lock-theme module's DIY-photo theme: written from its callers in this app.
package com.tohsoft.lock.themes.data.entity;

public class DiyTheme extends BaseTheme {
    public DiyTheme(int id, int imgBgId, int textColor) {
        super(id, 2, imgBgId, textColor);
    }
}
