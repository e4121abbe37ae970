/*
 * Looks up the settings screen's views by id in a root view, stores them into the activity's
 * fields, and routes clicks from ten buttons to the activity's single onClick method. The
 * constructor must run after the activity's layout is set, because every lookup is required and
 * fails if its id is absent. The binding keeps the ten clickable views itself so that unbind can
 * detach their listeners. unbind then clears both these views and the activity's fields, and may
 * be called only once.
 */
package com.brirelor.applocker.applock.fingerprint.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

public class SettingsActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind; a null target marks the bindings as cleared.
     */
    private SettingsActivity target;
    /**
     * These clickable views are kept here only so unbind can remove their listeners; of them, only
     * the gift button is also stored on the activity, as btnGift.
     */
    private View btnGiftView;
    private View btnEnableAppLockView;
    private View btnChangePasswordView;
    private View btnVisiblePatternView;
    private View btnChangeSecurityMailView;
    private View btnRateAppView;
    private View btnHideAppLockView;
    private View btnShareAppView;
    private View btnMoreAppsView;
    private View btnUseFingerprintView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Searches the window's decor view, so any id in the content set by setContentView is
        // found; calling this before the layout is inflated makes the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing, and the quoted text names the field in
        // that error; the typed variants also fail when the view is not of the given class.
        target.viewRoot = Utils.findRequiredView(source, R.id.activity_settings, "field 'viewRoot'");
        target.viewBannerAds = Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
        target.tvCurrVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvCurrVersion'", TextView.class);
        target.switchEnableAppLocked = Utils.findRequiredViewAsType(source, R.id.switch_enable, "field 'switchEnableAppLocked'", SwitchCompat.class);
        target.switchVisiblePattern = Utils.findRequiredViewAsType(source, R.id.switch_visible_pattern, "field 'switchVisiblePattern'", SwitchCompat.class);
        target.rltFingerprint = Utils.findRequiredViewAsType(source, R.id.rlt_fingerprint, "field 'rltFingerprint'", RelativeLayout.class);
        target.switchFingerPrint = Utils.findRequiredViewAsType(source, R.id.switch_use_finger_print, "field 'switchFingerPrint'", SwitchCompat.class);
        // The gift button is both a field and a click source, so it is found once, then cast for
        // the field, with the description naming both uses.
        view = Utils.findRequiredView(source, R.id.btn_gift, "field 'btnGift' and method 'onClick'");
        target.btnGift = Utils.castView(view, R.id.btn_gift, "field 'btnGift'", Button.class);
        btnGiftView = view;
        // Every listener forwards the clicked view to target.onClick, so the activity tells the
        // buttons apart by the view's id; the debouncing base class drops rapid repeat clicks
        // before they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgGift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'imgGift'", ImageView.class);
        target.divGift = Utils.findRequiredView(source, R.id.divider_7, "field 'divGift'");
        target.switchHideAppLocked = Utils.findRequiredViewAsType(source, R.id.switch_hide_applock, "field 'switchHideAppLocked'", SwitchCompat.class);
        target.tvCurSecuMails = Utils.findRequiredViewAsType(source, R.id.tv_current_secu_mail, "field 'tvCurSecuMails'", TextView.class);
        target.rltGiftAction = Utils.findRequiredView(source, R.id.rlt_gift, "field 'rltGiftAction'");
        // From here on the buttons are bound for clicks only: the activity gets no field for them,
        // just the shared onClick.
        view = Utils.findRequiredView(source, R.id.btn_enable_app_lock, "method 'onClick'");
        btnEnableAppLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onClick'");
        btnChangePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_visible_pattern, "method 'onClick'");
        btnVisiblePatternView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_security_mail, "method 'onClick'");
        btnChangeSecurityMailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rate_app, "method 'onClick'");
        btnRateAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hide_applock, "method 'onClick'");
        btnHideAppLockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share_app, "method 'onClick'");
        btnShareAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more_apps, "method 'onClick'");
        btnMoreAppsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_use_fingerprint, "method 'onClick'");
        btnUseFingerprintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies the target into a local before clearing this.target, so a second unbind sees null
        // and throws instead of repeating the work.
        SettingsActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            // Nulls the activity's view fields so the activity no longer holds views after
            // unbinding.
            target.viewRoot = null;
            target.viewBannerAds = null;
            target.tvCurrVersion = null;
            target.switchEnableAppLocked = null;
            target.switchVisiblePattern = null;
            target.rltFingerprint = null;
            target.switchFingerPrint = null;
            target.btnGift = null;
            target.imgGift = null;
            target.divGift = null;
            target.switchHideAppLocked = null;
            target.tvCurSecuMails = null;
            target.rltGiftAction = null;

            // Each listener is removed before its view reference is dropped, because the listeners
            // capture the target activity and would otherwise keep it reachable from the views.
            btnGiftView.setOnClickListener(null);
            btnGiftView = null;
            btnEnableAppLockView.setOnClickListener(null);
            btnEnableAppLockView = null;
            btnChangePasswordView.setOnClickListener(null);
            btnChangePasswordView = null;
            btnVisiblePatternView.setOnClickListener(null);
            btnVisiblePatternView = null;
            btnChangeSecurityMailView.setOnClickListener(null);
            btnChangeSecurityMailView = null;
            btnRateAppView.setOnClickListener(null);
            btnRateAppView = null;
            btnHideAppLockView.setOnClickListener(null);
            btnHideAppLockView = null;
            btnShareAppView.setOnClickListener(null);
            btnShareAppView = null;
            btnMoreAppsView.setOnClickListener(null);
            btnMoreAppsView = null;
            btnUseFingerprintView.setOnClickListener(null);
            btnUseFingerprintView = null;
        }
    }
}
