/*
 * Adds a full-screen overlay window holding the lock view when started, and removes it when the
 * service is destroyed. Each start carries the covered package, whose icon the view shows. A
 * password or fingerprint unlock posts PasswordUnlockAppsConfirmed and stops the service, "forgot"
 * posts ForgotPasswordFromLockedApp and stops it, and a ForceDismissUnlockDialog event also stops
 * it. onDestroy is the only place the window is removed, so every way out ends in stopSelf.
 */
package com.brirelor.applocker.applock.fingerprint.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.model.eventbus.Event;
import com.brirelor.applocker.applock.fingerprint.utils.SelfieHelper;
import com.brirelor.applocker.applock.fingerprint.utils.ToastUtils;
import com.tohsoft.lock.themes.custom.CheckAuthenUnlockListener;
import com.tohsoft.lock.themes.custom.UnlockAppView;
import com.tohsoft.lock.themes.utils.ModuleEvent;
import com.tohsoft.lock.themes.utils.ThemeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The lock screen over a locked app: a full-screen overlay window holding the lock view, in the
 * way of LockViewServiceTest. The right password or fingerprint removes it; "forgot" hands over to
 * AppCheckServices, which opens the reset screens.
 */
public class LockViewService extends Service implements CheckAuthenUnlockListener {
    /**
     * This extra names the package whose icon is shown; a missing or empty value gives the default
     * icon.
     */
    public static final String EXTRA_PACKAGE_NAME = "EXTRA_PACKAGE_NAME";

    private WindowManager mWindowManager;
    private UnlockAppView mUnlockAppView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Registered here and unregistered in onDestroy, so events arrive only while the service
        // lives.
        EventBus.getDefault().register(this);
    }

    /**
     * Shows the lock view once; a later start only changes the icon to the app now covered.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while the view is already showing adds no second window; it only swaps the icon.
        if (mUnlockAppView == null) {
            // Any exception while building or adding the view ends the service. The reference is
            // cleared first so onDestroy does not try to remove a window that was never added.
            try {
                addLockView();
            } catch (Exception ex) {
                // no overlay permission: nothing to show
                mUnlockAppView = null;
                stopSelf();
                return START_NOT_STICKY;
            }
        }
        // A null intent or a missing extra falls back to the default icon in getAppIcon.
        mUnlockAppView.setIconAppLocked(getAppIcon(intent == null ? null : intent.getStringExtra(EXTRA_PACKAGE_NAME)));
        // With START_NOT_STICKY the system does not restart this service by itself if its process
        // is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mUnlockAppView != null) {
            // Fingerprint listening stops before the view leaves the window.
            mUnlockAppView.stopAuthIfEnableFinger();
            mWindowManager.removeView(mUnlockAppView);
            mUnlockAppView = null;
        }
    }

    private void addLockView() {
        mUnlockAppView = new UnlockAppView(getApplicationContext());
        mUnlockAppView.setOnPasswordCheckListener(this);
        mUnlockAppView.setOnSelfieCaptureRequest(new SelfieHelper.CaptureRequestHandler(this));
        mUnlockAppView.setVisibilityPromotionAdsBtn(View.GONE);
        // Lays the view out under the status and navigation bars and hides the navigation bar. In
        // sticky immersive mode, a swipe brings the bars back only briefly.
        mUnlockAppView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // The window fills the screen and uses TYPE_APPLICATION_OVERLAY from Android O on, or
        // TYPE_PHONE before that. FLAG_NOT_FOCUSABLE is not set, so the overlay, not the app below
        // it, takes touches and key input.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.CENTER;
        mWindowManager.addView(mUnlockAppView, layoutParams);
        // Fingerprint listening starts only once the view is in the window.
        mUnlockAppView.startAuthIfEnableFinger();
    }

    private Drawable getAppIcon(String packageName) {
        // A null or empty package skips the lookup.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                return getPackageManager().getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                // uninstalled meanwhile: the default icon
            }
        }
        return ContextCompat.getDrawable(this, R.drawable.ic_lock_default_large);
    }

    @Override
    public void onAuthenSuccess() {
        // Passes null as the password; onPasswordConfirmed never reads it, so both unlock paths
        // end the same way.
        onPasswordConfirmed(null);
    }

    @Override
    public void onBackToPrevious() {
        // Back leaves the locked app for the home screen.
        startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void forgotPassword() {
        // The event is posted before stopping so AppCheckServices, which subscribes to it, opens
        // the reset screen. Stopping then removes this overlay so that screen can be seen.
        EventBus.getDefault().post(new Event.ForgotPasswordFromLockedApp());
        stopSelf();
    }

    @Override
    public void onPasswordConfirmed(String password) {
        // AppCheckServices marks the covered package as unlocked on this event, so it is not
        // locked again until another app comes to the front. The overlay then goes.
        EventBus.getDefault().post(new Event.PasswordUnlockAppsConfirmed());
        stopSelf();
    }

    @Override
    public void onPasswordNotCorrect(String errorMsg) {
        // Shows the view's own message if it gave one, otherwise a generic retry text. The view
        // stays up for another try.
        ToastUtils.show(TextUtils.isEmpty(errorMsg) ? getString(R.string.please_try_again) : errorMsg);
        ThemeUtils.vibrate(this, 100L);
        // mUnlockAppView is set here because this callback comes from that view.
        mUnlockAppView.getIconAppLocked().startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
    }

    @Subscribe
    public void onEvent(Event.ForceDismissUnlockDialog event) {
        // AppCheckServices posts this when the app now in front needs no lock, so the overlay does
        // not outlive the app it covered.
        stopSelf();
    }

    @Subscribe
    public void onModuleEvent(ModuleEvent event) {
        // Only a fingerprint success while a view exists unlocks; every other module event is
        // ignored.
        if (event == ModuleEvent.FINGER_AUTH_SUCCESS && mUnlockAppView != null) {
            onAuthenSuccess();
        }
    }
}
