/*
 * Runs a background query for device media of a given type and passes the outcome to the results
 * callback. A non-empty list goes to getAlbumMediaSuccess, and a null or empty list goes to
 * emptyAlbumMedia. setGetAlbumMediaResults must be called before a query finishes, because the
 * listener reads that field when the task reports.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media;

import android.content.Context;
import android.os.AsyncTask;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.GetAlbumMediaResults;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.GetMediaInDeviceTask;

public class PrivateMediaHelper {
    private Context mContext;
    private GetAlbumMediaResults mGetMediaResults;
    private GetMediaInDeviceTask mGetMediaTask;

    public PrivateMediaHelper(Context context) {
        mContext = context;
    }

    public void getPrivateMedia(String type, boolean isDevice) {
        // Cancels any query still running, so only the latest request reports results.
        onCancelTask();
        mGetMediaTask = new GetMediaInDeviceTask(type, mContext, isDevice);
        mGetMediaTask.setItfMediaInDeviceListener(medias -> {
            if (medias != null && !medias.isEmpty()) {
                mGetMediaResults.getAlbumMediaSuccess(medias);
            } else {
                mGetMediaResults.emptyAlbumMedia();
            }
        });

        // The thread pool executor lets this query run alongside other AsyncTasks instead of
        // waiting behind them in the serial queue.
        mGetMediaTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void onCancelTask() {
        if (mGetMediaTask != null) {
            mGetMediaTask.cancel(true);
            mGetMediaTask = null;
        }
    }

    public void setGetAlbumMediaResults(GetAlbumMediaResults results) {
        mGetMediaResults = results;
    }
}
