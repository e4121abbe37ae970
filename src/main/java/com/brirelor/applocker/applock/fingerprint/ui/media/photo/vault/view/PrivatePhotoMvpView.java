/*
 * Operations a private-photo screen exposes to its presenter: showing a list of albums, showing
 * the empty state, adding new private photos, and loading banner ads.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.view;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;

import java.util.ArrayList;

public interface PrivatePhotoMvpView extends BaseMvpView {

    void loadPrivateAlbumPhotos(ArrayList<MediaAlbum> albums);

    void emptyPrivatePhotos();

    void addNewPrivatePhotos();

    void loadBannerAds();
}
