/*
 * Screen for recovering a forgotten password: the user asks for a verification code and then types
 * it in to reset. onCreate creates a ForgotPassPresenter, attaches this activity as its view and
 * hands it the launching intent, then binds views and sets up the toolbar. The presenter picks the
 * outcome by calling back one ForgotPassMvpView method: open DIY setup, finish with RESULT_OK,
 * open ResetPassActivity, or ask for a recovery email. The boolean extra
 * EXTRA_OPEN_RESET_PASS_FROM_SERVICE changes what Back does and is passed on to ResetPassActivity.
 */
package com.brirelor.applocker.applock.fingerprint.ui.forgot_password;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.InputYouSecurityMailDialog;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ViewToolBar;
import com.brirelor.applocker.applock.fingerprint.ui.diysetup.DiySetupActivity;
import com.brirelor.applocker.applock.fingerprint.ui.forgot_password.presenter.ForgotPassPresenter;
import com.brirelor.applocker.applock.fingerprint.ui.forgot_password.view.ForgotPassMvpView;
import com.brirelor.applocker.applock.fingerprint.utils.AppLogger;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;
import com.brirelor.applocker.applock.fingerprint.utils.ToastUtils;

public class ForgotPassActivity extends BaseActivity implements
        TextView.OnEditorActionListener,
        ViewToolBar.ItfToolbarClickListener,
        ForgotPassMvpView {


    private ViewToolBar mToolbar;
    private ForgotPassPresenter mPresenter;

    @BindView(R.id.activity_forgot_pass)
    View viewRoot;
    @BindView(R.id.edt_code_to_reset_pass)
    EditText mEdtCodeToResetPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);

        mPresenter = new ForgotPassPresenter();
        mPresenter.attachView(this);
        mPresenter.setIntent(getIntent());

        initView();
        initListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initListener() {
        mEdtCodeToResetPass.setOnEditorActionListener(this);
    }

    private void initView() {
        // Binding must come before the toolbar is built, because it fills viewRoot, which
        // ViewToolBar receives as its root.
        ButterKnife.bind(this);

        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);
        mToolbar.showTextTitle(getString(R.string.forgot_password));
        // The right image is hidden but still keeps its space, and onClickImgRight does nothing.
        mToolbar.setVisibilityImgRight(View.INVISIBLE);

    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //checking code on keyboard enter key
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The keyboard Done key takes the same path as the reset button and passes a null
            // view, which onClickResetPassword never reads.
            onClickResetPassword(null);
            return true;
        }
        // Returning false lets the system handle every other editor action in its usual way.
        return false;
    }


    //The method that is called when send code button is clicked
    public void onClickSendVerifyCode(View view) {
        mPresenter.sendVerifyCode();
    }


    //The method that is called when reset password is clicked
    public void onClickResetPassword(View view) {
        String resetCode = mEdtCodeToResetPass.getText().toString();
        // Only a truly empty field is rejected; a code of only spaces, such as " ", still goes to
        // the presenter.
        if (resetCode.isEmpty()) {
            ToastUtils.show(getString(R.string.enter_reset_code));
        } else {
            mPresenter.onClickResetPassword(resetCode);
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from the service, Back broadcasts a request to show the lock popup again and
        // moves the task to the background; super.onBackPressed still runs afterwards and finishes
        // this screen. The null check covers launches with no extras.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false)) {
            sendBroadcast(new Intent("INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP"));
            AppLogger.d("sendBroadcast INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP");
            moveTaskToBack(true);
        }
        super.onBackPressed();
    }


    @Override
    public void gotoDiySetupActivity() {
        startActivityNow(DiySetupActivity.class);
        finish();
    }

    @Override
    public void processToReset2ndPassword() {
        // A caller that started this screen for a result receives RESULT_OK; no result data is
        // attached.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void processToResetPass() {
        Intent intent = new Intent(this, ResetPassActivity.class);
        // The flag is passed on so that ResetPassActivity.goToNextStep takes its service branch;
        // unlike the other outcomes, this screen is not finished here.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false)) {
            intent.putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", true);
        }
        startActivity(intent);
    }

    @Override
    public void inputYourMail() {
        InputYouSecurityMailDialog dialog = InputYouSecurityMailDialog.newInstance();
        dialog.setItfYourSecurityMailListener(new InputYouSecurityMailDialog.ItfYourSecurityMailListener() {
            @Override
            public void changeMail(String mail) {
                // The address typed in the dialog is saved as the restore email without any check
                // here, and then a success toast is shown.
                getThemeModules().saveRestoreEmail(getContext(), mail);
                showToast(R.string.msg_success);
            }
        });
        MyViewUtils.showDialogFragment(this, dialog, "InputYouSecurityMailDialog");
    }
}
