/*
 * Connects the gallery video view to GalleryVideoHelper. View requests are forwarded to the
 * helper, and the helper's album results come back here to be turned into view updates.
 * setGalleryVideoHelper must run before getGalleryAlbums or onCancelTask, because it both stores
 * the helper and registers this presenter as the helper's result callback.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.presenter;

import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.GetAlbumMediaResults;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.model.GalleryVideoHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.view.GalleryVideoMvpView;
import com.brirelor.applocker.applock.fingerprint.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Vector;

public class GalleryVideoPresenter extends BasePresenter<GalleryVideoMvpView> implements GetAlbumMediaResults {

    private GalleryVideoHelper mGalleryVideoHelper;

    public void setGalleryVideoHelper(GalleryVideoHelper galleryVideoHelper) {
        mGalleryVideoHelper = galleryVideoHelper;
        mGalleryVideoHelper.setGetAlbumMediaResults(this);
    }

    public void getGalleryAlbums() {
        mGalleryVideoHelper.getGalleryAlbums();
    }

    public void onCancelTask() {
        mGalleryVideoHelper.onCancelTask();
    }

    @Override
    public void getAlbumMediaError() {
        getMvpView().emptyGallery();
    }

    @Override
    public void getAlbumMediaSuccess(Vector<? extends MediaAlbum> albumVideoList) {
        // The Vector is copied into an ArrayList because the view takes an ArrayList of
        // MediaAlbum. The wildcard element type is widened to MediaAlbum on the way.
        ArrayList<MediaAlbum> videoAlbums = new ArrayList<>();
        videoAlbums.addAll(albumVideoList);
        getMvpView().loadGalleryAlbums(videoAlbums);
    }

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyGallery();
    }

    public void checkForLoadBannerAds() {
        // Banner ads are requested only when the connectivity check passes. Otherwise nothing is
        // shown or retried here.
        if (NetworkUtil.isConnectInternet(getMvpView().getContext())) {
            getMvpView().loadBannerAds();
        }
    }

}
