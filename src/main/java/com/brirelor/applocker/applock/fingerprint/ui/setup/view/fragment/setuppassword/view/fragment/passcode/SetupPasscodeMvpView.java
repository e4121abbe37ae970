/*
 * Callbacks SetupPasscodePresenter uses to drive the passcode setup screen: theme, prompt text,
 * reset, entering confirmation with the first passcode, and match or mismatch results.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.view.fragment.passcode;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMvpView;
import com.tohsoft.lock.themes.data.entity.PasscodeTheme;

public interface SetupPasscodeMvpView extends BaseMvpView {
    void setPassTheme(PasscodeTheme passTheme);

    void updateStateText(int state);

    void refreshLayout();

    void switchToConfirmingState(String lastSavedPass);

    void onPasscodeConfirmed(String passcode);

    void onPasscodeNotMatched();
}
