/*
 * Runs the enter-and-repeat step of DIY passcode setup over the photos chosen earlier. The DIY
 * view shows those photos, each detected passcode goes to DiySetupConfirmPassPresenter, and the
 * presenter calls back through the MvpView methods to ask for the repeat, report a mismatch or
 * report success. The confirm button stays disabled until a repeat matches. Pressing it saves the
 * passcode, photos and theme index through the presenter, broadcasts the finish action that the
 * earlier DIY setup screen listens for, and closes this screen.
 */
package com.brirelor.applocker.applock.fingerprint.ui.diysetup.confirmpass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.CustomButton;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ViewToolBar;
import com.brirelor.applocker.applock.fingerprint.ui.diysetup.confirmpass.presenter.DiySetupConfirmPassPresenter;
import com.brirelor.applocker.applock.fingerprint.ui.diysetup.confirmpass.view.DiySetupConfirmPassMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.utils.ToastUtils;
import com.tohsoft.lock.themes.custom.OnPasswordListener;
import com.tohsoft.lock.themes.custom.diy.DiyViewWithIndicator;

import java.util.ArrayList;

public class DiySetupConfirmPassActivity extends BaseActivity implements ViewToolBar.ItfToolbarClickListener, DiySetupConfirmPassMvpView {
    @BindView(R.id.view_root)
    public View viewRoot;

    private ViewToolBar mToolbar;
    private DiyViewWithIndicator mDiyViewWithIndicator;

    private DiySetupConfirmPassPresenter mPresenter;
    private ArrayList<MediaObj> mListSelectedPhotos;
    private CustomButton mBtnConfirm;

    /**
     * Maps each selected photo to its URI string in list order; mListSelectedPhotos must already
     * be set by initData.
     */
    private ArrayList<String> getPhotoPaths() {
        ArrayList<String> photoPaths = new ArrayList<>();
        for (MediaObj item : mListSelectedPhotos) {
            photoPaths.add(item.getUri());
        }
        return photoPaths;
    }

    /**
     * init Data
     */
    private void initData() {
        // The launching intent must carry extras holding the selected photo list, or this line
        // fails; initView must have run first so the DIY view exists.
        mListSelectedPhotos = (ArrayList<MediaObj>) getIntent().getExtras().getSerializable("EXTRA_SELECTED_PHOTOS");
        mDiyViewWithIndicator.show(getPhotoPaths());
    }

    /**
     * init listener
     */
    private void initListener() {

        mDiyViewWithIndicator.setOnPasswordListener(new OnPasswordListener() {
            @Override
            public void onPasswordDetected(String password) {
                mPresenter.onPasswordDetected(password);
            }

            @Override
            public void onPasswordStart() {
                // Clears prompt text, such as the mismatch message, as soon as a new passcode
                // entry begins.
                mDiyViewWithIndicator.setText("");
            }

            @Override
            public void onPasswordInput(int size) {

            }
        });

        mToolbar.setItfToolbarClickListener(this);

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickConfirmPassword();
            }
        });
    }

    private void initView() {
        mDiyViewWithIndicator = findViewById(R.id.diy_view_with_indicator);
        mDiyViewWithIndicator.show();
        mDiyViewWithIndicator.setBackgroundCurrTheme();

        mBtnConfirm = findViewById(R.id.btn_diy_setup_confirm);
        mBtnConfirm.setText(getResources().getString(R.string.confirm));
        // Enabled only in onPasscodeConfirmed, so saving cannot happen until the passcode has been
        // entered twice the same way.
        mBtnConfirm.setEnabled(false);

        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.showTextTitle(getResources().getString(R.string.diy_theme));
    }

    public void onClickConfirmPassword() {
        // INDEX_THEME falls back to 0 here when the launching intent lacks it.
        mPresenter.savePassword(mListSelectedPhotos, getIntent().getIntExtra("INDEX_THEME", 0));

        // The extra's value does not matter; the receiving screen checks only that the key exists.
        Intent intent = new Intent("INTENT_FILTER_FINISH_ACTIVITY");
        intent.putExtra("EXTRA_KEY_FINISH_ACTIVITY", "EXTRA_KEY_FINISH_ACTIVITY");
        sendBroadcast(intent);
        finish();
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
        setContentView(R.layout.activity_diy_setup_confirm_pass);
        ButterKnife.bind(this);
        // The presenter is created, attached and given the intent before the listeners are set,
        // because the password listener forwards to it and savePassword reads the intent to choose
        // primary or secondary storage.
        mPresenter = new DiySetupConfirmPassPresenter();
        mPresenter.attachView(this);
        mPresenter.setIntent(getIntent());
        initView();
        initData();
        initListener();
    }

    @Override
    public void switchToConfirmingState() {
        mDiyViewWithIndicator.resetDiyView();
        mDiyViewWithIndicator.setText(getResources().getString(R.string.enter_passcode_again));
    }

    @Override
    public void onPasscodeNotMatched() {
        mDiyViewWithIndicator.resetDiyView();
        mDiyViewWithIndicator.setText(getResources().getString(R.string.passcode_not_match));
    }

    @Override
    public void refreshLayout() {

    }

    @Override
    public void onPasscodeConfirmed(String password) {
        ToastUtils.show(R.string.setup_successful);
        // Can run again for each later matching entry, since the presenter stays in its confirming
        // state; the toast simply repeats.
        mBtnConfirm.setEnabled(true);
    }

}
