/*
 * Presenter for the gallery album screen: it asks a GalleryMediaHelper for albums and, acting as
 * that helper's result callback, turns each outcome into a call on the view. setGalleryHelper must
 * run before getGalleryAlbums, because it both stores the helper and registers this presenter as
 * the helper's callback. Banner ads are requested only while the device is online.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.presenter;

import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.GetAlbumMediaResults;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.model.GalleryMediaHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.view.GalleryMediaMvpView;
import com.brirelor.applocker.applock.fingerprint.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Vector;

public class GalleryMediaPresenter extends BasePresenter<GalleryMediaMvpView>
        implements GetAlbumMediaResults {

    private GalleryMediaHelper mGalleryHelper;

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyGallery();
    }

    @Override
    public void getAlbumMediaError() {
        //no-implementation
    }

    @Override
    public void getAlbumMediaSuccess(Vector<? extends MediaAlbum> albums) {
        // The albums are copied into an ArrayList because the view takes an ArrayList while
        // results arrive as a Vector.
        ArrayList<MediaAlbum> albumList = new ArrayList<>();
        albumList.addAll(albums);
        getMvpView().loadGalleryAlbums(albumList);
    }

    public void getGalleryAlbums(String type) {
        mGalleryHelper.getGalleryAlbums(type);
    }

    public void setGalleryHelper(GalleryMediaHelper galleryHelper) {
        mGalleryHelper = galleryHelper;
        mGalleryHelper.setGetAlbumPhotoResult(this);
    }

    public void checkForLoadBannerAds() {
        // When offline nothing is called, so the view shows no banner.
        if (NetworkUtil.isConnectInternet(getMvpView().getContext())) {
            getMvpView().loadBannerAds();
        }
    }
}
