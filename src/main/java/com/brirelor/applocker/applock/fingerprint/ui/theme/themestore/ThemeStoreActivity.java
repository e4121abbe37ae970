package com.brirelor.applocker.applock.fingerprint.ui.theme.themestore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ViewToolBar;
import com.brirelor.applocker.applock.fingerprint.ui.diysetup.DiySetupActivity;
import com.brirelor.applocker.applock.fingerprint.ui.theme.AllThemeInSubjectActivity;
import com.brirelor.applocker.applock.fingerprint.utils.AndroidUtils;
import com.tohsoft.lock.themes.ThemeSubjectHelper;
import com.tohsoft.lock.themes.object.ThemeSubject;

import java.util.ArrayList;

/**
 * Theme store: one row per theme subject, then the DIY photo theme. A new password is set on the
 * screens opened from here; once one is saved, RESULT_OK passes back to this screen's caller.
 */
public class ThemeStoreActivity extends BaseActivity implements ViewToolBar.ItfToolbarClickListener,
        AdapterView.OnItemClickListener {

    private static final int RQ_SETUP_THEME = 9024;

    private ArrayList<ThemeSubject> mSubjects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_store);
        ViewToolBar toolbar = new ViewToolBar(this, findViewById(R.id.view_root));
        toolbar.setItfToolbarClickListener(this);
        toolbar.showTextTitle(getString(R.string.title_theme_store));
        toolbar.setVisibilityImgRight(View.INVISIBLE);

        mSubjects = ThemeSubjectHelper.getInstance().getAllSubjects();
        ArrayList<String> names = new ArrayList<>();
        for (ThemeSubject subject : mSubjects) {
            names.add(ThemeSubjectHelper.getInstance().getDisplayName(this, subject));
        }
        // The row after the subjects is the DIY photo theme.
        names.add(getString(R.string.diy_theme));
        ListView lvSubjects = findViewById(R.id.lv_subjects);
        lvSubjects.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvSubjects.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        if (position < mSubjects.size()) {
            ThemeSubject subject = mSubjects.get(position);
            intent = new Intent(this, AllThemeInSubjectActivity.class);
            intent.putExtra("THEME_SUBJECT", subject);
            intent.putExtra("IS_APP_THEM_INSTALLED", AndroidUtils.isAppInstalled(this, subject.getAppId()));
        } else {
            intent = new Intent(this, DiySetupActivity.class);
        }
        // Secondary-password mode is carried on; only the extra's presence counts.
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        startActivityForResult(intent, RQ_SETUP_THEME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A password was saved: close the store too. Any other result leaves the user here.
        if (requestCode == RQ_SETUP_THEME && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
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
