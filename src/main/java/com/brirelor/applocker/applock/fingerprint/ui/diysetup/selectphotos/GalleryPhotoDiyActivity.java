/*
 * Shows the gallery album list as the first step of a DIY theme setup, which needs exactly ten
 * photos before passcode confirmation. Tapping an album opens DiySelectPhotosActivity for a result
 * and passes the current selection, the theme index and the optional secondary-password flag. The
 * returned list replaces mSelectedPhotos, and onResume then refreshes the confirm button's count
 * and enabled state. The confirm button sends the same extras on to DiySetupConfirmPassActivity.
 * Back asks for confirmation once any photo is selected, and the inherited broadcastReceiver
 * listens for the "INTENT_FILTER_FINISH_ACTIVITY" action while the activity exists.
 */
package com.brirelor.applocker.applock.fingerprint.ui.diysetup.selectphotos;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.custom.CustomButton;
import com.brirelor.applocker.applock.fingerprint.ui.diysetup.confirmpass.DiySetupConfirmPassActivity;
import com.brirelor.applocker.applock.fingerprint.ui.diysetup.selectphotos.select.DiySelectPhotosActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.GalleryMediaActivity;
import com.brirelor.applocker.applock.fingerprint.utils.DialogUtils;

import java.util.ArrayList;

public class GalleryPhotoDiyActivity extends GalleryMediaActivity {

    @BindView(R.id.btn_diy_confirm) CustomButton mBtnConfirm;

    /**
     * Photos chosen so far, replaced as a whole by the list returned from DiySelectPhotosActivity
     * and passed along in each outgoing intent; the confirm button enables only at exactly ten
     * entries.
     */
    ArrayList<MediaObj> mSelectedPhotos = new ArrayList<MediaObj>();
    /**
     * Theme index read from INDEX_THEME in onCreate, defaulting to 0, and forwarded unchanged to
     * the next screens.
     */
    private int mDiyIndexTheme;

    private void gotoPasswordConfirm() {
        Intent intent = new Intent(this, DiySetupConfirmPassActivity.class);
        intent.putExtra("EXTRA_SELECTED_PHOTOS", mSelectedPhotos);
        intent.putExtra("INDEX_THEME", mDiyIndexTheme);
        // The secondary-password flag is forwarded only when this activity's own intent carries
        // it, so the setup mode follows the user through the chain.
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        startActivity(intent);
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
     * Example: with 7 photos the text is the confirm_photos string followed by " (7/10)" and the
     * button stays disabled; only at 10 does it enable.
     */
    private void updateConfirmButton() {
        StringBuilder textConfirm = new StringBuilder(getResources().getString(R.string.confirm_photos)).append(" (")
                .append(mSelectedPhotos.size()).append("/").append(10).append(")");
        mBtnConfirm.setText(textConfirm.toString());
        mBtnConfirm.setEnabled(mSelectedPhotos.size() == 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the album-selection result is used; any other request, or a result without extras,
        // leaves the current selection as it was. On return this runs before onResume, so
        // updateConfirmButton then shows the new count.
        if (requestCode == REQUEST_CODE_SELECT_PHOTOS && data != null && data.getExtras() != null) {
            mSelectedPhotos = (ArrayList<MediaObj>) data.getExtras().getSerializable("EXTRA_SELECTED_PHOTOS");
        }
    }

    @Override
    public void onAlbumClick(MediaAlbum album) {
        Intent intent = new Intent(this, DiySelectPhotosActivity.class);
        intent.putExtra("photo_album", album);
        intent.putExtra("EXTRA_SELECTED_PHOTOS", mSelectedPhotos);
        intent.putExtra("INDEX_THEME", mDiyIndexTheme);
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);

        startActivityForResult(intent, REQUEST_CODE_SELECT_PHOTOS);
    }

    @Override
    public void onBackPressed() {
        // With nothing selected, back leaves at once; otherwise the dialog's positive button calls
        // the superclass handler so that this check is skipped.
        if (!mSelectedPhotos.isEmpty()) {
            DialogUtils.showConfirmDialog(this, R.string.confirm_exit_setup_diy, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GalleryPhotoDiyActivity.super.onBackPressed();
                }
            }, null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBtnConfirm.setVisibility(View.VISIBLE);
        mDiyIndexTheme = getIntent().getIntExtra("INDEX_THEME", 0);

        initListener();
        // Passing 0 for both animations shows this screen without a transition.
        overridePendingTransition(0, 0);
        // Registered here and unregistered in onDestroy; the two calls must stay paired or
        // unregisterReceiver throws.
        registerReceiver(broadcastReceiver, new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateConfirmButton();
    }
}
