/*
 * Deletes a list of media files on a background thread while a modal progress dialog shows the
 * name of each finished item, then closes the dialog and tells the listener. Each AsyncTask
 * callback hands off to a named method: onPreExecute builds the dialog, doInBackground calls
 * deleteMedia, onProgressUpdate calls updateProgress and onPostExecute calls onDeleteFinished. The
 * dialog is created in onPreExecute, so updateProgress and onDeleteFinished depend on the task
 * being started through execute.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.utils.MyTextUtils;

import java.io.File;
import java.util.ArrayList;

public class DeleteMediaFilesTask extends AsyncTask<ArrayList<? extends MediaObj>, String, Void> {
    private static final String TAG = "DeleteMediaFilesTask";
    private Context mContext;
    private ProgressDialog mPrDialog;
    private DataManager mDataManager;
    private DeleteFilesListener mListener;

    public DeleteMediaFilesTask(Context context, DeleteFilesListener listener) {
        mContext = context;
        mListener = listener;
        mDataManager = ApplicationModules.getInstance().getDataManager();
    }

    /**
     * Asks the media scanner to update the gallery. From KitKat on it scans only the given file;
     * on older releases it announces the whole external storage as mounted.
     */
    private void sendBroadCastRefreshGallery(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(file));
            mContext.sendBroadcast(mediaScanIntent);
        } else {
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    protected Void deleteMedia(ArrayList<? extends MediaObj>... medias) {
        // Only the first list passed to execute is processed; any further lists are ignored.
        if (medias == null || medias[0] == null) {
            return null;
        }

        for (MediaObj media : medias[0]) {
            // Each item's getUri is used as a file path, and the scan broadcast is sent after the
            // delete so the gallery drops the entry.
            File curFile = new File(media.getUri());
            curFile.delete();
            sendBroadCastRefreshGallery(curFile);

            // Runs once per item, so with three items the dialog text changes three times and ends
            // on the last name.
            publishProgress(media.getName());
        }

        return null;
    }

    protected void onDeleteFinished(Void aVoid) {
        super.onPostExecute(aVoid);
        mPrDialog.dismiss();
        if (mListener != null) {
            mListener.onSuccess();
        }
    }

    protected void updateProgress(String... values) {
        super.onProgressUpdate(values);
        // values[0] is the single name sent by each publishProgress call in deleteMedia.
        mPrDialog.setMessage(MyTextUtils.format(mContext.getString(R.string.msg_deleting_item_success), values[0]));
    }

    @Override
    protected Void doInBackground(ArrayList<? extends MediaObj>... arrayLists) {
        return deleteMedia(arrayLists);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onDeleteFinished(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mPrDialog = new ProgressDialog(mContext);
        mPrDialog.setMessage(mContext.getString(R.string.msg_start_delete_media));
        mPrDialog.setCanceledOnTouchOutside(false);
        mPrDialog.show();
    }

    @Override
    protected void onProgressUpdate(String... values) {
        updateProgress(values);
    }

    public interface DeleteFilesListener {
        public void onSuccess();
    }
}
