/*
 * Lists the video albums on the device, lets the user open one to pick videos, and closes once
 * that pick succeeds. onCreate attaches the presenter, hands it the helper and builds the views.
 * Each onResume requests storage permission again and, when it is granted, asks the presenter to
 * reload albums; they come back through loadGalleryAlbums or emptyGallery. After a grant it may
 * also ask for SD card tree access, whose result returns under request code 113. onDestroy clears
 * listeners, cancels the load and detaches the view.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyRecyclerView;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyView;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ViewToolBar;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.model.GalleryVideoHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.presenter.GalleryVideoPresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.select.SelectVideosActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.view.GalleryVideoMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.view.adapter.GalleryVideoAdapter;
import com.brirelor.applocker.applock.fingerprint.utils.MyAdUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;
import com.utility.UtilsLib;
import com.utility.files.FileUtils;

import java.util.ArrayList;

public class GalleryVideoActivity extends BaseActivity implements ViewToolBar.ItfToolbarClickListener,
        GalleryVideoMvpView, GalleryVideoAdapter.ItfGalleryVideoListener {

    private GalleryVideoPresenter mGalleryPresenter;
    private GalleryVideoHelper mGalleryHelper;
    private ArrayList<MediaAlbum> mAlbums;
    private ViewToolBar mToolbar;
    private GalleryVideoAdapter mAdapter;
    public static final int REQUEST_CODE_SELECT_VIDEOS = 9876;
    @BindView(R.id.view_root)
    View viewRoot;
    @BindView(R.id.view_banner_ads_bottom)
    FrameLayout viewBannerAdsBottom;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.rv_gallery)
    EmptyRecyclerView rvGallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_video);
        mGalleryPresenter = new GalleryVideoPresenter();
        mGalleryPresenter.attachView(this);
        mGalleryHelper = new GalleryVideoHelper(this);
        mGalleryPresenter.setGalleryVideoHelper(mGalleryHelper);
        initViews();
        mGalleryPresenter.checkForLoadBannerAds();
    }


    /**
     * ButterKnife.bind must run first, because the toolbar and adapter setup below read the bound
     * views viewRoot, rvGallery and emptyView.
     */
    private void initViews() {
        ButterKnife.bind(this);
        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);
        mToolbar.showTextTitle(getString(R.string.title_gallery));
        mAlbums = new ArrayList<>();
        mAdapter = new GalleryVideoAdapter(this, mAlbums);
        mAdapter.setItfGalleryVideoListener(this);
        rvGallery.setAdapter(mAdapter);
        rvGallery.setEmptyView(emptyView);
    }

    private void loadEmptyAd() {
        // Posted to this thread's message queue so the check runs after the current callback
        // returns. The center ad is only loaded when it is not already visible, so repeated empty
        // results do not load it again.
        new Handler().post(() -> {
            if (emptyView.getViewCenterAd().getVisibility() != View.VISIBLE) {
                MyAdUtil.loadBannerEmptyData(emptyView.getViewCenterAd());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning from the picker or from settings
        // checks permission again and refreshes the album list.
        getGalleryAlbums();
    }


    @SuppressLint("CheckResult")
    private void getGalleryAlbums() {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // Albums are loaded only with write-storage permission. A denial shows a toast
                    // and closes the screen, and an error in the stream is only logged.
                    if (granted) {
                        mGalleryPresenter.getGalleryAlbums();
                        grantSdcardPermission();
                    } else {
                        UtilsLib.showToast(this, R.string.msg_alert_not_grant_storage_permissions);
                        finish();
                    }
                }, error -> DebugLog.loge(error.getMessage()));
    }

    private void grantSdcardPermission() {
        // There are three early exits: API 21 or lower, no SD card present, or tree-URI access
        // already held. The dialog is shown only when none of them applies.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (!FileUtils.isExistSDCard(getContext())) {
            return;
        }
        if (FileUtils.isHavePermissionWithTreeUri(this)) {
            return;
        }
        dismissDialog();
        // Stored in the base activity's dialog field
        dialog = new AlertDialog.Builder(this).setTitle(R.string.title_notice)
                .setMessage(R.string.grant_access_sdcard_permission)
                .setNegativeButton(getString(R.string.action_no_thank), (dialog, which) -> dialog.cancel())
                .setPositiveButton(getString(R.string.action_yes), (dialog, which) -> {
                    dialog.cancel();
                    // Opens the system folder picker; the chosen tree comes back to
                    // onActivityResult under request code 113.
                    startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 113);
                }).setCancelable(false).show();
    }


    @Override
    public void loadBannerAds() {
        new Handler().post(() -> MyAdUtil.loadBannerTo(viewBannerAdsBottom));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the adapter and toolbar listeners drops their references back to this activity
        // once it is destroyed.
        mAdapter.setItfGalleryVideoListener(null);
        mToolbar.setItfToolbarClickListener(null);
        mGalleryPresenter.onCancelTask();
        mGalleryPresenter.detachView();
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
    }

    @Override
    public void emptyGallery() {
        mAlbums.clear();
        mAdapter.notifyDataSetChanged();
        // An empty gallery also fills the empty view's center ad slot.
        loadEmptyAd();
    }

    @Override
    public void loadGalleryAlbums(ArrayList<MediaAlbum> listAlbums) {
        // The list is cleared and refilled in place rather than replaced, and the adapter is
        // notified after the change.
        mAlbums.clear();
        mAlbums.addAll(listAlbums);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAlbumClick(MediaAlbum mediaAlbum) {
        Intent intent = new Intent(this, SelectVideosActivity.class);
        // The album is passed under the key video_album; MediaAlbum must be Parcelable or
        // Serializable for putExtra to accept it.
        intent.putExtra("video_album", mediaAlbum);
        startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEOS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick closes the gallery too, and the return skips the 113 check below.
        if (requestCode == REQUEST_CODE_SELECT_VIDEOS && resultCode == RESULT_OK) {
            finish();
            return;
        }
        // Every result for the SD card folder picker, including a cancel, is handed to FileUtils
        // along with its result code and data.
        if (requestCode == 113) {
            FileUtils.precessRequestTreeUriPermissionResult(this, requestCode, resultCode, data);
        }
    }
}
