/*
 * Screen that shows the media of one album so the user can pick items to move into the private
 * vault. It wires itself to a SelectPhotosPresenter, which works through a SelectPhotosHelper and
 * calls back into this class via SelectPhotosMvpView to fill the grid, set the toolbar title, ask
 * for confirmation and report the move result. Item taps, the OK button and back presses all go to
 * the presenter, which decides what the screen does next.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseMediaActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ViewToolBar;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.model.SelectPhotosHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.presenter.SelectPhotosPresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.view.SelectPhotosMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.view.adapter.SelectMediaAdapter;
import com.brirelor.applocker.applock.fingerprint.utils.MyAnimationUtils;
import com.brirelor.applocker.applock.fingerprint.utils.Utils;

import java.util.ArrayList;
import java.util.Vector;

public class SelectMediaActivity extends BaseMediaActivity implements
        ViewToolBar.ItfToolbarClickListener, SelectPhotosMvpView, SelectMediaAdapter.ItfSelectPhotoListener {

    @BindView(R.id.view_root)
    public View viewRoot;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;

    protected SelectPhotosPresenter mPresenter;
    protected SelectMediaAdapter mAdapter;
    /**
     * The one list instance handed to the adapter; it is refilled in place rather than replaced,
     * so the adapter always sees the current contents.
     */
    private ArrayList<MediaObj> mPhotoList;
    private ViewToolBar mToolbar;

    /**
     * Only one confirmation dialog is tracked here; each new one replaces the previous, and
     * onDestroy dismisses whatever remains.
     */
    private AlertDialog mConfirmActionDialog;
    private SelectPhotosHelper mSelectPhotosHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);

        // The view is attached and the helper set before initViews and the album load, so
        // presenter callbacks have a view to reach.
        mPresenter = new SelectPhotosPresenter();
        mPresenter.attachView(this);
        mSelectPhotosHelper = new SelectPhotosHelper(this);
        mPresenter.setSelectPhotoHelper(mSelectPhotosHelper);

        initViews();

        // Runs after initViews so the list, adapter and toolbar already exist when the album title
        // and contents come back.
        mPresenter.getPhotoInAlbums(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are cleared so the toolbar and adapter stop calling back into a destroyed
        // activity.
        mToolbar.setItfToolbarClickListener(null);
        mAdapter.setItfSelectPhotoListener(null);
        mPresenter.detachView();
        if (mConfirmActionDialog != null) mConfirmActionDialog.dismiss();
    }

    public void initViews() {
        ButterKnife.bind(this);

        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);

        mPhotoList = new ArrayList<>();
        mAdapter = new SelectMediaAdapter(this, mPhotoList);
        mAdapter.setItfSelectPhotoListener(this);
        rvPhotos.setAdapter(mAdapter);
    }

    @Override
    public void displayPhotosInAlbum(Vector<MediaObj> photoInAlbums) {
        // Clearing and then adding keeps the adapter's list reference valid; an empty Vector
        // leaves an empty grid.
        mPhotoList.clear();
        mPhotoList.addAll(photoInAlbums);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPhotoClick(MediaObj photo) {
        mPresenter.updateListPhotoNeedPrivate(photo);
    }

    @Override
    public void emptyPhotoNeedPrivate() {
        Utils.showToast(getApplicationContext(), getString(R.string.msg_please_choose_at_least_one));
    }

    @Override
    public void backToPrivatePhotoVault() {
        showToast(R.string.move_to_vault_successfully);
        // RESULT_OK tells the launching screen that the move finished.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key alone does not close the screen; the presenter
        // decides whether to finish or to ask first.
        mPresenter.onBackPressed();
    }

    @Override
    public void confirmOnBackPressed() {
        // Any dialog still showing is dismissed first so two never stack up.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.msg_discard_selected))
                .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Leaves without setting a result, which discards the selection.
                        onFinish();
                    }
                }).setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setCancelable(false)
                .show();
    }

    @Override
    public void confirmMovePhotosToPrivateVault() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }

        // Not cancelable, so only Yes or No closes it, and only Yes starts the move.
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_move_in_media))
                .setMessage(getString(R.string.msg_confirm_to_move_into_private_vault))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        mPresenter.movePhotosToVault();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setIcon(R.drawable.ic_lock)
                .setCancelable(false)
                .show();
    }

    @Override
    public void showTitleToolbar(String title) {
        mToolbar.showTextTitle(title);
    }

    @OnClick(R.id.btn_ok)
    void onClick(View v) {
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (v.getId()) {
            // The presenter validates the selection before anything is moved.
            case R.id.btn_ok:
                //check list photo need private vault
                mPresenter.validateBeforeToPrivateVault();
                break;
        }
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onClickImgLeft() {
        // The toolbar's left icon goes through onBackPressed, so it gets the same presenter-driven
        // handling as the back key.
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
        //no-implementation
    }
}
