/*
 * Actions the detail-video presenter asks its screen to perform: show the videos at a focus index,
 * report an unlock or removal, show the empty state, ask for confirmation, share, and switch full
 * screen.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.video.view;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;

import java.util.Vector;

public interface DetailVideoMvpView extends BaseMvpView {
    /**
     * idFocus is a position in videos, and the presenter keeps it within the list's bounds when
     * moving next or previous.
     */
    void displayVideos(Vector<MediaObj> videos, int idFocus);

    void removeVideoSuccess(MediaObj media);

    void unlockVideoSuccess(MediaObj media);

    void loadDetailInfoVideo(MediaObj media);

    void emptyVideo();

    void confirmUnlockCurrVideo();

    void confirmRemoveCurrVideo();

    void shareCurrVideoViaOtherApps();

    void showVideoFullScreen(boolean isFullScreen);
}
