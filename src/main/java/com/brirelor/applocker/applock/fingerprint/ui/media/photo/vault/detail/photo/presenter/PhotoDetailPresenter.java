/*
 * Presenter for the vault photo viewer: it turns view requests into helper jobs and, as the
 * helper's PhotosDetailResult, turns job results into view updates. It owns the list of photos
 * shown and the focused index. The view keeps that index current through updateCurIdFocus, and
 * removal shifts it. setPhotoDetailHelper must run before any method that uses the helper.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.presenter;

import android.content.Intent;

import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.model.PhotoDetailHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.model.PhotosDetailResult;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.view.PhotoDetailMvpView;

import java.util.Vector;

public class PhotoDetailPresenter extends BasePresenter<PhotoDetailMvpView> implements
  PhotosDetailResult {

  private PhotoDetailHelper mPhotoDetailHelper;

  /**
   * Holds photos only, filtered from the album. The same Vector is handed to the view, so removals
   * here change what the view holds.
   */
  private Vector<MediaObj> mPhotos;
  private int mIdCurFocus;

  private boolean mIsShowPhotoFullScreen;

  /**
   * Removes by equals. With photos left, focus steps back one unless it is already 0: focus 3
   * among five photos becomes 2 among four, and focus 0 stays 0.
   */
  private void removePhotoInAlbumAndRefreshView(final MediaObj obj) {
    mPhotos.remove(obj);
    if (mPhotos.isEmpty()) {

      getMvpView().emptyPhoto();

    } else {

      if (mIdCurFocus > 0) mIdCurFocus--;
      getMvpView().displayPhotos(mPhotos, mIdCurFocus);
    }
  }

  public void confirmForRemoveCurrPhoto() {
    getMvpView().confirmRemoveCurrPhoto();
  }

  public void confirmUnlockCurrPhoto() {
    getMvpView().confirmUnlockCurrPhoto();
  }

  public void getAlbumAndPhotoFocus(Intent intent) {
    mPhotoDetailHelper.getAlbumAndPhotoFocusFromIntent(intent);
  }

  @Override
  public void getPhotosComplete(MediaAlbum mediaAlbum, int idFocus) {
    // idFocus indexes the album's full media list, which may hold non-photos, so the focused
    // item's name is used to find it again after filtering. Example: [video, A, B] with idFocus 2
    // gives name B, the filtered list [A, B], and idFocus 1. If no photo has that name, the raw
    // index is kept.
    String name = mediaAlbum.getMediaList().get(idFocus).getName();
    if (mPhotos == null) mPhotos = new Vector<>();
    mPhotos.clear();
    for (MediaObj m : mediaAlbum.getMediaList()) {
      if (m.isPhoto()) {
        mPhotos.add(m);
      }
    }

    for (MediaObj m : mPhotos) {
      if (m.getName().equals(name)) {
        idFocus = mPhotos.indexOf(m);
        break;
      }
    }

    mIdCurFocus = idFocus;
    getMvpView().displayPhotos(mPhotos, mIdCurFocus);
  }

  public void loadDetailPhotoInfo(MediaObj currPhoto) {
    getMvpView().loadDetailInfoPhoto(currPhoto);
  }

  public void loadMoreActionsWithThisPhoto() {
    getMvpView().loadMoreActions();
  }

  public void onCancelTask() {
    mPhotoDetailHelper.cancelTask();
  }

  @Override
  public void reloadPhoto(MediaObj currPhoto) {
    getMvpView().reloadPhoto(currPhoto, mIdCurFocus);
  }

  @Override
  public void reloadPhotos() {
    getMvpView().refreshPhotos(mPhotos, mIdCurFocus);
  }

  public void removePhoto(MediaObj obj) {
    mPhotoDetailHelper.removePhoto(obj);
  }

  @Override
  public void removePhotoComplete(MediaObj photo) {
    // The view is told first, then the list and focus are updated and redisplayed.
    getMvpView().removePhotoSuccess(photo);
    removePhotoInAlbumAndRefreshView(photo);
  }

  public void rotateLeft(MediaObj currPhoto) {
    mPhotoDetailHelper.rotateLeftPhoto(currPhoto);
  }

  public void rotateRight(MediaObj currPhoto) {
    mPhotoDetailHelper.rotateRightPhoto(currPhoto);
  }

  public void setPhotoDetailHelper(PhotoDetailHelper helper) {
    mPhotoDetailHelper = helper;
    // Registers this presenter as the helper's result sink.
    mPhotoDetailHelper.setGetPhotosDetailResult(this);
  }

  public void shareImageViaSocialApps() {
    getMvpView().shareCurrPhotoViaOtherApps();
  }

  public void showPhotoFullScreen() {
    // Starts false, so the first call asks for full screen and the next one leaves it.
    mIsShowPhotoFullScreen = !mIsShowPhotoFullScreen;
    getMvpView().showPhotoFullScreen(mIsShowPhotoFullScreen);
  }

  public void unlockPhoto(MediaObj photo) {
    mPhotoDetailHelper.unlockPhotoFromVault(photo);
  }

  @Override
  public void unlockPhotoComplete(MediaObj photo) {
    getMvpView().unlockPhotoSuccess(photo);
    removePhotoInAlbumAndRefreshView(photo);
  }

  /**
   * Called as the view's page changes, so reloads and removals use the current index.
   */
  public void updateCurIdFocus(int position) {
    mIdCurFocus = position;
  }
}
