// Stand-in for the lock-theme module's passcode theme: written from its callers in this app.
package com.tohsoft.lock.themes.data.entity;

public class PasscodeTheme extends BaseTheme {
    public PasscodeTheme(int id, int imgBgId, int textColor) {
        super(id, 1, imgBgId, textColor);
    }
}
