/*
 * Builds the pager from the photo list that the presenter reads from the intent, and keeps
 * mediaObj in step with the visible page. Every button and menu action goes through the presenter,
 * which calls back the view methods here. Removal and move-out both go through setRemovedResult,
 * so the caller learns what left the album. When the presenter reports the album empty, the screen
 * closes.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ViewToolBar;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.MediaHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.model.PhotoDetailHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.presenter.PhotoDetailPresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.view.PhotoDetailMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.view.adapter.SlidingImageAdapter;
import com.brirelor.applocker.applock.fingerprint.utils.DialogUtils;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;

import java.util.Vector;

/**
 * Swipes through the photos of an album ("photo_album", starting at "indexFocus"), zoomable, with
 * full screen on a tap, and delete, move out, share, details and rotation. Results as in
 * DetailVideoActivity: the first removed photo as 2324 with "REMOVE_MEDIA_URI", later ones and an
 * emptied album as RESULT_OK. Subclasses may swap the layout; it needs view_root (with the
 * toolbar) and vp_photos, the bottom controls are optional.
 */
public class DetailPhotoActivity extends BaseActivity implements PhotoDetailMvpView,
        SlidingImageAdapter.ItfSlidingImageListener, ViewToolBar.ItfToolbarClickListener {

    @BindView(R.id.view_root) View viewRoot;
    @BindView(R.id.vp_photos) ViewPager viewPager;

    /**
     * Protected so subclasses with their own layout can use the toolbar.
     */
    protected ViewToolBar toolbar;
    /**
     * The photo shown now.
     */
    protected MediaObj mediaObj;

    private PhotoDetailPresenter mPresenter;
    private SlidingImageAdapter mAdapter;
    private Vector<MediaObj> mPhotos;
    /**
     * Counts removals over this screen's life, for setRemovedResult.
     */
    private int mRemovedCount;

    /**
     * Subclasses override this to use another layout; see the needed ids above.
     */
    protected int getLayoutResId() {
        return R.layout.activity_detail_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // The presenter gets its view and helper before getAlbumAndPhotoFocus. That call comes
        // last because it calls back displayPhotos, which needs the bound pager.
        mPresenter = new PhotoDetailPresenter();
        mPresenter.attachView(this);
        mPresenter.setPhotoDetailHelper(new PhotoDetailHelper(this));
        initViews();
        mPresenter.getAlbumAndPhotoFocus(getIntent());
    }

    public void initViews() {
        // Binding comes first, because the toolbar is built on viewRoot.
        ButterKnife.bind(this);
        toolbar = new ViewToolBar(this, viewRoot);
        toolbar.setItfToolbarClickListener(this);
        toolbar.setImageForImgRight(R.drawable.ic_more_actions);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change updates mediaObj, the title and the presenter's position, so
                // actions act on the photo shown.
                showCurrentPhoto(position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        toolbar.setItfToolbarClickListener(null);
        // Any running task is cancelled before the view is detached.
        mPresenter.onCancelTask();
        mPresenter.detachView();
    }

    @OnClick({R.id.img_trash, R.id.img_unlock, R.id.img_share, R.id.img_detail})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_trash:
                mPresenter.confirmForRemoveCurrPhoto();
                break;
            case R.id.img_unlock:
                mPresenter.confirmUnlockCurrPhoto();
                break;
            case R.id.img_share:
                mPresenter.shareImageViaSocialApps();
                break;
            case R.id.img_detail:
                mPresenter.loadDetailPhotoInfo(mediaObj);
                break;
        }
    }

    private void showCurrentPhoto(int position) {
        // mPhotos is the same vector the adapter shows, so a position means the same photo in
        // both.
        mediaObj = mPhotos.get(position);
        toolbar.showTextTitle(mediaObj.getName());
        // The presenter keeps the position for its own actions, such as which page to reload after
        // a rotation.
        mPresenter.updateCurIdFocus(position);
    }

    @Override
    public void displayPhotos(Vector<MediaObj> photos, int idFocus) {
        mPhotos = photos;
        mAdapter = new SlidingImageAdapter(this, photos);
        mAdapter.setItfSlidingImageListener(this);
        viewPager.setAdapter(mAdapter);
        // No scroll animation. At position 0 the pager is already there and sends no page-change
        // callback, so showCurrentPhoto is called directly below.
        viewPager.setCurrentItem(idFocus, false);
        showCurrentPhoto(idFocus);
    }

    @Override
    public void refreshPhotos(Vector<MediaObj> photos, int idCurFocus) {
        // The adapter redraws all pages from the list it holds.
        mAdapter.refreshAllPhotos();
    }

    @Override
    public void reloadPhoto(MediaObj currPhoto, int idCurFocus) {
        // Only the rotated page is reloaded, by its position.
        mAdapter.reloadRotatedImage(idCurFocus);
    }

    /**
     * Full screen hides the toolbar and the bottom controls.
     */
    @Override
    public void showPhotoFullScreen(boolean isFullScreen) {
        MyViewUtils.setVisibility(isFullScreen ? View.GONE : View.VISIBLE,
                findViewById(R.id.view_toolbar), findViewById(R.id.bottom_tabs));
    }

    @Override
    public void confirmRemoveCurrPhoto() {
        // The confirmation acts on mediaObj when it is pressed, which is the photo on screen at
        // that moment.
        DialogUtils.showConfirmDialog(this, R.string.vault_msg_confirm_delete_photo,
                (dialog, which) -> mPresenter.removePhoto(mediaObj));
    }

    @Override
    public void confirmUnlockCurrPhoto() {
        DialogUtils.showConfirmDialog(this, R.string.vault_msg_confirm_move_out_photo,
                (dialog, which) -> mPresenter.unlockPhoto(mediaObj));
    }

    /**
     * The toolbar's right image: rotate left or right.
     */
    @Override
    public void loadMoreActions() {
        String[] actions = {getString(R.string.vault_action_rotate_left), getString(R.string.vault_action_rotate_right)};
        new AlertDialog.Builder(this)
                .setItems(actions, (dialog, which) -> {
                    // Item 0 is the first entry, rotate left; any other item rotates right.
                    if (which == 0) {
                        mPresenter.rotateLeft(mediaObj);
                    } else {
                        mPresenter.rotateRight(mediaObj);
                    }
                })
                .show();
    }

    @Override
    public void shareCurrPhotoViaOtherApps() {
        MediaHelper.shareMedia(this, mediaObj);
    }

    @Override
    public void loadDetailInfoPhoto(MediaObj currPhoto) {
        MediaHelper.showMediaDetails(this, currPhoto);
    }

    @Override
    public void removePhotoSuccess(MediaObj photo) {
        setRemovedResult(photo);
    }

    @Override
    public void unlockPhotoSuccess(MediaObj photo) {
        setRemovedResult(photo);
    }

    /**
     * One path fits in a result, so only the first removal is reported by path.
     */
    private void setRemovedResult(MediaObj media) {
        // The first removal sends 2324 with its path. A second removal overwrites it with
        // RESULT_OK and no path, so the caller cannot rely on a single path any more.
        if (++mRemovedCount == 1) {
            setResult(2324, new Intent().putExtra("REMOVE_MEDIA_URI", media.getUri()));
        } else {
            setResult(RESULT_OK);
        }
    }

    /**
     * The pager's list is empty by now; the pager is told before the screen closes.
     */
    @Override
    public void emptyPhoto() {
        // The pager is told about the emptied list before the screen closes.
        mAdapter.notifyDataSetChanged();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onTapInPhoto() {
        // The presenter keeps the full-screen state and calls back showPhotoFullScreen with it.
        mPresenter.showPhotoFullScreen();
    }

    /**
     * The page zooms by itself on a double tap.
     */
    @Override
    public void onDoubleTapInPhoto() {
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
        // The presenter answers with loadMoreActions, which shows the rotate menu.
        mPresenter.loadMoreActionsWithThisPhoto();
    }
}
