/*
 * Supplies RecyclerView rows for a list of AppEntity objects, each showing the name, a description
 * from AppUtils, the icon and a checkbox that is ticked when the package is in DataManager's
 * locked-apps list. The list is the caller's own object, so the caller's in-place changes appear
 * after a notify. A click on the row or on the checkbox gives the listener the app and the
 * checkbox's new checked state.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.selectapptolock.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.data.model.AppEntity;
import com.brirelor.applocker.applock.fingerprint.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectAppsLockAdapter extends RecyclerView.Adapter<SelectAppsLockAdapter.ViewHolder> {

	private static final String TAG = "InstalledAppsAdapter";
	/**
	 * The constructor replaces this initial list with the caller's list.
	 */
	List<AppEntity> mList = new ArrayList<>();
	ItfSelectsAppsAdapterListener mListener;
	private Context mContext;
	private DataManager mDataManager;

	public SelectAppsLockAdapter(Context context, ArrayList<AppEntity> listApps) {
		this.mContext = context;
		this.mList = listApps;
		this.mDataManager = ApplicationModules.getInstance().getDataManager();
	}

	@Override
	public int getItemCount() {
		return mList == null ? 0 : mList.size();
	}

	/**
	 * Reads the stored locked list on every call and scans it linearly, so each bind reflects the
	 * latest stored state; a null list means not locked. Example: with locked ["a.b", "c.d"],
	 * "c.d" returns true and "e.f" returns false.
	 */
	public boolean isAppLocked(String pkgName) {
		ArrayList<String> appsLocked = mDataManager.getAppsLocked();

		if (appsLocked != null) {
			for (String pkg: appsLocked) {
				if (pkg.equals(pkgName)) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.binData(mList.get(position));
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_select_apps_lock, parent, false);

		return new ViewHolder(view);
	}

	public void setItfSelectsAppsAdapterListener(ItfSelectsAppsAdapterListener listener) {
		this.mListener = listener;
	}

	public interface ItfSelectsAppsAdapterListener {
		void handleLockApps(AppEntity app, boolean isChecked);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.cv_container)
		CardView cvContainer;
		@BindView(R.id.tv_note)
		TextView tvNote;
		@BindView(R.id.imv_thumbnail)
		ImageView imvThumbnail;
		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.switch_lock)
		AppCompatCheckBox switchLock;

		private AppEntity mCurrApp;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			cvContainer.setCardBackgroundColor(Color.TRANSPARENT);
			cvContainer.setCardElevation(0);
		}

		/**
		 * Records the app so a later click knows which row it belongs to. The checkbox is set from
		 * stored data, so any earlier tick on a recycled holder is overwritten.
		 */
		private void binData(AppEntity app) {
			mCurrApp = app;

			tvName.setText(app.getName());
			tvNote.setText(AppUtils.description(mContext, mCurrApp));

			// setBackground exists only from Jelly Bean on, so older versions use
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				imvThumbnail.setBackgroundDrawable(app.getIcon());
			} else {
				imvThumbnail.setBackground(app.getIcon());
			}

			switchLock.setChecked(isAppLocked(app.getPackageName()));
		}

		/**
		 * Nothing is reported when no listener was set.
		 */
		private void handleLockApp() {
			if (mListener != null)
				mListener.handleLockApps(mCurrApp, switchLock.isChecked());
		}

		@OnClick({R.id.cv_container, R.id.switch_lock})
		void onClick(View view) {
			// Example: checkbox unchecked, tap on the card: it is set to checked, control falls
			// into the switch_lock case and the listener gets true. A direct tap on the checkbox
			// has already toggled it before this runs, so only the listener call is needed.
			switch (view.getId()) {
				case R.id.cv_container:
					switchLock.setChecked(!switchLock.isChecked());
					// falls through to notify the listener of the new state
				case R.id.switch_lock:
					handleLockApp();
					break;

				default:
					break;
			}
		}
	}
}
