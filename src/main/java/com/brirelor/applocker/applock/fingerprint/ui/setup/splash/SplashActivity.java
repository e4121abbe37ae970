/*
 * Shows the splash layout and leaves the timing to SplashPresenter. When the presenter calls back,
 * it opens SetupActivity and closes itself.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.splash;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.setup.SetupActivity;
import com.brirelor.applocker.applock.fingerprint.ui.setup.splash.presenter.SplashPresenter;
import com.brirelor.applocker.applock.fingerprint.ui.setup.splash.view.SplashMvpView;

/**
 * Show welcome screen for user
 */

public class SplashActivity extends BaseActivity implements View.OnClickListener, SplashMvpView {

    private SplashPresenter mSplashPresenter;

    private TextView mTvSplash;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSplashPresenter = new SplashPresenter();
        // The view must be attached before initData, because the delayed callback reaches this
        // screen through the presenter's view.
        mSplashPresenter.attachView(this);
        // Get data / variables from context / activity
        mSplashPresenter.initData();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Detaching here means a callback that fires after destruction finds no view and skips
        // navigation.
        mSplashPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void processToSetupPassword() {
        startActivityNow(SetupActivity.class);
        // Zero enter and exit animations make the switch to setup instant. Finish then removes the
        // splash from the back stack, so Back does not return to it.
        overridePendingTransition(0, 0);
        finish();
    }

}
