/*
 * Passes private-video loading between a helper and the attached view. setPrivateVideoHelper must
 * run before getPrivateVideos or onCancelTask, because both use the helper field, and it registers
 * this presenter as the helper's result callback. Results come back through emptyAlbumMedia and
 * getAlbumMediaSuccess, which forward them to the view. Every view call goes through getMvpView,
 * so a view must be attached first.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.GetAlbumMediaResults;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.model.PrivateVideoHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.view.PrivateVideoMvpView;
import com.brirelor.applocker.applock.fingerprint.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Vector;

public class PrivateVideoPresenter extends BasePresenter<PrivateVideoMvpView> implements GetAlbumMediaResults {
    private PrivateVideoHelper mPrivateVideoHelper;
    private Context mContext;

    public PrivateVideoPresenter(Context context) {
        mContext = context;
    }

    public void addNewPrivateVideoFromGallery() {
        getMvpView().addNewPrivateVideos();
    }

    public void checkForLoadBannerAds() {
        // Banner ads are requested only when the view's context reports an internet connection;
        // with no connection nothing is loaded.
        if (NetworkUtil.isConnectInternet(getMvpView().getContext())) {
            getMvpView().loadBannerAds();
        }
    }

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyPrivateVideo();
    }

    @Override
    public void getAlbumMediaError() {

    }

    @Override
    public void getAlbumMediaSuccess(Vector<? extends MediaAlbum> albums) {
        // The view takes an ArrayList of MediaAlbum, so the Vector of some MediaAlbum subtype is
        // copied into a new list of the base type.
        ArrayList<MediaAlbum> mediaAlbums = new ArrayList<>();
        mediaAlbums.addAll(albums);
        getMvpView().loadPrivateAlbumVideos(mediaAlbums);
    }

    @SuppressLint("CheckResult")
    public void getPrivateVideos() {
        mPrivateVideoHelper.getPrivateVideos();
    }

    public void onCancelTask() {
        mPrivateVideoHelper.onCancelTask();
    }

    public void setPrivateVideoHelper(PrivateVideoHelper privateVideoHelper) {
        mPrivateVideoHelper = privateVideoHelper;
        // After this the helper reports its results to this presenter's GetAlbumMediaResults
        // methods.
        mPrivateVideoHelper.setGetAlbumMediaResults(this);
    }
}
