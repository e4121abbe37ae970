/*
 * Tracks a two-step passcode entry for DIY setup and saves the result. The first passcode the view
 * reports is stored, and the view is told to ask for it again. Each later report is compared with
 * the stored passcode and the view is told whether it matched, with the presenter staying in the
 * confirming step either way. savePassword then writes the theme index and style, the stored
 * passcode and the photo URIs as JSON to primary or secondary slots chosen by the launching
 * intent, so setIntent must be called before it.
 */
package com.brirelor.applocker.applock.fingerprint.ui.diysetup.confirmpass.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.diysetup.confirmpass.view.DiySetupConfirmPassMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.model.SetupPasswordModel;
import com.tohsoft.lock.themes.data.entity.DiyTheme;

import java.util.ArrayList;

public class DiySetupConfirmPassPresenter extends BasePresenter<DiySetupConfirmPassMvpView> {
    final public int STATE_INITIALIZING = 1;
    final public int STATE_CONFIRMING = 2;
    private int mState = STATE_INITIALIZING;
    private String mSavedPassword;
    private Intent mIntent;

    public DiySetupConfirmPassPresenter() {
    }

    private boolean isPasscodeMatched(String passcode) {
        // mSavedPassword is set on the first detection, so this is only reached after that; the
        // comparison is exact and case-sensitive.
        return mSavedPassword.equals(passcode);
    }

    public void onPasswordDetected(String password) {
        if (mState == STATE_INITIALIZING) {
            mSavedPassword = password;
            getMvpView().switchToConfirmingState();
            mState = STATE_CONFIRMING;
        } else if (mState == STATE_CONFIRMING) {
            if (isPasscodeMatched(password)) {
                getMvpView().onPasscodeConfirmed(password);
            } else {
                getMvpView().onPasscodeNotMatched();
            }
        }
    }

    public void refresh() {
        // Returns to the first step; the old stored passcode stays until the next detection
        // overwrites it.
        mState = STATE_INITIALIZING;
        getMvpView().refreshLayout();
    }

    public void savePassword(ArrayList<MediaObj> listSelectedPhotos, int indexTheme) {
        ArrayList<String> photoPaths = new ArrayList<>();
        for (MediaObj item : listSelectedPhotos) {
            photoPaths.add(item.getUri());
        }
        DiyTheme diyTheme = getThemeModules().getDiyThemeSelect(getMvpView().getContext());
        SetupPasswordModel setupPasswordModel = new SetupPasswordModel(getMvpView().getContext());
        // Gson writes the paths as a JSON array of strings in selection order.
        String photosJson = new Gson().toJson(photoPaths);

        // Only the presence of the extra matters, not its value.
        if (!mIntent.hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            setupPasswordModel.saveThemeData(indexTheme, diyTheme.getStyle());
            setupPasswordModel.savePassword(mSavedPassword);
            setupPasswordModel.savePhoto(photosJson);
        } else {
            setupPasswordModel.saveThemeData2nd(indexTheme, diyTheme.getStyle());
            setupPasswordModel.savePassword2nd(mSavedPassword);
            setupPasswordModel.savePhoto2nd(photosJson);
        }
    }

    public void setIntent(Intent intent) {
        this.mIntent = intent;
    }
}
