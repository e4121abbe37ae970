/*
 * Runs the two-draw pattern setup: each drawn pattern, serialized as JSON, is first checked to
 * have at least four points, then either saved as the first drawing or compared by exact string
 * equality with it. A too-short pattern is rejected in either state without changing the state or
 * the saved value. The state moves from initializing to confirming after the first accepted
 * drawing and back only through refresh.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.view.fragment.pattern;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.SetupPasswordFragment;
import com.brirelor.applocker.applock.fingerprint.utils.AppUtils;
import com.tohsoft.lock.themes.custom.pattern.Point;
import com.tohsoft.lock.themes.data.entity.BaseTheme;
import com.tohsoft.lock.themes.data.entity.PatternTheme;
import com.tohsoft.lock.themes.data.theme.ThemeHelper;

import java.lang.reflect.Type;
import java.util.List;

public class SetupPatternPresenter extends BasePresenter<SetupPatternMvpView> {
    private int mState = SetupPasswordFragment.STATE_INITIALIZING;

    private String mSavedPassword;

    private boolean isAcceptablePattern(String pattern) {
        // Parses the JSON into a list of Point; a three-point array returns false and four or more
        // return true. Only the count is checked, not which points.
        Gson gson = new Gson();
        Type type = new TypeToken<List<Point>>() {
        }.getType();
        List<Point> listDots = gson.fromJson(pattern, type);
        if (listDots.size() >= 4) {
            return true;
        } else return false;
    }

    private boolean isPatternMatched(String pattern) {
        // Compares the raw JSON strings, so two drawings match only when they serialize to exactly
        // the same text.
        return mSavedPassword.equals(pattern);
    }

    public int getCurrentState() {
        return mState;
    }

    public <T extends BaseTheme> void initData() {
        if (AppUtils.isAppSetupFinished()) {
            // The theme is applied only after setup is finished and for a pattern-style theme;
            // otherwise the view keeps its defaults.
            BaseTheme lock = ThemeHelper.getInstance(getMvpView().getContext()).getSelectedTheme(getMvpView().getContext());
            // Style 0 is the pattern style
            if (lock.getStyle() == 0) {
                getMvpView().setPassTheme((PatternTheme) lock);
            }
        }
    }

    public void onPatternDetected(String pattern) {
        // Length is checked before state, so a short pattern is neither saved as the first drawing
        // nor compared as the confirmation.
        if (!isAcceptablePattern(pattern)) {
            getMvpView().onPatternNotAcceptable();
        } else if (mState == SetupPasswordFragment.STATE_INITIALIZING) {
            mSavedPassword = pattern;
            // Unlike the passcode flow, no length is passed on; the confirming drawing is only
            // compared.
            getMvpView().switchToConfirmingState();
            mState = SetupPasswordFragment.STATE_CONFIRMING;
        } else if (mState == SetupPasswordFragment.STATE_CONFIRMING) {
            if (isPatternMatched(pattern)) {
                getMvpView().onPatternConfirmed(pattern);
            } else {
                getMvpView().onPatternNotMatched();
            }
        }
    }

    public void onPatternStart() {
        // Passes mState, but the fragment clears the prompt whatever the value.
        getMvpView().updateStateText(mState);
    }

    public void refresh() {
        // Resets only the state; mSavedPassword stays until the next accepted first drawing
        // replaces it.
        mState = SetupPasswordFragment.STATE_INITIALIZING;
        getMvpView().refreshLayout();
    }
}
