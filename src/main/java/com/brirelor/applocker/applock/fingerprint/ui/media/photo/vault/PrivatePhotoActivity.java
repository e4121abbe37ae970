/*
 * Gives the album loading to a presenter. onCreate attaches it and gives it a PrivatePhotoHelper;
 * onResume asks for storage and then starts the presenter's load. The presenter answers through
 * loadPrivateAlbumPhotos or emptyPrivatePhotos. mAlbums is the list the adapter was built with, so
 * results are copied into it rather than replacing it.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMediaActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyRecyclerView;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyView;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ViewToolBar;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.GalleryMediaActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.view.adapter.GalleryMediaAdapter;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.DetailPhotoActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.model.PrivatePhotoHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.presenter.PrivatePhotoPresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.view.PrivatePhotoMvpView;
import com.brirelor.applocker.applock.fingerprint.utils.MyAdUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;
import com.utility.UtilsLib;

import java.util.ArrayList;

/**
 * Vault screen listing the private photo albums. It reloads the list on every resume, opens the
 * device gallery (photos only) to add photos, and opens an album's photos on click.
 */
public class PrivatePhotoActivity extends BaseMediaActivity implements
        ViewToolBar.ItfToolbarClickListener,
        GalleryMediaAdapter.ItfGalleryPhotoListener,
        PrivatePhotoMvpView {
    View viewRoot;
    FrameLayout viewBannerAdsBottom;
    EmptyRecyclerView rvPhotoVault;
    EmptyView emptyView;

    private ViewToolBar mToolbar;
    private ArrayList<MediaAlbum> mAlbums;
    private GalleryMediaAdapter mAdapter;

    private PrivatePhotoPresenter mPhotoPresenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_photo);

        // The view is attached and the helper set before any presenter call below, since the load
        // and the banner check go through them.
        mPhotoPresenter = new PrivatePhotoPresenter(this);
        mPhotoPresenter.attachView(this);
        mPhotoPresenter.setPhotoHelper(new PrivatePhotoHelper(this));
        initViews();
        // Comes after initViews because loadBannerAds puts the banner into viewBannerAdsBottom,
        // which initViews finds.
        mPhotoPresenter.checkForLoadBannerAds();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Listeners are cleared first, so no click reaches this screen after it is destroyed.
        mAdapter.setItfGalleryPhotoListener(null);
        mToolbar.setItfToolbarClickListener(null);
        // Any running load is cancelled before the view is detached.
        mPhotoPresenter.onCancelTask();
        mPhotoPresenter.detachView();
    }

    /**
     * Reloading on every resume picks up photos added or removed on the screens opened from here.
     */
    @Override protected void onResume() {
        super.onResume();
        loadPrivatePhotos();
    }

    private void initViews() {
        viewRoot = findViewById(R.id.view_root);
        viewBannerAdsBottom = findViewById(R.id.view_banner_ads_bottom);
        rvPhotoVault = findViewById(R.id.rv_vault);
        emptyView = findViewById(R.id.empty_view);
        findViewById(R.id.btn_add).setOnClickListener(v -> addNewPrivatePhotos());
        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);
        mToolbar.showTextTitle(getString(R.string.vault_title_private_photo));
        // INVISIBLE rather than GONE keeps the image's space in the toolbar.
        mToolbar.setVisibilityImgRight(View.INVISIBLE);
        mAlbums = new ArrayList<>();
        mAdapter = new GalleryMediaAdapter(this, mAlbums);
        mAdapter.setItfGalleryPhotoListener(this);
        rvPhotoVault.setAdapter(mAdapter);
        rvPhotoVault.setEmptyView(emptyView);
    }

    /**
     * Without the storage permission a toast is shown and the screen closes.
     */
    @SuppressLint("CheckResult")
    private void loadPrivatePhotos() {
        // Asked on every resume. RxPermissions answers at once with true when the permission is
        // already held, so only the first time shows a prompt.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        mPhotoPresenter.getPrivatePhotos();
                    } else {
                        UtilsLib.showToast(PrivatePhotoActivity.this, R.string.msg_alert_not_grant_storage_permissions);
                        finish();
                    }
                }, throwable -> DebugLog.loge(throwable.getMessage()));
    }

    @Override public void onClickImgLeft() {
        onBackPressed();
    }

    @Override public void onClickImgRight() {
    }

    @Override public void loadPrivateAlbumPhotos(ArrayList<MediaAlbum> albums) {
        // Cleared and refilled in place, because the adapter keeps a reference to this list
        // object.
        mAlbums.clear();
        mAlbums.addAll(albums);
        mAdapter.notifyDataSetChanged();
    }

    @Override public void emptyPrivatePhotos() {
        mAlbums.clear();
        mAdapter.notifyDataSetChanged();
        // Posted so it runs after the current work on the main thread. The visibility check stops
        // a second banner load when the empty state is reached again on a later resume.
        new Handler().post(() -> {
            if (emptyView.getViewCenterAd().getVisibility() != View.VISIBLE) {
                MyAdUtil.loadBannerEmptyData(emptyView.getViewCenterAd());
            }
        });
        // Builds one sentence from two strings with a quoted "+" between them, pointing at the add
        // button.
        emptyView.setTextBottom(getString(R.string.vault_title_no_photo_yet_1) + " \"+\" " + getString(R.string.title_no_media_yet_2));
    }

    /**
     * The gallery is opened for photos only.
     */
    @Override public void addNewPrivatePhotos() {
        Intent intent = new Intent(this, GalleryMediaActivity.class);
        // The gallery screen reads this TYPE extra to pick photos.
        intent.putExtra("TYPE", "GET_GALLERY_PHOTO");
        startActivity(intent);
    }

    @Override public void loadBannerAds() {
        // Posted, like the empty-state banner, so the load starts after the current work on the
        // main thread.
        new Handler().post(() -> MyAdUtil.loadBannerTo(viewBannerAdsBottom));
    }

    @Override public void onAlbumClick(MediaAlbum album) {
        Intent intent = new Intent(this, DetailPhotoActivity.class);
        intent.putExtra("photo_album", album);
        // An album always opens at its first photo.
        intent.putExtra("indexFocus", 0);
        startActivity(intent);
    }
}
