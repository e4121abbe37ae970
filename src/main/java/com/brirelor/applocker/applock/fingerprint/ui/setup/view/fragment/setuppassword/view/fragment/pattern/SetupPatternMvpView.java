/*
 * Callbacks SetupPatternPresenter uses to update the pattern setup screen: theme, prompt, reset,
 * moving to confirmation, and the confirmed, mismatched or too-short outcomes.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.view.fragment.pattern;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMvpView;
import com.tohsoft.lock.themes.data.entity.PatternTheme;

public interface SetupPatternMvpView extends BaseMvpView {
    void setPassTheme(PatternTheme themePattern);

    void updateStateText(int state);

    void refreshLayout();

    void switchToConfirmingState();

    void onPatternConfirmed(String aPattern);

    void onPatternNotMatched();

    void onPatternNotAcceptable();
}
