/*
 * Screen operations the private-video presenter drives: starting to add videos, showing loaded
 * albums or the empty state, and loading banner ads.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.view;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;

import java.util.ArrayList;

public interface PrivateVideoMvpView extends BaseMvpView {
    void addNewPrivateVideos();

    void loadPrivateAlbumVideos(ArrayList<MediaAlbum> mediaAlbums);

    void emptyPrivateVideo();

    void loadBannerAds();
}
