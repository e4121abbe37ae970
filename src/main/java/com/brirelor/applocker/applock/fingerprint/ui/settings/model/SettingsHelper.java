/*
 * Model for the settings screen that checks internet connectivity and reports the result to a
 * registered callback. It also saves the recovery email through the themes module and writes the
 * app-lock enabled flag through the shared data manager. The callback must be set before
 * checkConnectNetwork is called, or the check is skipped.
 */
package com.brirelor.applocker.applock.fingerprint.ui.settings.model;

import android.content.Context;

import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.ui.base.NetworkConnectResult;
import com.brirelor.applocker.applock.fingerprint.utils.NetworkUtil;
import com.tohsoft.lock.themes.ThemeModules;

public class SettingsHelper {

    private static final String TAG = "SettingsHelper";
    private Context mContext;
    private NetworkConnectResult networkConnectResult;
    private DataManager mDataManager;

    public SettingsHelper(Context context) {
        mContext = context;
        mDataManager = ApplicationModules.getInstance().getDataManager();
    }

    public void checkConnectNetwork() {
        // With no callback registered, the connectivity check is not run at all, so nothing is
        // reported.
        if (networkConnectResult != null) {
            networkConnectResult.onConnectNetwork(NetworkUtil.isConnectInternet(mContext));
        }
    }

    public void saveSecurityEmail(Context context, String emailAddress) {
        ThemeModules.getInstance().saveRestoreEmail(context, emailAddress);
    }

    public void setEnableAppLock(boolean isEnable) {
        mDataManager.setAppLockEnable(isEnable);
    }

    public void setNetworkConnectResult(NetworkConnectResult networkConnectResult) {
        this.networkConnectResult = networkConnectResult;
    }
}
