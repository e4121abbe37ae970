/*
 * Runs the forgot-password flow. sendVerifyCode checks connectivity and reads the restore email,
 * then makes a six-character hex code. It stores the code through ForgotPassModel and mails it
 * through ApiHelper, with a progress dialog shown until the callback returns. onClickResetPassword
 * compares what the user typed against the stored code. On a match it routes to the
 * secondary-password reset if the intent has the extra, or otherwise to password setup chosen by
 * the current theme style. setIntent must run before a matching code is submitted, because
 * resetPassword reads mIntent.
 */
package com.brirelor.applocker.applock.fingerprint.ui.forgot_password.presenter;

import android.content.Intent;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.model.ErrorObj;
import com.brirelor.applocker.applock.fingerprint.data.network.ApiHelper;
import com.brirelor.applocker.applock.fingerprint.data.network.core.ApiListener;
import com.brirelor.applocker.applock.fingerprint.data.network.response.ResponseForgotPass;
import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.forgot_password.model.ForgotPassModel;
import com.brirelor.applocker.applock.fingerprint.ui.forgot_password.view.ForgotPassMvpView;
import com.brirelor.applocker.applock.fingerprint.utils.AppLogger;
import com.brirelor.applocker.applock.fingerprint.utils.NetworkUtil;
import com.brirelor.applocker.applock.fingerprint.utils.ToastUtils;
import com.brirelor.applocker.applock.fingerprint.utils.Utils;
import com.tohsoft.lock.themes.data.entity.BaseTheme;
import com.tohsoft.lock.themes.data.theme.ThemeHelper;

import java.security.SecureRandom;
import java.util.Locale;

public class ForgotPassPresenter extends BasePresenter<ForgotPassMvpView> {
    private static final int VERIFY_CODE_LENGTH = 6;
    /**
     * Set only through setIntent and read only in resetPassword to choose between the secondary
     * and main reset paths.
     */
    private Intent mIntent;

    public void setIntent(Intent intent) {
        this.mIntent = intent;
    }

    public void sendVerifyCode() {
        // Both checks must pass, so being connected to a network without working internet still
        // shows the connection toast and sends nothing.
        if (NetworkUtil.isConnectInternet(getMvpView().getContext()) && NetworkUtil.isNetworkAvailable()){
            String restoreEmail = getThemeModules().getRestoreEmail(getMvpView().getContext());
            // A missing or empty restore email makes the view ask for one, and no code is
            // generated or stored.
            if (restoreEmail == null || restoreEmail.equals("")) {
                getMvpView().inputYourMail();
            } else if (restoreEmail != null && !restoreEmail.equals("")) {
                // Get verify code and save
                String code = getRandomCode();
                // The code is stored before the request is sent, so onClickResetPassword can check
                // it whether or not the mail arrives.
                ForgotPassModel.saveVerifyCode(code);
                // Send verify code to mail
                forgotPassViaApi(restoreEmail, code);
            } else {
                ToastUtils.show(R.string.there_is_no_security_mail);
            }
        } else {
            ToastUtils.show(R.string.msg_please_check_internet_connect);
        }
    }

    public void forgotPassViaApi(String mail, String code) {
        Utils.showProgress(getMvpView().getContext(), getString(R.string.status_please_waiting));
        // The request carries the app's package name as its identifier, plus the target email and
        // the plain code.
        ApiHelper.getInstance().forgotPassword("com.brirelor.applocker.applock.fingerprint", mail, code, new ApiListener<ResponseForgotPass>() {
            @Override
            public void onSuccess(ResponseForgotPass response, String... params) {
                AppLogger.d("onClickResetPassword %s", response.getResponseCode());
                // Both callbacks dismiss the progress dialog first, so it never stays on screen
                // after a reply.
                Utils.dismissProgress();
                // Only the response code "000" counts as sent, and any other code shows the retry
                // toast.
                if ("000".equals(response.getResponseCode())) {
                    ToastUtils.show(R.string.reset_pass_confirm_sent_email);
                } else {
                    ToastUtils.show(R.string.please_try_again);
                }
            }

            @Override
            public void onFailure(ErrorObj error) {
                AppLogger.d("onClickSendVerifyCode %s", error.getErrorMsg());
                Utils.dismissProgress();
                ToastUtils.show(R.string.please_try_again);
            }
        });
    }

    public void onClickResetPassword(String verifyCode) {
        String savedCode = ForgotPassModel.getVerifyCode();
        // A null or empty entry is rejected before comparing. equalsIgnoreCase lets "A3F09C" match
        // a stored "a3f09c".
        if (verifyCode != null && !verifyCode.isEmpty() && verifyCode.equalsIgnoreCase(savedCode)) {
            resetPassword();
        } else {
            ToastUtils.show(R.string.reset_code_not_correct);
        }
    }

    private void resetPassword() {
        // Only the presence of the extra matters, not its value.
        if (mIntent.hasExtra("EXTRA_FORGOT_SECONDARY_PASSWORD")) {
           getMvpView().processToReset2ndPassword();
        } else {
            processToSetupPassword();
        }
    }

    private void processToSetupPassword() {
        // The current theme is written back as the selected theme before routing, so the setup
        // screens see a consistent selection.
        BaseTheme currentTheme = ThemeHelper.getInstance(getMvpView().getContext()).getCurrentTheme(getMvpView().getContext());
        ThemeHelper.getInstance(getMvpView().getContext()).setSelectedTheme(getMvpView().getContext(), currentTheme);

        // A theme style of 2 goes to the DIY setup screen, and every other style goes to the
        // standard reset.
        if (currentTheme.getStyle() == 2) {
            getMvpView().gotoDiySetupActivity();
        } else {
            getMvpView().processToResetPass();
        }
    }

    private String getRandomCode() {
        // %016x zero-pads to 16 lowercase hex digits and shows negative longs in two's complement.
        // For example, -1 gives "ffffffffffffffff", so the code is "ffffff", and 255 gives
        // "00000000000000ff", so the code is "000000".
        String code = String.format(Locale.US, "%016x", new SecureRandom().nextLong());
        return code.substring(0, VERIFY_CODE_LENGTH);
    }

}
