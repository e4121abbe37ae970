/*
 * Works in three stages. onPreExecute shows a dialog that a touch outside cannot close;
 * doInBackground moves the files and updates the origin map; onPostExecute closes the dialog and
 * reports. The origin map is read once, pruned, extended and written back once. A file that fails
 * to move does not stop the others.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.utils.MyTextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Moves the files of the first list into the vault while showing a progress dialog. Each file goes
 * to the vault album named after its source folder, and its old path is remembered for the way
 * back. The listener hears once whether every file moved.
 */
public class MoveMediaFilesToVaultTask extends AsyncTask<ArrayList<? extends MediaObj>, String, Boolean> {
    private Context mContext;
    private ProgressDialog mPrDialog;
    private MoveMediaFilesListener mListener;

    public MoveMediaFilesToVaultTask(Context context) {
        mContext = context;
    }

    public void setMoveMediaFilesListener(MoveMediaFilesListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        mPrDialog = new ProgressDialog(mContext);
        mPrDialog.setMessage(mContext.getString(R.string.vault_msg_moving));
        mPrDialog.setCanceledOnTouchOutside(false);
        mPrDialog.show();
    }

    @Override
    protected Boolean doInBackground(ArrayList<? extends MediaObj>... medias) {
        File vault = FileManager.getPrivateVaultFolder();
        // Read once before the loop and saved once after it, so each run costs one preferences
        // read and one write, whatever the list size.
        HashMap<String, String> originalPaths = MediaHelper.getOriginalPaths(mContext);
        // entries of vault files deleted since are dropped
        for (Iterator<String> it = originalPaths.keySet().iterator(); it.hasNext(); ) {
            if (!new File(it.next()).exists()) it.remove();
        }
        boolean success = true;
        for (MediaObj media : medias[0]) {
            File from = new File(media.getUri());
            // The album is named after the source's parent folder: /sdcard/DCIM/Camera/a.jpg goes
            // to the vault's Camera folder as a.jpg.
            File album = new File(vault, from.getParentFile().getName());
            File to = FileManager.getFreeFile(new File(album, from.getName()));
            if (FileManager.moveFile(from, to)) {
                // Keyed by the vault path with the source path as value, the same form that
                // UnlockMediaFileFromVaultTask looks up to send the file back.
                originalPaths.put(to.getAbsolutePath(), from.getAbsolutePath());
                // The scan is on the old path, so the gallery drops the file that is gone.
                MediaHelper.scanFile(mContext, from);
                publishProgress(media.getName());
            } else {
                // The loop goes on after a failure. With ten files and one failure, nine move and
                // the listener still gets false.
                success = false;
            }
        }
        MediaHelper.saveOriginalPaths(mContext, originalPaths);
        return success;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        // Runs on the UI thread once for each moved file and replaces the dialog text with that
        // file's name.
        mPrDialog.setMessage(MyTextUtils.format(mContext.getString(R.string.vault_msg_moved_item), values[0]));
    }

    @Override
    protected void onPostExecute(Boolean success) {
        mPrDialog.dismiss();
        if (mListener != null) {
            mListener.onMoveComplete(success);
        }
    }

    public interface MoveMediaFilesListener {
        void onMoveComplete(boolean success);
    }
}
