package com.brirelor.applocker.applock.fingerprint.ui.unlock_app;

import android.content.Intent;
import android.os.Bundle;

import com.brirelor.applocker.applock.fingerprint.ui.forgot_password.ForgotPassActivity;

/**
 * Lock screen that accepts only the secondary password. Settings opens it before showing the app
 * icon again; RESULT_OK means the secondary password was entered, or its reset code was.
 */
public class Confirm2ndPassActivity extends UnlockAppOnResume2Activity {

    private static final int RQ_FORGOT_2ND_PASSWORD = 14123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnlockAppView.setUseSecondPassword(true);
    }

    /**
     * Only the secondary password counts here, not a fingerprint.
     */
    @Override
    public void onAuthenSuccess() {
    }

    @Override
    public void onPasswordConfirmed(String password) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A forgotten secondary password is proved by the mailed reset code instead.
     */
    @Override
    public void forgotPassword() {
        Intent intent = new Intent(this, ForgotPassActivity.class);
        intent.putExtra("EXTRA_FORGOT_SECONDARY_PASSWORD", true);
        startActivityForResult(intent, RQ_FORGOT_2ND_PASSWORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RQ_FORGOT_2ND_PASSWORD && resultCode == RESULT_OK) {
            onPasswordConfirmed(null);
        }
    }
}
