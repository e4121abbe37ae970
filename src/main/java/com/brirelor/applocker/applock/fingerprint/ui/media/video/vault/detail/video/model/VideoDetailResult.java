/*
 * Callbacks that DetailVideoHelper uses to report that the album and focus index were read, or
 * that a video was unlocked or removed.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.video.model;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;

public interface VideoDetailResult {
    void getVideoComplete(MediaAlbum album, int focusIndex);

    void unlockVideoComplete(MediaObj media);

    void removeVideoComplete(MediaObj media);
}
