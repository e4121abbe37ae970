/*
 * Screen operations the selection presenter calls: show the album's photos and title, confirm or
 * refuse a vault move, and leave with or without confirmation.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.view;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;

import java.util.Vector;

public interface SelectPhotosMvpView extends BaseMvpView{
    void displayPhotosInAlbum(Vector<MediaObj> photos);

    void confirmMovePhotosToPrivateVault();

    void emptyPhotoNeedPrivate();

    void showTitleToolbar(String title);

    void backToPrivatePhotoVault();

    void onFinish();

    void confirmOnBackPressed();
}
