package com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.view;

import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;

import java.util.ArrayList;

/**
 * View contract for one vault video album: the list, the view and edit modes, the selection state
 * and the confirmations of the edit mode's actions.
 */
public interface DetailAlbumVideoInVaultMvpView extends BaseMvpView {
    void showTitleToolbar(String title);

    void justSelectedAllVideos();

    void justUnSelectAllVideos();

    void displayVideoInAlbum(ArrayList<MediaObj> videos);

    void emptyVideoSelected();

    void loadScreenViewVideo();

    void loadScreenEditVideos();

    void confirmRemoveVideoSelected();

    /**
     * index is a position in the album's media list.
     */
    void loadDetailVideo(int index, MediaAlbum album);

    void loadBannerAds();

    void confirmUnlockVideoSelected();

    void onReturnVideoVault();
}
