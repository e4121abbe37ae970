/*
 * Callbacks through which ClearDataAndCacheHelper reports sizes in bytes and the completion of
 * cache and data clearing.
 */
package com.brirelor.applocker.applock.fingerprint.ui.clear_data.model;

public interface GetDataAndCacheSizeResult {
    void getDataAndCacheSizeSuccess(long dataSize, long cacheSize);
    void clearCacheSuccess();
    void clearDataSuccess();
}
