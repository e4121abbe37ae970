/*
 * Operations the photo viewer presenter calls on its screen: showing and refreshing the photo list
 * with a focus index, asking for confirmation or more actions, sharing, and reporting removal,
 * unlock or an empty list.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.view;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;

import java.util.Vector;

public interface PhotoDetailMvpView extends BaseMvpView {
  void displayPhotos(Vector<MediaObj> photos, int idFocus);

  void loadDetailInfoPhoto(MediaObj currPhoto);

  void refreshPhotos(Vector<MediaObj> photos, int idCurFocus);

  void reloadPhoto(MediaObj currPhoto, int idCurFocus);

  void showPhotoFullScreen(boolean isFullScreen);

  void confirmRemoveCurrPhoto();

  void confirmUnlockCurrPhoto();

  void loadMoreActions();

  void shareCurrPhotoViaOtherApps();

  void removePhotoSuccess(MediaObj photo);

  void unlockPhotoSuccess(MediaObj photo);

  void emptyPhoto();
}
