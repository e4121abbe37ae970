/*
 * Loads the private photo albums on a background thread and reports the outcome to a single
 * GetAlbumMediaResults receiver. getPrivatePhotos cancels any running task before it starts a new
 * one, so at most one load from this helper is in flight. setGetAlbumPhotoResults must be called
 * before a load finishes, because the completion callback calls the receiver directly.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.GetAlbumMediaResults;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.GetPhotoInDeviceTask;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;

import java.util.Vector;

public class PrivatePhotoHelper {

    private Context mContext;
    private GetPhotoInDeviceTask mGetPhotoInDeviceTask;
    private GetAlbumMediaResults mGetPrivatePhotoResults;

    public PrivatePhotoHelper(Context context) {
        mContext = context;
    }

    public void getPrivatePhotos() {
        onCancelTask();
        mGetPhotoInDeviceTask = new GetPhotoInDeviceTask("GET_PRIVATE_PHOTO", mContext);
        mGetPhotoInDeviceTask.setGetPhotoInDeviceListener(new GetPhotoInDeviceTask.GetPhotoInDeviceListener() {
            @Override
            public void onGetPhotoComplete(Vector<MediaAlbum> albums) {
                // A null result and an empty vector are both reported as emptyAlbumMedia, never as
                // a success with no albums.
                if (albums == null || albums.isEmpty()) {
                    mGetPrivatePhotoResults.emptyAlbumMedia();
                } else {
                    mGetPrivatePhotoResults.getAlbumMediaSuccess(albums);
                }
            }
        });
        mGetPhotoInDeviceTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void onCancelTask() {
        if (mGetPhotoInDeviceTask != null) {
            mGetPhotoInDeviceTask.cancel(true);
            mGetPhotoInDeviceTask = null;
        }
    }

    public void setGetAlbumPhotoResults(GetAlbumMediaResults getAlbumPhotoResults) {
        mGetPrivatePhotoResults = getAlbumPhotoResults;
    }
}
