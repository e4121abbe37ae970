/*
 * Shows the installed apps as a searchable list during setup, where the user ticks apps to lock,
 * and finishes setup when the done button is pressed. InstalledAppsHelper loads the apps and calls
 * back onGetInstalledAppsSuccess, which refills mList in place, snapshots it into mListClone,
 * reapplies the current query and caches the apps. A search rebuilds mList from that snapshot, and
 * the adapter shows mList because it holds the same list object. A toggle made without
 * usage-access permission is queued in mQueueLockApps and opens a dialog pointing to settings. The
 * queue is cleared on the next resume, when the list is also reloaded.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.selectapptolock;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.db.sqlite.AppDbHelper;
import com.brirelor.applocker.applock.fingerprint.data.model.AppEntity;
import com.brirelor.applocker.applock.fingerprint.data.model.OnGetInstalledAppResult;
import com.brirelor.applocker.applock.fingerprint.service.AppCheckServices;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseFragment;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyRecyclerView;
import com.brirelor.applocker.applock.fingerprint.ui.custom.MySearchView;
import com.brirelor.applocker.applock.fingerprint.ui.main.locked.model.InstalledAppsHelper;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.selectapptolock.adapter.SelectAppsLockAdapter;
import com.brirelor.applocker.applock.fingerprint.utils.MyTextUtils;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;
import com.brirelor.applocker.applock.fingerprint.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAppToLockFragment extends BaseFragment implements OnGetInstalledAppResult,
		MySearchView.ItfSearchViewListener, SelectAppsLockAdapter.ItfSelectsAppsAdapterListener {

	@BindView(R.id.rv_all_apps)
	EmptyRecyclerView rvAllApps;
	@BindView(R.id.view_root)
	View viewRoot;
	@BindView(R.id.btn_done_button)
	View btnDone;
	@BindView(R.id.tv_no_result_search)
	View emptyView;

	/**
	 * mList is the very list object the adapter displays, so it is only cleared and refilled;
	 * assigning a new list would leave the adapter on the old one. mListClone keeps the full
	 * unfiltered set, and mFilteredList is a buffer reused by every search.
	 */
	private ArrayList<AppEntity> mList, mListClone = new ArrayList<>(), mFilteredList;
	private Unbinder unbinder;
	private SelectAppsLockAdapter mAdapter;
	private LinearLayoutManager mLlManager;
	private InstalledAppsHelper mAppHelper;
	/**
	 * Holds toggles made while usage access is off, mapping each app to its requested checked
	 * state; a later put for an equal key replaces the earlier value.
	 */
	private HashMap<AppEntity, Boolean> mQueueLockApps;
	private AlertDialog mEnableAccessDialog;
	private MySearchView mSearchView;

	@OnClick({ R.id.btn_done_button })
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_done_button:
				establishedAndGoToMain();
				break;

			default:
				break;
		}
	}

	/**
	 * Shows the loading dialog while mList is null or empty and dismisses it once it holds apps;
	 * onRefresh calls it.
	 */
	private void checkGetInstalledSuccess() {
		if (Utils.isNullOrEmpty(mList)) {
			Utils.showProgress(context, getString(R.string.msg_loading));
		} else {
			Utils.dismissProgress();
		}
	}

	/**
	 * Starts the lock-check scheduling (only when the context is a BaseActivity), starts
	 * AppCheckServices as a foreground service and stores the setup status as true before opening
	 * the main activity. The last line casts the host activity without a check, so it throws
	 * ClassCastException if the host is not a BaseActivity.
	 */
	private void establishedAndGoToMain() {
		if (context instanceof BaseActivity) {
			((BaseActivity) context).periodicCheckRunServiceLock();
		}
		ContextCompat.startForegroundService(context, new Intent(context, AppCheckServices.class));
		ApplicationModules.getInstance().getDataManager().setAppSetupStatus(true);
		((BaseActivity) getActivity()).startActivityClearTask(((BaseActivity) getActivity()).mainActivity());
	}

	/**
	 * Runs from onCreateView; binding must come first so rvAllApps, viewRoot and emptyView are set
	 * before they are used, and mAppHelper must exist before onResume calls it.
	 */
	private void initViews(View view) {
		unbinder = ButterKnife.bind(this, view);

		mQueueLockApps = new HashMap<>();
		mSearchView = new MySearchView(context, viewRoot);
		mSearchView.setItfViewSearchListener(this);
		mList = new ArrayList<>();
		mLlManager = new LinearLayoutManager(context);
		mAdapter = new SelectAppsLockAdapter(context, mList);
		mAdapter.setItfSelectsAppsAdapterListener(this);
		rvAllApps.setLayoutManager(mLlManager);
		rvAllApps.setAdapter(mAdapter);
		rvAllApps.setEmptyView(emptyView);
		emptyView.setVisibility(View.INVISIBLE);

		mAppHelper = new InstalledAppsHelper(context, this);
	}

	/**
	 * App and isChecked are used only when usage access is off, where they are queued; with access
	 * on, the installed list is reloaded instead.
	 */
	@Override
	public void handleLockApps(AppEntity app, boolean isChecked) {
		if (!ApplicationModules.getInstance().getCheckPermissions().isEnabledUseDataAccess(context)) {
			mQueueLockApps.put(app, isChecked);
			showSettingEnableAccess();
		} else {
			mAppHelper.getAppsInstalled();
		}
	}

	/**
	 * Called from onResume, for example on return from the usage-access settings; the queue is
	 * emptied whether or not permission was granted.
	 */
	public void handleLockQueueAppsIfExist() {
		if (mQueueLockApps != null && !mQueueLockApps.isEmpty()) {
			if (ApplicationModules.getInstance().getCheckPermissions().isEnabledUseDataAccess(context)) {
				for (Map.Entry<AppEntity, Boolean> entry : mQueueLockApps.entrySet()) {
				}
			}

			mQueueLockApps.clear();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_select_app_to_lock, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onDismissSearch() {

	}

	@Override
	public void onGetInstalledAppsError() {

	}

	@Override
	public void onGetInstalledAppsSuccess(List<AppEntity> listApps, boolean isCached) {
		Utils.dismissProgress();
		mList.clear();
		mList.addAll(listApps);
		mAdapter.notifyDataSetChanged();
		// clone() is shallow: only a new list is made, and the AppEntity objects are shared with
		// mList.
		mListClone = (ArrayList<AppEntity>) mList.clone();
		onQuerySearch(mSearchView.getQuerySearch());
		AppDbHelper.getInstance(context).saveCacheApps(listApps);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onQuerySearch(String querySearch) {
		if (mFilteredList == null) {
			mFilteredList = new ArrayList<>();
		}

		mFilteredList.clear();
		// App names and the query are lowercased, trimmed and stripped of accents before matching.
		// An empty query matches every app.
		querySearch = MyTextUtils.removeAccents(querySearch.toLowerCase().trim());

		for (int i = 0; i < mListClone.size(); i++) {
			if (MyTextUtils.removeAccents(mListClone.get(i).getName().toLowerCase().trim())
					.contains(querySearch)) {
				mFilteredList.add(mListClone.get(i));
			}
		}

		mList.clear();
		mList.addAll(mFilteredList);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		checkGetInstalledSuccess();
	}

	/**
	 * The queue is handled before the reload, so the reload starts with an empty queue.
	 */
	@Override
	public void onResume() {
		super.onResume();
		handleLockQueueAppsIfExist();
		mAppHelper.getAppsInstalled();
	}

	/**
	 * The check stops a second dialog from stacking on a visible one, and setCancelable(false)
	 * forces a button choice. Allow opens usage-access settings and leaves the queue for onResume.
	 * Cancel drops the queue and reloads, so each checkbox is rebound from the stored locked list.
	 */
	public void showSettingEnableAccess() {

		if (mEnableAccessDialog == null || !mEnableAccessDialog.isShowing()) {
			mEnableAccessDialog = new AlertDialog.Builder(context)
					.setMessage(getString(R.string.msg_confirm_enable_use_access_data))
					.setPositiveButton(getString(R.string.action_allow), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							MyViewUtils.startUsageAccessSettings(getActivity());
						}
					})
					.setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							if (!mQueueLockApps.isEmpty())
								mQueueLockApps.clear();
							mAppHelper.getAppsInstalled();
						}
					})
					.setCancelable(false)
					.show();
		}
	}
}
