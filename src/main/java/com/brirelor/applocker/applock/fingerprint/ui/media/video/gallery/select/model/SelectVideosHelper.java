/*
 * Reads a video album passed in an Intent and moves chosen media into the vault on a background
 * task. Both results are reported through one GetAlbumVideoAndMoveToVaultResult callback. That
 * callback must be set before either method is used, because both call it directly. At most one
 * move task is held, and starting a new move cancels the previous one.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.select.model;

import android.content.Context;
import android.content.Intent;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.MoveMediaFilesToVaultTask;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;

import java.util.ArrayList;

public class SelectVideosHelper {
    private static final String TAG = SelectVideosHelper.class.getSimpleName();
    private Context mContext;
    private GetAlbumVideoAndMoveToVaultResult mGetAlbumVideoAndMoveToVaultResult;
    private MoveMediaFilesToVaultTask moveVideoToVaultTask;
    private String mNameAlbum;

    public SelectVideosHelper(Context context) {
        this.mContext = context;
    }

    /**
     * A null intent or a missing video_album extra returns with no callback, so the caller gets
     * neither a title nor an album. When the album is found, its name is reported before the album
     * itself.
     */
    public void getAlbumFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        MediaAlbum album = (MediaAlbum) intent.getSerializableExtra("video_album");
        if (album != null) {
            mNameAlbum = album.getName();
            mGetAlbumVideoAndMoveToVaultResult.getAlbumNameComplete(mNameAlbum);
            mGetAlbumVideoAndMoveToVaultResult.onSuccess(album);
        }
    }

    public void setGetAlbumVideoAndMoveToVaultResult(GetAlbumVideoAndMoveToVaultResult getAlbumVideoAndMoveToVaultResult) {
        this.mGetAlbumVideoAndMoveToVaultResult = getAlbumVideoAndMoveToVaultResult;
    }

    /**
     * Any previous move is cancelled first. The list is passed to the task as its execute
     * argument, and the task's boolean outcome picks the success or the failed callback.
     */
    public void moveVideosToPrivateVault(ArrayList<MediaObj> listMedias) {
        onCancelTask();
        moveVideoToVaultTask = new MoveMediaFilesToVaultTask(mContext);
        moveVideoToVaultTask.setMoveMediaFilesListener(success -> {
            if (success) {
                mGetAlbumVideoAndMoveToVaultResult.moveAllVideoToVaultSuccess();
            } else {
                mGetAlbumVideoAndMoveToVaultResult.moveAllVideoToVaultFailed();
            }
        });
        moveVideoToVaultTask.execute(listMedias);
    }

    /**
     * Nulling the field after cancel makes repeated calls do nothing.
     */
    public void onCancelTask() {
        if (moveVideoToVaultTask != null) {
            moveVideoToVaultTask.cancel(true);
            moveVideoToVaultTask = null;
        }
    }
}
