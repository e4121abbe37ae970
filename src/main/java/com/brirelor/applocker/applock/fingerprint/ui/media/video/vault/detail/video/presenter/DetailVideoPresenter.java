/*
 * Holds the list of videos being browsed and the current focus index, passing user actions to the
 * view or the helper. setDetailVideoHelper must be called first, because it registers this
 * presenter as the helper's result listener and every other action uses the helper.
 * getAlbumAndVideoFocus fills the list through getVideoComplete, and until then mVideos is null.
 * Moving next or previous stays within the list's bounds. When an unlock or removal completes, the
 * video is taken out of the list and the focus steps back.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.video.presenter;

import android.content.Intent;

import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.video.model.DetailVideoHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.video.model.VideoDetailResult;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.video.view.DetailVideoMvpView;

import java.util.Vector;

public class DetailVideoPresenter extends BasePresenter<DetailVideoMvpView> implements VideoDetailResult {
    private DetailVideoHelper mDetailVideoHelper;
    private Vector<MediaObj> mVideos;
    /**
     * Index into mVideos, not into the album's full media list.
     */
    private int mIdCurFocus;
    private boolean mIsShowVideoFullScreen;

    public DetailVideoPresenter() {
        mIsShowVideoFullScreen = false;
    }

    public void setDetailVideoHelper(DetailVideoHelper detailVideoHelper) {
        mDetailVideoHelper = detailVideoHelper;
        mDetailVideoHelper.setVideoDetailResult(this);
    }

    public void cancelAllTask() {
        mDetailVideoHelper.cancelTask();
    }

    public void getAlbumAndVideoFocus(Intent i) {
        mDetailVideoHelper.getAlbumAndVideoFocusFromIntent(i);
    }

    public void loadDetailVideo(MediaObj media) {
        getMvpView().loadDetailInfoVideo(media);
    }

    public void confirmUnlockCurrVideo() {
        getMvpView().confirmUnlockCurrVideo();
    }

    public void confirmForRemoveCurrVideo() {
        getMvpView().confirmRemoveCurrVideo();
    }


    public void removeVideo(MediaObj media) {
        mDetailVideoHelper.removeVideo(media);
    }

    public void unlockVideo(final MediaObj media) {
        mDetailVideoHelper.unlockVideoFromVault(media);
    }

    public void playNextVideo() {
        // At the last video the index stays the same, but displayVideos is still called with the
        // unchanged index.
        if (mIdCurFocus < mVideos.size() - 1) {
            mIdCurFocus++;
        }
        getMvpView().displayVideos(mVideos, mIdCurFocus);
    }

    public void playPrevVideo() {
        if (mIdCurFocus > 0) {
            mIdCurFocus--;
        }
        getMvpView().displayVideos(mVideos, mIdCurFocus);
    }

    public void shareVideoViaSocialApps() {
        getMvpView().shareCurrVideoViaOtherApps();
    }

    /*Videoview event*/
    public void showVideoFullScreen() {
        // Each call switches the stored state, and the view gets the new value, so the first call
        // asks for full screen.
        mIsShowVideoFullScreen = !mIsShowVideoFullScreen;
        getMvpView().showVideoFullScreen(mIsShowVideoFullScreen);
    }

    /*Remove*/
    @Override
    public void removeVideoComplete(MediaObj mediaObj) {
        getMvpView().removeVideoSuccess(mediaObj);
        removeVideoInAlbumAndRefreshView(mediaObj);
    }

    public void removeVideoInAlbumAndRefreshView(MediaObj media) {
        // Vector.remove(Object) removes the first element that equals the given one. Playing the
        // previous video then moves the focus back by one, but never below 0. Example: with three
        // videos and focus 2, removing that video leaves two videos and a focus of 1, which is the
        // new last video. With focus 0, the index stays 0 and shows the video that used to be
        // second.
        mVideos.remove(media);
        if (mVideos.isEmpty()) {
            getMvpView().emptyVideo();
        } else {
            playPrevVideo();
        }
    }

    /*Unlock*/
    @Override
    public void unlockVideoComplete(MediaObj media) {
        getMvpView().unlockVideoSuccess(media);
        removeVideoInAlbumAndRefreshView(media);
    }

    @Override
    public void getVideoComplete(MediaAlbum album, int idFocus) {
        // idFocus counts positions in the whole album, which can include items that are not
        // videos. So the video is found again by name in the filtered list. Example: album [photo,
        // videoA, videoB] with idFocus 2 gives the name videoB, mVideos becomes [videoA, videoB],
        // and the focus becomes 1.
        int idMediaSelected = idFocus;
        String nameMediaSelected = album.getMediaList().get(idFocus).getName();
        // The list is created on first use and cleared on later calls, so the view keeps working
        // with the same Vector instance.
        if (mVideos == null) {
            mVideos = new Vector<>();
        }
        mVideos.clear();

        for (MediaObj media : album.getMediaList()) {
            if (media.isVideo()) mVideos.add(media);
        }

        for (MediaObj video : mVideos) {
            // The first video with a matching name wins. If no name matches, the album index is
            // kept unchanged.
            if (video.getName().equals(nameMediaSelected)) {
                idMediaSelected = mVideos.indexOf(video);
                break;
            }
        }
        mIdCurFocus = idMediaSelected;
        getMvpView().displayVideos(mVideos, mIdCurFocus);
    }
}
