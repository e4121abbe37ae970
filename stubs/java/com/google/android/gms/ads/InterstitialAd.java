// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads): no ad service can be reached,
// so no ad ever loads and each load reports ERROR_CODE_NO_FILL through the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private AdListener mAdListener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    /** Posts onAdFailedToLoad(ERROR_CODE_NO_FILL) on the main looper. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing to show: no ad is ever loaded. */
    public void show() {
    }
}
