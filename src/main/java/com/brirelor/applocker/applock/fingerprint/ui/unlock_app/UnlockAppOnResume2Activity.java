/*
 * Hosts an UnlockAppView that checks a password or fingerprint and reports back through
 * CheckAuthenUnlockListener callbacks. A fingerprint success arrives either as that callback or as
 * a FINGER_AUTH_SUCCESS event on EventBus; both go to onAuthenSuccess and then onPasswordConfirmed
 * with a null password. A wrong password shows a message, vibrates and shakes the lock icon.
 * Subclasses such as Confirm2ndPassActivity change what a confirmation or a fingerprint does by
 * overriding these callbacks.
 */
package com.brirelor.applocker.applock.fingerprint.ui.unlock_app;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.forgot_password.ForgotPassActivity;
import com.brirelor.applocker.applock.fingerprint.utils.SelfieHelper;
import com.brirelor.applocker.applock.fingerprint.utils.ToastUtils;
import com.tohsoft.lock.themes.custom.CheckAuthenUnlockListener;
import com.tohsoft.lock.themes.custom.UnlockAppView;
import com.tohsoft.lock.themes.utils.ModuleEvent;
import com.tohsoft.lock.themes.utils.ThemeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A lock view that asks for the password before an action, in the form of StartupActivity. The
 * right password (or fingerprint) calls onPasswordConfirmed, which subclasses override; by
 * default it only closes the screen.
 */
public class UnlockAppOnResume2Activity extends BaseActivity implements CheckAuthenUnlockListener {
    protected DataManager mDataManager;
    protected UnlockAppView mUnlockAppView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_app_on_resume2);
        mDataManager = getDataManager();
        // The view must be found before the listeners below are attached; onResume and onStop use
        // it too.
        mUnlockAppView = findViewById(R.id.view_unlock_app);
        mUnlockAppView.setIconAppLocked(ContextCompat.getDrawable(this, R.drawable.ic_lock_default_large));
        mUnlockAppView.setOnPasswordCheckListener(this);
        mUnlockAppView.setOnSelfieCaptureRequest(new SelfieHelper.CaptureRequestHandler(this));
        mUnlockAppView.setVisibilityPromotionAdsBtn(View.GONE);
    }

    /**
     * A fingerprint success counts only while the screen is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Fingerprint is listened to only while the screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (canUnlockWithFingerprint()) {
            mUnlockAppView.startAuthIfEnableFinger();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register in onStart; EventBus throws when an already registered
        // subscriber registers again.
        EventBus.getDefault().unregister(this);
        if (canUnlockWithFingerprint()) {
            mUnlockAppView.stopAuthIfEnableFinger();
        }
    }

    @Subscribe
    public void onModuleEvent(ModuleEvent event) {
        // Any other ModuleEvent value is ignored here.
        if (event == ModuleEvent.FINGER_AUTH_SUCCESS) {
            onAuthenSuccess();
        }
    }

    @Override
    public void onAuthenSuccess() {
        // A fingerprint carries no password text, so null is passed; Confirm2ndPassActivity
        // overrides this method with an empty one so fingerprints confirm nothing there.
        onPasswordConfirmed(null);
    }

    @Override
    public void onBackToPrevious() {
        finish();
    }

    @Override
    public void forgotPassword() {
        startActivityNow(ForgotPassActivity.class);
    }

    @Override
    public void onPasswordConfirmed(String password) {
        // The default only closes; Confirm2ndPassActivity sets RESULT_OK before closing.
        finish();
    }

    @Override
    public void onPasswordNotCorrect(String errorMsg) {
        // A null or empty message falls back to the generic try-again string.
        ToastUtils.show(TextUtils.isEmpty(errorMsg) ? getString(R.string.please_try_again) : errorMsg);
        // Vibrates for 100 ms.
        ThemeUtils.vibrate(this, 100L);
        mUnlockAppView.getIconAppLocked().startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
    }
}
