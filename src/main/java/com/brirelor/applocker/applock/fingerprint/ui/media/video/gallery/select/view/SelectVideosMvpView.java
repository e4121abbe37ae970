/*
 * Defines the screen callbacks the select-videos presenter drives: listing an album's videos, the
 * toolbar title, finishing, and the empty, confirm and return steps of moving videos to the vault.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.select.view;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;

import java.util.ArrayList;

public interface SelectVideosMvpView extends BaseMvpView {

    void displayVideosInAlbum(ArrayList<MediaObj> listVideos);

    void showTitleToolBar(String name);

    void onFinish();

    void emptyVideoNeedPrivate();

    void confirmMoveVideoToPrivateVault();

    void confirmOnBackPressed();

    void backToPrivateVideoVault();
}
