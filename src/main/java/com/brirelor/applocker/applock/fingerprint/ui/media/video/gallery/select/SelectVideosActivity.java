/*
 * Shows the videos of one album in a grid and lets the user pick some to move into the private
 * vault. Video clicks, the OK button and back are all forwarded to SelectVideosPresenter. The
 * presenter then calls back through the SelectVideosMvpView methods here to fill the list, set the
 * title or show a confirmation dialog. The adapter shows mVideoList, which is refilled in place.
 * Only one confirmation dialog is kept at a time, in mConfirmActionDialog.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.select;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ViewToolBar;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.select.model.SelectVideosHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.select.presenter.SelectVideosPresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.select.view.SelectVideosMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.select.view.adapter.SelectVideoAdapter;
import com.brirelor.applocker.applock.fingerprint.utils.MyAnimationUtils;
import com.brirelor.applocker.applock.fingerprint.utils.ToastUtils;
import com.brirelor.applocker.applock.fingerprint.utils.Utils;

import java.util.ArrayList;

public class SelectVideosActivity extends BaseActivity implements ViewToolBar.ItfToolbarClickListener,
        SelectVideosMvpView, SelectVideoAdapter.ItfSelectVideoListener {
    @BindView(R.id.view_root)
    View viewRoot;

    /**
     * Built by hand in initViews around viewRoot rather than bound, so it stays null until
     * initViews runs.
     */
    private ViewToolBar mToolbar;

    @BindView(R.id.rv_videos)
    RecyclerView rvVideos;

    /**
     * Shared with the adapter by reference. displayVideosInAlbum refills this same list instead of
     * replacing it, so the adapter keeps seeing the current contents.
     */
    private ArrayList<MediaObj> mVideoList;
    protected SelectVideoAdapter mAdapter;
    private SelectVideosHelper mSelectVideosHelper;

    private SelectVideosPresenter mSelectVideoPresenter;
    /**
     * The confirmation dialog currently held. Each confirm method dismisses a showing one before
     * building a new one, and onDestroy dismisses it.
     */
    private AlertDialog mConfirmActionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_videos);

        // The view is attached before the helper is set and before any loading, so the presenter
        // can reach this view when results arrive.
        mSelectVideoPresenter = new SelectVideosPresenter();
        mSelectVideoPresenter.attachView(this);

        mSelectVideosHelper= new SelectVideosHelper(this);
        mSelectVideoPresenter.setSelectVideosHelper(mSelectVideosHelper);
        // initViews must run before getVideoInAlbums. The album from the intent can come back at
        // once, and the view callbacks use mToolbar, mAdapter and mVideoList.
        initViews();
        mSelectVideoPresenter.getVideoInAlbums(getIntent());
    }

    public void initViews() {
        // Binding must come first: viewRoot and rvVideos are null until ButterKnife.bind fills
        // them, and the next lines use both.
        ButterKnife.bind(this);
        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);
        mVideoList = new ArrayList<>();
        mAdapter = new SelectVideoAdapter(this, mVideoList);
        mAdapter.setItfSelectVideoListener(this);
        // The column count comes from a resource integer, so it can differ by device
        // configuration.
        mAdapter.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.span_count_gallery)));
        rvVideos.setAdapter(mAdapter);
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    /**
     * Required by the toolbar listener; the right image does nothing on this screen.
     */
    @Override
    public void onClickImgRight() {
    }

    @Override
    public void showTitleToolBar(String nameAlbum) {
        mToolbar.showTextTitle(nameAlbum);
    }

    /**
     * Back does not call super. The screen closes only if the presenter later calls a method that
     * finishes it, such as onFinish.
     */
    @Override
    public void onBackPressed() {
        mSelectVideoPresenter.onBackPressed();
    }

    @OnClick(R.id.btn_ok)
    void onClick(View view) {
        // The animation plays on the clicked view before the presenter is asked to validate the
        // selection.
        view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        switch (view.getId()) {
            case R.id.btn_ok:
                mSelectVideoPresenter.validateBeforeToPrivateVault();
                break;
            default:
                break;
        }

    }

    @Override
    public void onVideoClick(MediaObj video) {
        mSelectVideoPresenter.updateListVideoNeedPrivate(video);
    }

    /**
     * Shows a toast and leaves the screen open; nothing is moved.
     */
    @Override
    public void emptyVideoNeedPrivate() {
        Utils.showToast(getApplicationContext(), getString(R.string.msg_please_choose_at_least_one));
    }

    @Override
    public void displayVideosInAlbum(ArrayList<MediaObj> videos) {
        // Clear followed by addAll keeps the adapter's list reference. notifyDataSetChanged
        // redraws the whole grid because no per-item changes are tracked.
        mVideoList.clear();
        mVideoList.addAll(videos);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void confirmOnBackPressed() {
        // A dialog that is still showing is dismissed first, so two confirmation dialogs never
        // stack.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        // Not cancelable, so the user must pick OK, which finishes the screen, or No, which keeps
        // the screen and the selection.
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.msg_discard_selected))
                .setPositiveButton(R.string.action_ok, (dialog, which) -> {
                    dialog.cancel();
                    onFinish();
                })
                .setNegativeButton(R.string.action_no, (dialog, which) -> dialog.cancel())
                .setCancelable(false)
                .show();
    }

    @Override
    public void confirmMoveVideoToPrivateVault() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        // Yes starts the move through the presenter, and No leaves the selection untouched. Back
        // and outside touches cannot dismiss it.
        mConfirmActionDialog = new AlertDialog.Builder(this).setTitle(getString(
                R.string.title_move_in_media))
                .setMessage(getString(R.string.msg_confirm_to_move_into_private_vault))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    dialog.cancel();
                    mSelectVideoPresenter.moveVideosToVault();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel())
                .setIcon(R.drawable.ic_lock)
                .setCancelable(false)
                .show();
    }

    @Override
    public void backToPrivateVideoVault() {
        ToastUtils.show(R.string.move_to_vault_successfully);
        // RESULT_OK tells the calling screen that videos were moved, before finish returns to it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Listeners are cleared and the view is detached, so the toolbar, adapter and presenter
        // stop holding callbacks into this destroyed activity.
        super.onDestroy();
        mToolbar.setItfToolbarClickListener(null);
        mAdapter.setItfSelectVideoListener(null);
        mSelectVideoPresenter.detachView();
        if (mConfirmActionDialog != null) mConfirmActionDialog.dismiss();
    }
}
