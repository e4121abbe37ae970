/*
 * Runs the photo viewer's background file jobs (rotate, delete, move out of the vault) and reads
 * the album and focus index from the launching Intent, passing each outcome to the registered
 * PhotosDetailResult. Every method that starts a job first calls cancelTask, so a new job replaces
 * any task this helper still holds. The result sink must be set with setGetPhotosDetailResult
 * before results can reach anyone. Delete, unlock and the Intent read skip delivery when it is
 * null.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.model;

import android.content.Context;
import android.content.Intent;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.DeleteMediaFilesTask;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.RotateImageTask;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.UnlockMediaFileFromVaultTask;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.utils.AppLogger;

import java.util.ArrayList;

public class PhotoDetailHelper {

  private static final String TAG = PhotoDetailHelper.class.getSimpleName();

  /**
   * Context handed to every task this helper creates.
   */
  private Context mContext;

  private RotateImageTask mRotateImageTask;

  private DeleteMediaFilesTask mDeleteFileTask;

  private UnlockMediaFileFromVaultTask mUnLockFileFromVaultTask;

  /**
   * Receiver of all outcomes, set by the presenter through setGetPhotosDetailResult.
   */
  private PhotosDetailResult mGetPhotoDetailResult;

  public PhotoDetailHelper(Context context) {
    this.mContext = context;
  }

  /**
   * Cancels each held task with interruption allowed and drops the reference, so a later call
   * starts with no task held here. With nothing held it does nothing.
   */
  public void cancelTask() {
    if (mRotateImageTask != null) {
      mRotateImageTask.cancel(true);
      mRotateImageTask = null;
    }

    if (mUnLockFileFromVaultTask != null) {
      mUnLockFileFromVaultTask.cancel(true);
      mUnLockFileFromVaultTask = null;
    }

    if (mDeleteFileTask != null) {
      mDeleteFileTask.cancel(true);
      mDeleteFileTask = null;
    }
  }

  /**
   * A null Intent or a missing "photo_album" extra ends quietly with no callback. A missing
   * "indexFocus" defaults to 0, the first item of the album's media list.
   */
  public void getAlbumAndPhotoFocusFromIntent(Intent intent) {
    if (intent == null) return;
    MediaAlbum mediaAlbum = (MediaAlbum) intent.getSerializableExtra("photo_album");
    int idFocus = intent.getIntExtra("indexFocus", 0);
    AppLogger.d("idFocus: " + idFocus);

    if (mediaAlbum == null || mGetPhotoDetailResult == null) return;
    mGetPhotoDetailResult.getPhotosComplete(mediaAlbum, idFocus);
  }

  /**
   * The single object is wrapped in a list because the delete task takes a list. The listener
   * captures obj so the sink learns which photo went.
   */
  public void removePhoto(final MediaObj obj) {
    cancelTask();

    mDeleteFileTask = new DeleteMediaFilesTask(mContext, new DeleteMediaFilesTask.DeleteFilesListener() {
      @Override
      public void onSuccess() {
        if (mGetPhotoDetailResult != null) {
          mGetPhotoDetailResult.removePhotoComplete(obj);
        }
      }
    });

    ArrayList<MediaObj> list = new ArrayList<>();
    list.add(obj);
    mDeleteFileTask.execute(list);
  }

  public void rotateLeftPhoto(MediaObj currPhoto) {
    cancelTask();
    // -90 degrees turns the photo left. The listener forwards either one reloaded photo or a
    // request to reload all photos.
    mRotateImageTask = new RotateImageTask(mContext, -90);
    mRotateImageTask.setRotateImageListener(new RotateImageTask.RotateImageListener() {
      @Override
      public void rotateSuccess(MediaObj mediaObj) {
        mGetPhotoDetailResult.reloadPhoto(mediaObj);
      }

      @Override
      public void rotateAllSuccess() {
        mGetPhotoDetailResult.reloadPhotos();
      }
    });
    mRotateImageTask.execute(currPhoto);
  }

  public void rotateRightPhoto(MediaObj currPhoto) {
    // +90 degrees turns the photo right. As in rotateLeftPhoto, running tasks are cancelled first.
    cancelTask();
    mRotateImageTask = new RotateImageTask(mContext, 90);
    mRotateImageTask.setRotateImageListener(new RotateImageTask.RotateImageListener() {
      @Override
      public void rotateSuccess(MediaObj mediaObj) {
        mGetPhotoDetailResult.reloadPhoto(mediaObj);
      }

      @Override
      public void rotateAllSuccess() {
        mGetPhotoDetailResult.reloadPhotos();
      }
    });
    mRotateImageTask.execute(currPhoto);
  }

  public void setGetPhotosDetailResult(PhotosDetailResult ref) {
    this.mGetPhotoDetailResult = ref;
  }

  /**
   * Like removePhoto, this sends a one-item list to the task and reports the same photo object
   * once the task signals that all are done.
   */
  public void unlockPhotoFromVault(final MediaObj photo) {
    cancelTask();
    mUnLockFileFromVaultTask = new UnlockMediaFileFromVaultTask(mContext);
    mUnLockFileFromVaultTask.setUnlockMediaFilesFromVaultListener(new UnlockMediaFileFromVaultTask.UnlockMediaFilesFromVaultListener() {
      @Override
      public void unlockAllPhotoSuccess() {
        if (mGetPhotoDetailResult != null) {
          mGetPhotoDetailResult.unlockPhotoComplete(photo);
        }
      }
    });

    ArrayList<MediaObj> list = new ArrayList<>();
    list.add(photo);
    mUnLockFileFromVaultTask.execute(list);
  }

}
