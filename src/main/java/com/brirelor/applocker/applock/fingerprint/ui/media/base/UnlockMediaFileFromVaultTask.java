/*
 * Has the same three stages as the move into the vault, in reverse. The origin map is read once,
 * entries of moved files are removed, and it is written back once at the end. The listener always
 * hears unlockAllPhotoSuccess: a file that fails to move is only skipped, and its map entry stays
 * for a later try.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.utils.MyTextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Moves vault files of the first list back to where they came from while showing a progress
 * dialog. A file whose old path is unknown goes to a folder named after its vault album on
 * external storage; a path taken meanwhile gets a free name beside it.
 */
public class UnlockMediaFileFromVaultTask extends AsyncTask<ArrayList<? extends MediaObj>, String, Void> {
    private Context mContext;
    private ProgressDialog mPrDialog;
    private UnlockMediaFilesFromVaultListener mListener;

    public UnlockMediaFileFromVaultTask(Context context) {
        mContext = context;
    }

    public void setUnlockMediaFilesFromVaultListener(UnlockMediaFilesFromVaultListener listener) {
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
    protected Void doInBackground(ArrayList<? extends MediaObj>... medias) {
        HashMap<String, String> originalPaths = MediaHelper.getOriginalPaths(mContext);
        for (MediaObj media : medias[0]) {
            File from = new File(media.getUri());
            // Looked up by absolute path, the same form as the keys written by
            // MoveMediaFilesToVaultTask.
            String originalPath = originalPaths.get(from.getAbsolutePath());
            File to = originalPath != null ? new File(originalPath)
                    : new File(Environment.getExternalStorageDirectory(), from.getParentFile().getName() + "/" + from.getName());
            to = FileManager.getFreeFile(to);
            if (FileManager.moveFile(from, to)) {
                // Removed only after a move succeeds, so a file that stays in the vault keeps its
                // way back.
                originalPaths.remove(from.getAbsolutePath());
                // The scan is on the new location, so the gallery lists the file again.
                MediaHelper.scanFile(mContext, to);
                publishProgress(media.getName());
            }
        }
        MediaHelper.saveOriginalPaths(mContext, originalPaths);
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        mPrDialog.setMessage(MyTextUtils.format(mContext.getString(R.string.vault_msg_moved_item), values[0]));
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        mPrDialog.dismiss();
        if (mListener != null) {
            mListener.unlockAllPhotoSuccess();
        }
    }

    public interface UnlockMediaFilesFromVaultListener {
        void unlockAllPhotoSuccess();
    }
}
