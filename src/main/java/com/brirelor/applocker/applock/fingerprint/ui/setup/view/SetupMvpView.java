/*
 * View callbacks that SetupPresenter.initData uses to restyle the setup screen after setup is
 * finished.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMvpView;

public interface SetupMvpView extends BaseMvpView {
    void hideFirstSetupIcons();

    void setBackgroundImage(int id);
}
