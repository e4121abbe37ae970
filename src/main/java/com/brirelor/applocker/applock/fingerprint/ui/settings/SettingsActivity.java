/*
 * Settings screen for the app locker. Each switch is loaded from stored values in initViews and
 * synced again in onResume. Most switch listeners write straight to DataManager or ThemeModules;
 * app lock goes through SettingsPresenter and a confirm dialog. Hiding or showing the app icon
 * first passes a secondary-password screen started for a result, and the change is applied in
 * onActivityResult. An interstitial ad is loaded at start for the gift button. gift waits up to
 * five seconds for that ad, using a countdown timer that onDestroy cancels.
 */
package com.brirelor.applocker.applock.fingerprint.ui.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.InterstitialAd;
import com.multidots.fingerprintauth.FingerPrintUtils;
import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.base.LoadAdsCallback;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ChangeSecurityMailDialog;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ViewToolBar;
import com.brirelor.applocker.applock.fingerprint.ui.settings.model.SettingsHelper;
import com.brirelor.applocker.applock.fingerprint.ui.settings.presenter.SettingsPresenter;
import com.brirelor.applocker.applock.fingerprint.ui.settings.view.ConfirmRatingDialogFragment;
import com.brirelor.applocker.applock.fingerprint.ui.settings.view.SettingsMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.theme.themestore.ThemeStoreActivity;
import com.brirelor.applocker.applock.fingerprint.ui.unlock_app.Confirm2ndPassActivity;
import com.brirelor.applocker.applock.fingerprint.utils.AdsUtils;
import com.brirelor.applocker.applock.fingerprint.utils.AppLogger;
import com.brirelor.applocker.applock.fingerprint.utils.AppUtils;
import com.brirelor.applocker.applock.fingerprint.utils.Constants;
import com.brirelor.applocker.applock.fingerprint.utils.DialogUtils;
import com.brirelor.applocker.applock.fingerprint.utils.MyAdUtil;
import com.brirelor.applocker.applock.fingerprint.utils.MyTextUtils;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;
import com.brirelor.applocker.applock.fingerprint.utils.NetworkUtil;
import com.brirelor.applocker.applock.fingerprint.utils.TimeSpan;
import com.brirelor.applocker.applock.fingerprint.utils.ToastUtils;
import com.brirelor.applocker.applock.fingerprint.utils.Utils;
import com.tohsoft.lock.themes.ThemeModules;
import com.tohsoft.lock.themes.utils.FingerPrintStatus;
import com.tohsoft.lock.themes.utils.ThemeAndroidUtils;

public class SettingsActivity extends BaseActivity implements ViewToolBar.ItfToolbarClickListener,
    SettingsMvpView {
  @BindView(R.id.activity_settings)
  View viewRoot;
  @BindView(R.id.switch_enable)
  SwitchCompat switchEnableAppLocked;
  @BindView(R.id.switch_use_finger_print)
  SwitchCompat switchFingerPrint;
  @BindView(R.id.switch_hide_applock)
  SwitchCompat switchHideAppLocked;
  @BindView(R.id.view_banner_ads)
  FrameLayout viewBannerAds;

  @BindView(R.id.rlt_fingerprint)
  RelativeLayout rltFingerprint;

  @BindView(R.id.rlt_gift)
  View rltGiftAction;
  @BindView(R.id.btn_gift)
  Button btnGift;
  @BindView(R.id.tv_current_secu_mail)
  TextView tvCurSecuMails;
  @BindView(R.id.tv_version)
  TextView tvCurrVersion;
  @BindView(R.id.switch_visible_pattern)
  SwitchCompat switchVisiblePattern;
  @BindView(R.id.divider_7)
  View divGift;
  @BindView(R.id.img_gift)
  ImageView imgGift;

  private ViewToolBar mToolbar;
  private SettingsPresenter mSettingPresenter;
  private SettingsHelper mSettingHelper;
  /**
   * At most one timer is kept; cancelCountDownTimer stops it before a new one replaces it and
   * again in onDestroy.
   */
  private CountDownTimer mCountdownTimer;
  /**
   * Stays null until the MyAdUtil callback delivers an ad, so gift checks it for null before use.
   */
  private InterstitialAd mInterstitialAd;
  private DataManager mDataManager;

  /**
   * Clearing the field after cancelling makes a second call do nothing.
   */
  private void cancelCountDownTimer() {
    if (mCountdownTimer != null) {
      mCountdownTimer.cancel();
      mCountdownTimer = null;
    }
  }

  /**
   * If the icon is already hidden, the user must confirm the secondary password (request 14122) to
   * show it again. Otherwise at least one locked app is required; after confirmation
   * ThemeStoreActivity is opened to set up a secondary password (request 14121). The switch and
   * stored flag change only in onActivityResult.
   */
  private void handleClickHideApplock() {
    if (getDataManager().getBoolean("KEY_APP_ICON_IS_HIDED", false)) {
      startActivityForResult(new Intent(this, Confirm2ndPassActivity.class), 14122);
    } else {
      if (getDataManager().getAppsLocked().size() == 0) {
        ToastUtils.show(R.string.lock_at_least_1_app_to_enable_hide_my_self);
      } else {
        DialogUtils.showConfirmDialog(this, R.string.plz_setup_secondary_password, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            Intent intent = new Intent(SettingsActivity.this, ThemeStoreActivity.class);
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
            startActivityForResult(intent, 14121);
          }
        });
      }
    }
  }

  /**
   * Must run after setContentView, because ButterKnife.bind looks up the bound views in the
   * inflated layout.
   */
  private void initViews() {
    ButterKnife.bind(this);
    mDataManager = ApplicationModules.getInstance().getDataManager();
    mToolbar = new ViewToolBar(this, viewRoot);
    mToolbar.setItfToolbarClickListener(this);
    mToolbar.showTextTitle(getString(R.string.title_settings));
    mToolbar.setVisibilityImgRight(View.INVISIBLE);
    tvCurrVersion.setText(MyTextUtils.format(getString(R.string.mgs_version_app), "1.45"));

    // The interstitial is loaded and the gift row shown only while ads are not removed.
    if (!AdsUtils.isRemoveAds()) {
      loadInterstitialAds();
      rltGiftAction.setVisibility(View.VISIBLE);
    } else {
      rltGiftAction.setVisibility(View.GONE);
    }

    // BEGIN Setting app locker
    switchEnableAppLocked.setChecked(mDataManager.isAppLockEnabled());
    // The listener is attached after setChecked, so loading the stored value does not reach the
    // presenter. In onResume, CompoundButton fires it only when the stored value differs from the
    // switch.
    switchEnableAppLocked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        mSettingPresenter.enableAppLock(isChecked);
      }
    });
    // END Setting app locker

    // BEGIN Enable Pattern Visible
    switchVisiblePattern.setChecked(getThemeModules().isPatternVisibleOnDrawing(this));
    switchVisiblePattern.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        getThemeModules().setIsPatternVisibleOnDrawing(SettingsActivity.this, isChecked);
      }
    });
    // END Enable Pattern Visible

    // BEGIN Setting FingerPrint
    boolean isSupportFingerPrint = !(ThemeAndroidUtils.myFingerPrintStatus(this) == FingerPrintStatus.NOT_SUPPORT);
    // The fingerprint row is hidden only for NOT_SUPPORT; every other status shows it, even when
    // no finger is enrolled.
    if (!isSupportFingerPrint) {
      // NO FingerPrint
      rltFingerprint.setVisibility(View.GONE);
    } else {
      rltFingerprint.setVisibility(View.VISIBLE);
      switchFingerPrint.setChecked(getThemeModules().isEnableUseFingerPrint(this));
      switchFingerPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
          // Turning off always saves false. Turning on saves true only at READY_FOR_USE; otherwise
          // the dialog lets the user choose.
          if (!isChecked) {
            getThemeModules().saveIsUseFingerPrint(SettingsActivity.this, false);
          } else {
            if (ThemeAndroidUtils.myFingerPrintStatus(SettingsActivity.this) == FingerPrintStatus.READY_FOR_USE) {
              getThemeModules().saveIsUseFingerPrint(SettingsActivity.this, true);
            } else {
              confirmOpenFingerPrintDialog();
            }
          }
        }
      });
    }
    // END Setting FingerPrint

    // BEGIN For hide app
    switchHideAppLocked.setChecked(getDataManager().getBoolean("KEY_APP_ICON_IS_HIDED", false));
    // Fires for programmatic changes as well, so the setChecked calls in onActivityResult and
    // onResume also reach setHideAppAlreadyLocked when the value changes.
    switchHideAppLocked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        getDataManager().setHideAppAlreadyLocked(isChecked);
      }
    });
    // END For hide app

    MyViewUtils.setVisibility(View.VISIBLE, btnGift, divGift, imgGift);
  }

  /**
   * Loading is asynchronous; mInterstitialAd stays null until onAdLoad runs.
   */
  private void loadInterstitialAds() {
    MyAdUtil.interstitialGift(this, new LoadAdsCallback<InterstitialAd>() {
      @Override
      public void onAdLoad(InterstitialAd interstitialAd, String... adsId) {
        SettingsActivity.this.mInterstitialAd = interstitialAd;
      }
    });
  }

  /**
   * ACTION_SENDTO with a mailto URI limits the chooser to mail apps. The subject is the feedback
   * string followed by the app name.
   */
  private void sendFeedback() {
    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@app.example", null));
    try {
      emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_for_app) + " " + getString(R.string.app_name));
      startActivity(Intent.createChooser(emailIntent, "Send email..."));
    } catch (Resources.NotFoundException ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void changePassword() {
    startActivityNow(ThemeStoreActivity.class);
  }

  @Override
  public void changeSecurityMail() {
    // The dialog starts with the current restore email.
    ChangeSecurityMailDialog dialog = ChangeSecurityMailDialog.newInstance(getThemeModules().getRestoreEmail(this));
    dialog.setChangeSecurityMailListener(new ChangeSecurityMailDialog.ChangeSecurityMailListener() {
      @Override
      public void changeMail(String mail) {
        // The label is updated directly here because onResume, which also sets it, does not run
        // while the dialog is shown.
        mSettingPresenter.saveNewSecurityEmail(mail);
        Utils.showToast(SettingsActivity.this, getString(R.string.msg_success));
        tvCurSecuMails.setText(mail);
      }
    });
    MyViewUtils.showDialogFragment(this, dialog, "ChangeSecurityMailDialog");
  }

  /**
   * dismissDialog closes any earlier dialog held in the inherited dialog field, so only one is
   * shown. OK saves true before opening the system security settings, and onResume turns it back
   * off if the status is still not READY_FOR_USE. Cancel unchecks the switch, which fires its
   * listener and saves false. The dialog cannot be dismissed without choosing a button.
   */
  public void confirmOpenFingerPrintDialog() {
    dismissDialog();
    dialog = new AlertDialog.Builder(this)
        .setTitle(getString(R.string.action_use_finger_print))
        .setMessage(getString(R.string.msg_at_least_one_fingerprint))
        .setPositiveButton(getString(R.string.action_ok), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            dialog.cancel();
            getThemeModules().saveIsUseFingerPrint(SettingsActivity.this, true);
            FingerPrintUtils.openSecuritySettings(SettingsActivity.this);
          }
        })
        .setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            dialog.cancel();
            switchFingerPrint.setChecked(false);
            getThemeModules().saveIsUseFingerPrint(SettingsActivity.this, false);
          }
        }).setCancelable(false).show();
  }

  /**
   * Enabling is applied at once; disabling needs confirmation. Choosing keep re-checks the switch,
   * which fires its listener again with true.
   */
  @Override
  public void enableAppLock(boolean enable) {
    dismissDialog();
    if (enable) {
      mSettingPresenter.setEnableAppLock(true);
    } else {
      dialog = new AlertDialog.Builder(this)
          .setTitle(getString(R.string.title_warning))
          .setMessage(getString(R.string.msg_disable_app_lock_2))
          .setNegativeButton(getString(R.string.action_disable), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
              dialog.cancel();
              mSettingPresenter.setEnableAppLock(false);
            }
          }).setPositiveButton(getString(R.string.action_keep_it), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
              dialog.cancel();
              switchEnableAppLocked.setChecked(true);
            }
          }).setCancelable(false).show();
    }
  }

  /**
   * Returns at once when ads are removed. A loaded ad is shown immediately. Otherwise an internet
   * connection and an ad object are needed; the ad is reloaded under a progress indicator and
   * polled each second for five seconds. For example, if the ad loads after 2.3 s, the tick at
   * about 3 s shows it. If it has not loaded after 5 s, the gift button, divider and icon become
   * invisible.
   */
  @Override
  public void gift() {
    if (AdsUtils.isRemoveAds()) {
      return;
    }
    // Show interstital
    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
      mInterstitialAd.show();
    } else {
      if (!NetworkUtil.isConnectInternet(this)) {
        Utils.showToast(getApplicationContext(), getString(R.string.msg_please_check_internet_connect));
        return;
      }
      if (mInterstitialAd == null) {
        return;
      }

      Utils.showProgress(this);
      mInterstitialAd.loadAd(Constants.ADS_REQUEST);
      // Cancelling first keeps repeated taps from leaving two timers that could each show the ad.
      cancelCountDownTimer();
      mCountdownTimer = new CountDownTimer(TimeSpan.fromSeconds(5), TimeSpan.fromSeconds(1)) {
        @Override
        public void onFinish() {
          Utils.dismissProgress();
          if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
          } else {
            MyViewUtils.setVisibility(View.INVISIBLE, btnGift, divGift, imgGift);
          }
        }

        @Override
        public void onTick(long millisUntilFinished) {
          if (mInterstitialAd.isLoaded()){
            // Cancelling before calling onFinish by hand stops the timer from calling onFinish
            // again when it runs out.
            cancel();
            onFinish();
          }
        }
      };
      mCountdownTimer.start();
    }
  }

  @Override
  public void loadBannerAds() {
    // Posting to a Handler on the calling thread delays the banner load until the current work,
    // such as onCreate, has finished.
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        MyAdUtil.loadBannerTo(SettingsActivity.this.viewBannerAds);
      }
    });
  }

  @Override
  public void moreApp() {
    // Tries the store app's URI first and falls back to the web page when no app can handle it.
    try {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Sample+Developer")));
    } catch (ActivityNotFoundException anfe) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed result leaves the switch and the stored hidden flag unchanged.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }

    switch (requestCode) {

      // Returned from secondary-password setup: the icon is marked hidden and then hidden.
      case 14121: {
        switchHideAppLocked.setChecked(true);
        getDataManager().saveBoolean("KEY_APP_ICON_IS_HIDED", true);
        ToastUtils.show(R.string.app_icon_will_be_hide_in_a_few_seconds);
        AppUtils.setAppIconVisibility(this, false);
      }
      break;

      // Returned from confirming the secondary password: the icon is marked visible and then
      // shown.
      case 14122: {
        switchHideAppLocked.setChecked(false);
        getDataManager().saveBoolean("KEY_APP_ICON_IS_HIDED", false);
        ToastUtils.show(R.string.app_icon_will_be_shown);
        AppUtils.setAppIconVisibility(this, true);
      }
      break;

    }
  }

  @OnClick({
      R.id.btn_gift,
      R.id.btn_use_fingerprint,
      R.id.btn_enable_app_lock,
      R.id.btn_change_password,
      R.id.btn_change_security_mail,
      R.id.btn_rate_app,
      R.id.btn_more_apps,
      R.id.btn_share_app,
      R.id.btn_visible_pattern,
      R.id.btn_hide_applock
  })
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_gift:
        mSettingPresenter.gift();
        break;
      case R.id.btn_use_fingerprint:
        // Toggling the switch fires its listener, so a tap on the row behaves like a tap on the
        // switch.
        switchFingerPrint.setChecked(!switchFingerPrint.isChecked());
        break;
      case R.id.btn_enable_app_lock:
        // Flipping the switch fires its listener, which calls enableAppLock.
        switchEnableAppLocked.setChecked(!switchEnableAppLocked.isChecked());
        break;
      case R.id.btn_change_password:
        mSettingPresenter.changePassword();
        break;
      case R.id.btn_change_security_mail:
        mSettingPresenter.changeSecurityMail();
        break;
      case R.id.btn_rate_app:
        mSettingPresenter.rateApp();
        break;
      case R.id.btn_more_apps:
        mSettingPresenter.moreApps();
        break;
      case R.id.btn_share_app:
        mSettingPresenter.shareApp();
        break;
      case R.id.btn_visible_pattern:
        switchVisiblePattern.setChecked(!switchVisiblePattern.isChecked());
        getThemeModules().setIsPatternVisibleOnDrawing(this, switchVisiblePattern.isChecked());
        break;
      case R.id.btn_hide_applock:
        handleClickHideApplock();
        break;
    }
  }

  @Override
  public void onClickImgLeft() {
    onBackPressed();
  }

  @Override
  public void onClickImgRight() {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    // The presenter is attached and its helper set before initViews, because the switch listeners
    // and checkForLoadBannerAds use it.
    mSettingPresenter = new SettingsPresenter();
    mSettingPresenter.attachView(this);
    mSettingHelper = new SettingsHelper(this);
    mSettingPresenter.setSettingsHelper(mSettingHelper);
    mSettingPresenter.setSettingsHelper(mSettingHelper);
    initViews();
    mSettingPresenter.checkForLoadBannerAds();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stopping the timer keeps its callbacks from touching this activity's views after it is
    // destroyed.
    mToolbar.setItfToolbarClickListener(null);
    cancelCountDownTimer();
    mSettingPresenter.detachView();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Re-read on every resume so changes made on other screens, such as the security settings or
    // ThemeStoreActivity, are shown. An empty email hides the label.
    String currSecuMail = getThemeModules().getRestoreEmail(this);
    if (MyTextUtils.isEmpty(currSecuMail)) {
      tvCurSecuMails.setVisibility(View.GONE);
    } else {
      tvCurSecuMails.setVisibility(View.VISIBLE);
    }
    tvCurSecuMails.setText(currSecuMail);

    // BEGIN FingerPrint
    if (!(ThemeAndroidUtils.myFingerPrintStatus(this) == FingerPrintStatus.READY_FOR_USE)
        && getThemeModules().isEnableUseFingerPrint(this)) {
      // Fingerprint is enabled in storage but the device is not READY_FOR_USE, for example when
      // the user left the security settings without enrolling a finger, so it is switched off and
      // saved off.
      switchFingerPrint.setChecked(false);
      getThemeModules().saveIsUseFingerPrint(this, false);
    }
    // END FingerPrint

    // BEGIN AppLocked
    switchEnableAppLocked.setChecked(mDataManager.isAppLockEnabled());
    // END AppLocked

    // BEGIN Pattern visible
    switchVisiblePattern.setChecked(getThemeModules().isPatternVisibleOnDrawing(this));
    // END Pattern visible

    // BEGIN Hide Applocked
    switchHideAppLocked.setChecked(getDataManager().getBoolean("KEY_APP_ICON_IS_HIDED", false));
    // END Hide Applocked
  }

  @Override
  public void rateApp() {
    // Dislike opens the feedback email; confirm opens this package's store page.
    ConfirmRatingDialogFragment fragment = new ConfirmRatingDialogFragment();
    fragment.setListener(new ConfirmRatingDialogFragment.OnUserConfirmRatingListener() {
      @Override
      public void onUserClickDislike() {
        sendFeedback();
      }

      @Override
      public void onUserConfirm() {
        String pkg = "com.brirelor.applocker.applock.fingerprint";
        AppLogger.d("rateApp: " + pkg);
        MyViewUtils.openAppInStore(SettingsActivity.this, pkg);
      }
    });
    fragment.show(getSupportFragmentManager(), "");
  }

  @Override
  public void shareApp() {
    // Ignores a quick second tap so two share choosers do not open.
    if (MyViewUtils.isFastDoubleClick()) return;
    try {
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.setType("text/plain");
      shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
      // The text is a blank line, the share message, a blank line, then the store link.
      String shareMessage = "\n" + getString(R.string.msg_share_app) + "\n\n";
      shareMessage += "https://play.google.com/store/apps/details?id=com.brirelor.applocker.applock.fingerprint\n\n";
      shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
      startActivity(Intent.createChooser(shareIntent, getString(R.string.title_choose_one)));
    } catch (Exception e) {
    }
  }
}
