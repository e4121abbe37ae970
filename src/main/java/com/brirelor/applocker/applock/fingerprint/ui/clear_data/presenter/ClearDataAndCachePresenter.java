/*
 * Drives the clear-data screen. View requests go to ClearDataAndCacheHelper, and as that helper's
 * listener this presenter turns byte counts into readable strings and passes success events to the
 * attached view. setClearDataAndCacheHelper must be called before any request method, because the
 * helper field starts null and each request dereferences it.
 */
package com.brirelor.applocker.applock.fingerprint.ui.clear_data.presenter;

import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.clear_data.model.ClearDataAndCacheHelper;
import com.brirelor.applocker.applock.fingerprint.ui.clear_data.model.GetDataAndCacheSizeResult;
import com.brirelor.applocker.applock.fingerprint.ui.clear_data.view.ClearDataAndCacheMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.FileManager;

public class ClearDataAndCachePresenter extends BasePresenter<ClearDataAndCacheMvpView>
        implements GetDataAndCacheSizeResult {

    private ClearDataAndCacheHelper mClearDataAndCacheHelper;

    public ClearDataAndCachePresenter() {

    }

    /**
     * Registers this presenter as the helper's only listener, so the helper's results come back
     * through the overrides below.
     */
    public void setClearDataAndCacheHelper(ClearDataAndCacheHelper clearDataAndCacheHelper) {
        mClearDataAndCacheHelper = clearDataAndCacheHelper;
        mClearDataAndCacheHelper.setGetDataAndCacheSizeResult(this);
    }

    public void getAppDataAndCache() {
        mClearDataAndCacheHelper.getAppDataAndCacheSize();
    }

    public void clearCacheApp() {
        mClearDataAndCacheHelper.deleteCache();
    }

    public void clearDataApp() {
        mClearDataAndCacheHelper.clearDataApp();
    }

    /**
     * Only asks the view to show a confirmation; nothing is cleared until clearDataApp is called.
     */
    public void confirmActionClearDataApp() {
        getMvpView().confirmClearData();
    }

    @Override
    public void getDataAndCacheSizeSuccess(long dataSize, long cacheSize) {
        // Skips the update when getMvpView() returns null; the two success callbacks below make no
        // such check.
        if (getMvpView() != null) {
            getMvpView().displayAppDataAndCache(FileManager.readableFileSize(dataSize),
                    FileManager.readableFileSize(cacheSize));
        }
    }

    @Override
    public void clearCacheSuccess() {
        getMvpView().clearCacheSuccess();
    }

    @Override
    public void clearDataSuccess() {
        getMvpView().clearDataSuccess();
    }
}
