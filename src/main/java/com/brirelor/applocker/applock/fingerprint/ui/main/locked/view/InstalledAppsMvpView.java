/*
 * Declares the callbacks the installed-apps presenter uses to drive its screen: showing the app
 * list with a finished flag, showing one app's new lock state, prompting for usage-data access,
 * warning before unlocking while the icon is hidden, and loading banner ads.
 */
package com.brirelor.applocker.applock.fingerprint.ui.main.locked.view;

import com.brirelor.applocker.applock.fingerprint.data.model.AppEntity;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.base.MvpView;

import java.util.List;

public interface InstalledAppsMvpView extends BaseMvpView, MvpView {

  void showStatusLockApp(AppEntity app);

  void displayAllApps(List<AppEntity> allApps, boolean isFinished);

  void showSettingEnableAccess();

  void showWarningDisableHideMySelf(AppEntity app);

  void loadBannerAds();
}
