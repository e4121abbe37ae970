package com.brirelor.applocker.applock.fingerprint.utils;

public class AppConstants {
    /**
     * The paid app; while it is installed, no ads are shown.
     */
    public static final String PRO_VERSION_APP_ID = "com.brirelor.applocker.applock.fingerprint.pro";
}
