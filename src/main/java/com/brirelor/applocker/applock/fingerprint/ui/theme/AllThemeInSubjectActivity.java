/*
 * Lists the themes of one theme subject passed in the launching intent and sends the chosen theme
 * to the password-theme setup screen. onCreate reads the subject, fills the title and the list,
 * then hands both to the adapter, which calls back onThemeSelect. Whether the subject's theme app
 * is installed decides where the themes come from and how a selection is handled. A successful
 * result from the setup screen is passed back to this activity's caller, and this activity then
 * closes.
 */
package com.brirelor.applocker.applock.fingerprint.ui.theme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.change_theme.ChangePassThemeActivity;
import com.brirelor.applocker.applock.fingerprint.ui.theme.themestore.view.fragment.adapter.ThemeAdapter;
import com.brirelor.applocker.applock.fingerprint.utils.AndroidUtils;
import com.brirelor.applocker.applock.fingerprint.utils.MyAdUtil;
import com.brirelor.applocker.applock.fingerprint.utils.Utils;
import com.tohsoft.lock.themes.ThemeSubjectHelper;
import com.tohsoft.lock.themes.object.Theme;
import com.tohsoft.lock.themes.object.ThemeSubject;

import java.util.ArrayList;

public class AllThemeInSubjectActivity extends BaseActivity implements ThemeAdapter.ItfThemeSelectListener {

    /**
     * Request code checked in onActivityResult to recognise the return from the setup screen.
     */
    private final static int RQ_CHANGE_PASSWORD = 9023;

    private ArrayList<Theme> mList;

    /**
     * Starts as the intent's flag, false by default, and is replaced on every onResume by a live
     * check, so it reflects an install made while the activity was paused.
     */
    private boolean mIsAppThemeInstalled;

    private ThemeAdapter mAdapter;

    private ThemeSubject mCurrSubject;

    @BindView(R.id.rv_themes)
    RecyclerView rvThemes;

    @BindView(R.id.tv_subject)
    TextView tvSubject;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefresh;

    @OnClick(R.id.imv_back)
    void onClickBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_theme_in_subject);
        ButterKnife.bind(this);

        // Must run first, because the title and the list both read mCurrSubject; an intent without
        // the subject extra fails here.
        getThemeSubjectSelected();
        tvSubject.setText(ThemeSubjectHelper.getInstance().getDisplayName(this, mCurrSubject));
        // Built before the adapter is created, since the adapter is given this same list instance.
        getListThemes();

        mAdapter = new ThemeAdapter(this, mList, mCurrSubject);
        mAdapter.setItfThemeSelectListener(this);
        rvThemes.setAdapter(mAdapter);

        // Set on refresh listener
        mSwipeRefresh.setColorSchemeResources(
                R.color.blue, R.color.purple, R.color.green, R.color.orange);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh only redraws the current list and does not reload the themes, so a
                // theme app installed afterwards is not picked up until the activity is recreated.
                mSwipeRefresh.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
            }
        });

        MyAdUtil.loadBannerTo(findViewById(R.id.view_banner_ads_bottom));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Check status apk theme get install

        mIsAppThemeInstalled = AndroidUtils.isAppInstalled(this,
                mCurrSubject.getAppId());
    }

    private void getListThemes() {
        // An installed theme app supplies its themes through the theme modules; otherwise the
        // subject's own list is used. This check is live and can differ from the flag read from
        // the intent.
        mList = (AndroidUtils.isAppInstalled(this, mCurrSubject.getAppId())) ?
                getThemeModules().getAllThemesInApkTheme(this, mCurrSubject) :
                mCurrSubject.getAllThemes();
    }

    private void getThemeSubjectSelected() {
        Intent intent = getIntent();
        mCurrSubject = (ThemeSubject) intent.getSerializableExtra("THEME_SUBJECT");
        mIsAppThemeInstalled = intent.getBooleanExtra("IS_APP_THEM_INSTALLED", false);
    }

    @Override
    public void onThemeSelect(Theme themeSelect) {
        // Position of the chosen theme in the same list the adapter shows; it is -1 if the theme
        // is not found, and it is passed on unchanged.
        int indexInList = mList.indexOf(themeSelect);
        // If the theme app is installed, the choice is saved and setup continues. If it is not, a
        // non-default subject asks the user to download and stops here, while the default subject
        // goes straight to setup.
        if (mIsAppThemeInstalled) {
            getThemeModules()
                    .saveApkThemeMaybeApplyInFuture(this, mCurrSubject, indexInList);
        } else {
            if (!mCurrSubject.isThemeDefault()) {
                Utils.showDialogConfirmDownloadThemes(this, mCurrSubject, indexInList);
                return;
            }
        }
        //Go to theme setup
        processToChangePassTheme(mCurrSubject, indexInList);
    }

    private void processToChangePassTheme(ThemeSubject currentThemeSubject, int indexInApplyTheme) {

        Intent intent = new Intent(AllThemeInSubjectActivity.this, ChangePassThemeActivity.class);
        intent.putExtra("INDEX_THEME", indexInApplyTheme);
        intent.putExtra("THEME_SUBJECT", currentThemeSubject);

        // Only the presence of the extra is checked, so it is forwarded as true whatever value the
        // caller stored.
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            Log.i(TAG, "processToChangePassTheme: SETUP_SECONDARY_PASSWORD");
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }

        startActivityForResult(intent, RQ_CHANGE_PASSWORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful setup result closes this screen and reports success upward; a cancel
        // leaves the list open.
        if (requestCode == RQ_CHANGE_PASSWORD && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
