package com.brirelor.applocker.applock.fingerprint.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brirelor.applocker.applock.fingerprint.ui.base.LoadAdsCallback;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Banner and interstitial loading. Nothing is loaded when the pro version removes the ads.
 */
public class MyAdUtil {
    public static boolean isNeedShowAds() {
        return AdsUtils.isNeedShowAd();
    }

    public static void loadBannerTo(ViewGroup container) {
        loadBannerTo(container, null);
    }

    /**
     * Puts a banner into the container; the callback runs once it has loaded.
     */
    public static void loadBannerTo(final ViewGroup container, final LoadAdsCallback callback) {
        if (container == null || !isNeedShowAds()) {
            return;
        }
        final AdView adView = new AdView(container.getContext());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
                if (callback != null) {
                    callback.onAdLoad(adView);
                }
            }
        });
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(Constants.ADS_REQUEST);
    }

    /**
     * The banner of an empty screen; its container shows only once the banner has loaded.
     */
    public static void loadBannerEmptyData(ViewGroup container) {
        loadBannerTo(container, null);
    }

    public static void interstitialGift(Context context, final LoadAdsCallback<InterstitialAd> callback) {
        if (!isNeedShowAds()) {
            return;
        }
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                callback.onAdLoad(interstitialAd);
            }
        });
        interstitialAd.loadAd(Constants.ADS_REQUEST);
    }

    /**
     * The full-screen ad of the lock screen, shown as soon as it has loaded.
     */
    public static void showFullAdOnLoad(Context context) {
        interstitialGift(context, new LoadAdsCallback<InterstitialAd>() {
            @Override
            public void onAdLoad(InterstitialAd interstitialAd, String... messages) {
                interstitialAd.show();
            }
        });
    }
}
