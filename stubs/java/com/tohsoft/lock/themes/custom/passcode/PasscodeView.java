// Stand-in for the lock-theme module's passcode keypad: written from its callers in this app.
package com.tohsoft.lock.themes.custom.passcode;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tohsoft.lock.themes.custom.OnPasswordListener;
import com.tohsoft.lock.themes.data.entity.PasscodeTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Keypad of Buttons "0".."9", "Delete" and "OK". The password is the digits joined by ",".
 * maxLength 0: free length, OK reports 4..12 digits; maxLength n > 0: reported at the n-th digit.
 */
public class PasscodeView extends LinearLayout implements View.OnClickListener {
    public interface OnClickCancelListener {
        void onClickCancel();
    }

    private static final int MIN_LENGTH = 4;
    private static final int MAX_LENGTH = 12;
    private final List<OnPasswordListener> mListeners = new ArrayList<>();
    private final List<Button> mKeys = new ArrayList<>();
    private final List<String> mDigits = new ArrayList<>();
    private OnClickCancelListener mCancelListener;
    private Button mBtnDelete;
    private Button mBtnOk;
    private int mMaxLength;

    public PasscodeView(Context context) {
        this(context, null);
    }

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"Delete", "0", "OK"}};
        for (String[] labels : rows) {
            LinearLayout line = new LinearLayout(context);
            for (String label : labels) {
                Button key = new Button(context);
                key.setText(label);
                key.setOnClickListener(this);
                line.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                mKeys.add(key);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mBtnOk = mKeys.get(mKeys.size() - 1);
        mBtnDelete = mKeys.get(mKeys.size() - 3);
        mBtnOk.setVisibility(INVISIBLE);
    }

    public void addOnPasswordListener(OnPasswordListener listener) {
        mListeners.add(listener);
    }

    public void setOnClickCancelListener(OnClickCancelListener listener) {
        mCancelListener = listener;
    }

    public void setConfirmButtonVisible(boolean visible) {
        mBtnOk.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
    }

    /** Clears the digits and the length (back to free length). */
    public void reset() {
        mDigits.clear();
        mMaxLength = 0;
        notifyInput();
    }

    public void setTheme(PasscodeTheme theme) {
        int color = ContextCompat.getColor(getContext(), theme.getTextColor());
        for (Button key : mKeys) {
            key.setTextColor(color);
            key.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mBtnOk) {
            if (mMaxLength == 0 && mDigits.size() >= MIN_LENGTH) notifyDetected();
        } else if (view == mBtnDelete) {
            mDigits.clear();
            notifyInput();
            if (mCancelListener != null) mCancelListener.onClickCancel();
        } else if (mDigits.size() < (mMaxLength > 0 ? mMaxLength : MAX_LENGTH)) {
            mDigits.add(((Button) view).getText().toString());
            if (mDigits.size() == 1) {
                for (OnPasswordListener listener : new ArrayList<>(mListeners)) listener.onPasswordStart();
            }
            notifyInput();
            if (mDigits.size() == mMaxLength) notifyDetected();
        }
    }

    private void notifyInput() {
        int count = mDigits.size();
        for (OnPasswordListener listener : new ArrayList<>(mListeners)) listener.onPasswordInput(count);
    }

    private void notifyDetected() {
        String password = TextUtils.join(",", mDigits);
        for (OnPasswordListener listener : new ArrayList<>(mListeners)) listener.onPasswordDetected(password);
    }
}
