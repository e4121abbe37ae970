/*
 * Tracks which photos of one album the user picks for the private vault and drives the selection
 * screen from that list. A helper loads the album and reports back through the
 * GetAlbumAndMoveToVaultResult callbacks, which set the album name, fill the shared list and
 * refresh the view. Clicks on photos arrive through updateListPhotoNeedPrivate.
 * setSelectPhotoHelper must run before loading or moving, since both go straight to the helper.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.presenter;

import android.content.Intent;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BasePresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.model.GetAlbumAndMoveToVaultResult;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.model.SelectPhotosHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.view.SelectPhotosMvpView;
import com.brirelor.applocker.applock.fingerprint.utils.ToastUtils;

import java.util.ArrayList;

public class SelectPhotosPresenter extends BasePresenter<SelectPhotosMvpView> implements GetAlbumAndMoveToVaultResult {

    private SelectPhotosHelper mHelper;
    /**
     * Live selection list shared with callers of getListSelectedPhotos and handed to the helper on
     * move; it starts empty so the emptiness checks work before any album arrives.
     */
    private ArrayList<MediaObj> mListPhotoNeedPrivate;
    private String mAlbumName;

    public SelectPhotosPresenter() {
        mListPhotoNeedPrivate = new ArrayList<>();
    }

    public void setSelectPhotoHelper(SelectPhotosHelper helper) {
        this.mHelper = helper;
        // Registers this presenter to receive the load, name and move results.
        this.mHelper.setGetAlbumAndMoveToVaultResult(this);
    }

    @Override
    public void onSuccess(MediaAlbum data) {
        for (MediaObj updatePhoto : data.getMediaList()) {

            // Picks up photos already marked selected in the loaded data and skips ones the list
            // holds by MediaObj equality, so reloading the album adds no duplicates.
            if (updatePhoto.isSelected() && !mListPhotoNeedPrivate.contains(updatePhoto)) {
                // chua add vao mListPhotoNeedPrivate ma da duoc selected
                mListPhotoNeedPrivate.add(updatePhoto);
            }
        }

        updateTitleToolbar();
        getMvpView().displayPhotosInAlbum(data.getMediaList());
    }

    public ArrayList<MediaObj> getListSelectedPhotos() {
        return mListPhotoNeedPrivate;
    }

    /**
     * Expects the photo's selected flag to be flipped already; add has no duplicate check, so this
     * must run once per toggle.
     */
    public void updateListPhotoNeedPrivate(MediaObj currPhoto) {
        if (currPhoto.isSelected()) {
            mListPhotoNeedPrivate.add(currPhoto);
        } else {
            mListPhotoNeedPrivate.remove(currPhoto);
        }
        updateTitleToolbar();
    }

    public void getPhotoInAlbums(Intent intent) {
        mHelper.getAlbumFromIntent(intent);
    }

    /**
     * Example: album "Camera" with 3 picks shows "Camera (3)"; with none it shows just "Camera".
     */
    private void updateTitleToolbar() {
        if (mListPhotoNeedPrivate.isEmpty()) {
            getMvpView().showTitleToolbar(mAlbumName);
        } else {
            getMvpView().showTitleToolbar(mAlbumName + " (" + mListPhotoNeedPrivate.size() + ")");
        }
    }

    public void validateBeforeToPrivateVault() {
        if (mListPhotoNeedPrivate.isEmpty()) {
            getMvpView().emptyPhotoNeedPrivate();
        } else {
            getMvpView().confirmMovePhotosToPrivateVault();
        }
    }

    public void movePhotosToVault() {
        // Passes the live list, not a copy; the outcome comes back through the two callbacks
        // below.
        mHelper.movePhotosToPrivateVault(mListPhotoNeedPrivate);
    }

    @Override
    public void moveAllPhotoToVaultFailed() {
        // coi nhu fail
        ToastUtils.show(R.string.msg_move_file_to_vault_failed);
    }

    @Override
    public void moveAllPhotoToVaultSuccess() {
        getMvpView().backToPrivatePhotoVault();
    }

    @Override
    public void getAlbumNameComplete(String albumName) {
        // Stored so later title updates can append the selection count.
        this.mAlbumName = albumName;
        getMvpView().showTitleToolbar(albumName);
    }

    public void onBackPressed() {
        if (!mListPhotoNeedPrivate.isEmpty()) {
            getMvpView().confirmOnBackPressed();
        } else {
            getMvpView().onFinish();
        }
    }
}
