/*
 * Keeps a single view reference: attachView replaces any earlier view, and getString reads
 * resources through the application instance, so it still works after detachView.
 */
package com.brirelor.applocker.applock.fingerprint.ui.base;

import com.brirelor.applocker.applock.fingerprint.BaseApplication;
import com.tohsoft.lock.themes.ThemeModules;

/**
 * Holds the attached view. getMvpView() is null after detachView.
 */
public class BasePresenter<V extends MvpView> {
    private V mMvpView;

    public void attachView(V view) {
        mMvpView = view;
    }

    public void detachView() {
        mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public ThemeModules getThemeModules() {
        return ThemeModules.getInstance();
    }

    public String getString(int resId) {
        return BaseApplication.getInstance().getString(resId);
    }
}
