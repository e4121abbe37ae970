/*
 * Callbacks through which SelectPhotosHelper reports the album read from an Intent and whether
 * moving media into the vault succeeded.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.model;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;

public interface GetAlbumAndMoveToVaultResult {

    void onSuccess(MediaAlbum obj);

    void moveAllPhotoToVaultSuccess();

    void moveAllPhotoToVaultFailed();

    void getAlbumNameComplete(String nameAlbum);
}
