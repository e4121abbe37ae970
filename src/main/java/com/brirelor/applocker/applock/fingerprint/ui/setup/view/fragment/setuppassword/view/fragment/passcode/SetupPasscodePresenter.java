/*
 * Holds the two-step passcode setup: the first detected passcode is stored and the view moves to
 * confirmation, and each later entry is compared with it by string equality. The state starts as
 * initializing, moves to confirming after the first entry, and only refresh moves it back; a
 * mismatch leaves it confirming so the user retries. Every method reaches the view through
 * getMvpView, so attachView must run before any of them.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.view.fragment.passcode;

import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.SetupPasswordFragment;
import com.brirelor.applocker.applock.fingerprint.utils.AppUtils;
import com.tohsoft.lock.themes.data.entity.BaseTheme;
import com.tohsoft.lock.themes.data.entity.PasscodeTheme;
import com.tohsoft.lock.themes.data.theme.ThemeHelper;

public class SetupPasscodePresenter<T extends BaseTheme> extends BasePresenter<SetupPasscodeMvpView> {
    private int mState = SetupPasswordFragment.STATE_INITIALIZING;

    /**
     * Null until the first entry; refresh does not clear it, and the next first entry overwrites
     * it.
     */
    private String mSavedPassword;

    private boolean isPasscodeMatched(String passcode) {
        return mSavedPassword.equals(passcode);
    }

    public int getCurrentState() {
        return mState;
    }

    public void initData() {
        // The theme is applied only after setup is finished and when the selected theme has the
        // passcode style; otherwise the layout defaults stay.
        if (AppUtils.isAppSetupFinished()) {
            BaseTheme lock = ThemeHelper.getInstance(getMvpView().getContext()).getSelectedTheme(getMvpView().getContext());
            // Style 1 is the passcode style
            if (lock.getStyle() == 1) {
                getMvpView().setPassTheme((PasscodeTheme) lock);
            }
        }
    }

    public void onClickCancel() {
        getMvpView().updateStateText(mState);
    }

    public void onPasscodeDetected(String passcode) {
        if (mState == SetupPasswordFragment.STATE_INITIALIZING) {
            mSavedPassword = passcode;
            // The view receives the passcode before the state changes, so it can limit the
            // confirming entry to the same length.
            getMvpView().switchToConfirmingState(passcode);
            mState = SetupPasswordFragment.STATE_CONFIRMING;
        } else if (mState == SetupPasswordFragment.STATE_CONFIRMING) {
            if (isPasscodeMatched(passcode)) {
                getMvpView().onPasscodeConfirmed(passcode);
            } else {
                getMvpView().onPasscodeNotMatched();
            }
        }
    }

    public void onPasscodeStart() {
        // Sends STATE_NONE rather than mState, which makes the fragment clear the prompt while
        // digits are typed.
        getMvpView().updateStateText(SetupPasswordFragment.STATE_NONE);
    }

    public void refresh() {
        mState = SetupPasswordFragment.STATE_INITIALIZING;
        getMvpView().refreshLayout();
    }
}
