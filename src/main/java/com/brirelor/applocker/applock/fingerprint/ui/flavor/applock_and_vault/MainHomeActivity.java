/*
 * Routes the user from the home screen to the app list, the photo and video vaults, the theme
 * store and settings, each through startActivityNow, so home stays underneath and Back returns to
 * it. On Chinese-ROM devices onResume shows the auto-start button, and enableBackgroundService
 * opens the system screen, hides the button and records that it was opened. A lock-screen request
 * for the drawer is passed on to MainActivity.
 */
package com.brirelor.applocker.applock.fingerprint.ui.flavor.applock_and_vault;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.service.AppCheckServices;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.main.MainActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.PrivatePhotoActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.PrivateVideoActivity;
import com.brirelor.applocker.applock.fingerprint.ui.settings.SettingsActivity;
import com.brirelor.applocker.applock.fingerprint.ui.theme.themestore.ThemeStoreActivity;
import com.brirelor.applocker.applock.fingerprint.utils.ChinaDeviceUtils;
import com.brirelor.applocker.applock.fingerprint.utils.MyAdUtil;

/**
 * Home of the app-lock-and-vault flavour: one button per part of the app, the auto-start button
 * of Chinese ROMs and a bottom banner.
 */
public class MainHomeActivity extends BaseActivity {
    FrameLayout adsBottom;
    ProgressBar mProgressBar;
    ImageButton btnEnableBkgService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        // Binding runs after setContentView, so the views exist when the banner is loaded into
        // adsBottom.
        ButterKnife.bind(this);
        MyAdUtil.loadBannerTo(adsBottom);

        // The drawer asked for by the lock screen lives on the app list screen.
        String action = getIntent().getStringExtra("action");
        if ("OPEN_NAVIGATION_SCREEN".equals(action)) {
            // The action extra is passed on unchanged so MainActivity can see the drawer request;
            // home stays below it.
            startActivity(new Intent(this, MainActivity.class).putExtra("action", action));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For example, on a Chinese-ROM device with the service running but the background screen
        // never opened, the button is shown. onResume only ever makes the button visible; it is
        // hidden in enableBackgroundService.
        if (ChinaDeviceUtils.isChinaDevice() && (!AppCheckServices.isRunning(this)
                || !getDataManager().isScreenEnableBackgroundOpened())) {
            btnEnableBkgService.setVisibility(View.VISIBLE);
        }
    }

    void enableBackgroundService() {
        ChinaDeviceUtils.startEnableRestartService(this);
        btnEnableBkgService.setVisibility(View.GONE);
        // Recording the opening means later onResume calls leave the button hidden while the
        // service keeps running.
        getDataManager().setScreenEnableBackgroundOpen(true);
    }

    /**
     * Each navigation method starts its screen without finishing home.
     */
    void allApps() {
        startActivityNow(MainActivity.class);
    }

    void privatePhoto() {
        startActivityNow(PrivatePhotoActivity.class);
    }

    void privateVideo() {
        startActivityNow(PrivateVideoActivity.class);
    }

    void changeThemes() {
        startActivityNow(ThemeStoreActivity.class);
    }

    void settings() {
        startActivityNow(SettingsActivity.class);
    }
}
