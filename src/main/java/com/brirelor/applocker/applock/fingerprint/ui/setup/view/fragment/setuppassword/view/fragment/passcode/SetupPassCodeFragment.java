/*
 * Passcode half of lock setup: onCreateView builds a SetupPasscodePresenter, binds the status and
 * keypad views, registers itself as password listener, then lets the presenter apply the selected
 * theme. Each keypad event is forwarded to the presenter, which keeps the enter-then-confirm state
 * and calls back here to change the prompt, fix or clear the allowed length, or report a match. A
 * matching second entry is handed to the CheckAuthenUnlockListener set by the host; without one it
 * goes nowhere. The host can restart the flow through onRefresh and query the state with
 * getCurrentState.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.view.fragment.passcode;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.SetupPasswordFragment;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.view.fragment.BaseSetupPasswordFragment;
import com.tohsoft.lock.themes.custom.CheckAuthenUnlockListener;
import com.tohsoft.lock.themes.custom.OnPasswordListener;
import com.tohsoft.lock.themes.custom.passcode.PasscodeStatusView;
import com.tohsoft.lock.themes.custom.passcode.PasscodeView;
import com.tohsoft.lock.themes.custom.view.ScaledImageView;
import com.tohsoft.lock.themes.data.entity.PasscodeTheme;

public class SetupPassCodeFragment extends BaseSetupPasswordFragment implements SetupPasscodeMvpView, OnPasswordListener {
    SetupPasscodePresenter mPresenter;
    PasscodeView mPasscodeView;
    PasscodeStatusView mStatusView;
    /**
     * Set by the host through setPasswordCheckListener; while null, a confirmed passcode is
     * dropped.
     */
    CheckAuthenUnlockListener mPasswordCheckListener;

    /**
     * Bound only in initView, so it is null before onCreateView runs; setDefaultIconVisibility
     * polls for it in that case.
     */
    private ScaledImageView mImgDefaultIcon;

    private void initListener() {
        mPasscodeView.addOnPasswordListener(this);
        // Cancel on the keypad only restores the prompt for the presenter's current state; the
        // saved first entry and the state are kept.
        mPasscodeView.setOnClickCancelListener(new PasscodeView.OnClickCancelListener() {
            @Override
            public void onClickCancel() {
                mPresenter.onClickCancel();
            }
        });
    }

    private void initView(View view) {
        mStatusView = view.findViewById(R.id.tv_state_setup_passcode);
        // Same two-line prompt as in refreshLayout and the initializing case of updateStateText;
        // change all three together.
        mStatusView.setText(getString(R.string.enter_passcode) + "\n" + getString(R.string.passcode_4_12_digits));

        mPasscodeView = view.findViewById(R.id.pv_setup_passcode);
        mImgDefaultIcon = view.findViewById(R.id.simg_setup_passcode_default_icon);
        mImgDefaultIcon.setVisibility(View.VISIBLE);

        mPasscodeView.setConfirmButtonVisible(true);
        mStatusView.setIsSettingUpPassword(true);
        mStatusView.setupWithPassCodeView(mPasscodeView);
    }

    private void setupStateText(PasscodeTheme theme) {
        // getTextColor holds a color resource id, resolved here before it is applied.
        mStatusView.setTextColor(getResources().getColor(theme.getTextColor()));
        mStatusView.setTheme(theme);
    }

    @Override
    public int getCurrentState() {
        // mPresenter is created in onCreateView, so calling this earlier fails with a null
        // reference.
        return mPresenter.getCurrentState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_pass_code, container, false);
        // The presenter is attached first and initData runs last, because initData may call
        // setPassTheme, which uses the views bound in initView.
        mPresenter = new SetupPasscodePresenter();
        mPresenter.attachView(this);

        initView(view);
        initListener();

        mPresenter.initData();

        return view;
    }

    @Override
    public void onPasscodeConfirmed(String passcode) {
        // Called by the presenter when the second entry equals the first; the passcode goes to the
        // host listener as is.
        if (mPasswordCheckListener != null) {
            mPasswordCheckListener.onPasswordConfirmed(passcode);
        }
    }

    @Override
    public void onPasscodeNotMatched() {
        mStatusView.setText(getText(R.string.passcode_not_match));
        // Reads the max length before reset and writes it back, so the retry is still limited to
        // the length set by switchToConfirmingState; the presenter stays in the confirming state.
        int maxLength = mPasscodeView.getMaxLength();
        mPasscodeView.reset();
        mPasscodeView.setMaxLength(maxLength);
    }

    @Override
    public void onPasswordDetected(String passcode) {
        // Both entries come through here; the presenter decides whether this is the first entry or
        // the confirmation.
        mPresenter.onPasscodeDetected(passcode);
    }

    @Override
    public void onPasswordInput(int count) {

    }

    @Override
    public void onPasswordStart() {
        mPresenter.onPasscodeStart();
    }

    @Override
    public void onRefresh() {
        // Guards against a call that arrives before onCreateView has created the presenter.
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    @Override
    public void refreshLayout() {
        mStatusView.setText(getString(R.string.enter_passcode) + "\n" + getString(R.string.passcode_4_12_digits));
        mPasscodeView.reset();
        // Sets the max length to 0, undoing the limit applied by switchToConfirmingState.
        mPasscodeView.setMaxLength(0);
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
    public void setPassTheme(PasscodeTheme theme) {
        mPasscodeView.setTheme(theme);
        setupStateText(theme);
        // Only a theme whose id is 1 shows the default icon; any other theme hides it with
        // INVISIBLE, which keeps its layout space.
        setDefaultIconVisibility(theme.getId() == 1);
    }

    @Override
    public void setPasswordCheckListener(CheckAuthenUnlockListener listener) {
        mPasswordCheckListener = listener;
    }

    @Override
    public void switchToConfirmingState(String savedPassword) {
        mStatusView.setText(getText(R.string.enter_passcode_again));
        // The first entry is a comma-separated string, so "1,2,3,4" gives 4 and the confirmation
        // is limited to that length.
        int passcodeLength = savedPassword.split(",").length;

        Log.w("SetupPassCodeFragment", "switchToConfirmingState: " + passcodeLength);
        mPasscodeView.reset();
        mPasscodeView.setMaxLength(passcodeLength);
    }

    @Override
    public void updateStateText(int state) {
        // Any state other than initializing or confirming, such as the STATE_NONE sent when typing
        // starts, leaves the prompt as empty text.
        CharSequence text = "";
        if (state == SetupPasswordFragment.STATE_INITIALIZING) {
            text = getString(R.string.enter_passcode) + "\n" + getString(R.string.passcode_4_12_digits);
        } else if (state == SetupPasswordFragment.STATE_CONFIRMING) {
            text = getText(R.string.enter_passcode_again);
        }
        mStatusView.setText(text);
    }
}
