/*
 * Tracks which videos the user has picked to move into the private vault, and drives the
 * select-videos screen from that list. setSelectVideosHelper must be called first, because it
 * registers this presenter for the helper's results. getVideoInAlbums then asks the helper to read
 * an album from an Intent, and the helper reports back through getAlbumNameComplete and onSuccess.
 * Later taps arrive through updateListVideoNeedPrivate. The list's size sets the toolbar title,
 * and whether it is empty decides back-press, validation and move behaviour.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.select.presenter;

import android.content.Intent;

import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.select.model.GetAlbumVideoAndMoveToVaultResult;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.select.model.SelectVideosHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.select.view.SelectVideosMvpView;

import java.util.ArrayList;

public class SelectVideosPresenter extends BasePresenter<SelectVideosMvpView> implements GetAlbumVideoAndMoveToVaultResult {

    private SelectVideosHelper mSelectVideosHelper;
    /**
     * Videos waiting to be moved; this is the only selection state the presenter keeps, and
     * moveVideosToVault passes it to the helper.
     */
    private ArrayList<MediaObj> mListNeedPrivate = new ArrayList<>();
    /**
     * Set by getAlbumNameComplete and used as the base of every toolbar title.
     */
    private String mAlbumName;

    /**
     * Registers this presenter as the helper's result callback. It must run before
     * getVideoInAlbums or moveVideosToVault, since both use the helper.
     */
    public void setSelectVideosHelper(SelectVideosHelper selectVideosHelper) {
        this.mSelectVideosHelper = selectVideosHelper;
        selectVideosHelper.setGetAlbumVideoAndMoveToVaultResult(this);
    }

    public void getVideoInAlbums(Intent data) {
        mSelectVideosHelper.getAlbumFromIntent(data);
    }

    @Override
    public void onSuccess(MediaAlbum album) {
        // The album's media is copied into a new list, which is what the view receives.
        ArrayList<MediaObj> listVideos = new ArrayList<>();
        listVideos.addAll(album.getMediaList());
        // Items that arrive already selected are added to the pending list; the contains check
        // stops an object already pending from being added a second time when an album is
        // delivered again.
        for (MediaObj obj : listVideos) {
            if (obj.isSelected() && !mListNeedPrivate.contains(obj)) {
                mListNeedPrivate.add(obj);
            }
        }
        updateTitleToolbar();
        getMvpView().displayVideosInAlbum(listVideos);
    }

    @Override
    public void getAlbumNameComplete(String name) {
        mAlbumName = name;
        getMvpView().showTitleToolBar(name);
    }

    private void updateTitleToolbar() {
        if (mListNeedPrivate.isEmpty()) {
            getMvpView().showTitleToolBar(mAlbumName);
        } else {
            // For example, an album named "Camera" with three pending videos shows "Camera (3)".
            getMvpView().showTitleToolBar(mAlbumName + " (" + mListNeedPrivate.size() + ")");
        }
    }

    /**
     * Relies on the caller having already flipped obj's selected flag, as the adapter's click
     * handler does; a selected object is appended and a deselected one is removed.
     */
    public void updateListVideoNeedPrivate(final MediaObj obj) {
        if (obj.isSelected()) {
            mListNeedPrivate.add(obj);
        } else {
            mListNeedPrivate.remove(obj);
        }
        updateTitleToolbar();
    }

    public void moveVideosToVault() {
        mSelectVideosHelper.moveVideosToPrivateVault(mListNeedPrivate);
    }

    public void onBackPressed() {
        // Leaving with pending selections asks the view to confirm instead of finishing straight
        // away.
        if (!mListNeedPrivate.isEmpty()) {
            getMvpView().confirmOnBackPressed();
        } else {
            getMvpView().onFinish();
        }
    }

    public void validateBeforeToPrivateVault() {
        // An empty selection is reported instead of opening the move confirmation.
        if (mListNeedPrivate.isEmpty()) {
            getMvpView().emptyVideoNeedPrivate();
        } else {
            getMvpView().confirmMoveVideoToPrivateVault();
        }
    }

    @Override
    public void moveAllVideoToVaultSuccess() {
        getMvpView().backToPrivateVideoVault();
    }

    @Override
    public void moveAllVideoToVaultFailed() {

    }
}
