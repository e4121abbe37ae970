/*
 * Shows the intruder photos from mPhotos in a list, with the selection kept as positions in
 * mSelectedIndexes. Every resume reloads the album, which also clears the selection and hides the
 * delete image, so no selected position outlives the list it points into. A tap goes through
 * onPhotoClick, which either toggles selection or opens the viewer. A delete asks for
 * confirmation, deletes the selected files, then reloads.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.intruder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyRecyclerView;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ViewToolBar;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.ui.media.intruder.detail.ViewIntruderImageActivity;
import com.brirelor.applocker.applock.fingerprint.utils.DialogUtils;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashSet;
import java.util.Vector;

/**
 * The intruder selfies, newest first. A tap opens one; a long tap selects it, and with a selection
 * taps select too and the toolbar's right image deletes the selected photos.
 */
public class IntruderActivity extends BaseActivity implements ViewToolBar.ItfToolbarClickListener {
    /**
     * The adapter reads this list, and it is only refilled in place, never reassigned.
     */
    private final Vector<MediaObj> mPhotos = new Vector<>();
    /**
     * Holds positions, not photos, so it is cleared on every reload together with the list.
     */
    private final HashSet<Integer> mSelectedIndexes = new HashSet<>();
    /**
     * Passed whole to the viewer, which opens it at the tapped position.
     */
    private MediaAlbum mAlbum;
    private ViewToolBar mToolbar;
    private IntruderAdapter mAdapter;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder);
        mToolbar = new ViewToolBar(this, findViewById(R.id.view_root));
        mToolbar.setItfToolbarClickListener(this);
        mToolbar.showTextTitle(getString(R.string.title_intruder_selfies));
        mToolbar.setImageForImgRight(R.drawable.ic_delete);
        // Stays hidden until a photo is selected; toggleSelected and loadPhotos keep it in step.
        mToolbar.setVisibilityImgRight(View.GONE);
        EmptyRecyclerView rvPhotos = findViewById(R.id.rv_intruder);
        mAdapter = new IntruderAdapter();
        rvPhotos.setAdapter(mAdapter);
        rvPhotos.setEmptyView(findViewById(R.id.tv_empty_intruder));
        // The selfies need the camera; the folder they go to needs the storage.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here shows photos deleted in the viewer or taken since.
        loadPhotos();
    }

    private void loadPhotos() {
        // The callback swaps the list contents, clears the selection and hides the delete image
        // together, so a redraw never pairs old positions with new photos.
        IntruderMvpModel.getIntruderPhotos(album -> {
            mAlbum = album;
            mPhotos.clear();
            mPhotos.addAll(album.getMediaList());
            mSelectedIndexes.clear();
            mToolbar.setVisibilityImgRight(View.GONE);
            mAdapter.notifyDataSetChanged();
        });
    }

    private void onPhotoClick(int position) {
        // While anything is selected, a tap toggles selection instead of opening the photo.
        if (!mSelectedIndexes.isEmpty()) {
            toggleSelected(position);
            return;
        }
        Intent intent = new Intent(this, ViewIntruderImageActivity.class);
        // The album's list and mPhotos hold the same photos in the same order, so the adapter
        // position is a valid index for the viewer.
        intent.putExtra("photo_album", mAlbum);
        intent.putExtra("indexFocus", position);
        startActivity(intent);
    }

    private void toggleSelected(int position) {
        // remove returns false when the position was absent, so this toggles: tapping position 3
        // once adds it, and tapping it again removes it.
        if (!mSelectedIndexes.remove(position)) {
            mSelectedIndexes.add(position);
        }
        mAdapter.notifyItemChanged(position);
        // The delete image shows only while at least one photo is selected.
        mToolbar.setVisibilityImgRight(mSelectedIndexes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClickImgLeft() {
        finish();
    }

    @Override
    public void onClickImgRight() {
        // The positions become photos before deleting. When the delete finishes, loadPhotos
        // refreshes the list and clears the selection.
        DialogUtils.showConfirmDialog(this, R.string.msg_confirm_delete_intruder_photos,
                (dialog, which) -> IntruderMvpModel.deleteMediaFiles(this,
                        IntruderMvpModel.selectMediaByIndexes(mPhotos, mSelectedIndexes), done -> loadPhotos()));
    }

    private class IntruderAdapter extends RecyclerView.Adapter<IntruderAdapter.ViewHolder> {

        @Override
        public int getItemCount() {
            return mPhotos.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_intruder_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            MyViewUtils.loadPhoto(IntruderActivity.this, mPhotos.get(position).getUri(), holder.imvPhoto);
            // The cover overlay marks a selected photo. It is set on every bind, so a recycled
            // view does not keep an old mark.
            holder.imvCover.setVisibility(mSelectedIndexes.contains(position) ? View.VISIBLE : View.GONE);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView imvPhoto;
            final ImageView imvCover;

            ViewHolder(View view) {
                super(view);
                imvPhoto = view.findViewById(R.id.imv_photo);
                imvCover = view.findViewById(R.id.imv_cover);
                view.setOnClickListener(v -> onPhotoClick(getAdapterPosition()));
                view.setOnLongClickListener(v -> {
                    toggleSelected(getAdapterPosition());
                    return true;
                });
            }
        }
    }
}
