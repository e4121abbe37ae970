/*
 * Shows the installed apps in groups and passes the user's choices to InstalledAppsPresenter,
 * which reports back through the InstalledAppsMvpView methods. mAllApps holds the last full list
 * from the presenter. On every change, showGroups rebuilds mDisplayApps from it: a locked header
 * and its rows, then an other header and its rows. Fold state lives in the two GroupAppInfo
 * objects, which survive rebuilds. The presenter is attached in onCreateView and detached in
 * onDestroyView, and the event bus registration spans the same period.
 */
package com.brirelor.applocker.applock.fingerprint.ui.main.locked;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.model.AppEntity;
import com.brirelor.applocker.applock.fingerprint.data.model.GroupAppInfo;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseFragment;
import com.brirelor.applocker.applock.fingerprint.ui.main.MainActivity;
import com.brirelor.applocker.applock.fingerprint.ui.main.locked.presenter.InstalledAppsPresenter;
import com.brirelor.applocker.applock.fingerprint.ui.main.locked.view.InstalledAppsMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.main.locked.view.adapter.InstalledAppsAdapter;
import com.brirelor.applocker.applock.fingerprint.ui.settings.preventuninstall.PolicyManager;
import com.brirelor.applocker.applock.fingerprint.utils.Event;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;
import com.brirelor.applocker.applock.fingerprint.utils.ToastUtils;
import com.brirelor.applocker.applock.fingerprint.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-list tab: every launchable app under two headers, the locked ones and the others.
 * A row's icon locks or unlocks the app, a tap on the row offers open and lock/unlock, a header
 * tap folds its group.
 */
public class InstalledAppsFragment extends BaseFragment implements InstalledAppsMvpView,
        InstalledAppsAdapter.ItfAppsAdapterListener {
    /**
     * Replaced whole by each displayAllApps call; showStatusLockApp only regroups this list, so
     * the state it shows is whatever isNeedLock now returns on these objects.
     */
    private final List<AppEntity> mAllApps = new ArrayList<>();
    /**
     * What the adapter shows: the apps with their group headers.
     */
    private final List<AppEntity> mDisplayApps = new ArrayList<>();
    /**
     * Created once per view with size 0; addGroup sets the size, and the show flag that header
     * taps toggle persists across rebuilds.
     */
    private GroupAppInfo mLockedGroup;
    private GroupAppInfo mOtherGroup;
    private InstalledAppsAdapter mAdapter;
    private InstalledAppsPresenter mPresenter;
    private AlertDialog mEnableAccessDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_installed_apps, container, false);
        mLockedGroup = new GroupAppInfo(getString(R.string.title_locked_apps), 0);
        mOtherGroup = new GroupAppInfo(getString(R.string.title_other_apps), 0);
        // The adapter gets mDisplayApps once; afterwards the fragment refills this same list and
        // calls notifyDataSetChanged rather than passing a new one.
        mAdapter = new InstalledAppsAdapter(context, mDisplayApps, false);
        mAdapter.setItfAppsAdapterListener(this);
        ((RecyclerView) view.findViewById(R.id.rv_apps)).setAdapter(mAdapter);

        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so the two must stay in step.
        EventBus.getDefault().register(this);
        mPresenter = new InstalledAppsPresenter(context);
        // The view is attached before the presenter calls below, because they report back through
        // this fragment's view methods.
        mPresenter.attachView(this);
        mPresenter.createPrivateVaultFolder();
        mPresenter.checkForAddSettingsAppToLockDefault();
        mPresenter.getInstalledApps();
        mPresenter.checkForLoadBannerAds();
        return view;
    }

    /**
     * Back from the usage-access settings: the lock toggles queued meanwhile are applied.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only after the settings screen; the presenter is asked to act
        // only if toggles are queued.
        mPresenter.handleLockQueueAppsIfExist();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Loads are cancelled and the view detached here, matching the attach in onCreateView.
        mPresenter.cancelGetInstalledTasks();
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Settings was unlocked while it guarded the uninstall protection: the protection goes.
     */
    @Subscribe
    public void onEvent(Event event) {
        if (event == Event.OFF_PREVENT_UNINSTALL_APP) {
            // Both the device-admin grant and the saved setting are turned off, so the two agree.
            PolicyManager.getInstance().disableAdmin(context);
            Utils.setPreventUninstallApp(false);
        }
    }

    @Override
    public void displayAllApps(List<AppEntity> allApps, boolean isFinished) {
        mAllApps.clear();
        mAllApps.addAll(allApps);
        // Each call regroups the new list in full, then hides the activity's loading views.
        showGroups();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void showStatusLockApp(AppEntity app) {
        // The app moves to the other group.
        showGroups();
    }

    private void showGroups() {
        List<AppEntity> locked = new ArrayList<>();
        List<AppEntity> others = new ArrayList<>();
        // The split keeps the apps' order. With A locked, B not, and C locked, the display becomes
        // locked header, A, C, other header, B.
        for (AppEntity app : mAllApps) {
            (app.isNeedLock() ? locked : others).add(app);
        }
        mDisplayApps.clear();
        addGroup(mLockedGroup, locked);
        addGroup(mOtherGroup, others);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A folded group keeps its rows, hidden.
     */
    private void addGroup(GroupAppInfo group, List<AppEntity> apps) {
        // An empty group gets no header at all, so with nothing locked the list starts at the
        // other header.
        if (apps.isEmpty()) {
            return;
        }
        group.setSize(apps.size());
        // A header row is a bare AppEntity whose only field set here is the group info.
        AppEntity header = new AppEntity();
        header.setGroupAppInfo(group);
        mDisplayApps.add(header);
        for (AppEntity app : apps) {
            // Each rebuild resets the hidden flag from the group's show flag, so unfolding shows
            // the rows again.
            app.setIsHideInAllList(!group.isShowApps());
        }
        mDisplayApps.addAll(apps);
    }

    @Override
    public void onGroupAppClick(GroupAppInfo appInfo) {
        // The header rows carry mLockedGroup or mOtherGroup themselves, so flipping the flag here
        // and rebuilding makes showGroups read the new state.
        appInfo.setShowApps(!appInfo.isShowApps());
        showGroups();
    }

    @Override
    public void handleLockApps(AppEntity app) {
        mPresenter.changeCurStatusLockApp(app);
    }

    @Override
    public void openThisApp(String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package with no launchable activity gives a null intent, and the tap is then ignored.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Without usage access the lock cannot see the apps. Cancel drops the queued toggles.
     */
    @Override
    public void showSettingEnableAccess() {
        // A dialog already on screen is kept rather than stacked with a second one.
        if (mEnableAccessDialog == null || !mEnableAccessDialog.isShowing()) {
            // It cannot be cancelled, so back cannot dismiss it. Allow opens the usage-access
            // settings, after which onResume handles the queue; Cancel clears the queue through
            // the presenter.
            mEnableAccessDialog = new AlertDialog.Builder(context)
                    .setMessage(R.string.msg_confirm_enable_use_access_data)
                    .setPositiveButton(R.string.action_allow,
                            (dialog, which) -> MyViewUtils.startUsageAccessSettings(getActivity()))
                    .setNegativeButton(R.string.action_cancel, (dialog, which) -> mPresenter.resetQueueLockApps())
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    public void showWarningDisableHideMySelf(AppEntity app) {
        ToastUtils.show(R.string.msg_keep_one_app_locked_while_icon_hidden);
    }

    @Override
    public void loadBannerAds() {
        // Forwarded only when the host is MainActivity, whose bottom ad frame takes the banner.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).loadBannerAds();
        }
    }
}
