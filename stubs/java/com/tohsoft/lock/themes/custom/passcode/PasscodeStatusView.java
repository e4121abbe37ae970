// Stand-in for the lock-theme module's passcode status line: written from its callers in this app.
package com.tohsoft.lock.themes.custom.passcode;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.tohsoft.lock.themes.custom.OnPasswordListener;
import com.tohsoft.lock.themes.data.entity.PasscodeTheme;

/** Shows one dot per entered digit of its keypad; in setup mode it keeps the prompt text instead. */
public class PasscodeStatusView extends TextView {
    private boolean mSettingUp;

    public PasscodeStatusView(Context context) {
        this(context, null);
    }

    public PasscodeStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setIsSettingUpPassword(boolean settingUp) {
        mSettingUp = settingUp;
    }

    public void setTheme(PasscodeTheme theme) {
        setTextColor(ContextCompat.getColor(getContext(), theme.getTextColor()));
    }

    public void setupWithPassCodeView(PasscodeView passcodeView) {
        passcodeView.addOnPasswordListener(new OnPasswordListener() {
            @Override
            public void onPasswordStart() {
            }

            @Override
            public void onPasswordInput(int count) {
                if (mSettingUp) return;
                StringBuilder dots = new StringBuilder();
                for (int i = 0; i < count; i++) dots.append(i == 0 ? "\u25CF" : " \u25CF");
                setText(dots);
            }

            @Override
            public void onPasswordDetected(String password) {
            }
        });
    }
}
