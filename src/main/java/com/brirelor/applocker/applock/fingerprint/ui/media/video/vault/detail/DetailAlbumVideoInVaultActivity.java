/*
 * Lists the videos of one vault album and toggles between a viewing mode, which shows a banner ad,
 * and an editing mode, which shows checkboxes and a bottom bar of select-all, delete and move-out
 * buttons. The activity is the view of DetailAlbumVideoInVaultPresenter: input from the adapter,
 * toolbar and buttons is forwarded to the presenter, and the presenter's answers arrive through
 * the MvpView callbacks. Delete and move-out ask for confirmation in a dialog first. Tapping a
 * video opens DetailVideoActivity for a result that can remove that video here or close this
 * screen.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ViewToolBar;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.model.DetailAlbumVideoInVaultHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.presenter.DetailAlbumVideoInVaultPresenter;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.video.DetailVideoActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.view.DetailAlbumVideoInVaultMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.view.adapter.DetailVideoInVaultAdapter;
import com.brirelor.applocker.applock.fingerprint.utils.MyAdUtil;
import com.brirelor.applocker.applock.fingerprint.utils.MyAnimationUtils;

import java.util.ArrayList;

public class DetailAlbumVideoInVaultActivity extends BaseActivity implements
        ViewToolBar.ItfToolbarClickListener,
        DetailAlbumVideoInVaultMvpView,
        DetailVideoInVaultAdapter.ItfDetailVideoInVaultListener
{
    @BindView(R.id.view_root) View viewRoot;
    @BindView(R.id.rv_videos) RecyclerView rvVideos;
    @BindView(R.id.contaner_banner_ads) View containerBannerAds;
    @BindView(R.id.view_banner_ads) FrameLayout viewBannerAds;
    @BindView(R.id.bottom_tabs) View bottomTabs;

    /**
     * Request code shared by loadDetailVideo and onActivityResult; results carrying any other code
     * are ignored.
     */
    public final int REQUEST_CODE_VIDEO_DETAIL = 1234;

    ArrayList<MediaObj> mVideos;
    private ViewToolBar mToolbar;
    private DetailVideoInVaultAdapter mAdapter;
    /**
     * Holds whichever confirmation dialog is current, delete or move-out, so a new one can replace
     * it and onDestroy can dismiss it.
     */
    private AlertDialog mConfirmActionDialog;

    private DetailAlbumVideoInVaultPresenter mDetailVaultPresenter;
    private DetailAlbumVideoInVaultHelper mDetailVaultHelper;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_album_video_in_vault);

        mDetailVaultPresenter = new DetailAlbumVideoInVaultPresenter();
        mDetailVaultPresenter.attachView(this);
        mDetailVaultHelper = new DetailAlbumVideoInVaultHelper(this);
        mDetailVaultPresenter.setDetailAlbumVideoInVaultHelper(mDetailVaultHelper);

        // Views are built before the presenter calls, so any view callback those calls make finds
        // mToolbar and mAdapter ready.
        initViews();
        mDetailVaultPresenter.loadDefaultScreen();
        mDetailVaultPresenter.getVideoAlbumInVault(getIntent());
    }

    private void initViews() {
        ButterKnife.bind(this);
        mToolbar = new ViewToolBar(this, viewRoot);
        mToolbar.setItfToolbarClickListener(this);
        // Here the right toolbar image stays visible, because it is the edit/done toggle whose
        // icon the two load-screen methods swap.
        mToolbar.setVisibilityImgRight(View.VISIBLE);
        mVideos = new ArrayList<>();
        mAdapter = new DetailVideoInVaultAdapter(this, mVideos);
        mAdapter.setItfDetailVideoInVaultListener(this);
        rvVideos.setAdapter(mAdapter);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Listeners are cleared and pending presenter tasks cancelled before detaching, and a
        // dialog still showing is dismissed so it does not outlive the window.
        mAdapter.setItfDetailVideoInVaultListener(null);
        mToolbar.setItfToolbarClickListener(null);
        mDetailVaultPresenter.cancelAllTaskExisted();
        mDetailVaultPresenter.detachView();
        if (mConfirmActionDialog != null) mConfirmActionDialog.dismiss();
    }

    @Override public void showTitleToolbar(String strTitle) {
        mToolbar.showTextTitle(strTitle);
    }

    @Override public void onClickImgLeft() {
        onBackPressed();
    }

    @Override public void onBackPressed() {
        // super is never called, so Back and the toolbar's left image close the screen only when
        // the presenter calls onReturnVideoVault.
        mDetailVaultPresenter.onBackPressed();
    }

    @Override public void justSelectedAllVideos() {
        // These only set the adapter's select-all flag; the selection itself reaches the presenter
        // through onVideoSelect and onVideoSelectedAll.
        mAdapter.updateFlagSelectAllVideos(true);
    }

    @Override public void justUnSelectAllVideos() {
        mAdapter.updateFlagSelectAllVideos(false);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_VIDEO_DETAIL) {
            // Result code 2324 removes the video whose URI is in the "REMOVE_MEDIA_URI" extra and
            // redraws the list. RESULT_OK closes this screen as well, and any other code,
            // including a cancel, changes nothing.
            switch (resultCode) {
                case 2324:
                    mDetailVaultPresenter.removeVideoAndRefreshView(data.getStringExtra("REMOVE_MEDIA_URI"));
                    break;
                case RESULT_OK :
                    finish();
                    break;
            }
        }
    }

    @Override public void onClickImgRight() {
        // Selection is cleared in the adapter before the presenter updates the screen, so no
        // checkbox state carries across the mode switch.
        mAdapter.unSelectAllVideos();
        mDetailVaultPresenter.updateCurrScreen();
    }

    @Override public void onVideoSelect(MediaObj videoClicked) {
        mDetailVaultPresenter.updateListVideoSelect(videoClicked);
    }

    @Override public void displayVideoInAlbum(ArrayList<MediaObj> videos) {
        mVideos.clear();
        mVideos.addAll(videos);
        mAdapter.notifyDataSetChanged();
    }

    @Override public void emptyVideoSelected() {
        showToast(R.string.msg_please_choose_at_least_one);
    }

    @Override public void onVideoSelectedAll(boolean flag, ArrayList<MediaObj> videos) {
        // flag is not used; the presenter receives only the adapter's list.
        mDetailVaultPresenter.updateAllVideoSelected(videos);
    }

    @Override public void loadScreenViewVideo() {
        // Viewing mode shows the edit icon and the banner container, hides the bottom bar and
        // turns checkboxes off. loadScreenEditVideos is its inverse and also slides the bar in.
        mToolbar.setImageForImgRight(R.drawable.ic_edit_white_large);
        containerBannerAds.setVisibility(View.VISIBLE);
        bottomTabs.setVisibility(View.GONE);
        mAdapter.hideCheckboxSelectVideo();
    }

    @Override public void loadScreenEditVideos() {
        mToolbar.setImageForImgRight(R.drawable.ic_done_white);
        containerBannerAds.setVisibility(View.GONE);
        bottomTabs.setVisibility(View.VISIBLE);
        MyAnimationUtils.showToTop(this, bottomTabs);
        mAdapter.showCheckboxSelectVideos();
    }

    @Override public void confirmRemoveVideoSelected() {
        // A dialog still on screen is dismissed first, so at most one confirmation is open and the
        // field points to the latest one.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        // setCancelable(false) leaves the two buttons as the only way out; the positive button
        // cancels the dialog and then has the presenter delete the selection.
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_delete))
                .setMessage(getString(R.string.msg_confirm_delete_video_action))
                .setPositiveButton(getString(R.string.action_delete), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        mDetailVaultPresenter.deleteAllVideoSelected();
                    }
                })
                .setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override public void loadDetailVideo(int index, MediaAlbum album) {
        Intent iVideoDetail = new Intent(DetailAlbumVideoInVaultActivity.this, DetailVideoActivity.class);
        // The index travels as "indexFocus" and the album as "video_album"; the screen is started
        // for a result so onActivityResult sees what the player screen returns.
        iVideoDetail.putExtra("indexFocus", index);
        iVideoDetail.putExtra("video_album", album);
        startActivityForResult(iVideoDetail, REQUEST_CODE_VIDEO_DETAIL);
    }

    @Override public void loadBannerAds() {
        // Posted so the banner loads after the current callback returns.
        new Handler().post(new Runnable() {
            @Override public void run() {
                MyAdUtil.loadBannerTo(viewBannerAds);
            }
        });
    }

    @Override public void confirmUnlockVideoSelected() {
        // Same single-dialog handling as confirmRemoveVideoSelected; Yes hands the selection to
        // the presenter's unlock step.
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        mConfirmActionDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_move_out))
                .setMessage(getString(R.string.msg_confirm_move_out))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        mDetailVaultPresenter.unLockAllVideoSelected();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @OnClick({R.id.img_trash, R.id.img_select_all, R.id.img_unlock})
    void onClick(View v) {
        /*Add animation when clicked*/
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);

        switch (v.getId()) {
            case R.id.img_select_all:
                mAdapter.updateAllVideoSelect();
                break;
            case R.id.img_trash:
                // The presenter validates the selection first; emptyVideoSelected and the two
                // confirm dialogs are the view callbacks for its outcomes.
                mDetailVaultPresenter.validateForRemoveAllVideoSelected();
                break;
            case R.id.img_unlock:
                mDetailVaultPresenter.validateForUnLockAllVideoSelected();
                break;
        }

    }

    @Override public void onVideoClick(MediaObj videoClicked) {
        mDetailVaultPresenter.loadDetailVideo(videoClicked);
    }

    @Override public void onReturnVideoVault() {
        finish();
    }
}
