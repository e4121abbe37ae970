package com.brirelor.applocker.applock.fingerprint;

import android.app.Application;
import android.content.Context;

import com.brirelor.applocker.applock.fingerprint.utils.LocaleManager;

/**
 * Application class. Callers without a Context (toasts, preferences, network checks) reach the app
 * through getInstance().
 */
public class BaseApplication extends Application {
    private static BaseApplication sInstance;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The language chosen in setup applies to every screen.
        super.attachBaseContext(LocaleManager.applySavedLocale(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
