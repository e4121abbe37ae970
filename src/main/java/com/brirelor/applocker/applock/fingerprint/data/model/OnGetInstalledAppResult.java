/*
 * Callback for an installed-apps query: the app list plus a lock-all flag on success, or an error.
 */
package com.brirelor.applocker.applock.fingerprint.data.model;

import java.util.List;

public interface OnGetInstalledAppResult {
    void onGetInstalledAppsSuccess(List<AppEntity> listApps, boolean isNeedLockAllApp);
    void onGetInstalledAppsError();
}
