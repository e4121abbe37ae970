/*
 * Lists device gallery albums so the user can open one in SelectMediaActivity and pick media from
 * it. onCreate wires a GalleryMediaPresenter to this view together with a GalleryMediaHelper, and
 * reads the "TYPE" extra. Each onResume re-requests storage permission and, when it is granted,
 * asks the presenter for albums of that type; the presenter returns them through loadGalleryAlbums
 * or emptyGallery. mAlbums is the same list the adapter displays, so those callbacks change it in
 * place and then notify the adapter. When a selection in SelectMediaActivity ends with RESULT_OK,
 * this activity finishes too.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMediaActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyRecyclerView;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyView;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ViewToolBar;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.model.GalleryMediaHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.presenter.GalleryMediaPresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.SelectMediaActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.view.GalleryMediaMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.view.adapter.GalleryMediaAdapter;
import com.brirelor.applocker.applock.fingerprint.utils.MyAdUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;
import com.utility.UtilsLib;
import com.utility.files.FileUtils;

import java.util.ArrayList;

public class GalleryMediaActivity extends BaseMediaActivity implements ViewToolBar.ItfToolbarClickListener,
        GalleryMediaMvpView, GalleryMediaAdapter.ItfGalleryPhotoListener {
    /**
     * Request code for SelectMediaActivity; a RESULT_OK reply under it closes this screen.
     */
    public static final int REQUEST_CODE_SELECT_PHOTOS = 9999;
    private ArrayList<MediaAlbum> mAlbums;
    private ViewToolBar mToolbar;
    private GalleryMediaAdapter mAdapter;
    private GalleryMediaPresenter mGalleryPresenter;
    private GalleryMediaHelper mGalleryHelper;

    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.view_root)
    public View viewRoot;
    @BindView(R.id.rv_gallery)
    EmptyRecyclerView rvGallery;
    @BindView(R.id.view_banner_ads_bottom)
    FrameLayout viewBannerAdsBottom;

    /**
     * Media type from the intent's "TYPE" extra, passed unchanged to the presenter on every album
     * load; null when the extra is absent.
     */
    String type;
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void grantSdcardPermission() {
        // Asks only on API levels above Lollipop, when an SD card is present and no tree-URI
        // permission is held yet; otherwise nothing is shown.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && FileUtils.isExistSDCard(this)
                && !FileUtils.isHavePermissionWithTreeUri(this)) {
            // onResume can reach this again, so any dialog still open is dismissed before a new
            // one replaces it.
            dismissSdcardDialog();
            sdcardPermissionDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.title_notice)
                    .setMessage(R.string.grant_access_sdcard_permission)
                    .setNegativeButton(getString(R.string.action_no_thank),
                            (dialog, which) -> dialog.cancel())
                    .setPositiveButton(getString(R.string.action_yes),
                            (dialog, which) -> {
                                dialog.cancel();
                                // The folder picker's reply comes back to onActivityResult under
                                // request code 113.
                                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE),
                                        113);
                            })
                    .setCancelable(false)
                    .show();
        }
    }

    private void initViews() {
        ButterKnife.bind(this);
        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);
        mToolbar.showTextTitle(getString(R.string.title_gallery));
        mAlbums = new ArrayList<>();
        // The adapter holds this same list object, which is why later updates change mAlbums in
        // place rather than replacing it.
        mAdapter = new GalleryMediaAdapter(this, mAlbums);
        mAdapter.setItfGalleryPhotoListener(this);
        rvGallery.setAdapter(mAdapter);
        rvGallery.setEmptyView(emptyView);
    }

    /**
     * Loads the empty-state banner ad unless it is already visible.
     */
    private void loadEmptyAd() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                    // Skips the load when the centre ad container is already visible, so repeated
                    // empty results do not reload an ad that is showing.
                    if (emptyView.getViewCenterAd().getVisibility() != View.VISIBLE)
                        MyAdUtil.loadBannerEmptyData(emptyView.getViewCenterAd());

            }
        });
    }

    @Override
    public void emptyGallery() {
        // Clearing the shared list keeps the screen from still showing albums from a previous
        // load.
        mAlbums.clear();
        mAdapter.notifyDataSetChanged();

        loadEmptyAd();
    }

    @SuppressLint("CheckResult")
    public void getGalleryAlbums() {
        // Runs on every resume. A denial shows a toast and closes the screen, and an error from
        // the permission stream is only logged.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                mGalleryPresenter.getGalleryAlbums(type);
                // The SD-card prompt comes only after storage access is granted and the album load
                // has been started.
                grantSdcardPermission();
            } else {
                UtilsLib.showToast(GalleryMediaActivity.this, R.string.msg_alert_not_grant_storage_permissions);
                GalleryMediaActivity.this.finish();
            }
        }, throwable -> {
            DebugLog.loge(throwable.getMessage());
        });
    }

    /**
     * Loads the bottom banner ad.
     */
    @Override
    public void loadBannerAds() {
        new Handler().post(() -> MyAdUtil.loadBannerTo(viewBannerAdsBottom));
    }

    @Override
    public void loadGalleryAlbums(ArrayList<MediaAlbum> mediaAlbums) {
        mAlbums.clear();
        mAlbums.addAll(mediaAlbums);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        if (requestCode == REQUEST_CODE_SELECT_PHOTOS && resultCode == Activity.RESULT_OK) {
            // The selection screen reported success, so nothing is left to do here.
            finish();
        } else if (requestCode == 113) {
            // Passes the folder picker's result to
            // FileUtils.precessRequestTreeUriPermissionResult.
            FileUtils.precessRequestTreeUriPermissionResult(this, requestCode, resultCode, dataIntent);
        }
    }

    @Override
    public void onAlbumClick(MediaAlbum mediaAlbum) {
        Intent i = new Intent(this, SelectMediaActivity.class);
        // The album is passed as the "photo_album" extra, so MediaAlbum must be a type an Intent
        // can carry.
        i.putExtra("photo_album", mediaAlbum);
        startActivityForResult(i, REQUEST_CODE_SELECT_PHOTOS);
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
        setContentView(R.layout.activity_gallery_photo);

        // The presenter is attached and given its helper before initViews and
        // checkForLoadBannerAds, so both are ready when onResume first asks for albums.
        mGalleryPresenter = new GalleryMediaPresenter();
        mGalleryPresenter.attachView(this);
        mGalleryHelper = new GalleryMediaHelper(this);
        mGalleryPresenter.setGalleryHelper(mGalleryHelper);

        type = getIntent().getStringExtra("TYPE");

        initViews();

        mGalleryPresenter.checkForLoadBannerAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listeners and detaching the presenter stops later callbacks from reaching
        // this destroyed activity.
        mAdapter.setItfGalleryPhotoListener(null);
        mToolbar.setItfToolbarClickListener(null);
        mGalleryPresenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        getGalleryAlbums();
    }
}
