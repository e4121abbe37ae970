/*
 * Screen operations for the album list: show albums, show an empty state when there are none, and
 * load a banner ad.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.view;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;

import java.util.ArrayList;

public interface GalleryMediaMvpView extends BaseMvpView {
    void loadGalleryAlbums(ArrayList<MediaAlbum> albums);

    void emptyGallery();

    void loadBannerAds();
}
