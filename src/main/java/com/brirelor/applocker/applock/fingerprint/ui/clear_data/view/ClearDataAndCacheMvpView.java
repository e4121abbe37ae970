/*
 * View contract for the clear-data screen: formatted sizes, a success notice for each clearing
 * action, and a prompt shown before data is cleared.
 */
package com.brirelor.applocker.applock.fingerprint.ui.clear_data.view;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMvpView;

public interface ClearDataAndCacheMvpView extends BaseMvpView {
    void displayAppDataAndCache(String dataSize, String cacheSize);
    void clearDataSuccess();
    void clearCacheSuccess();
    void confirmClearData();
}
