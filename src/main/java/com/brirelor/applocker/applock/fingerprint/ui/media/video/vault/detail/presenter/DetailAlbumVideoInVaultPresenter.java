package com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.presenter;

import android.content.Intent;

import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.model.DetailAlbumVideoInVaultHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.model.DetailAlbumVideoInVaultResult;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.view.DetailAlbumVideoInVaultMvpView;
import com.brirelor.applocker.applock.fingerprint.utils.NetworkUtil;

import java.util.ArrayList;

/**
 * Holds one vault album's videos, the view or edit mode and the edit mode's selection. Back never
 * finishes directly: edit mode returns to view mode, view mode returns to the vault.
 */
public class DetailAlbumVideoInVaultPresenter extends BasePresenter<DetailAlbumVideoInVaultMvpView>
        implements DetailAlbumVideoInVaultResult {

    private DetailAlbumVideoInVaultHelper mHelper;
    private MediaAlbum mAlbum;
    private ArrayList<MediaObj> mVideos = new ArrayList<>();
    private ArrayList<MediaObj> mSelectedVideos = new ArrayList<>();
    private boolean mIsEditMode;

    /**
     * Also registers this presenter as the helper's callback, so it must run before
     * getVideoAlbumInVault.
     */
    public void setDetailAlbumVideoInVaultHelper(DetailAlbumVideoInVaultHelper helper) {
        mHelper = helper;
        mHelper.setDetailAlbumVideoInVaultResult(this);
    }

    public void loadDefaultScreen() {
        getMvpView().loadScreenViewVideo();
        if (NetworkUtil.isConnectInternet(getMvpView().getContext())) {
            getMvpView().loadBannerAds();
        }
    }

    public void getVideoAlbumInVault(Intent intent) {
        mHelper.getAlbumFromIntent(intent);
    }

    /**
     * A vault album may also hold photos; only its videos are listed.
     */
    @Override
    public void getAlbumComplete(MediaAlbum album) {
        mAlbum = album;
        mVideos.clear();
        for (MediaObj media : album.getMediaList()) {
            if (media.isVideo()) mVideos.add(media);
        }
        getMvpView().showTitleToolbar(album.getName());
        getMvpView().displayVideoInAlbum(mVideos);
    }

    public void cancelAllTaskExisted() {
        mHelper.cancelTask();
    }

    public void onBackPressed() {
        if (mIsEditMode) {
            updateCurrScreen();
        } else {
            getMvpView().onReturnVideoVault();
        }
    }

    /**
     * Switches between view and edit mode; either way the selection starts empty.
     */
    public void updateCurrScreen() {
        mIsEditMode = !mIsEditMode;
        for (MediaObj video : mVideos) {
            video.setSelected(false);
        }
        mSelectedVideos.clear();
        getMvpView().justUnSelectAllVideos();
        if (mIsEditMode) {
            getMvpView().loadScreenEditVideos();
        } else {
            getMvpView().loadScreenViewVideo();
        }
    }

    /**
     * Call this after the video's selected flag has been flipped.
     */
    public void updateListVideoSelect(MediaObj video) {
        if (video.isSelected()) {
            mSelectedVideos.add(video);
        } else {
            mSelectedVideos.remove(video);
        }
        updateSelectAllState();
    }

    public void updateAllVideoSelected(ArrayList<MediaObj> videos) {
        mSelectedVideos.clear();
        for (MediaObj video : videos) {
            if (video.isSelected()) mSelectedVideos.add(video);
        }
        updateSelectAllState();
    }

    private void updateSelectAllState() {
        if (!mVideos.isEmpty() && mSelectedVideos.size() == mVideos.size()) {
            getMvpView().justSelectedAllVideos();
        } else {
            getMvpView().justUnSelectAllVideos();
        }
    }

    public void validateForRemoveAllVideoSelected() {
        if (mSelectedVideos.isEmpty()) {
            getMvpView().emptyVideoSelected();
        } else {
            getMvpView().confirmRemoveVideoSelected();
        }
    }

    public void validateForUnLockAllVideoSelected() {
        if (mSelectedVideos.isEmpty()) {
            getMvpView().emptyVideoSelected();
        } else {
            getMvpView().confirmUnlockVideoSelected();
        }
    }

    public void deleteAllVideoSelected() {
        mHelper.removeVideos(new ArrayList<>(mSelectedVideos));
    }

    public void unLockAllVideoSelected() {
        mHelper.unlockVideosFromVault(new ArrayList<>(mSelectedVideos));
    }

    @Override
    public void removeVideosComplete(ArrayList<MediaObj> videos) {
        removeVideosAndRefreshView(videos);
    }

    @Override
    public void unlockVideosComplete(ArrayList<MediaObj> videos) {
        removeVideosAndRefreshView(videos);
    }

    /**
     * Drops the video a detail screen removed or moved out, found by its path.
     */
    public void removeVideoAndRefreshView(String uri) {
        ArrayList<MediaObj> removed = new ArrayList<>();
        for (MediaObj video : mVideos) {
            if (video.getUri().equals(uri)) removed.add(video);
        }
        removeVideosAndRefreshView(removed);
    }

    /**
     * An emptied album returns to the vault.
     */
    private void removeVideosAndRefreshView(ArrayList<MediaObj> videos) {
        mVideos.removeAll(videos);
        mAlbum.getMediaList().removeAll(videos);
        mSelectedVideos.removeAll(videos);
        if (mVideos.isEmpty()) {
            getMvpView().onReturnVideoVault();
        } else {
            getMvpView().displayVideoInAlbum(mVideos);
            updateSelectAllState();
        }
    }

    /**
     * The index sent on is the video's position in the whole album.
     */
    public void loadDetailVideo(MediaObj video) {
        getMvpView().loadDetailVideo(mAlbum.getMediaList().indexOf(video), mAlbum);
    }
}
