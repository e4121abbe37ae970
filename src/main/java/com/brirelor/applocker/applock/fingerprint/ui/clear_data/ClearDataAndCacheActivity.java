/*
 * Acts as the view of ClearDataAndCachePresenter: taps go to the presenter, and the presenter
 * answers through displayAppDataAndCache, confirmClearData, clearCacheSuccess and
 * clearDataSuccess. onCreate attaches this screen, then sets the helper, then asks for the first
 * sizes, in that order. Each success callback asks for the sizes again, so the screen goes through
 * one more display round after every clear.
 */
package com.brirelor.applocker.applock.fingerprint.ui.clear_data;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.clear_data.model.ClearDataAndCacheHelper;
import com.brirelor.applocker.applock.fingerprint.ui.clear_data.presenter.ClearDataAndCachePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.clear_data.view.ClearDataAndCacheMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ViewToolBar;
import com.brirelor.applocker.applock.fingerprint.utils.DialogUtils;
import com.brirelor.applocker.applock.fingerprint.utils.ToastUtils;

/**
 * Shows the app's data and cache sizes. The cache is cleared at once; the data only after the
 * user confirms. The sizes are read again after each clear.
 */
public class ClearDataAndCacheActivity extends BaseActivity implements ClearDataAndCacheMvpView,
        ViewToolBar.ItfToolbarClickListener, View.OnClickListener {

    private ClearDataAndCachePresenter mPresenter;
    private TextView tvDataSize;
    private TextView tvCacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_data);
        ViewToolBar toolbar = new ViewToolBar(this, findViewById(R.id.view_root));
        toolbar.setItfToolbarClickListener(this);
        toolbar.showTextTitle(getString(R.string.title_clear_data));
        toolbar.setVisibilityImgRight(View.INVISIBLE);
        tvDataSize = findViewById(R.id.tv_data_size);
        tvCacheSize = findViewById(R.id.tv_cache_size);
        findViewById(R.id.btn_clear_cache).setOnClickListener(this);
        findViewById(R.id.btn_clear_data).setOnClickListener(this);

        // The helper must be set before the first request, which uses it.
        mPresenter = new ClearDataAndCachePresenter();
        mPresenter.attachView(this);
        mPresenter.setClearDataAndCacheHelper(new ClearDataAndCacheHelper(this));
        mPresenter.getAppDataAndCache();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's reference so it no longer points at this finished activity.
        mPresenter.detachView();
    }

    @Override
    public void onClick(View view) {
        // Only the two clear buttons use this listener, so any view other than the cache button is
        // taken as the data button.
        if (view.getId() == R.id.btn_clear_cache) {
            mPresenter.clearCacheApp();
        } else {
            mPresenter.confirmActionClearDataApp();
        }
    }

    @Override
    public void displayAppDataAndCache(String dataSize, String cacheSize) {
        // The sizes arrive already formatted as text and are only placed into the message
        // resources.
        tvDataSize.setText(getString(R.string.msg_data_size, dataSize));
        tvCacheSize.setText(getString(R.string.msg_cache_size, cacheSize));
    }

    @Override
    public void clearDataSuccess() {
        ToastUtils.show(R.string.msg_success);
        // Asks for fresh sizes so the shown numbers match what is left after the clear.
        mPresenter.getAppDataAndCache();
    }

    @Override
    public void clearCacheSuccess() {
        ToastUtils.show(R.string.msg_success);
        mPresenter.getAppDataAndCache();
    }

    @Override
    public void confirmClearData() {
        // Nothing is cleared here: clearDataApp runs only when the dialog calls this listener.
        DialogUtils.showConfirmDialog(this, R.string.msg_confirm_clear_data, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.clearDataApp();
            }
        });
    }

    @Override
    public void onClickImgLeft() {
        // The toolbar's back arrow behaves exactly like the Back key.
        onBackPressed();
    }

    /**
     * Left empty because onCreate makes the right image invisible, so it cannot be tapped.
     */
    @Override
    public void onClickImgRight() {

    }
}
