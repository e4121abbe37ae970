/*
 * Callback the splash presenter invokes once its delay has passed.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.splash.view;

import com.brirelor.applocker.applock.fingerprint.ui.base.MvpView;

public interface SplashMvpView extends MvpView {

    void processToSetupPassword();
}
