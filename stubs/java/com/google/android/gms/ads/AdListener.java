// Stand-in for Google Mobile Ads' AdListener (play-services-ads), which no reachable registry serves.
package com.google.android.gms.ads;

/** Ad callbacks; every method does nothing unless overridden. */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
