/*
 * Forwards a request for the device's media albums of a given type to DeviceMediaManager, passing
 * along whatever result callback was stored through setGetAlbumPhotoResult.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.model;

import android.content.Context;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.DeviceMediaManager;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.GetAlbumMediaResults;

public class GalleryMediaHelper {

    private Context mContext;
    /**
     * Receives the album results; it stays null until set, and getGalleryAlbums passes it on
     * as-is.
     */
    private GetAlbumMediaResults mGetPhotoResult;

    public GalleryMediaHelper(Context context) {
        mContext = context;
    }

    public void getGalleryAlbums(String type) {
        DeviceMediaManager.getMediaAlbumsInDevice(mContext, type, mGetPhotoResult);
    }

    public void setGetAlbumPhotoResult(GetAlbumMediaResults albumPhotoResults) {
        mGetPhotoResult = albumPhotoResults;
    }
}
