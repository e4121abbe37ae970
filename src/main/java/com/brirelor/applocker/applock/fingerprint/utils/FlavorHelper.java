package com.brirelor.applocker.applock.fingerprint.utils;

import com.brirelor.applocker.applock.fingerprint.R;

/**
 * Switches of the build flavour; this tree is the app-lock-and-vault flavour.
 */
public class FlavorHelper {
    public static boolean isAppLock2Flavor() {
        return false;
    }

    public static boolean isGalleryVaultFlavor() {
        return false;
    }

    public static int getFirstSetupImageBackground() {
        return R.drawable.bg_first_setup;
    }

    /**
     * Theme 1 is the default theme.
     */
    public static int indexThemeDefault() {
        return 1;
    }
}
