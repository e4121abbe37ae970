/*
 * Callbacks from SelectVideosHelper for the album read from an intent and for the outcome of
 * moving videos into the vault.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.select.model;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;

public interface GetAlbumVideoAndMoveToVaultResult {
    void onSuccess(MediaAlbum albumVideo);

    void getAlbumNameComplete(String name);

    void moveAllVideoToVaultSuccess();

    void moveAllVideoToVaultFailed();
}
