/*
 * Shows the DIY lock preview under a toolbar titled with the DIY theme name and opens the gallery
 * photo picker when the custom DIY control is clicked, passing on the theme index and the
 * secondary-password flag. The screen registers for the finish broadcast in onCreate and
 * unregisters in onDestroy, so that pair must stay balanced. When the confirm screen later sends
 * that broadcast, handleOnReceiver sets RESULT_OK and closes this screen as well.
 */
package com.brirelor.applocker.applock.fingerprint.ui.diysetup;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ViewToolBar;
import com.brirelor.applocker.applock.fingerprint.ui.diysetup.selectphotos.GalleryPhotoDiyActivity;
import com.brirelor.applocker.applock.fingerprint.utils.AppLogger;
import com.tohsoft.lock.themes.custom.diy.DiyViewWithIndicator;

public class DiySetupActivity extends BaseActivity implements ViewToolBar.ItfToolbarClickListener {
    @BindView(R.id.view_root)
    public View viewRoot;

    private ViewToolBar mToolbar;
    private DiyViewWithIndicator mDiyViewWithIndicator;

    /**
     * init Data
     */
    private void initData() {
        mDiyViewWithIndicator.show();
    }

    /**
     * init listener
     */
    private void initListener() {
        mToolbar.setItfToolbarClickListener(this);
    }

    /**
     * Must run before initListener and initData, which both use the toolbar and DIY view created
     * here; viewRoot must already be bound by ButterKnife because the toolbar is built on it.
     */
    private void initView() {
        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.showTextTitle(getResources().getString(R.string.diy_theme));
        mDiyViewWithIndicator = findViewById(R.id.diy_view_with_indicator);
        mDiyViewWithIndicator.show();
        mDiyViewWithIndicator.setBackgroundCurrTheme();
    }

    /**
     * Finishes this screen when the finish broadcast arrives.
     *
     * @param intent the received broadcast
     */
    @Override
    public void handleOnReceiver(Intent intent) {
        // Only the presence of the key is checked, so any value closes the screen; broadcasts
        // without extras are ignored.
        if (intent.getExtras() != null && intent.getExtras().containsKey("EXTRA_KEY_FINISH_ACTIVITY")) {
            Log.i(TAG, "handleOnReceiver: finish");
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onClickCustomDiy(View view) {
        Intent intent = new Intent(this, GalleryPhotoDiyActivity.class);
        // The default is used only when the launching intent has no INDEX_THEME; for example, with
        // no extra and a selected DIY index of 2, the picker receives 2.
        int indexStyleDefault = getThemeModules().getIndexDiyThemeSelect(this);
        intent.putExtra("INDEX_THEME", getIntent().getIntExtra("INDEX_THEME", indexStyleDefault));
        intent.putExtra("TYPE", "GET_GALLERY_PHOTO");
        // The flag is forwarded by presence alone and always as true, whatever value the incoming
        // extra had.
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        AppLogger.d("INDEX_THEME: " + getIntent().getIntExtra("INDEX_THEME", indexStyleDefault));
        startActivityForResult(intent, 9999);
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_setup);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
        registerReceiver(broadcastReceiver, new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY"));
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; removing one call without the other would leave
        // the receiver registered after destroy or make unregisterReceiver throw for an unknown
        // receiver.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
