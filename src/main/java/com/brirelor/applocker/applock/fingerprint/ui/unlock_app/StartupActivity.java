/*
 * Entry activity that sends a first run to the splash or setup screen and otherwise shows the
 * password or fingerprint screen that guards the app itself. onCreate prepares the database and
 * the cached-apps task, runs init, then registers on EventBus; init either forwards and finishes,
 * or builds the unlock view and starts the background check service once overlay permission allows
 * it. The unlock view reports back through this activity's listener methods: a confirmed password
 * or fingerprint success saves an unlocked flag and opens the main screen. The gift button, the ad
 * callbacks and the countdown share mInterstitialAd and mCountdownTimer, while onResume and onStop
 * start and stop fingerprint listening.
 */
package com.brirelor.applocker.applock.fingerprint.ui.unlock_app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat;
import com.brirelor.applocker.applock.fingerprint.BaseApplication;
import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.db.sqlite.AppDbHelper;
import com.brirelor.applocker.applock.fingerprint.data.db.sqlite.SqliteDataController;
import com.brirelor.applocker.applock.fingerprint.service.AppCheckServices;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.base.LoadAdsCallback;
import com.brirelor.applocker.applock.fingerprint.ui.forgot_password.ForgotPassActivity;
import com.brirelor.applocker.applock.fingerprint.ui.setup.SetupActivity;
import com.brirelor.applocker.applock.fingerprint.ui.setup.splash.SplashActivity;
import com.brirelor.applocker.applock.fingerprint.utils.AdsUtils;
import com.brirelor.applocker.applock.fingerprint.utils.AppConstants;
import com.brirelor.applocker.applock.fingerprint.utils.AppLogger;
import com.brirelor.applocker.applock.fingerprint.utils.AppUtils;
import com.brirelor.applocker.applock.fingerprint.utils.ChinaDeviceUtils;
import com.brirelor.applocker.applock.fingerprint.utils.Constants;
import com.brirelor.applocker.applock.fingerprint.utils.FlavorHelper;
import com.brirelor.applocker.applock.fingerprint.utils.MyAdUtil;
import com.brirelor.applocker.applock.fingerprint.utils.MyAnimationUtils;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;
import com.brirelor.applocker.applock.fingerprint.utils.NetworkUtil;
import com.brirelor.applocker.applock.fingerprint.utils.SelfieHelper;
import com.brirelor.applocker.applock.fingerprint.utils.SystemWindowUtils;
import com.brirelor.applocker.applock.fingerprint.utils.TimeOutUtils;
import com.brirelor.applocker.applock.fingerprint.utils.TimeSpan;
import com.brirelor.applocker.applock.fingerprint.utils.ToastUtils;
import com.brirelor.applocker.applock.fingerprint.utils.Utils;
import com.tohsoft.lock.themes.custom.CheckAuthenUnlockListener;
import com.tohsoft.lock.themes.custom.UnlockAppView;
import com.tohsoft.lock.themes.data.preference.PreferencesThemeHelper;
import com.tohsoft.lock.themes.utils.ModuleEvent;
import com.tohsoft.lock.themes.utils.ThemeUtils;
import com.utility.DebugLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the unlock view's three listener interfaces, so the view's password results, banner
 * inflation and gift taps all come back to this activity once initView registers it.
 */
public class StartupActivity extends BaseActivity implements CheckAuthenUnlockListener,
        UnlockAppView.InflaterAdsListener, UnlockAppView.OnGiftClickListener {
    private AlertDialog mAlertDialog;
    /**
     * Set when the overlay permission request was launched, so onResume runs the permission check
     * again after the user returns; cleared once the service has been started.
     */
    private boolean mIsNeedCheckOverlayPermissionFlag;
    /**
     * True between onResume and onStop; onAuthenSuccess opens the main screen only while this is
     * true.
     */
    private boolean mIsInForeground;
    private UnlockAppView mUnlockAppView;
    private InterstitialAd mInterstitialAd;
    /**
     * At most one timer is held: cancelCountDownTimer cancels and nulls it before a new one is
     * made and again in onDestroy.
     */
    private CountDownTimer mCountdownTimer;
    private View splashView;
    ImageButton enableBackgroundButton;
    Animation shakeAnimation;

    private void cancelCountDownTimer() {
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }
    }

    public void OnClickForgotPassword(View view) {
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        startActivityNow(ForgotPassActivity.class);
    }

    /*Create database on Startup Activity*/
    public void createDbIfNotExist() {
        // The message starts as the generic text and is replaced only for an IOException; on
        // success the method returns before logging, so a log line appears only when the database
        // check threw.
        String message = "createDbIfNotExist ecetion";
        try {
            SqliteDataController.getInstance(this).isCreatedDatabase();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            message = "IOException ecetion";
        } catch (Exception e) {
        }
        AppLogger.d(message);
    }

    @Override
    public void onBackToPrevious() {

    }

    @Override
    public void forgotPassword() {
        startActivityNow(ForgotPassActivity.class);
    }

    /**
     * Loads the shake animation on first use and reuses the same instance for every wrong-password
     * attempt.
     */
    public Animation getAnimShake() {
        if (shakeAnimation == null) {
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        }
        return shakeAnimation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        DebugLog.loge("");
        // The database is prepared first, ahead of the cached-apps task and init.
        createDbIfNotExist();
        // inherited flag: true when the activity is being recreated
        isRecreated = savedInstanceState != null;
        AppDbHelper.getInstance(this).runGetCacheAppsTask();
        init();
        // Registration happens even when init has already forwarded and finished; onDestroy
        // unregisters, and while registered onModuleEvent receives fingerprint success events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        cancelCountDownTimer();
    }

    public void init() {
        // The full-screen ad is prepared before routing, so it runs even when this activity
        // immediately forwards to splash or setup.
        if (AdsUtils.isNeedShowAd()) {
            getStartupWork().initOnCreateFullAd();
        }

        // Routing order is splash, then setup, then the lock screen; both forwards disable the
        // transition animation and finish this activity so it does not stay on the back stack. For
        // example, a run that has shown the splash but not finished setup goes to
        // setupActivityClass().
        if (!AppUtils.isSplashScreenShown()) {
            overridePendingTransition(0, 0);
            startActivityNow(SplashActivity.class);
            finish();

        } else if (!AppUtils.isAppSetupFinished()) {
            overridePendingTransition(0, 0);
            startActivityNow(setupActivityClass());
            finish();

        } else {
            // Only this branch builds the unlock view and starts the service.
            initView();
            checkPermissionAndStartServiceAlarmReceiver();
        }
    }

    public void initView() {
        getDataManager().saveLinkToMoreApps("");
        hideAppLockFeatureInGalleryFlavor();

        mUnlockAppView = findViewById(R.id.view_unlock_app);
        splashView = findViewById(R.id.splash_view);
        // isRecreated is set from savedInstanceState != null. The splash overlay therefore appears only on a
        // fresh launch, not on recreation.
        if(!isRecreated) {
            showSplashView();
        }

        getStartupWork().getCacheApps();
        // The promotion button and the label under the gift start hidden; only the ad callbacks in
        // getInterstitialAd and loadBottomAd make them visible.
        mUnlockAppView.setIconAppLocked(ContextCompat.getDrawable(this, R.drawable.ic_lock_default_large));
        mUnlockAppView.setOnPasswordCheckListener(this);
        mUnlockAppView.setInflaterAdsListener(this);
        mUnlockAppView.setOnGiftClickListener(this);
        mUnlockAppView.setOnSelfieCaptureRequest(new SelfieHelper.CaptureRequestHandler(this));
        mUnlockAppView.setVisibilityPromotionAdsBtn(View.INVISIBLE);
        mUnlockAppView.getTextViewBelowGift().setVisibility(View.INVISIBLE);
        // Ad setup runs only when MyAdUtil.isNeedShowAds is true; otherwise nothing in this
        // activity reveals the gift label or promotion button.
        if (MyAdUtil.isNeedShowAds()) {
            getInterstitialAd();
            loadBottomAd();
            mUnlockAppView.initInterstialAds(mInterstitialAd);
        }


        // Tapping the label opens the store page for AppConstants.PRO_VERSION_APP_ID.
        mUnlockAppView.getTextViewBelowGift().setText(getString(R.string.action_remove_ads));
        MyViewUtils.setUnderlineTextView(mUnlockAppView.getTextViewBelowGift());
        mUnlockAppView.getTextViewBelowGift().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyViewUtils.openAppInStore(StartupActivity.this, AppConstants.PRO_VERSION_APP_ID);
            }
        });


        // Starts cleared; checkPermissionAndStartServiceAlarmReceiver, which init calls right
        // after initView, sets it again if overlay permission is still missing.
        mIsNeedCheckOverlayPermissionFlag = false;
        //for china mobile
        enableBackgroundButton = findViewById(R.id.btn_enable_backgroud_service);
        // Hidden by default and shown only from onResume; a tap opens the restart-service
        // settings, hides the button and records that the screen was opened, so once the service
        // is also running onResume no longer shows it.
        enableBackgroundButton.setVisibility(View.GONE);
        enableBackgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChinaDeviceUtils.startEnableRestartService(StartupActivity.this);
                enableBackgroundButton.setVisibility(View.GONE);
                getDataManager().setScreenEnableBackgroundOpen(true);
            }
        });
    }

    private void loadBottomAd() {
        (new Handler()).post(new Runnable() {
            @Override
            public void run() {
                MyAdUtil.loadBannerTo(mUnlockAppView.viewAdBottom(), new LoadAdsCallback() {
                    @Override
                    public void onAdLoad(Object object, String... messages) {
                        // Once the banner has loaded, the remove-ads label under the gift is
                        // revealed.
                        if (mUnlockAppView != null) {
                            mUnlockAppView.getTextViewBelowGift().setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a permission request was launched: if permission is now granted the
        // service starts and the flag clears, otherwise the flag stays set and the request is made
        // again.
        if (mIsNeedCheckOverlayPermissionFlag) {
            checkPermissionAndStartServiceAlarmReceiver();
        }
        mIsInForeground = true;
        // Fingerprint listening starts here and stops in onStop, so the sensor is used only while
        // the screen is visible; the listener is set again before starting.
        if (canUnlockWithFingerprint()) {
            DebugLog.loge("startAuthIfEnableFinger");
            mUnlockAppView.setOnPasswordCheckListener(StartupActivity.this);
            mUnlockAppView.startAuthIfEnableFinger();
        }

        // Shown on devices ChinaDeviceUtils reports when the check service is not running or the
        // background settings screen has not yet been opened.
        if (ChinaDeviceUtils.isChinaDevice() && (!AppCheckServices.isRunning(this) || !getDataManager().isScreenEnableBackgroundOpened())) {
            enableBackgroundButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsInForeground = false;
        if (canUnlockWithFingerprint()) {
            DebugLog.loge("stopAuthIfEnableFinger");
            mUnlockAppView.stopAuthIfEnableFinger();
        }
    }

    /**
     * Overridable hook that picks the setup screen init forwards to.
     */
    protected Class<? extends Activity> setupActivityClass() {
        return SetupActivity.class;
    }

    /**
     * A loaded interstitial is shown at once; otherwise, with a connection, a new ad is requested
     * behind a progress dialog and polled every second for up to five seconds. If the ad reports
     * loaded at, say, the tick near two seconds, onTick dismisses the progress, shows the ad and
     * cancels the timer so its own onFinish does not run again; if it never loads, onFinish at
     * five seconds only dismisses the progress.
     */
    @Override
    public void onGiftClick() {
        //Dont'show Ads, If is Pro version
        if (AdsUtils.isRemoveAds()) {
            return;
        }
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            if (!NetworkUtil.isConnectInternet(getContext())) {
                ToastUtils.show(R.string.msg_please_check_internet_connect);
                return;
            }

            // Cancels any earlier timer so repeated taps never leave two timers polling the same
            // ad.
            cancelCountDownTimer();
            if (mInterstitialAd != null) {
                Utils.showProgress(getContext());
                mInterstitialAd.loadAd(Constants.ADS_REQUEST);

                mCountdownTimer = new CountDownTimer(TimeSpan.fromSeconds(5), TimeSpan.fromSeconds(1)) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (mInterstitialAd.isLoaded()) {
                            onFinish();
                            mCountdownTimer.cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        Utils.dismissProgress();
                        if (mInterstitialAd.isLoaded())
                            mInterstitialAd.show();
                    }
                };
                mCountdownTimer.start();
            }
        }
    }

    private void getInterstitialAd() {
        // mInterstitialAd is assigned only when this callback delivers an ad, which also reveals
        // the promotion button and the gift label.
        MyAdUtil.interstitialGift(this, new LoadAdsCallback<InterstitialAd>() {
            @Override
            public void onAdLoad(InterstitialAd interstitialAd, String... messages) {
                mInterstitialAd = interstitialAd;
                if (mUnlockAppView != null) {
                    mUnlockAppView.setVisibilityPromotionAdsBtn(View.VISIBLE);
                    mUnlockAppView.getTextViewBelowGift().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fingerprint success can also arrive as an EventBus event; only FINGER_AUTH_SUCCESS is
     * handled, and it takes the same path as the listener callback.
     */
    @Subscribe
    public void onModuleEvent(ModuleEvent event) {
        if (event == ModuleEvent.FINGER_AUTH_SUCCESS) {
            onAuthenSuccess();
        }
    }

    @Override
    public void onAuthenSuccess() {
        /**
         * auth success -> open main screen if in foreground
         *
         * */
        DebugLog.loge("onAuthenSuccess");
        // Both success paths write "KEY_APP_IS_UNLOCKED" to the theme preferences before
        // navigating.
        PreferencesThemeHelper.getInstance(this).saveBoolean(
                "KEY_APP_IS_UNLOCKED", true);
        // A success while in the background only records the flag and opens nothing.
        if (mIsInForeground)
            startActivityClearTask(mainActivity());
    }

    @Override
    public void onPasswordConfirmed(String password) {
        DebugLog.loge("");

        PreferencesThemeHelper.getInstance(this).saveBoolean(
                "KEY_APP_IS_UNLOCKED", true);

        // The "action" extra picks navigation: "OPEN_NAVIGATION_SCREEN" is passed on to the main
        // screen and only this activity finishes, keeping the task; any other value, or none,
        // clears the task. Calling equals on the constant also covers a missing extra.
        String action = getIntent().getStringExtra("action");

        if ("OPEN_NAVIGATION_SCREEN".equals(action)) {
            Intent intent = new Intent(this, mainActivity());
            intent.putExtra("action", action);
            startActivity(intent);
            finish();
        } else {
            startActivityClearTask(mainActivity());
        }

    }

    @Override
    public void onPasswordNotCorrect(String errorMsg) {
        // A null or empty message falls back to the generic retry text; then a 100 ms vibration
        // and a shake of the lock icon follow, and any exception from starting the animation is
        // ignored.
        ToastUtils.show(TextUtils.isEmpty(errorMsg) ? getString(R.string.please_try_again) : errorMsg);
        ThemeUtils.vibrate(this, 100L);
        try {
            mUnlockAppView.getIconAppLocked().startAnimation(getAnimShake());
        } catch (Exception e) {
        }
    }

    private void showSplashView() {
        // The empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the views beneath it during the delay.
        splashView.setOnClickListener(v -> {
        });
        splashView.setVisibility(View.VISIBLE);
        // After two seconds, if TimeOutUtils reports the app lock was just unlocked, the lock
        // screen is skipped for the main screen; otherwise the overlay hides and the unlock view
        // shows.
        splashView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TimeOutUtils.isAppLockHasJustBeenUnlocked()) {
                    AppLogger.d("isAppHasJustBeenUnlocked");
                    startActivityAndFinish(mainActivity());
                } else {
                    splashView.setVisibility(View.GONE);
                }
            }
        }, TimeUnit.SECONDS.toMillis(2));
    }

    private void requestOverlayPermission() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
        mAlertDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.title_notice))
                .setMessage(getString(R.string.msg_enable_app_lock_for_use))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApplicationModules.getInstance().getCheckPermissions().requestOverlayPermission(StartupActivity.this);
                    }
                }).setCancelable(false).show();
    }

    private void checkPermissionAndStartServiceAlarmReceiver() {
        // The gallery flavor never starts the lock service from here.
        if (FlavorHelper.isGalleryVaultFlavor()) return;
        // The permission is requested only when it is missing and FloatingPermissionCompat
        // supports the device; on an unsupported device the service starts even without the
        // permission.
        if (!SystemWindowUtils.isFloatWindowPermissionsEnable(this) && FloatingPermissionCompat.get().isSupported()) {
            mIsNeedCheckOverlayPermissionFlag = true;
            SystemWindowUtils.checkForEnableFloatWindowPermissions(this);
        } else {
            periodicCheckRunServiceLock();
            startAppCheckService();
            mIsNeedCheckOverlayPermissionFlag = false;
        }
    }

    private void hideAppLockFeatureInGalleryFlavor() {
        // In the gallery flavor these three app-lock settings are switched off every time the lock
        // screen is built.
        if (FlavorHelper.isGalleryVaultFlavor()) {
            getDataManager().setIsAskLockingNewApp(false);
            getDataManager().saveIsLockIncommingCall(false);
            getDataManager().setAppLockEnable(false);
        }
    }

    @Override
    public void inflateBannerAds(final FrameLayout layout) {

    }

    @Override
    public void inflateBannerAds(AdView adView, FrameLayout frameLayout) {
        // A View can have only one parent, so the ad is detached from any earlier container before
        // addView, which would otherwise throw an IllegalStateException.
        frameLayout.removeAllViews();
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                AppLogger.d("onAdFailedToLoad");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AppLogger.d("onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                // Opening an ad sets AdsUtils' opening flag, and a toast warns when there is no
                // connection.
                AdsUtils.setIsOpeningAds(true);
                if (!NetworkUtil.isConnectInternet(BaseApplication.getInstance())) {
                    ToastUtils.show(R.string.msg_please_check_internet_connect);
                }
            }
        });
        frameLayout.addView(adView);
    }
}
