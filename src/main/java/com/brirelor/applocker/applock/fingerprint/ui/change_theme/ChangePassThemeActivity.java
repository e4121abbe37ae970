package com.brirelor.applocker.applock.fingerprint.ui.change_theme;

import android.os.Bundle;
import android.view.View;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ViewToolBar;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.SetupPasswordFragment;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.model.SetupPasswordModel;
import com.tohsoft.lock.themes.data.theme.ThemeHelper;
import com.tohsoft.lock.themes.object.ThemeSubject;

/**
 * Sets a new password for the theme picked in AllThemeInSubjectActivity, primary or, with
 * EXTRA_SETUP_SECONDARY_PASSWORD, secondary. SetupPasswordFragment saves the password; the theme
 * and type are saved here, since its presenter never reads INDEX_THEME.
 */
public class ChangePassThemeActivity extends BaseActivity implements ViewToolBar.ItfToolbarClickListener {

    private SetupPasswordFragment mFragment;
    private int mThemeId;
    private boolean mIsSecondPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass_theme);
        ViewToolBar toolbar = new ViewToolBar(this, findViewById(R.id.view_root));
        toolbar.setItfToolbarClickListener(this);
        toolbar.showTextTitle(getString(R.string.title_change_password));
        toolbar.setVisibilityImgRight(View.INVISIBLE);

        // INDEX_THEME is a position in the subject's list; the stored theme index is the theme's id.
        ThemeSubject subject = (ThemeSubject) getIntent().getSerializableExtra("THEME_SUBJECT");
        mThemeId = subject.getAllThemes().get(getIntent().getIntExtra("INDEX_THEME", 0)).getId();
        mIsSecondPassword = getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD");

        // The setup pages style themselves from the selected theme, in the lock type now in use.
        ThemeHelper.getInstance(this).setSelectedThemeIndex(this, mThemeId);
        ThemeHelper.getInstance(this).setSelectedThemeStyle(this, mIsSecondPassword
                ? getThemeModules().getCurrentTypeTheme2nd(this) : getThemeModules().getCurrentTypeTheme(this));
        // The entry stands on the theme's background, as on the lock screen, so its colours show.
        findViewById(R.id.container_setup_password).setBackgroundResource(
                ThemeHelper.getInstance(this).getSelectedTheme(this).getImgBgId());

        if (savedInstanceState == null) {
            mFragment = SetupPasswordFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.container_setup_password, mFragment).commit();
        } else {
            mFragment = (SetupPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.container_setup_password);
        }
    }

    /**
     * Called by SetupPasswordFragment once the new password is confirmed and saved.
     */
    public void goToNextStep() {
        SetupPasswordModel model = new SetupPasswordModel(this);
        if (mIsSecondPassword) {
            model.saveThemeData2nd(mThemeId, mFragment.getPasswordType());
        } else {
            model.saveThemeData(mThemeId, mFragment.getPasswordType());
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // While confirming, the fragment asks before leaving.
        if (!mFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }
}
