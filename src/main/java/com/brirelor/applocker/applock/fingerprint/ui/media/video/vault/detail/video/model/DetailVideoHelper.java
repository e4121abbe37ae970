/*
 * Runs the vault actions for a single video, unlocking it or deleting it, as background tasks, and
 * reads the album and focus index from the Intent that opened the screen. Each result goes to the
 * VideoDetailResult set through setVideoDetailResult, and it is dropped if none has been set. Only
 * one task is tracked at a time, because starting an unlock or a delete first cancels whichever
 * task is still running.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.video.model;

import android.content.Context;
import android.content.Intent;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.DeleteMediaFilesTask;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.UnlockMediaFileFromVaultTask;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.utils.AppLogger;

import java.util.ArrayList;

public class DetailVideoHelper {
    private static final String TAG = "DetailVideoHelper";
    private Context mContext;
    private VideoDetailResult mVideoDetailResult;

    private UnlockMediaFileFromVaultTask mUnLockFileFromVaultTask;
    private DeleteMediaFilesTask mDeleteFileTask;

    public DetailVideoHelper(Context context) {
        mContext = context;
    }

    /*Tasks*/
    public void cancelTask() {
        // cancel(true) asks the task to stop and allows interruption. Setting the field to null
        // afterwards stops a later cancelTask call from cancelling the same task again.
        if (mUnLockFileFromVaultTask != null) {
            mUnLockFileFromVaultTask.cancel(true);
            mUnLockFileFromVaultTask = null;
        }
        if (mDeleteFileTask != null) {
            mDeleteFileTask.cancel(true);
            mDeleteFileTask = null;
        }
    }

    /*Unlock*/
    public void unlockVideoFromVault(final MediaObj media) {
        // Cancels any earlier unlock or delete before starting this one, so the two tasks never
        // run side by side from this helper.
        cancelTask();

        mUnLockFileFromVaultTask = new UnlockMediaFileFromVaultTask(mContext);
        mUnLockFileFromVaultTask.setUnlockMediaFilesFromVaultListener(new UnlockMediaFileFromVaultTask.UnlockMediaFilesFromVaultListener() {
            @Override
            public void unlockAllPhotoSuccess() {
                // The callback gives back the same media object that was passed in, so the
                // listener can find it in its own list.
                if(mVideoDetailResult != null) {
                    mVideoDetailResult.unlockVideoComplete(media);
                }
            }
        });

        // The task works on a list, so the single video goes into a list with one element.
        ArrayList<MediaObj> listUnlockVideos = new ArrayList<>();
        listUnlockVideos.add(media);
        mUnLockFileFromVaultTask.execute(listUnlockVideos);
    }

    /*Remove*/
    public void removeVideo(final MediaObj media) {
        cancelTask();
        mDeleteFileTask = new DeleteMediaFilesTask(mContext, new DeleteMediaFilesTask.DeleteFilesListener() {
            @Override
            public void onSuccess() {
                if(mVideoDetailResult != null) {
                    mVideoDetailResult.removeVideoComplete(media);
                }
            }
        });

        ArrayList<MediaObj> listDeleteVideos = new ArrayList<>();
        listDeleteVideos.add(media);
        mDeleteFileTask.execute(listDeleteVideos);
    }

    /*Utils for Detail Video Presenter*/
    public void getAlbumAndVideoFocusFromIntent(Intent i) {
        // A null Intent does nothing, and the listener is never called.
        if (i != null) {
            MediaAlbum album = (MediaAlbum) i.getSerializableExtra("video_album");
            // A missing "indexFocus" extra defaults to 0, which is the first item of the album's
            // full media list.
            int idFocus = i.getIntExtra("indexFocus", 0);
            AppLogger.d("idFocus: " + idFocus);
            // If there is no "video_album" extra, getVideoComplete is never called, so the
            // presenter never gets a video list.
            if (album != null && mVideoDetailResult != null) {
                mVideoDetailResult.getVideoComplete(album, idFocus);
            }
        }
    }

    public void setVideoDetailResult(VideoDetailResult videoDetailResult) {
        mVideoDetailResult = videoDetailResult;
    }
}
