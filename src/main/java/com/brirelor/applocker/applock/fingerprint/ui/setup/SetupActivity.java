/*
 * Runs the first-run setup flow as a ViewPager of setup fragments: a password step, an access
 * step, and a fingerprint step that is added only outside the AppLock2 flavor and only when the
 * fingerprint sensor is not ready. onCreate binds views and attaches the presenter. It builds the
 * pages in a task posted to the main thread, caches the installed apps and checks the overlay
 * permission. Each page change updates the step indicator, the language button and the
 * background-service button. goToNextStep moves forward until the last page, then marks setup
 * complete, starts the services and opens the main screen on a cleared task. Back steps the pages
 * backward, and the first page gets the first chance to consume it.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.db.sqlite.AppDbHelper;
import com.brirelor.applocker.applock.fingerprint.data.model.AppEntity;
import com.brirelor.applocker.applock.fingerprint.data.model.OnGetInstalledAppResult;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseFragment;
import com.brirelor.applocker.applock.fingerprint.ui.custom.LockedSwipeViewpager;
import com.brirelor.applocker.applock.fingerprint.ui.main.locked.model.InstalledAppsHelper;
import com.brirelor.applocker.applock.fingerprint.ui.setup.presenter.SetupPresenter;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.SetupMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.adapter.SetupPagerAdapter;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.fingerprint.FingerPrintFragment;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.grandaccess.GrandAccessFragment;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.SetupPasswordFragment;
import com.brirelor.applocker.applock.fingerprint.utils.ChinaDeviceUtils;
import com.brirelor.applocker.applock.fingerprint.utils.FlavorHelper;
import com.brirelor.applocker.applock.fingerprint.utils.LocaleManager;
import com.brirelor.applocker.applock.fingerprint.utils.SystemWindowUtils;
import com.brirelor.applocker.applock.fingerprint.utils.Utils;
import com.tohsoft.lock.themes.utils.FingerPrintStatus;
import com.tohsoft.lock.themes.utils.ThemeAndroidUtils;
import com.utility.DebugLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SetupActivity extends BaseActivity
        implements View.OnClickListener, OnGetInstalledAppResult, SetupMvpView {
    /**
     * Step indicator drawables indexed by page position: three entries, one for each page the
     * pager can hold, so positions 0 to 2 each select an image.
     */
    private int[] imgSetupStepIds = { R.drawable.check1, R.drawable.check2, R.drawable.check3 };

    @BindView(R.id.btn_enable_backgroud_service)
    ImageButton btnEnableBackgroundService;

    private LockedSwipeViewpager mViewPager;
    private SetupPagerAdapter mPagerAdapter;
    ArrayList<BaseFragment> mFragments;
    private ImageView mImgSetupStep, mImgBackground;
    private SetupPresenter mPresenter;
    private InstalledAppsHelper mAppHelper;
    /**
     * True for any fingerprint status other than READY_FOR_USE. initView sets it before
     * initFragment's posted task reads it. It decides whether the fingerprint page is added and is
     * passed to the access step.
     */
    private boolean mIsFingerPrintNotYetReady = false;
    protected Button mBtnLanguage;
    /**
     * These fragment fields let an instance already attached by the FragmentManager (see
     * onAttachFragment) be reused by initFragment instead of a new one being created.
     */
    private SetupPasswordFragment setPasswordFrm;
    private GrandAccessFragment grandAccessFrm;
    private FingerPrintFragment fingerPrintFrm;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        ButterKnife.bind(this);
        mBtnLanguage = findViewById(R.id.btn_language);
        mBtnLanguage.setOnClickListener(this);
        // A non-null saved state means the activity is being restored rather than started fresh.
        isRecreated = savedInstanceState != null;
        mPresenter = new SetupPresenter();
        mPresenter.attachView(this);
        mAppHelper = new InstalledAppsHelper(this, this);

        // Init view
        initTheme();
        initView();
        // Runs after initView so mViewPager is already found; the adapter itself is set later by
        // initFragment's posted task.
        initListener();
        mPresenter.initData();

        // Load list application
        mAppHelper.getAppsInstalled();
        checkFloatWindowPermissions();
    }

    public void initTheme() {

    }

    private void checkFloatWindowPermissions() {
        // Only when the overlay permission is missing: a progress indicator shows for 500 ms, then
        // it is dismissed and the permission request flow starts.
        if (!SystemWindowUtils.isFloatWindowPermissionsEnable(this)) {
            Utils.showProgress(this);
            new Handler().postDelayed(() -> {
                Utils.dismissProgress();
                SystemWindowUtils.checkForEnableFloatWindowPermissions(this);
            }, 500);
        }
    }

    private void initView() {
        mIsFingerPrintNotYetReady =
                ThemeAndroidUtils.myFingerPrintStatus(this) != FingerPrintStatus.READY_FOR_USE;
        mViewPager = findViewById(R.id.vp_setup);
        mImgSetupStep = findViewById(R.id.img_setup_step_viewer);
        mImgBackground = findViewById(R.id.img_setup_bg);
        setBackgroundImage(FlavorHelper.getFirstSetupImageBackground());
        initFragment();
    }

    private void initFragment() {
        final SetupActivity activity = this;
        // Posted to the main looper, so the pages are built after onCreate returns. Until then
        // mFragments is null, which onBackPressed checks for.
        new Handler().post(() -> {
            try {
                mFragments = new ArrayList<>();
                if (setPasswordFrm == null) {
                    setPasswordFrm = SetupPasswordFragment.newInstance();
                }
                mFragments.add(setPasswordFrm);
                if (grandAccessFrm == null) {
                    grandAccessFrm = GrandAccessFragment.newInstance(mIsFingerPrintNotYetReady);
                }
                mFragments.add(grandAccessFrm);
                // In the AppLock2 flavor no fingerprint page is shown; instead, the sensor's
                // readiness is saved directly as the use-fingerprint setting.
                if (FlavorHelper.isAppLock2Flavor()) {
                    boolean isReady = ThemeAndroidUtils.myFingerPrintStatus(activity)
                            == FingerPrintStatus.READY_FOR_USE;
                    activity.getThemeModules().saveIsUseFingerPrint(activity, isReady);
                } else {
                    if (mIsFingerPrintNotYetReady) {
                        if (fingerPrintFrm == null) {
                            fingerPrintFrm = FingerPrintFragment.newInstance();
                        }
                        mFragments.add(fingerPrintFrm);
                    }
                }
                mPagerAdapter = new SetupPagerAdapter(getSupportFragmentManager(), mFragments);
                mViewPager.setAdapter(mPagerAdapter);
                // Keeps every page alive: 3 pages give a limit of 2, and 2 pages give a limit of
                // 1.
                mViewPager.setOffscreenPageLimit(mFragments.size() - 1);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        });
    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                try {
                    // The language button is shown only on the first page.
                    mBtnLanguage.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    /******** Refresh focus *********/
                    mFragments.get(position).onRefresh();

                    /******** Show icon of the current setup step *********/
                    mImgSetupStep.setImageDrawable(
                            ContextCompat.getDrawable(getContext(), imgSetupStepIds[position]));

                    // The background-service button appears only on the access step at position 1
                    // and is hidden on every other page.
                    if (position == 1) {
                        showEnableBackgroundService();
                    } else {
                        btnEnableBackgroundService.setVisibility(View.GONE);
                    }
                    // On position 2, the fingerprint step, the indicator is hidden, so the check3
                    // image set just above is not visible there.
                    mImgSetupStep.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override public void setBackgroundImage(int imageId) {
        mImgBackground.setImageDrawable(ContextCompat.getDrawable(this, imageId));
    }

    public void goToNextStep() {
        // With 3 pages, positions 0 and 1 advance one page; at position 2 setup finishes.
        if (mViewPager.getCurrentItem() < mFragments.size() - 1) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        } else {
            establishedAndGoToMain();
        }
    }

    /**
     * Saves the use-fingerprint setting only when the sensor is ready, marks setup as done, and
     * then clears the task so the setup screen is not left on the back stack.
     */
    public void establishedAndGoToMain() {
        periodicCheckRunServiceLock();
        if (ThemeAndroidUtils.myFingerPrintStatus(this) == FingerPrintStatus.READY_FOR_USE) {
            getThemeModules().saveIsUseFingerPrint(getContext(), true);
        }
        startAppCheckService();
        ApplicationModules.getInstance().getDataManager().setAppSetupStatus(true);
        startActivityClearTask(mainActivity());
    }

    @Override public void onGetInstalledAppsSuccess(List<AppEntity> appEntities,
            boolean isPrivacyAppAdded) {
        // The installed-app list is stored as the app cache; the error callback below does
        // nothing.
        AppDbHelper.getInstance(this).saveCacheApps(appEntities);
    }

    @Override public void onGetInstalledAppsError() {

    }

    @Override public void hideFirstSetupIcons() {
        mImgSetupStep.setVisibility(View.GONE);
    }

    @Override public void onBackPressed() {
        // Before the posted page-building task has run, back falls through to the default
        // behaviour.
        if (mViewPager == null || mFragments == null || mFragments.isEmpty()) {
            super.onBackPressed();
            return;
        }

        if (mViewPager.getCurrentItem() == 0) {
            // Let the first setup step handle back first
            BaseFragment baseFragment = mFragments.get(0);
            // If the first page consumes back, the activity stays open; otherwise it is closed by
            // the default handling.
            if (baseFragment.handleBackPressed()) {
                return;
            }

            super.onBackPressed();
        } else {
            // Any later page moves back one page instead of leaving.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
        }
    }

    public void showEnableBackgroundService() {
        if (btnEnableBackgroundService != null) {
            btnEnableBackgroundService.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called through the binding's debounced click listener. It opens the restart-service
     * settings, hides the button and records that this screen was opened.
     */
    @OnClick(R.id.btn_enable_backgroud_service) void enableBackgroundService() {
        ChinaDeviceUtils.startEnableRestartService(this);
        btnEnableBackgroundService.setVisibility(View.GONE);
        getDataManager().setScreenEnableBackgroundOpen(true);
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_language:
                showLanguageDialog();
                break;
        }
    }

    @SuppressLint("CheckResult") void showLanguageDialog() {
        final SetupActivity activity = this;
        // Resolves a country code: the SIM lookup comes first, and the IP lookup is subscribed
        // only if the SIM source completes without a non-empty value. The first non-empty string
        // wins, and "US" is used when neither yields one. Lookups run on the io scheduler and the
        // dialog opens on the main thread. An error also opens the dialog with "US".
        Observable.concat(LocaleManager.getCountryBySim(getContext()),
                LocaleManager.getCountryByIp())
                .filter(s -> !TextUtils.isEmpty(s))
                .first("US")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        // On Next
                        s -> LocaleManager.showDialog(activity, s, false),

                        // On Error
                        e -> LocaleManager.showDialog(activity, "US", false));
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Fills only a field that is still null, so the first attached instance of each type is
        // kept. Fragments restored in super.onCreate therefore land here before initFragment's
        // null checks reuse them.
        if (fragment instanceof SetupPasswordFragment && setPasswordFrm == null) {
            setPasswordFrm = (SetupPasswordFragment) fragment;
        } else if (fragment instanceof GrandAccessFragment && grandAccessFrm == null) {
            grandAccessFrm = (GrandAccessFragment) fragment;
        } else if (fragment instanceof FingerPrintFragment && fingerPrintFrm == null) {
            fingerPrintFrm = (FingerPrintFragment) fragment;
        }
    }

    private void getFragment() {
        // Looks up restored pages by tags of the form "android:switcher:" + pager id + ":" +
        // position, and assigns each one only if it has the type expected at that position.
        if (isRecreated) {
            Fragment f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_setup + ":0");
            if (f != null && f instanceof SetupPasswordFragment) {
                setPasswordFrm = (SetupPasswordFragment) f;
            }
            f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_setup + ":1");
            if (f != null && f instanceof GrandAccessFragment) {
                grandAccessFrm = (GrandAccessFragment) f;
            }
            f = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_setup + ":2");
            if (f != null && f instanceof FingerPrintFragment) {
                fingerPrintFrm = (FingerPrintFragment) f;
            }
        }
    }
}
