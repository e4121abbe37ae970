/*
 * Contract for the setup screen hosting both lock methods: switch pattern or passcode entry, hide
 * icons, navigate, finish, report password type.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.view;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMvpView;

public interface SetupPasswordMvpView extends BaseMvpView {
    void showPatternUnlock();

    void showPasscodeUnlock();

    void hideFirstSetupIcons(boolean isHide);

    void goToNextStep();

    void goToHomeScreen();

    void finishActivity();

    int getPasswordType();
}
