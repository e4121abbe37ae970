/*
 * Shows one vault video at a time and lets the user delete, move out, share or inspect it.
 * onCreate builds the presenter, attaches this view and gives it a helper before binding views and
 * reading the intent. The presenter then calls back with displayVideos and the other view methods.
 * Each finished removal updates the result handed back to the caller, and onDestroy cancels
 * running tasks before detaching.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ViewToolBar;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.MediaHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.video.model.DetailVideoHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.video.presenter.DetailVideoPresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.video.view.DetailVideoMvpView;
import com.brirelor.applocker.applock.fingerprint.utils.DialogUtils;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;

import java.util.Vector;

/**
 * Plays the videos of a vault album ("video_album", starting at "indexFocus") one at a time, with
 * previous and next in the media controller. A removed or moved-out video is reported to the
 * caller: the first as result 2324 with its path under "REMOVE_MEDIA_URI", any later one as
 * RESULT_OK (the caller closes, and the vault list reloads), as is an emptied album.
 */
public class DetailVideoActivity extends BaseActivity implements DetailVideoMvpView,
        ViewToolBar.ItfToolbarClickListener {
    @BindView(R.id.video_view) VideoView videoView;
    @BindView(R.id.view_root) View viewRoot;
    @BindView(R.id.bottom_tabs) View viewBottomTabs;
    @BindView(R.id.media_controller) View mediaControllerLayout;

    private ViewToolBar mToolbar;
    private MediaController mMediaController;
    private DetailVideoPresenter mPresenter;
    private MediaObj mCurrVideo;
    /**
     * Counts finished deletes and move-outs to choose which result to set.
     */
    private int mRemovedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_video);
        mPresenter = new DetailVideoPresenter();
        // The view is attached before the helper is set and the intent is read, so callbacks
        // always find a view.
        mPresenter.attachView(this);
        mPresenter.setDetailVideoHelper(new DetailVideoHelper(this));
        initViews();
        // Must follow initViews, since displayVideos uses the toolbar and video view.
        mPresenter.getAlbumAndVideoFocus(getIntent());
    }

    private void initViews() {
        ButterKnife.bind(this);
        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);
        // The right toolbar image is hidden, which is why onClickImgRight does nothing.
        mToolbar.setVisibilityImgRight(View.INVISIBLE);
        mMediaController = new MediaController(this);
        videoView.setMediaController(mMediaController);
        // The controller is drawn over this layout instead of over the video view itself.
        mMediaController.setAnchorView(mediaControllerLayout);
        // MediaController takes the next listener first and the previous one second.
        mMediaController.setPrevNextListeners(v -> mPresenter.playNextVideo(), v -> mPresenter.playPrevVideo());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mToolbar.setItfToolbarClickListener(null);
        // Running tasks are cancelled before detaching so none report to a finished screen.
        mPresenter.cancelAllTask();
        mPresenter.detachView();
    }

    @OnClick({R.id.img_trash, R.id.img_unlock, R.id.img_share, R.id.img_detail, R.id.container_video_view})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_trash:
                mPresenter.confirmForRemoveCurrVideo();
                break;
            case R.id.img_unlock:
                mPresenter.confirmUnlockCurrVideo();
                break;
            case R.id.img_share:
                mPresenter.shareVideoViaSocialApps();
                break;
            case R.id.img_detail:
                // mCurrVideo is null until displayVideos has run once.
                mPresenter.loadDetailVideo(mCurrVideo);
                break;
            case R.id.container_video_view:
                mPresenter.showVideoFullScreen();
                break;
        }
    }

    @Override
    public void displayVideos(Vector<MediaObj> videos, int idFocus) {
        // idFocus must be a valid index into videos, or get throws.
        mCurrVideo = videos.get(idFocus);
        mToolbar.showTextTitle(mCurrVideo.getName());
        // The path is loaded and playback starts at once, replacing any video that was playing.
        videoView.setVideoPath(mCurrVideo.getUri());
        videoView.start();
    }

    @Override
    public void removeVideoSuccess(MediaObj media) {
        setRemovedResult(media);
    }

    @Override
    public void unlockVideoSuccess(MediaObj media) {
        setRemovedResult(media);
    }

    /**
     * One path fits in a result, so only the first removal is reported by path.
     */
    private void setRemovedResult(MediaObj media) {
        // Example: the first delete makes the count 1 and sets 2324 with that path. A later
        // move-out makes it 2 and overwrites this with RESULT_OK.
        if (++mRemovedCount == 1) {
            setResult(2324, new Intent().putExtra("REMOVE_MEDIA_URI", media.getUri()));
        } else {
            setResult(RESULT_OK);
        }
    }

    @Override
    public void loadDetailInfoVideo(MediaObj media) {
        MediaHelper.showMediaDetails(this, media);
    }

    @Override
    public void emptyVideo() {
        // An emptied album finishes with plain RESULT_OK, whatever result an earlier removal set.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void confirmUnlockCurrVideo() {
        DialogUtils.showConfirmDialog(this, R.string.vault_msg_confirm_move_out_video,
                (dialog, which) -> mPresenter.unlockVideo(mCurrVideo));
    }

    @Override
    public void confirmRemoveCurrVideo() {
        DialogUtils.showConfirmDialog(this, R.string.vault_msg_confirm_delete_video,
                (dialog, which) -> mPresenter.removeVideo(mCurrVideo));
    }

    @Override
    public void shareCurrVideoViaOtherApps() {
        MediaHelper.shareMedia(this, mCurrVideo);
    }

    @Override
    public void showVideoFullScreen(boolean isFullScreen) {
        // Full screen hides the toolbar and bottom tabs, and leaving it shows them again.
        MyViewUtils.setVisibility(isFullScreen ? View.GONE : View.VISIBLE,
                findViewById(R.id.view_toolbar), viewBottomTabs);
    }

    @Override
    public void onClickImgLeft() {
        // The toolbar's left image behaves exactly like the back key.
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
    }
}
