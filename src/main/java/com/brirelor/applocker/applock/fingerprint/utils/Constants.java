/*
 * One ad request, built at class load and reused by every ad load.
 */
package com.brirelor.applocker.applock.fingerprint.utils;

import com.google.android.gms.ads.AdRequest;

public class Constants {
    public static final AdRequest ADS_REQUEST = new AdRequest.Builder().build();
}
