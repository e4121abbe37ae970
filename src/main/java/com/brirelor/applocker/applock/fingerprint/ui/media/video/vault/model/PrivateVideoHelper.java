/*
 * Loads the vault's video albums for a registered GetAlbumMediaResults. getPrivateVideos cancels
 * any earlier load, starts a new task and turns its result into exactly one of two callbacks.
 * onCancelTask is the same cancel step, exposed for callers.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.model;

import android.content.Context;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.GetAlbumMediaResults;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.GetVideoInDeviceTask;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;

import java.util.Vector;

/**
 * Loads the vault's video albums on a background task and reports them to the registered
 * GetAlbumMediaResults.
 */
public class PrivateVideoHelper {

    private Context mContext;
    /**
     * Must be set before a started load completes, since the task's listener reports only through
     * it.
     */
    private GetAlbumMediaResults mGetAlbumMediaResults;
    private GetVideoInDeviceTask mGetVideoInDeviceTask;

    public PrivateVideoHelper(Context context) {
        mContext = context;
    }

    public void getPrivateVideos() {
        // Cancels any load still running first, so only the latest call can report back.
        onCancelTask();
        mGetVideoInDeviceTask = new GetVideoInDeviceTask("GET_PRIVATE_VIDEO", mContext);
        mGetVideoInDeviceTask.setGetVideoInDeviceListener(new GetVideoInDeviceTask.GetVideoInDeviceListener() {
            @Override
            public void onGetVideosComplete(Vector<MediaAlbum> mediaAlbumVector) {
                // A null result and an empty one are both reported as emptyAlbumMedia.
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

    public void onCancelTask() {
        if (mGetVideoInDeviceTask != null) {
            mGetVideoInDeviceTask.cancel(true);
            // Nulling the field makes a repeated cancel a no-op.
            mGetVideoInDeviceTask = null;
        }
    }
}
