/*
 * Sits between PrivatePhotoHelper and a PrivatePhotoMvpView: it asks the helper for private albums
 * and turns the helper's callbacks into calls on the view. setPhotoHelper must run before
 * getPrivatePhotos. A view must be attached before any callback or ad check, since each one uses
 * getMvpView directly.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.GetAlbumMediaResults;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.model.PrivatePhotoHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.view.PrivatePhotoMvpView;
import com.brirelor.applocker.applock.fingerprint.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Vector;

public class PrivatePhotoPresenter extends BasePresenter<PrivatePhotoMvpView> implements GetAlbumMediaResults {

    private PrivatePhotoHelper mPhotoHelper;
    private Context mContext;

    public PrivatePhotoPresenter(Context context) {
        mContext = context;
    }

    @SuppressLint("CheckResult")
    public void getPrivatePhotos() {
        mPhotoHelper.getPrivatePhotos();
    }

    public void checkForLoadBannerAds() {
        if (NetworkUtil.isConnectInternet(getMvpView().getContext())) {
            getMvpView().loadBannerAds();
        }
    }

    public void onCancelTask() {
        if (mPhotoHelper != null) {
            mPhotoHelper.onCancelTask();
        }
    }

    public void setPhotoHelper(PrivatePhotoHelper photoHelper) {
        mPhotoHelper = photoHelper;
        // Registers this presenter as the helper's result receiver, so load outcomes arrive in the
        // three overrides below.
        mPhotoHelper.setGetAlbumPhotoResults(this);
    }

    @Override
    public void getAlbumMediaSuccess(Vector<? extends MediaAlbum> listMediaAlbum) {
        ArrayList<MediaAlbum> listAlbums = new ArrayList<>();
        // Copies the vector into a new ArrayList because the view method takes an ArrayList.
        listAlbums.addAll(listMediaAlbum);
        getMvpView().loadPrivateAlbumPhotos(listAlbums);
    }

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyPrivatePhotos();
    }

    @Override
    public void getAlbumMediaError() {
        getMvpView().emptyPrivatePhotos();
    }
}
