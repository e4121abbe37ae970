/*
 * Keeps a shared interstitial ad and its listener in static fields, which every caller in the
 * process sees.
 */
package com.brirelor.applocker.applock.fingerprint.utils.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class GiftAdsUtils {

    private static InterstitialAd sGiftAds;
    private static AdListener sAdListener;

    /**
     * Replaces any earlier listener, and passing null clears it.
     */
    public static void setAdListener(AdListener adListener) {
        sAdListener = adListener;
    }
}
