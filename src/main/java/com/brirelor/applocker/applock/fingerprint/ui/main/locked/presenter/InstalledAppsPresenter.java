/*
 * Drives the installed-apps screen. An InstalledAppsHelper created here loads the apps and reports
 * back through the OnGetInstalledAppResult callbacks, which pass each result to the attached view.
 * Lock toggles go through changeCurStatusLockApp. When usage-data access is off, it parks the app
 * in a queue and asks the view to prompt for that access. Later, handleLockQueueAppsIfExist
 * applies the queue once access is on. The presenter registers on the default EventBus when built
 * and unregisters in detachView, and it reloads the app list on every APPS_LOCKED_CHANGED event.
 */
package com.brirelor.applocker.applock.fingerprint.ui.main.locked.presenter;

import android.content.Context;

import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.data.model.AppEntity;
import com.brirelor.applocker.applock.fingerprint.data.model.OnGetInstalledAppResult;
import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.main.locked.model.InstalledAppsHelper;
import com.brirelor.applocker.applock.fingerprint.ui.main.locked.view.InstalledAppsMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.FileManager;
import com.brirelor.applocker.applock.fingerprint.utils.AppLogger;
import com.brirelor.applocker.applock.fingerprint.utils.Event;
import com.brirelor.applocker.applock.fingerprint.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InstalledAppsPresenter extends BasePresenter<InstalledAppsMvpView>
    implements OnGetInstalledAppResult {
  private Context mContext;
  private InstalledAppsHelper mAppHelper;
  /**
   * Holds the apps tapped while usage-data access was off. The list is created on first use and
   * skips entries already present by equals.
   */
  private List<AppEntity> mQueueLockApps;

  public InstalledAppsPresenter(Context context) {
    mContext = context;
    mAppHelper = new InstalledAppsHelper(context, this);
    // Registration in the constructor is undone only by detachView, so each instance needs a
    // matching detach.
    EventBus.getDefault().register(this);
  }

  @Override public void detachView() {
    super.detachView();
    EventBus.getDefault().unregister(this);
  }

  public void createPrivateVaultFolder() {
    FileManager.createPrivateVaultFolder();
  }

  public void getInstalledApps() {
    if (mAppHelper != null) mAppHelper.getAppsInstalled();
  }

  public void cancelGetInstalledTasks() {
    if (mAppHelper != null) mAppHelper.onCancelTask();
  }

  public void handleLockQueueAppsIfExist() {
    if (mQueueLockApps == null || mQueueLockApps.isEmpty()) return;

    //We only change current status lock for queue
    if (ApplicationModules.getInstance().getCheckPermissions().isEnabledUseDataAccess(mContext)) {
      for (AppEntity app : mQueueLockApps) {
        // Each queued app goes through the full check, including the hidden-icon warning, rather
        // than being flipped directly.
        changeCurStatusLockApp(app);
      }
    }
    mQueueLockApps.clear();
  }

  private void addAppsToQueueLocks(AppEntity app) {
    if (mQueueLockApps == null) {
      mQueueLockApps = new ArrayList<>();
    }
    if (!mQueueLockApps.contains(app)) {
      mQueueLockApps.add(app);
    }
  }

  public void checkForAddSettingsAppToLockDefault() {
    mAppHelper.checkForAddSettingsAppToLockDefault();
  }

  public void checkForLoadBannerAds() {
    if (NetworkUtil.isConnectInternet(mContext)) {
      getMvpView().loadBannerAds();
    }
  }

  public void changeCurStatusLockApp(AppEntity app) {
    if (ApplicationModules.getInstance().getCheckPermissions().isEnabledUseDataAccess(mContext)) {
      //Handle with app is hidden my self
      DataManager dataManager = ApplicationModules.getInstance().getDataManager();
      boolean isHiddenApp = dataManager.getBoolean("KEY_APP_ICON_IS_HIDED", false);
      // isNeedLock is the state before the tap, so this warns instead of toggling when the tap
      // would unlock an app while the icon is hidden and exactly one app is locked. With two
      // locked apps, it toggles normally.
      if (app.isNeedLock() && isHiddenApp && dataManager.getAppsLocked().size() == 1) {
        getMvpView().showWarningDisableHideMySelf(app);
        return;
      }
      changeLockApp(app);
    } else {
      addAppsToQueueLocks(app);
      getMvpView().showSettingEnableAccess();
    }
  }

  public void changeLockApp(AppEntity app) {
    // The flag is flipped first, so handleLockApp and the view both see the new state.
    app.setNeedLock(!app.isNeedLock());
    mAppHelper.handleLockApp(app);
    getMvpView().showStatusLockApp(app);
  }

  @Override public void onGetInstalledAppsSuccess(List<AppEntity> allApps, boolean isFinished) {
    AppLogger.d("size allApps: " + allApps.size());
    getMvpView().displayAllApps(allApps, isFinished);
  }

  /**
   * Errors are not passed to the view.
   */
  @Override public void onGetInstalledAppsError() {
  }

  public void resetQueueLockApps() {
    if (mQueueLockApps != null && !mQueueLockApps.isEmpty()) {
      mQueueLockApps.clear();
    }
  }

  @Subscribe public void onEvent(Event event) {
    // Any other Event value is ignored.
    if (event == Event.APPS_LOCKED_CHANGED) {
      if (mAppHelper != null) mAppHelper.getAppsInstalled();
    }
  }
}
