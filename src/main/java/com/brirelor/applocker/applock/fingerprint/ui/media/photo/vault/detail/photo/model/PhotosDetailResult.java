/*
 * Callbacks through which PhotoDetailHelper hands back the album read from an Intent and the
 * outcome of delete, unlock and rotate jobs.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.model;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;

public interface PhotosDetailResult {
  void getPhotosComplete(MediaAlbum mediaAlbum, int idFocus);

  void removePhotoComplete(MediaObj photo);

  void unlockPhotoComplete(MediaObj photo);

  void reloadPhotos();

  void reloadPhoto(MediaObj currPhoto);
}
