/*
 * Presenter for the settings screen: most actions just call back into the attached view, while
 * persistence and connectivity checks go to a SettingsHelper that reports network state back to
 * this presenter. setSettingsHelper must be called before checkForLoadBannerAds,
 * saveNewSecurityEmail or setEnableAppLock, because those methods use the helper.
 */
package com.brirelor.applocker.applock.fingerprint.ui.settings.presenter;

import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.base.NetworkConnectResult;
import com.brirelor.applocker.applock.fingerprint.ui.settings.model.SettingsHelper;
import com.brirelor.applocker.applock.fingerprint.ui.settings.view.SettingsMvpView;

public class SettingsPresenter extends BasePresenter<SettingsMvpView> implements NetworkConnectResult {

    private SettingsHelper mSettingsHelper;

    public void moreApps() {
        getMvpView().moreApp();
    }

    public void changePassword() {
        getMvpView().changePassword();
    }

    public void changeSecurityMail() {
        getMvpView().changeSecurityMail();
    }

    public void rateApp() {
        getMvpView().rateApp();
    }

    public void shareApp() {
        getMvpView().shareApp();
    }

    public void gift() {
        getMvpView().gift();
    }

    public void checkForLoadBannerAds() {
        // The answer comes back through onConnectNetwork during this same call, because the helper
        // invokes this presenter's callback directly.
        mSettingsHelper.checkConnectNetwork();
    }

    public void saveNewSecurityEmail(String emailAddress) {
        mSettingsHelper.saveSecurityEmail(getMvpView().getContext(), emailAddress);
    }

    public void setEnableAppLock(boolean isEnable) {
        mSettingsHelper.setEnableAppLock(isEnable);
    }

    /**
     * Unlike setEnableAppLock, which persists the flag, this only asks the view to update itself.
     */
    public void enableAppLock(boolean isEnable) {
        getMvpView().enableAppLock(isEnable);
    }

    public void setSettingsHelper(SettingsHelper settingsHelper) {
        mSettingsHelper = settingsHelper;
        mSettingsHelper.setNetworkConnectResult(this);
    }

    @Override
    public void onConnectNetwork(boolean isConnect) {
        // Banner ads load only when connected; when offline, no view call is made.
        if (isConnect) {
            getMvpView().loadBannerAds();
        }
    }
}
