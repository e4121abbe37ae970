package com.brirelor.applocker.applock.fingerprint.ui.settings.view;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMvpView;

/**
 * View side of the settings screen. SettingsPresenter forwards each row's action here.
 */
public interface SettingsMvpView extends BaseMvpView {
    void moreApp();

    void changePassword();

    void changeSecurityMail();

    void rateApp();

    void shareApp();

    void gift();

    void loadBannerAds();

    void enableAppLock(boolean enable);
}
