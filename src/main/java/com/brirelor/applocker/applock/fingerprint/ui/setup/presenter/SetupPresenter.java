/*
 * Restyles the setup screen once setup has already been finished. initData asks the view to hide
 * the first-setup icons and sets the background to the image of the selected theme.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.presenter;

import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.SetupMvpView;
import com.brirelor.applocker.applock.fingerprint.utils.AppUtils;
import com.tohsoft.lock.themes.data.entity.BaseTheme;
import com.tohsoft.lock.themes.data.theme.ThemeHelper;

/**
 * Presenter class for setUp.
 */
public class SetupPresenter extends BasePresenter<SetupMvpView> {

    public SetupPresenter() {
    }

    public void initData() {
        // Before setup is finished nothing changes, so the screen keeps its first-setup icons and
        // its default background.
        if (AppUtils.isAppSetupFinished()) {
            getMvpView().hideFirstSetupIcons();
            BaseTheme theme = ThemeHelper.getInstance(getMvpView().getContext()).getSelectedTheme(getMvpView().getContext());
            getMvpView().setBackgroundImage(theme.getImgBgId());
        }
    }
}
