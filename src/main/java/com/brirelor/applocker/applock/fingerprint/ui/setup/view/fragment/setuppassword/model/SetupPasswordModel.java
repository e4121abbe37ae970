/*
 * Writes password-setup results into the ThemeModules singleton, using the context given at
 * construction. Primary and "2nd" password slots have parallel methods.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.model;

import android.content.Context;

import com.tohsoft.lock.themes.ThemeModules;

public class SetupPasswordModel {

	private Context mContext;

	public SetupPasswordModel(Context context) {
		this.mContext = context;
	}

	/**
	 * Fetches the singleton on each call instead of keeping a reference.
	 */
	public ThemeModules getThemeModules() {
		return ThemeModules.getInstance();
	}

	public void savePassword(String password) {
		getThemeModules().setLockedPassword(mContext, password);
	}

	public void savePassword2nd(String password) {
		getThemeModules().save2ndPassword(mContext, password);
	}

	public void savePhoto(String photoPath) {
		getThemeModules().saveDiyPhoto(mContext, photoPath);
	}

	public void savePhoto2nd(String photoPath) {
		getThemeModules().saveDiyPhoto2nd(mContext, photoPath);
	}

	/**
	 * Stores the theme index and password type together; the presenter passes 0 for pattern and 1
	 * for passcode as typePass.
	 */
	public void saveThemeData(int themeIndex, int typePass) {
		getThemeModules().setCurrentThemeIndex(mContext, themeIndex);
		getThemeModules().setCurrentTypeTheme(mContext, typePass);
	}

	public void saveThemeData2nd(int themeIndex, int typePass) {
		getThemeModules().setCurrentThemeIndex2nd(mContext, themeIndex);
		getThemeModules().setCurrentTypeTheme2nd(mContext, typePass);
	}
}
