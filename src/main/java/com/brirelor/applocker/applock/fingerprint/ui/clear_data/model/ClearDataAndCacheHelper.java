/*
 * Measures and clears the app's stored data and cache. Each outcome is reported through one
 * optional GetDataAndCacheSizeResult callback, which the owner sets after construction.
 * clearDataApp delegates to the shared data manager, deleteCache removes the internal cache
 * directory recursively, and getAppDataAndCacheSize adds up the internal and external cache
 * directories while reporting a fixed data size. If no callback is set, nothing is reported.
 * deleteCache and getAppDataAndCacheSize do nothing when the context is null.
 */
package com.brirelor.applocker.applock.fingerprint.ui.clear_data.model;

import android.content.Context;

import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.FileManager;
import com.brirelor.applocker.applock.fingerprint.utils.AppLogger;

import java.io.File;

public class ClearDataAndCacheHelper {
    private static final String TAG = "ClearDataAndCacheHelper";

    private Context mContext;
    private GetDataAndCacheSizeResult mGetDataAndCacheSizeResult;

    public ClearDataAndCacheHelper(Context context) {
        mContext = context;
    }

    /**
     * clearDataSuccess is sent as soon as clearAllDataApp returns, with no check of what it did.
     */
    public void clearDataApp() {
        ApplicationModules.getInstance().getDataManager().clearAllDataApp();
        if (mGetDataAndCacheSizeResult != null) {
            mGetDataAndCacheSizeResult.clearDataSuccess();
        }
    }

    /**
     * clearCacheSuccess is sent whatever deleteDir returns, and deleteDir removes the cache
     * directory itself as well as its contents.
     */
    public void deleteCache() {
        if (mContext != null) {
            deleteDir(mContext.getCacheDir());
            if (mGetDataAndCacheSizeResult != null) {
                mGetDataAndCacheSizeResult.clearCacheSuccess();
            }
        }
    }


    /**
     * Deletes depth-first: children go before their directory, and the walk stops at the first
     * failed child, returning false and leaving the rest in place. For example, dir holding a.txt
     * and sub/b.txt deletes a.txt, b.txt, sub, then dir, and returns true. A null or nonexistent
     * path returns false, as does any exception, which is logged.
     */
    public boolean deleteDir(File dir) {
        if (dir == null) return false;
        try {
            if (dir.isDirectory()) {
                // File.list returns null on an I/O error; the length read below then throws, and
                // the catch turns that into false.
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
                return dir.delete();
            } else if (dir.isFile()) {
                return dir.delete();
            }
        } catch (Exception e) {
            AppLogger.d("deleteDir error: " + e.getMessage());
        }
        return false;
    }


    public void getAppDataAndCacheSize() {
        if (mContext != null) {
            long sumCacheSize = FileManager.getDirSize(mContext.getCacheDir()) + FileManager.getDirSize(mContext.getExternalCacheDir());
            // 2^10 = 1024, and 1024 × 196 = 200,704 bytes. The cast is exact, and this value is a
            // constant, not a measurement.
            long sumDataSize = (int) Math.pow(2, 10) * 196;//fixed 196 KB
            if (mGetDataAndCacheSizeResult != null) {
                mGetDataAndCacheSizeResult.getDataAndCacheSizeSuccess(sumDataSize, sumCacheSize);
            }
        }
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setGetDataAndCacheSizeResult(GetDataAndCacheSizeResult getDataAndCacheSizeResult) {
        this.mGetDataAndCacheSizeResult = getDataAndCacheSizeResult;
    }
}
