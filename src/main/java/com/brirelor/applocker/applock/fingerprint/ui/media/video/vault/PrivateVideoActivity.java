/*
 * Shows the video albums held in the private vault and lets the user add more from the gallery.
 * The activity is the view of a presenter and helper pair built in onCreate. Each onResume asks
 * for storage write permission and, once it is granted, has the presenter fetch the albums, which
 * come back through loadPrivateAlbumVideos, or through emptyPrivateVideo when there are none.
 * Tapping an album opens DetailAlbumVideoInVaultActivity, and the add button goes through the
 * presenter to GalleryVideoActivity.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.vault;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMediaActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyRecyclerView;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyView;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ViewToolBar;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.GalleryVideoActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.view.adapter.GalleryVideoAdapter;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.DetailAlbumVideoInVaultActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.model.PrivateVideoHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.presenter.PrivateVideoPresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.view.PrivateVideoMvpView;
import com.brirelor.applocker.applock.fingerprint.utils.MyAdUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;
import com.utility.UtilsLib;

import java.util.ArrayList;

public class PrivateVideoActivity extends BaseMediaActivity implements
        ViewToolBar.ItfToolbarClickListener,
        GalleryVideoAdapter.ItfGalleryVideoListener,
        PrivateVideoMvpView
{
    @BindView(R.id.activity_private_video)
    View viewRoot;
    @BindView(R.id.view_banner_ads_bottom)
    FrameLayout viewBannerAdsBottom;
    @BindView(R.id.rv_vault)
    EmptyRecyclerView rvVideoVault;
    @BindView(R.id.empty_view)
    EmptyView emptyView;

    private ViewToolBar mToolbar;
    /**
     * Album list handed to mAdapter when it is built; loadPrivateAlbumVideos and emptyPrivateVideo
     * clear and refill this same object rather than replacing it.
     */
    private ArrayList<MediaAlbum> mAlbums;
    private GalleryVideoAdapter mAdapter;

    private PrivateVideoPresenter mVideoPresenter;
    private PrivateVideoHelper mVideoHelper;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_video);

        // The presenter gets the activity both as its constructor argument and as its attached
        // view; the helper is injected before any presenter call that needs it.
        mVideoPresenter = new PrivateVideoPresenter(this);
        mVideoPresenter.attachView(this);
        mVideoHelper = new PrivateVideoHelper(this);
        mVideoPresenter.setPrivateVideoHelper(mVideoHelper);
        // checkForLoadBannerAds runs before initViews has bound viewBannerAdsBottom.
        // loadBannerAds therefore posts its work, so it runs only after onCreate has finished.
        mVideoPresenter.checkForLoadBannerAds();
        initViews();

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Listeners are cleared so the adapter and toolbar stop calling into a destroyed activity,
        // and the presenter's task is cancelled before detachView so no result arrives without a
        // view.
        mAdapter.setItfGalleryVideoListener(null);
        mToolbar.setItfToolbarClickListener(null);
        mVideoPresenter.onCancelTask();
        mVideoPresenter.detachView();
    }

    @Override protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the screen returns to
        // the front, for example after the gallery or album detail screen closes.
        loadPrivateVideos();
    }

    private void initViews() {
        // Binding must come first, because ViewToolBar is built from viewRoot and the adapter is
        // set on rvVideoVault, and both are null until bound.
        ButterKnife.bind(this);
        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);
        mToolbar.showTextTitle(getString(R.string.title_private_video));
        mToolbar.setVisibilityImgRight(View.INVISIBLE);
        mAlbums = new ArrayList<>();
        mAdapter = new GalleryVideoAdapter(this, mAlbums);
        mAdapter.setItfGalleryVideoListener(this);
        rvVideoVault.setAdapter(mAdapter);
        rvVideoVault.setEmptyView(emptyView);
    }

    private void loadEmptyAd() {
        // Posted to the current thread's looper so it runs after the current callback; the center
        // ad is requested only while its view is not already VISIBLE.
        new Handler().post(() -> {
            if (emptyView.getViewCenterAd().getVisibility() != View.VISIBLE) {
                MyAdUtil.loadBannerEmptyData(emptyView.getViewCenterAd());
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadPrivateVideos() {
        // When permission is refused, a toast is shown and the screen closes; an error is only
        // logged, which leaves the list as it was.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        mVideoPresenter.getPrivateVideos();
                    } else {
                        UtilsLib.showToast(PrivateVideoActivity.this, R.string.msg_alert_not_grant_storage_permissions);
                        finish();
                    }
                }, throwable -> DebugLog.loge(throwable.getMessage()));
    }

    /**
     * Only btn_add is bound to this handler, so the switch has a single case.
     */
    @OnClick(R.id.btn_add) void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                mVideoPresenter.addNewPrivateVideoFromGallery();
                break;
        }
    }

    @Override public void onClickImgLeft() {
        onBackPressed();
    }

    @Override public void onClickImgRight() {

    }

    @Override public void emptyPrivateVideo() {
        /*Load default data*/
        mAlbums.clear();
        mAdapter.notifyDataSetChanged();

        loadEmptyAd();
        // The hint is two string resources joined by a quoted plus sign, so resources X and Y
        // produce X "+" Y.
        emptyView.setTextBottom(getString(R.string.title_no_video_yet_1) + " \"+\" " + getString(R.string.title_no_media_yet_2));
    }

    @Override public void loadBannerAds() {
        new Handler().post(() -> MyAdUtil.loadBannerTo(viewBannerAdsBottom));
    }

    @Override public void loadPrivateAlbumVideos(ArrayList<MediaAlbum> albums) {

        mAlbums.clear();
        mAlbums.addAll(albums);
        mAdapter.notifyDataSetChanged();
    }

    @Override public void addNewPrivateVideos() {
        // The gallery screen is started without a result; new videos appear through the reload in
        // onResume.
        startActivityNow(GalleryVideoActivity.class);
    }

    @Override public void onAlbumClick(MediaAlbum album) {
        Intent iVideoAlbumDetail = new Intent(PrivateVideoActivity.this, DetailAlbumVideoInVaultActivity.class);
        // The album goes under the "video_album" key, and the detail screen hands its whole intent
        // to its presenter to read it back.
        iVideoAlbumDetail.putExtra("video_album", album);
        startActivity(iVideoAlbumDetail);
    }

}
