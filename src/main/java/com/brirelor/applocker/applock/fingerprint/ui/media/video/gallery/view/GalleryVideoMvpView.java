/*
 * Defines the callbacks the video gallery screen receives: showing an empty gallery, listing the
 * found albums, and loading banner ads.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.view;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;

import java.util.ArrayList;

public interface GalleryVideoMvpView extends BaseMvpView {
    void emptyGallery();

    void loadGalleryAlbums(ArrayList<MediaAlbum> albums);

    void loadBannerAds();
}
