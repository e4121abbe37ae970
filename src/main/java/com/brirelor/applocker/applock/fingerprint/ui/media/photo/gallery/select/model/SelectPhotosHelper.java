/*
 * Reads the chosen album from the launching Intent and runs MoveMediaFilesToVaultTask to move
 * selected media into the vault, reporting both through a GetAlbumAndMoveToVaultResult. That
 * callback must be set before either method is called, since both use it without a null check. At
 * most one move task is kept; starting another cancels the previous one first.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.model;

import android.content.Context;
import android.content.Intent;

import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.MoveMediaFilesToVaultTask;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;

import java.util.ArrayList;

public class SelectPhotosHelper {
    public static final String TAG = "SelectPhotosHelper";

    private DataManager mDataManager;
    private Context mContext;
    private GetAlbumAndMoveToVaultResult mGetAlbumAndMoveToVaultResult;
    private String mNameAlbum;

    private MoveMediaFilesToVaultTask movePhotosTask;

    public SelectPhotosHelper(Context context) {
        this.mContext = context;
        this.mDataManager = ApplicationModules.getInstance().getDataManager();
    }

    public void getAlbumFromIntent(final Intent intent) {
        // A missing intent or a missing photo_album extra reports nothing, so the caller gets no
        // callback at all in that case.
        if (intent != null) {
            final MediaAlbum album = (MediaAlbum) intent.getSerializableExtra("photo_album");

            if (album != null) {
                mNameAlbum = album.getName();
                // The name is reported before the album itself.
                mGetAlbumAndMoveToVaultResult.getAlbumNameComplete(mNameAlbum);
                mGetAlbumAndMoveToVaultResult.onSuccess(album);
            }
        }
    }

    public void movePhotosToPrivateVault(ArrayList<MediaObj> listPhotos) {

        // Cancelling first means a second call replaces a running move instead of running
        // alongside it.
        onCancelTask();
        movePhotosTask = new MoveMediaFilesToVaultTask(mContext);

        // The task's boolean outcome is mapped to either the success or the failed callback.
        movePhotosTask.setMoveMediaFilesListener(success -> {
            if (success) {
                mGetAlbumAndMoveToVaultResult.moveAllPhotoToVaultSuccess();
            } else {
                mGetAlbumAndMoveToVaultResult.moveAllPhotoToVaultFailed();
            }
        });

        movePhotosTask.execute(listPhotos);
    }

    public void onCancelTask() {
        if (movePhotosTask != null) {
            movePhotosTask.cancel(true);
            // Nulling the reference makes a repeated call do nothing.
            movePhotosTask = null;
        }
    }

    public void setGetAlbumAndMoveToVaultResult(GetAlbumAndMoveToVaultResult getAlbumAndMoveToVaultResult) {
        mGetAlbumAndMoveToVaultResult = getAlbumAndMoveToVaultResult;
    }
}
