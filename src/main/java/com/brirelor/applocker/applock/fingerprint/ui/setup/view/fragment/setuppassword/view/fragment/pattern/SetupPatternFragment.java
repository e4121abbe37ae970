/*
 * Pattern half of lock setup, built like the passcode fragment: onCreateView creates a
 * SetupPatternPresenter, binds the pattern view, state text and default icon, registers as the
 * pattern's password listener and lets the presenter apply the theme. Drawn patterns go to the
 * presenter, which answers with a too-short warning, a confirm prompt, a mismatch message or a
 * confirmed pattern. The confirmed pattern is passed to the CheckAuthenUnlockListener supplied by
 * the host, and onRefresh restarts from the first drawing.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.view.fragment.pattern;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.view.fragment.BaseSetupPasswordFragment;
import com.tohsoft.lock.themes.custom.CheckAuthenUnlockListener;
import com.tohsoft.lock.themes.custom.OnPasswordListener;
import com.tohsoft.lock.themes.custom.pattern.PatternView;
import com.tohsoft.lock.themes.custom.view.ScaledImageView;
import com.tohsoft.lock.themes.data.entity.PatternTheme;

public class SetupPatternFragment extends BaseSetupPasswordFragment implements SetupPatternMvpView, OnPasswordListener {
    private PatternView mPatternView;
    private TextView mTvState;
    private SetupPatternPresenter mPresenter;
    /**
     * Null until the host sets it; a confirmed pattern is then dropped.
     */
    private CheckAuthenUnlockListener mPasswordCheckListener;

    /**
     * Bound in initView, so null before onCreateView; setDefaultIconVisibility waits for it in
     * that case.
     */
    private ScaledImageView mImgDefaultIcon;

    private void initListener() {
        // Only the password listener is registered; there is no cancel handling for patterns.
        mPatternView.setOnPasswordListener(this);
    }

    private void initView(View view) {
        mPatternView = view.findViewById(R.id.pv_setup_pattern);
        mTvState = view.findViewById(R.id.tv_state_setup_pattern);
        mImgDefaultIcon = view.findViewById(R.id.img_setup_pattern_default_icon);
        mImgDefaultIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public int getCurrentState() {
        return mPresenter.getCurrentState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_pattern, container, false);
        // initData runs after initView because it may call setPassTheme, which uses the bound
        // views.
        mPresenter = new SetupPatternPresenter();
        mPresenter.attachView(this);

        initView(view);
        initListener();

        mPresenter.initData();

        return view;
    }

    @Override
    public void onPasswordDetected(String password) {
        // Every drawn pattern, first or confirming, goes to the presenter, which checks its point
        // count before anything else.
        mPresenter.onPatternDetected(password);
    }

    @Override
    public void onPasswordInput(int count) {

    }

    @Override
    public void onPasswordStart() {
        mPresenter.onPatternStart();
    }

    @Override
    public void onPatternConfirmed(String aPattern) {
        // Called only after the second drawing equals the first; the pattern string goes to the
        // host listener as is.
        if (mPasswordCheckListener != null) {
            mPasswordCheckListener.onPasswordConfirmed(aPattern);
        }
    }

    @Override
    public void onPatternNotAcceptable() {
        // Shown when the presenter finds fewer than four points; the state is unchanged, so the
        // user redraws for the same step.
        mTvState.setText(getText(R.string.warning_pattern_not_acceptable));
        mPatternView.reset();
    }

    @Override
    public void onPatternNotMatched() {
        // The first pattern stays saved and the presenter stays confirming, so only the second
        // drawing is repeated.
        mTvState.setText(getText(R.string.pattern_not_matched));
        mPatternView.reset();
    }

    @Override
    public void onRefresh() {
        // Guards against a call before onCreateView has created the presenter.
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    @Override
    public void refreshLayout() {
        // Unlike the passcode reset there is no length limit to clear; only the drawing and the
        // prompt are restored.
        mPatternView.reset();
        mTvState.setText(getText(R.string.draw_locker_pattern));
    }

    @Override
    public void setDefaultIconVisibility(final boolean visible) {
        if (mImgDefaultIcon != null) {
            mImgDefaultIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } else {
            // The view may not be inflated yet, so keep checking for a short while
            new CountDownTimer(500, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mImgDefaultIcon != null) {
                        mImgDefaultIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                        cancel();
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

    @Override
    public void setPassTheme(PatternTheme theme) {
        // A null theme is ignored, and each view is updated only if already bound; the icon call
        // falls back to polling when it is not.
        if (theme == null) {
            return;
        }

        if (mPatternView != null) {
            mPatternView.setTheme(theme);
        }

        if (mTvState != null) {
            // getTextColor holds a color resource id, resolved before it is applied.
            mTvState.setTextColor(getResources().getColor(theme.getTextColor()));
        }
        // Only a theme whose id is 1 shows the default icon; any other theme hides it.
        setDefaultIconVisibility(theme.getId() == 1);
    }

    @Override
    public void setPasswordCheckListener(CheckAuthenUnlockListener listener) {
        mPasswordCheckListener = listener;
    }

    @Override
    public void switchToConfirmingState() {
        mTvState.setText(getText(R.string.draw_pattern_again));
        mPatternView.reset();
    }

    @Override
    public void updateStateText(int state) {
        // Ignores the state argument and always clears the text, so the prompt is blank while a
        // pattern is drawn.
        mTvState.setText("");
    }
}
