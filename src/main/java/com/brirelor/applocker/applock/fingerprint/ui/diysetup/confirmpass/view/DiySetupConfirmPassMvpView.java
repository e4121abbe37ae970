/*
 * Callbacks a presenter uses to drive the passcode confirmation screen: switch state, redraw, and
 * report whether the passcode matched.
 */
package com.brirelor.applocker.applock.fingerprint.ui.diysetup.confirmpass.view;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMvpView;

public interface DiySetupConfirmPassMvpView extends BaseMvpView {
    void switchToConfirmingState();

    void refreshLayout();

    void onPasscodeConfirmed(String pass);
    void onPasscodeNotMatched();
}
