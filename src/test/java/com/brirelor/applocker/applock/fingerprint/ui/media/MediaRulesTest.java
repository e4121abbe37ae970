/*
 * Covers the refusal and error paths of the media screens. refusedPermissionClosesTheScreen denies
 * storage write access and answers the permission request itself. selectionMistakes gives the
 * select screen an empty selection, a 0-byte file and a Back press. sdCardAccess installs the
 * WithSdCard shadow through its @Config, so the app sees a second, removable files dir. It then
 * walks the access dialog and the folder-tree picker, hides the card's files and restores one. The
 * class has no @Before: the tests that need Vault.setUp call it themselves.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.FileManager;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.GalleryMediaActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.SelectMediaActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.PrivatePhotoActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.DetailPhotoActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.GalleryVideoActivity;
import com.utility.files.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The harmless mistakes the gallery and select screens answer, and the SD-card access dialog. */
@RunWith(RobolectricTestRunner.class)
public class MediaRulesTest {
    /** A device with a removable SD card beside the primary storage; the app's files dir on each. */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class WithSdCard extends ShadowContextImpl {
        /**
         * Reports two files dirs, the usual primary one first and one on the registered sdcard1
         * volume second, which is what gives the app a card to ask about.
         */
        @Implementation
        @Override
        protected File[] getExternalFilesDirs(String type) {
            // Builds <sdcard1>/Android/data/<package>/files, the same app-specific layout Android
            // uses on every volume.
            File sd = new File(ShadowEnvironment.addExternalDir("sdcard1"),
                    "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/files");
            // Marks the path removable, so ShadowEnvironment answers true when the app asks
            // whether this storage is removable.
            ShadowEnvironment.setExternalStorageRemovable(sd, true);
            return new File[]{getExternalFilesDir(type), sd};
        }
    }

    @Test
    public void refusedPermissionClosesTheScreen() {
        // With the permission denied, starting the gallery makes it request the permission, and
        // Robolectric records that request as an activity started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GalleryMediaActivity gallery = Vault.start(GalleryMediaActivity.class, new Intent());
        ShadowActivity.IntentForResult request = shadowOf(gallery).getNextStartedActivityForResult();
        assertNotNull(request);
        // Builds the answer a system permission dialog would give, with the names and results
        // arrays matched by index; here that is one permission, denied.
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED});
        // Delivers the answer as the result of the recorded request; after idling, the gallery
        // must show the refusal toast and finish.
        shadowOf(gallery).receiveResult(request.intent, Activity.RESULT_OK, answer);
        Vault.idle();
        assertEquals("Storage permission was not granted", ShadowToast.getTextOfLatestToast());
        assertTrue(gallery.isFinishing());
    }

    /** Nothing ticked, a 0-byte file, and Back with a selection. */
    @Test
    public void selectionMistakes() throws Exception {
        Vault.setUp();
        // good.jpg is given the later time (2000000 ms) and empty.jpg the earlier one, so the
        // select list is expected to put good.jpg at row 0 and the empty file at row 1, as the
        // taps below rely on.
        Vault.photo("DCIM/Camera/good.jpg", 4, 4).setLastModified(2000000);
        File empty = Vault.file("DCIM/Camera/empty.jpg");
        empty.createNewFile();
        empty.setLastModified(1000000);
        // The TYPE extra GET_GALLERY_PHOTO opens the photo gallery; its first row is the Camera
        // folder.
        GalleryMediaActivity gallery = Vault.start(GalleryMediaActivity.class,
                new Intent().putExtra("TYPE", "GET_GALLERY_PHOTO"));
        Vault.tapRow(gallery, R.id.rv_gallery, 0);
        SelectMediaActivity select = Vault.follow(gallery, SelectMediaActivity.class);

        // OK with nothing ticked must be refused with a toast rather than moving anything.
        Vault.click(select, R.id.btn_ok);
        assertEquals("Please choose at least one item", ShadowToast.getTextOfLatestToast());
        // Tapping the 0-byte file is refused, so the title stays "Camera" with no count.
        Vault.tapRow(select, R.id.rv_photos, 1);
        assertEquals("This file is empty or damaged", ShadowToast.getTextOfLatestToast());
        assertEquals("Camera", Vault.title(select));
        // Ticking the valid file adds the count to the title: "Camera (1)".
        Vault.tapRow(select, R.id.rv_photos, 0);
        assertEquals("Camera (1)", Vault.title(select));

        // Back with a selection asks first, and the screen must stay open until the question is
        // confirmed.
        select.onBackPressed();
        assertEquals("Discard the selection?", Vault.message());
        assertFalse(select.isFinishing());
        Vault.confirm();
        assertTrue(select.isFinishing());
    }

    /**
     * Job 36: with an SD card and no access to it, the gallery screens ask for its folder tree;
     * then the card's photos and videos are hidden, and restored to the card.
     */
    @Test
    @Config(shadows = WithSdCard.class)
    public void sdCardAccess() throws Exception {
        Vault.setUp();
        // The expected dialog text comes from resources, so the check holds whatever the string's
        // wording.
        String ask = RuntimeEnvironment.getApplication().getString(R.string.grant_access_sdcard_permission);
        // Same volume the shadow reports; the files go at the card's root folders, outside the
        // app's own files dir.
        File card = ShadowEnvironment.addExternalDir("sdcard1");
        // An absolute path, so Vault.file uses it unchanged instead of resolving it against
        // primary storage.
        File photo = Vault.photo(card + "/DCIM/Trip/a.jpg", 8, 8);
        File video = Vault.video(card + "/DCIM/Trip/v.mp4");

        // "No thanks" only closes it: the next visit asks again
        GalleryVideoActivity videos = Vault.start(GalleryVideoActivity.class, new Intent());
        assertEquals(ask, Vault.message());
        Vault.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Vault.idle();
        assertFalse(Vault.dialog().isShowing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(videos);
        assertTrue(Vault.dialog().isShowing());

        // A second gallery screen asks again. This time it is confirmed, and a tree picker must be
        // started with request code 113.
        GalleryMediaActivity gallery = Vault.start(GalleryMediaActivity.class, new Intent());
        assertEquals(ask, Vault.message());
        Vault.confirm();
        ShadowActivity.IntentForResult pick = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.getAction());
        assertEquals(113, pick.requestCode);
        // A tree URI of the platform's external-storage documents provider, given back as if the
        // user had picked the card's root.
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A");
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(tree));
        // After the result is handled, FileUtils reports that a tree-URI grant exists, and the
        // next resume no longer shows the dialog.
        assertTrue(FileUtils.isHavePermissionWithTreeUri(gallery));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(gallery);
        assertFalse(Vault.dialog().isShowing());

        // The photo and the video share DCIM/Trip, so the gallery shows a single album, and
        // hideFirstTwo ticks both files.
        assertEquals(1, Vault.rows(gallery, R.id.rv_gallery));
        Vault.hideFirstTwo(gallery);
        assertFalse(photo.exists() || video.exists());
        assertTrue(new File(FileManager.getPrivateVaultFolder(), "Trip/v.mp4").exists());

        // The restore happens in the photo vault: because the photo came from the card, unlocking
        // it must recreate it at its card path.
        PrivatePhotoActivity vault = Vault.start(PrivatePhotoActivity.class, new Intent());
        Vault.tapRow(vault, R.id.rv_vault, 0);
        DetailPhotoActivity detail = Vault.follow(vault, DetailPhotoActivity.class);
        Vault.click(detail, R.id.img_unlock);
        Vault.confirm();
        assertTrue(photo.exists());
    }
}
