/*
 * Reuses SetupActivity's password setup screen to reset the password and hides its language
 * button. initTheme marks the current theme's id and style as the selected ones, so the screen
 * keeps the active theme. When setup completes, goToNextStep either broadcasts success and closes
 * the task's activities, if the screen was opened from the service, or starts the main activity on
 * a cleared task.
 */
package com.brirelor.applocker.applock.fingerprint.ui.forgot_password;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.brirelor.applocker.applock.fingerprint.ui.setup.SetupActivity;
import com.tohsoft.lock.themes.data.entity.BaseTheme;
import com.tohsoft.lock.themes.data.theme.ThemeHelper;

public class ResetPassActivity extends SetupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBtnLanguage.setVisibility(View.GONE);
    }

    @Override
    public void initTheme() {
        BaseTheme currentTheme = ThemeHelper.getInstance(this).getCurrentTheme(this);
        ThemeHelper.getInstance(this).setSelectedThemeIndex(this, currentTheme.getId());
        ThemeHelper.getInstance(this).setSelectedThemeStyle(this, currentTheme.getStyle());
    }


    @Override
    public void goToNextStep() {
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false)) {
            sendBroadcast(new Intent("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS"));
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity, including the ForgotPassActivity that launched it.
            ActivityCompat.finishAffinity(ResetPassActivity.this);
        } else {
            startActivityClearTask(mainActivity());
        }
    }
}
