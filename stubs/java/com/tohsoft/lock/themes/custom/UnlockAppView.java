// Stand-in for the lock-theme module's lock screen view: written from its callers in this app.
package com.tohsoft.lock.themes.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tohsoft.lock.themes.ThemeModules;
import com.tohsoft.lock.themes.custom.diy.DiyViewWithIndicator;
import com.tohsoft.lock.themes.custom.passcode.PasscodeStatusView;
import com.tohsoft.lock.themes.custom.passcode.PasscodeView;
import com.tohsoft.lock.themes.custom.pattern.PatternView;
import com.tohsoft.lock.themes.data.entity.BaseTheme;
import com.tohsoft.lock.themes.data.entity.PasscodeTheme;
import com.tohsoft.lock.themes.data.entity.PatternTheme;
import com.tohsoft.lock.themes.data.theme.ThemeHelper;
import com.tohsoft.lock.themes.utils.FingerPrintStatus;
import com.tohsoft.lock.themes.utils.ModuleEvent;
import com.tohsoft.lock.themes.utils.ThemeAndroidUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The lock screen: icon, the input of the stored theme's style (pattern, passcode or DIY photos),
 * "Forgot password?", a gift button with a text below it and a bottom ad container. It checks
 * the input against the stored password; every 3rd wrong try in a row asks for an intruder selfie.
 */
public class UnlockAppView extends FrameLayout {
    public interface InflaterAdsListener {
        void inflateBannerAds(FrameLayout layout);

        void inflateBannerAds(AdView adView, FrameLayout frameLayout);
    }

    public interface OnGiftClickListener {
        void onGiftClick();
    }

    public interface OnSelfieCaptureRequest {
        void onCaptureRequest();
    }

    private static final int WRONG_TRIES_BEFORE_SELFIE = 3;
    private final ImageView mIcon;
    private final TextView mTvPrompt;
    private final FrameLayout mInputHolder;
    private final TextView mTvForgot;
    private final Button mBtnGift;
    private final TextView mTvBelowGift;
    private final FrameLayout mAdBottom;
    private CheckAuthenUnlockListener mListener;
    private OnGiftClickListener mGiftListener;
    private OnSelfieCaptureRequest mSelfieRequest;
    private InterstitialAd mInterstitialAd;
    private CancellationSignal mFingerSignal;
    private boolean mUseSecondPassword;
    private int mWrongTries;
    private PatternView mPatternView;
    private PasscodeView mPasscodeView;
    private int mPasscodeLength;
    private DiyViewWithIndicator mDiyView;

    public UnlockAppView(Context context) {
        this(context, null);
    }

    public UnlockAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int iconSize = Math.round(72 * getResources().getDisplayMetrics().density);
        mIcon = new ImageView(context);
        column.addView(mIcon, new LinearLayout.LayoutParams(iconSize, iconSize));
        mTvPrompt = new TextView(context);
        mTvPrompt.setGravity(Gravity.CENTER);
        column.addView(mTvPrompt);
        mInputHolder = new FrameLayout(context);
        column.addView(mInputHolder, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mTvForgot = new TextView(context);
        mTvForgot.setText("Forgot password?");
        mTvForgot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.forgotPassword();
            }
        });
        column.addView(mTvForgot);
        mBtnGift = new Button(context);
        mBtnGift.setText("Gift");
        mBtnGift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGiftListener != null) {
                    mGiftListener.onGiftClick();
                } else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
        column.addView(mBtnGift);
        mTvBelowGift = new TextView(context);
        column.addView(mTvBelowGift);
        mAdBottom = new FrameLayout(context);
        column.addView(mAdBottom, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setupInput();
    }

    /** true: show the secondary password's theme and check against the secondary password. */
    public void setUseSecondPassword(boolean useSecondPassword) {
        mUseSecondPassword = useSecondPassword;
        mWrongTries = 0;
        setupInput();
    }

    private String storedPassword() {
        ThemeModules modules = ThemeModules.getInstance();
        return mUseSecondPassword ? modules.get2ndPassword(getContext()) : modules.getLockedPassword(getContext());
    }

    private void setupInput() {
        Context context = getContext();
        ThemeModules modules = ThemeModules.getInstance();
        ThemeHelper helper = ThemeHelper.getInstance(context);
        BaseTheme theme = mUseSecondPassword
                ? helper.getTheme(modules.getCurrentThemeIndex2nd(context), modules.getCurrentTypeTheme2nd(context))
                : helper.getCurrentTheme(context);
        setBackgroundResource(theme.getImgBgId());
        int color = ContextCompat.getColor(context, theme.getTextColor());
        mTvPrompt.setTextColor(color);
        mTvForgot.setTextColor(color);
        mTvBelowGift.setTextColor(color);

        mInputHolder.removeAllViews();
        mPatternView = null;
        mPasscodeView = null;
        mDiyView = null;
        OnPasswordListener check = new OnPasswordListener() {
            @Override
            public void onPasswordStart() {
            }

            @Override
            public void onPasswordInput(int count) {
            }

            @Override
            public void onPasswordDetected(String password) {
                checkPassword(password);
            }
        };
        LayoutParams center = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        if (theme.getStyle() == 1) {
            mTvPrompt.setText("Enter your passcode");
            String stored = storedPassword();
            mPasscodeLength = TextUtils.isEmpty(stored) ? 0 : stored.split(",").length;
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            PasscodeStatusView status = new PasscodeStatusView(context);
            status.setTheme((PasscodeTheme) theme);
            box.addView(status);
            mPasscodeView = new PasscodeView(context);
            mPasscodeView.setTheme((PasscodeTheme) theme);
            status.setupWithPassCodeView(mPasscodeView);
            mPasscodeView.addOnPasswordListener(check);
            mPasscodeView.setMaxLength(mPasscodeLength);
            mPasscodeView.setConfirmButtonVisible(mPasscodeLength == 0);
            box.addView(mPasscodeView);
            mInputHolder.addView(box, center);
        } else if (theme.getStyle() == 2) {
            mTvPrompt.setText("Tap your 4 photo keys");
            mDiyView = new DiyViewWithIndicator(context);
            String json = mUseSecondPassword ? modules.getDiyPhoto2nd(context) : modules.getDiyPhoto(context);
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            ArrayList<String> photos = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, listType);
            if (photos == null || photos.isEmpty()) {
                mDiyView.show();
            } else {
                mDiyView.show(photos);
            }
            mDiyView.setOnPasswordListener(check);
            mInputHolder.addView(mDiyView, center);
        } else {
            mTvPrompt.setText("Draw your pattern");
            mPatternView = new PatternView(context);
            mPatternView.setTheme((PatternTheme) theme);
            mPatternView.setOnPasswordListener(check);
            mInputHolder.addView(mPatternView, center);
        }
    }

    private void checkPassword(String password) {
        String stored = storedPassword();
        if (!TextUtils.isEmpty(stored) && stored.equals(password)) {
            mWrongTries = 0;
            if (mListener != null) mListener.onPasswordConfirmed(password);
            return;
        }
        resetInput();
        if (mListener != null) mListener.onPasswordNotCorrect("Wrong password, try again");
        if (++mWrongTries >= WRONG_TRIES_BEFORE_SELFIE) {
            mWrongTries = 0;
            if (mSelfieRequest != null) mSelfieRequest.onCaptureRequest();
        }
    }

    private void resetInput() {
        if (mPatternView != null) mPatternView.reset();
        if (mDiyView != null) mDiyView.resetDiyView();
        if (mPasscodeView != null) {
            mPasscodeView.reset();
            mPasscodeView.setMaxLength(mPasscodeLength);
        }
    }

    public void setIconAppLocked(Drawable icon) {
        mIcon.setImageDrawable(icon);
    }

    public ImageView getIconAppLocked() {
        return mIcon;
    }

    public void setOnPasswordCheckListener(CheckAuthenUnlockListener listener) {
        mListener = listener;
    }

    public void setOnGiftClickListener(OnGiftClickListener listener) {
        mGiftListener = listener;
    }

    public void setOnSelfieCaptureRequest(OnSelfieCaptureRequest request) {
        mSelfieRequest = request;
    }

    public void setVisibilityPromotionAdsBtn(int visibility) {
        mBtnGift.setVisibility(visibility);
    }

    public TextView getTextViewBelowGift() {
        return mTvBelowGift;
    }

    public FrameLayout viewAdBottom() {
        return mAdBottom;
    }

    /** Keeps the interstitial (may be null) for the gift button when no OnGiftClickListener is set. */
    public void initInterstialAds(InterstitialAd interstitialAd) {
        mInterstitialAd = interstitialAd;
    }

    /** Hands a new banner to the listener to place in viewAdBottom(), then loads it. */
    public void setInflaterAdsListener(InflaterAdsListener listener) {
        if (listener == null) return;
        AdView adView = new AdView(getContext());
        listener.inflateBannerAds(adView, mAdBottom);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Starts fingerprint authentication when the user enabled it and a finger is enrolled.
     * Success posts ModuleEvent.FINGER_AUTH_SUCCESS on EventBus (callbacks come on the main thread).
     */
    @SuppressWarnings("deprecation")
    public void startAuthIfEnableFinger() {
        Context context = getContext();
        if (!ThemeModules.getInstance().isEnableUseFingerPrint(context)
                || ThemeAndroidUtils.myFingerPrintStatus(context) != FingerPrintStatus.READY_FOR_USE) {
            return;
        }
        stopAuthIfEnableFinger();
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        mFingerSignal = new CancellationSignal();
        manager.authenticate(null, mFingerSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                mFingerSignal = null;
                EventBus.getDefault().post(ModuleEvent.FINGER_AUTH_SUCCESS);
            }

            @Override
            public void onAuthenticationFailed() {
                if (mListener != null) mListener.onPasswordNotCorrect("Fingerprint not recognized");
            }
        }, null);
    }

    public void stopAuthIfEnableFinger() {
        if (mFingerSignal != null) {
            mFingerSignal.cancel();
            mFingerSignal = null;
        }
    }
}
