/*
 * Lets the user pick photos from one album for a DIY theme, capping the selection at ten, and
 * either returns the selection or moves on to passcode confirmation. onCreate attaches a
 * SelectPhotosPresenter with a SelectPhotosHelper, builds the views and then asks the presenter to
 * load the album named in the intent; the presenter answers through SelectPhotosMvpView callbacks
 * such as displayPhotosInAlbum. mListGallerySelectedPhotos is the shared selection: it is reloaded
 * from the incoming intent when the photos arrive, grown by onPhotoClick and shrunk by
 * onDeleteClick, and each change refreshes the adapter and the confirm button. Back returns the
 * selection as the activity result, while the confirm button starts DiySetupConfirmPassActivity
 * with it.
 */
package com.brirelor.applocker.applock.fingerprint.ui.diysetup.selectphotos.select;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMediaActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.CustomButton;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ViewToolBar;
import com.brirelor.applocker.applock.fingerprint.ui.diysetup.confirmpass.DiySetupConfirmPassActivity;
import com.brirelor.applocker.applock.fingerprint.ui.diysetup.selectphotos.select.view.DiySelectPhotosAdapter;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.model.SelectPhotosHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.presenter.SelectPhotosPresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.view.SelectPhotosMvpView;
import com.brirelor.applocker.applock.fingerprint.utils.AppLogger;
import com.brirelor.applocker.applock.fingerprint.utils.MyAnimationUtils;
import com.brirelor.applocker.applock.fingerprint.utils.Utils;

import java.util.ArrayList;
import java.util.Vector;

public class DiySelectPhotosActivity extends BaseMediaActivity
        implements ViewToolBar.ItfToolbarClickListener, DiySelectPhotosAdapter.ItfSelectPhotoListener, SelectPhotosMvpView {

    @BindView(R.id.view_root) public View viewRoot;
    @BindView(R.id.rv_photos) RecyclerView rvPhotos;
    @BindView(R.id.btn_ok) ImageView mImgSelectPhoto;
    /**
     * Looked up with findViewById in initViews rather than bound, so it is null until initViews
     * has run.
     */
    CustomButton mBtnConfirm;
    private ViewToolBar mToolbar;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private ArrayList<MediaObj> mPairPhotos;
    protected DiySelectPhotosAdapter mAdapter;
    protected SelectPhotosPresenter mPresenter;
    private SelectPhotosHelper mSelectPhotosHelper;
    /**
     * Selection keyed by photo id and capped at 10 by onPhotoClick; it is replaced by the list
     * carried in the intent when the album loads, and returned to the caller on back.
     */
    private ArrayList<MediaObj> mListGallerySelectedPhotos = new ArrayList<MediaObj>();
    /**
     * Holds one confirmation dialog at a time: each confirm method dismisses the previous dialog
     * before showing a new one, and onDestroy dismisses whatever is left.
     */
    private AlertDialog mConfirmActionDialog;

    /**
     * Marks each album photo whose id appears in the selection, so photos picked on an earlier
     * visit show as selected again; the cost grows with album size times selection size.
     */
    private void checkSelectedPhoto(Vector<MediaObj> photos) {
        for (MediaObj photo : photos) {
            if (isSelectedPhoto(photo, mListGallerySelectedPhotos)) {
                photo.setSelected(true);
            }
        }
    }

    /**
     * Go to confirm password screen
     */
    private void gotoPasswordConfirm() {
        Intent intent = new Intent(this, DiySetupConfirmPassActivity.class);
        intent.putExtra("EXTRA_SELECTED_PHOTOS", mListGallerySelectedPhotos);
        // The theme index is read again from the incoming intent, defaulting to 0, instead of
        // being cached in a field.
        intent.putExtra("INDEX_THEME", getIntent().getIntExtra("INDEX_THEME", 0));
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD"))
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);

        AppLogger.d("INDEX_THEME: " + getIntent().getIntExtra("INDEX_THEME", 0));
        startActivityForResult(intent, 101);
    }

    private void initListener() {
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoPasswordConfirm();
            }
        });
    }

    /**
     * Matches by id rather than by reference; a null obj never matches, and an empty array returns
     * false.
     */
    private boolean isSelectedPhoto(MediaObj obj, ArrayList<MediaObj> array) {
        for (MediaObj photo : array) {
            if (obj != null && obj.getId() == photo.getId()) return true;
        }

        return false;
    }

    private void removePhotoFromSelectedList(MediaObj photo) {
        // remove photo from selected list
        for (int i = mListGallerySelectedPhotos.size() - 1; i >= 0; i--) {
            if (mListGallerySelectedPhotos.get(i).getId() == photo.getId()) {
                mListGallerySelectedPhotos.remove(i);
            }
        }
    }

    /**
     * update text count photos in confirm button
     */
    private void updateConfirmButton() {
        // Example: with 9 selected, the text is the confirm_photos string followed by " (9/10)"
        // and the button is disabled; one more pick enables it.
        StringBuilder textConfirm = new StringBuilder(getResources().
                getString(R.string.confirm_photos)).append(" (")
                .append(mListGallerySelectedPhotos.size()).append("/")
                .append(10).append(")");
        mBtnConfirm.setText(textConfirm.toString());
        mBtnConfirm.setEnabled(mListGallerySelectedPhotos.size() == 10);
    }

    @Override
    public void backToPrivatePhotoVault() {
        // Success dialog cannot be cancelled; only its positive button closes it, setting
        // RESULT_OK with no data before finishing.
        new AlertDialog.Builder(this).setTitle(getString(R.string.title_operation_success_full))
                .setMessage(getString(R.string.msg_done_let_go_to_the_photo_vault))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        setResult(Activity.RESULT_OK);
                        DiySelectPhotosActivity.this.finish();
                    }
                }).setCancelable(false).show();
    }

    @Override
    public void confirmMovePhotosToPrivateVault() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        // Yes closes the dialog and hands the move to the presenter, No only closes it; the dialog
        // cannot be cancelled, so the user must choose.
        mConfirmActionDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.title_move_in_media))
                .setMessage(getString(R.string.msg_confirm_to_move_into_private_vault))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        mPresenter.movePhotosToVault();
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setIcon(R.drawable.ic_lock).setCancelable(false).show();
    }

    @Override
    public void confirmOnBackPressed() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        // OK ends the screen through onFinish without setting a result here, unlike onBackPressed,
        // which returns the selection.
        mConfirmActionDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.msg_discard_selected))
                .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        onFinish();
                    }
                }).setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setCancelable(false).show();
    }

    @Override
    public void displayPhotosInAlbum(Vector<MediaObj> photos) {
        // Relies on the caller passing EXTRA_SELECTED_PHOTOS, as GalleryPhotoDiyActivity does; the
        // selection is reset to that list before the album's photos are marked.
        mListGallerySelectedPhotos = (ArrayList<MediaObj>) getIntent().getExtras().getSerializable("EXTRA_SELECTED_PHOTOS");
        checkSelectedPhoto(photos);
        mPairPhotos.clear();
        mPairPhotos.addAll(photos);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyPhotoNeedPrivate() {
        Utils.showToast(getApplicationContext(), getString(R.string.msg_please_choose_at_least_one));
    }

    /**
     * Must run after setContentView, because it binds and looks up views in that layout.
     */
    public void initViews() {
        ButterKnife.bind(this);
        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);

        // set data to list
        mPairPhotos = new ArrayList<MediaObj>();
        mAdapter = new DiySelectPhotosAdapter(this, mPairPhotos);
        mAdapter.setItfSelectPhotoListener(this);
        rvPhotos.setAdapter(mAdapter);

        mBtnConfirm = findViewById(R.id.btn_diy_confirm);
        mBtnConfirm.setVisibility(View.VISIBLE);
        // The shared layout's OK icon is hidden because the confirm button takes its place in this
        // flow.
        mImgSelectPhoto.setVisibility(View.GONE);

        // At this point the selection is still the empty initial list, so the button starts
        // disabled until onResume recomputes it.
        if (mListGallerySelectedPhotos.size() != 10) {
            mBtnConfirm.setEnabled(false);
        }

        viewRoot.setBackgroundResource(R.drawable.gradient_pink_selector);
        initListener();
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(broadcastReceiver, new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY"));
        overridePendingTransition(0, 0);
    }

    /**
     * Back always returns RESULT_OK with the current selection, which GalleryPhotoDiyActivity
     * reads in onActivityResult; no discard prompt is shown.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_SELECTED_PHOTOS", mListGallerySelectedPhotos);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.btn_ok})
    void onClick(View view) {
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()) {
            case R.id.btn_ok:
                mPresenter.validateBeforeToPrivateVault();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);

        // The presenter and its helper are set up before initViews, and the album load comes last,
        // so displayPhotosInAlbum finds mAdapter and mPairPhotos already created.
        mPresenter = new SelectPhotosPresenter();
        mPresenter.attachView(this);

        mSelectPhotosHelper = new SelectPhotosHelper(this);
        mPresenter.setSelectPhotoHelper(mSelectPhotosHelper);

        initViews();
        mPresenter.getPhotoInAlbums(getIntent());
    }

    @Override
    public void onDeleteClick(MediaObj object) {
        // remove photo from selected list
        removePhotoFromSelectedList(object);

        // unmark the photo and refresh the adapter
        object.setSelected(false);
        // Example: with ten selected, deleting one leaves nine, clears its mark, and the refreshed
        // button disables again.
        mAdapter.notifyDataSetChanged();
        updateConfirmButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the toolbar and adapter listeners and detaches the presenter so that none of them
        // keep calling into the destroyed activity.
        mToolbar.setItfToolbarClickListener(null);
        mAdapter.setItfSelectPhotoListener(null);
        mPresenter.detachView();
        // Dismissing here keeps an open dialog from outliving its activity window.
        if (mConfirmActionDialog != null) mConfirmActionDialog.dismiss();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onPhotoClick(MediaObj photo) {
        // add to the selected list while under the limit
        if (mListGallerySelectedPhotos.size() < 10) {
            mListGallerySelectedPhotos.add(photo);
            photo.setSelected(true);
        } else {
            showToast(R.string.select_at_most_10_photos);
        }

        mAdapter.notifyDataSetChanged();
        updateConfirmButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateConfirmButton();
    }

    @Override
    public void showTitleToolbar(String title) {
        mToolbar.showTextTitle(title);
    }
}
