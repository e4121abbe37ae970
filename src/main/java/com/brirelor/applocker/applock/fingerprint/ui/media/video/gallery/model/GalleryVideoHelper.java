/*
 * Loads the device's video albums on a background task and reports the outcome to a
 * GetAlbumMediaResults callback. setGetAlbumMediaResults must be called before getGalleryAlbums,
 * because the completion listener calls that callback directly. At most one load task is held at a
 * time.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.model;

import android.content.Context;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.GetAlbumMediaResults;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.GetVideoInDeviceTask;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;

import java.util.Vector;

public class GalleryVideoHelper {

    private Context mContext;
    private GetAlbumMediaResults mGetAlbumMediaResults;
    private GetVideoInDeviceTask mGetVideoInDeviceTask;

    public GalleryVideoHelper(Context context) {
        mContext = context;
    }

    /**
     * Any earlier load is cancelled first, so only the newest task is kept in the field.
     */
    public void getGalleryAlbums() {
        onCancelTask();
        mGetVideoInDeviceTask = new GetVideoInDeviceTask("GET_GALLERY_VIDEO", mContext);
        mGetVideoInDeviceTask.setGetVideoInDeviceListener(new GetVideoInDeviceTask.GetVideoInDeviceListener() {
            @Override
            public void onGetVideosComplete(Vector<MediaAlbum> mediaAlbumVector) {
                // A null result and an empty result are treated alike and reported as
                // emptyAlbumMedia, never as an error.
                if (mediaAlbumVector == null || mediaAlbumVector.isEmpty()) {
                    mGetAlbumMediaResults.emptyAlbumMedia();
                } else {
                    mGetAlbumMediaResults.getAlbumMediaSuccess(mediaAlbumVector);
                }
            }
        });
        mGetVideoInDeviceTask.execute();
    }

    public void setGetAlbumMediaResults(GetAlbumMediaResults getAlbumMediaResults) {
        this.mGetAlbumMediaResults = getAlbumMediaResults;
    }

    /**
     * Clearing the field after cancel makes a second call do nothing.
     */
    public void onCancelTask() {
        if (mGetVideoInDeviceTask != null) {
            mGetVideoInDeviceTask.cancel(true);
            mGetVideoInDeviceTask = null;
        }
    }
}
