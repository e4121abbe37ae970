package com.brirelor.applocker.applock.fingerprint.utils;

import com.brirelor.applocker.applock.fingerprint.BaseApplication;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;

public class AdsUtils {
    /**
     * Ads are removed while the pro version is installed.
     */
    public static boolean isRemoveAds() {
        return AndroidUtils.isAppInstalled(BaseApplication.getInstance(), AppConstants.PRO_VERSION_APP_ID);
    }

    public static boolean isNeedShowAd() {
        return !isRemoveAds();
    }

    /**
     * Set while an ad opens another app, so the lock service does not lock it.
     */
    public static void setIsOpeningAds(boolean isOpening) {
        ApplicationModules.getInstance().getDataManager().setIsOpeningAds(isOpening);
    }
}
