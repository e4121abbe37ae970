/*
 * Builds the list of installed apps for the lock screen and records the user's lock choices in
 * DataManager. getAppsInstalled first cancels any running scan and then starts GetInstalledAppTask
 * on the thread pool. Its result goes to notifyOnGetInstallAppSuccess, which sets priorities,
 * filters, sorts, marks locked apps, reports the list and saves it to the cache. getCacheApps
 * reads the saved list back with the same filtering and lock marking, but it does not sort again.
 * Both paths clear and refill the shared mAllApps and hand that same list to the callback.
 */
package com.brirelor.applocker.applock.fingerprint.ui.main.locked.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.data.GetInstalledAppTask;
import com.brirelor.applocker.applock.fingerprint.data.PriorityAppsHelper;
import com.brirelor.applocker.applock.fingerprint.data.db.DbListener;
import com.brirelor.applocker.applock.fingerprint.data.db.sqlite.AppDbHelper;
import com.brirelor.applocker.applock.fingerprint.data.model.AppEntity;
import com.brirelor.applocker.applock.fingerprint.data.model.OnGetInstalledAppResult;
import com.brirelor.applocker.applock.fingerprint.utils.Event;
import com.brirelor.applocker.applock.fingerprint.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InstalledAppsHelper {

    private static final String TAG = "InstalledAppsHelper";
    private Context mContext;
    private DataManager mDataManager;
    private GetInstalledAppTask mGetInstalledAppTask;
    private ArrayList<AppEntity> mAllApps;
    private OnGetInstalledAppResult mGetAppResult;

    public InstalledAppsHelper(Context context, OnGetInstalledAppResult getAppResult) {
        mContext = context;
        mGetAppResult = getAppResult;
        mDataManager = ApplicationModules.getInstance().getDataManager();
        mAllApps = new ArrayList<>();
    }

    private void checkAndDisablePreventUninstall(String packageName) {
        // Posts the event only for the Settings package while the prevent-uninstall option is on.
        if (packageName.equals("com.android.settings") && Utils.isPreventUninstallApp()) {
            EventBus.getDefault().post(Event.OFF_PREVENT_UNINSTALL_APP);
        }
    }

    /* chỉ add vào list nếu không ẩn app đã lock hoặc app chưa bị lock */
    private boolean isAddToAllAppList(String packageName) {
        // An app is kept if hiding locked apps is off, or if the app is not locked. With hiding
        // on, a locked package is dropped.
        return !mDataManager.isHideAppAlreadyLocked() || !isThisAppAlreadyLocked(packageName);
    }

    private boolean isThisAppAlreadyLocked(String packageName) {
        // This check ignores case, while updateLockedApp compares package names exactly.
        for (String lockedPackage : mDataManager.getAppsLocked()) {
            if (packageName.equalsIgnoreCase(lockedPackage)) {
                return true;
            }
        }

        return false;
    }

    /* gán priority vào item trước khi add all */
    @SuppressWarnings("all")
    private void notifyOnGetInstallAppSuccess(List<AppEntity> listApp) {
        mAllApps.clear();

        for (AppEntity appEntity : listApp) {
            // Apps that are not phone apps start at -1. Phone apps keep their current priority
            // unless the loop below overrides it.
            if (!PriorityAppsHelper.isPhoneApp(appEntity.getPackageName())) {
                appEntity.setPriority(-1);
            }

            for (int i = 0; i < mDataManager.getPriorityApps().size(); i++) {
                if (mDataManager.getPriorityApps().get(i).equals(appEntity.getPackageName())) {
                    // Priority falls with position in the list. With three entries, index 0 gets 3
                    // and index 2 gets 1. The first match wins.
                    appEntity.setPriority(mDataManager.getPriorityApps().size() - i);
                    break;
                }
            }

            if (isAddToAllAppList(appEntity.getPackageName())) {
                mAllApps.add(appEntity);
            }
        }

        // The order comes from AppEntity's own compareTo.
        Collections.sort(mAllApps);

        // Locked apps are marked after filtering, so only entries that remain in the list get
        // needLock set.
        updateLockedApp();

        // A fresh scan reports true (loading finished) and the cache path reports false. Both drop
        // hidden locked apps.
        mGetAppResult.onGetInstalledAppsSuccess(mAllApps, true);
        // The cache is written after the callback, with the filtered and sorted list.
        AppDbHelper.getInstance(mContext).saveCacheApps(mAllApps);
    }

    private void updateLockedApp() {
        for (String packageName : mDataManager.getAppsLocked()) {
            for (AppEntity appEntity : mAllApps) {
                if (packageName.equals(appEntity.getPackageName())) {
                    appEntity.setNeedLock(true);
                    break;
                }
            }
        }
    }

    public void checkForAddSettingsAppToLockDefault() {
        // Locks Settings by default only once. The flag stops this from happening again, and the
        // event tells listeners that the locked set changed.
        if (!mDataManager.isAlreadySettingAppsToLockDefault()) {
            mDataManager.addLocked("com.android.settings");
            mDataManager.setAlreadySettingAppsToLockDefault();
            EventBus.getDefault().post(Event.APPS_LOCKED_CHANGED);
        }
    }

    @SuppressWarnings("all")
    public void getAppsInstalled() {
        // Nothing runs without a result callback, because the scan result would have nowhere to
        // go.
        if (mGetAppResult == null) {
            return;
        }

        // Cancelling the previous scan first means that only the latest task delivers a result.
        onCancelTask();
        mGetInstalledAppTask = new GetInstalledAppTask(mContext, listOfApp -> notifyOnGetInstallAppSuccess(listOfApp));
        mGetInstalledAppTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void getCacheApps() {
        if (mGetAppResult != null) {
            AppDbHelper.getInstance(mContext).getCacheApps(new DbListener<List<AppEntity>>() {
                @Override
                public void onSuccess(List<AppEntity> cacheApps) {
                    // The cached entries keep their stored order and priorities. Only the hide
                    // filter and the lock flags are applied again.
                    mAllApps.clear();

                    for (AppEntity appEntity : cacheApps) {
                        if (isAddToAllAppList(appEntity.getPackageName())) {
                            mAllApps.add(appEntity);
                        }
                    }

                    updateLockedApp();

                    mGetAppResult.onGetInstalledAppsSuccess(mAllApps, false);
                }

                @Override
                public void onFailure(String message) {
                }
            });
        }
    }

    /* nếu là app cần lock thì add vào list đã chọn ngược lại xoá khỏi list */
    public void handleLockApp(AppEntity appEntity) {
        // The entity's needLock flag decides whether the package is added to or removed from the
        // locked set.
        if (appEntity.isNeedLock()) {
            mDataManager.addLocked(appEntity.getPackageName());
        } else {
            mDataManager.removeLocked(appEntity.getPackageName());

            /* nếu mở khoá app setting khi đang on prevent uninstall */
            checkAndDisablePreventUninstall(appEntity.getPackageName());
        }
    }

    public void onCancelTask() {
        if (mGetInstalledAppTask != null) {
            // cancel(true) may interrupt the running task. Clearing the reference makes a repeated
            // call do nothing.
            mGetInstalledAppTask.cancel(true);
            mGetInstalledAppTask = null;
        }
    }
}
