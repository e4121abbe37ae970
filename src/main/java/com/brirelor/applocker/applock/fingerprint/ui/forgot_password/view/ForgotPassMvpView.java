/*
 * Callbacks the forgot-password presenter uses on its screen: asking for an email, or moving to
 * DIY setup, secondary-password reset or password reset.
 */
package com.brirelor.applocker.applock.fingerprint.ui.forgot_password.view;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMvpView;

public interface ForgotPassMvpView extends BaseMvpView {
    void inputYourMail();

    void gotoDiySetupActivity();

    void processToReset2ndPassword();

    void processToResetPass();
}
