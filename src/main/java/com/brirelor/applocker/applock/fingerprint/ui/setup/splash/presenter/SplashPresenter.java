/*
 * Waits TIME_SPLASH seconds on a Handler, then tells the splash view to go on to password setup.
 * It also records that the splash was shown.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.splash.presenter;

import android.os.Handler;

import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.setup.splash.view.SplashMvpView;

import java.util.concurrent.TimeUnit;

public class SplashPresenter extends BasePresenter<SplashMvpView> {

    /**
     * In seconds; TimeUnit turns 1 into 1000 ms for postDelayed.
     */
    private static final int TIME_SPLASH = 1;

    private void processToNextScreen() {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The splash screen detaches when it is destroyed before the delay ends.
                if (getMvpView() != null) getMvpView().processToSetupPassword();
            }
        }, TimeUnit.SECONDS.toMillis(TIME_SPLASH));
    }

    public void initData() {
        processToNextScreen();
        // The flag is stored as soon as the delay is scheduled, not when navigation happens.
        ApplicationModules.getInstance().getDataManager().setIsSplashScreenShown(true);
    }


    public void doSomething(){
    }
}
