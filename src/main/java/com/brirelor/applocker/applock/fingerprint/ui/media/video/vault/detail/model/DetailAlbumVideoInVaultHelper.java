/*
 * Sits between the vault album presenter and the background media tasks. The presenter registers a
 * DetailAlbumVideoInVaultResult first, then asks for the album or for a delete or move-out, and
 * each result comes back through that callback. Both task fields are cleared by cancelTask before
 * a new task starts, so a new request replaces whatever was still running.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.model;

import android.content.Context;
import android.content.Intent;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.DeleteMediaFilesTask;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.UnlockMediaFileFromVaultTask;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;

import java.util.ArrayList;

/**
 * Reads the album passed as "video_album" and runs one delete or move-out task at a time over a
 * list of its videos, reporting to the DetailAlbumVideoInVaultResult.
 */
public class DetailAlbumVideoInVaultHelper {
    private Context mContext;
    /**
     * Must be set before any request, since every report is sent through it.
     */
    private DetailAlbumVideoInVaultResult mResult;

    /**
     * Of these two fields, at most one is non-null at a time, because each start cancels both
     * first.
     */
    private UnlockMediaFileFromVaultTask mUnLockFilesTask;
    private DeleteMediaFilesTask mDeleteFilesTask;

    public DetailAlbumVideoInVaultHelper(Context context) {
        mContext = context;
    }

    public void setDetailAlbumVideoInVaultResult(DetailAlbumVideoInVaultResult result) {
        mResult = result;
    }

    /**
     * With no intent or no album, nothing is reported.
     */
    public void getAlbumFromIntent(Intent intent) {
        if (intent == null) return;
        MediaAlbum album = (MediaAlbum) intent.getSerializableExtra("video_album");
        if (album != null) {
            // Reported at once on the calling thread, not from a task.
            mResult.getAlbumComplete(album);
        }
    }

    public void cancelTask() {
        if (mUnLockFilesTask != null) {
            // Cancels with interruption; nulling the field makes a later cancelTask skip it.
            mUnLockFilesTask.cancel(true);
            mUnLockFilesTask = null;
        }
        if (mDeleteFilesTask != null) {
            mDeleteFilesTask.cancel(true);
            mDeleteFilesTask = null;
        }
    }

    public void unlockVideosFromVault(final ArrayList<MediaObj> videos) {
        cancelTask();
        mUnLockFilesTask = new UnlockMediaFileFromVaultTask(mContext);
        // The completion hands back the same list that was started, so the caller removes exactly
        // those videos.
        mUnLockFilesTask.setUnlockMediaFilesFromVaultListener(() -> mResult.unlockVideosComplete(videos));
        mUnLockFilesTask.execute(videos);
    }

    public void removeVideos(final ArrayList<MediaObj> videos) {
        cancelTask();
        // The delete task takes its listener in the constructor, unlike the move-out task.
        mDeleteFilesTask = new DeleteMediaFilesTask(mContext, () -> mResult.removeVideosComplete(videos));
        mDeleteFilesTask.execute(videos);
    }
}
