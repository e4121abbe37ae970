package com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.model;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;

import java.util.ArrayList;

/**
 * Callbacks from DetailAlbumVideoInVaultHelper: the album read from the intent, and the videos a
 * delete or move-out has finished with.
 */
public interface DetailAlbumVideoInVaultResult {
    void getAlbumComplete(MediaAlbum album);

    void removeVideosComplete(ArrayList<MediaObj> videos);

    void unlockVideosComplete(ArrayList<MediaObj> videos);
}
