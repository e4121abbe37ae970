/*
 * Drives the setup-password screen through its view interface. initData chooses the starting page,
 * handleBackPressed decides whether back asks for confirmation, and onPasswordConfirmed saves the
 * result. The presenter must be attached and given the intent before a password is confirmed.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.presenter;

import android.content.DialogInterface;
import android.content.Intent;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.SetupPasswordFragment;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.model.SetupPasswordModel;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.view.SetupPasswordMvpView;
import com.brirelor.applocker.applock.fingerprint.utils.AppUtils;
import com.brirelor.applocker.applock.fingerprint.utils.DialogUtils;
import com.brirelor.applocker.applock.fingerprint.utils.FlavorHelper;
import com.tohsoft.lock.themes.data.entity.BaseTheme;
import com.tohsoft.lock.themes.data.theme.ThemeHelper;

public class SetupPasswordPresenter<T extends BaseTheme> extends BasePresenter<SetupPasswordMvpView> {
	/**
	 * Null until setIntent is called; a null intent is treated as primary-password setup.
	 */
	private Intent activityIntent;

	private void gotoNextStep() {
		getMvpView().goToNextStep();
	}

	/**
	 * Only in the confirming state does this show the exit dialog, whose OK finishes the activity,
	 * and return true to consume the press. Any other state returns false so the fragment falls
	 * back to default handling.
	 */
	public boolean handleBackPressed(int state) {
		if (state == SetupPasswordFragment.STATE_CONFIRMING) {
			DialogUtils.showConfirmDialog(getMvpView().getContext(), R.string.comfirm_exit_setup_pass, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					getMvpView().finishActivity();
				}
			}, null);
			return true;
		}
		return false;
	}

	public void initData() {
		// First-time setup always opens on pattern. Once setup has finished, a selected theme with
		// a non-zero style, for example style 2, opens the passcode page instead, and the type
		// switch is hidden.
		if (AppUtils.isAppSetupFinished()) {
			BaseTheme theme = ThemeHelper.getInstance(getMvpView().getContext()).getSelectedTheme(getMvpView().getContext());
			boolean isDefaultTheme = theme.getId() == 1;
			getMvpView().hideFirstSetupIcons(isDefaultTheme);
			if (theme.getStyle() != 0) {
				getMvpView().showPasscodeUnlock();
				return;
			}
		}
		getMvpView().showPatternUnlock();
	}

	public void onPasswordConfirmed(String password) {
		SetupPasswordModel model = new SetupPasswordModel(getMvpView().getContext());
		int initThemeIndex = FlavorHelper.indexThemeDefault();
		// Without the secondary extra, the primary slot gets the theme index and the current
		// page's type, then the password. The index is the stored current one if setup has
		// finished, else the flavor default. With the extra, only the second password is saved and
		// theme data is left alone.
		if (activityIntent == null || !activityIntent.hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
			model.saveThemeData(AppUtils.isAppSetupFinished() ? getThemeModules().getCurrentThemeIndex(getMvpView().getContext()) : initThemeIndex, getMvpView().getPasswordType());
			model.savePassword(password);
		} else {
			model.savePassword2nd(password);
		}
		// Both paths advance the flow after saving.
		gotoNextStep();
	}

	public void setIntent(Intent intent) {
		this.activityIntent = intent;
	}
}
