/*
 * Drives the hide flow under Robolectric: files are written to the emulated primary storage, a
 * gallery screen lists their folders as albums, the album's select screen ticks items, and the
 * checks confirm that the originals are gone and that the files now sit in the private vault
 * folder. Each file lands in a subfolder named after its source folder's last segment. Each test
 * runs after Vault.setUp. The photo test takes the Vault.hideFirstTwo shortcut, while the video
 * test walks every screen, starting from the video vault's add button.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.FileManager;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.GalleryMediaActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.SelectMediaActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.GalleryVideoActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.select.SelectVideosActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.PrivateVideoActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 27 and 28: device albums, then an album, then the ticked files move into the vault. */
@RunWith(RobolectricTestRunner.class)
public class HideMediaTest {
    @Before
    public void setUp() {
        Vault.setUp();
    }

    @Test
    public void hidePhotos() throws Exception {
        File a = Vault.photo("DCIM/Camera/a.jpg", 40, 20);
        File b = Vault.photo("DCIM/Camera/b.png", 40, 20);
        Vault.video("Movies/clip.mp4");

        // With no TYPE extra, the gallery lists both photo and video folders, so the two rows are
        // DCIM/Camera and Movies; hideFirstTwo opens row 0 and expects it to be Camera.
        GalleryMediaActivity gallery = Vault.start(GalleryMediaActivity.class, new Intent());
        assertEquals(2, Vault.rows(gallery, R.id.rv_gallery));
        SelectMediaActivity select = Vault.hideFirstTwo(gallery);

        assertFalse(a.exists() || b.exists());
        // Only the last folder segment is kept: DCIM/Camera/a.jpg is expected at
        // <vault>/Camera/a.jpg, not under DCIM.
        File album = new File(FileManager.getPrivateVaultFolder(), "Camera");
        assertTrue(new File(album, "a.jpg").exists() && new File(album, "b.png").exists());
        assertEquals("Moved to the vault", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
    }

    @Test
    public void hideVideos() throws Exception {
        // The photo in the same folder must be ignored by the video screens: the folder counts as
        // one album row, and the album shows one selectable item.
        File clip = Vault.video("Movies/Trip/clip.mp4");
        Vault.photo("Movies/Trip/still.jpg", 4, 4);

        PrivateVideoActivity vault = Vault.start(PrivateVideoActivity.class, new Intent());
        // The vault starts empty, so the later count of 1 can only come from this hide.
        assertEquals(0, Vault.rows(vault, R.id.rv_vault));
        Vault.click(vault, R.id.btn_add);
        GalleryVideoActivity gallery = Vault.follow(vault, GalleryVideoActivity.class);
        assertEquals(1, Vault.rows(gallery, R.id.rv_gallery));
        Vault.tapRow(gallery, R.id.rv_gallery, 0);
        SelectVideosActivity select = Vault.follow(gallery, SelectVideosActivity.class);
        assertEquals(1, Vault.rows(select, R.id.rv_videos));
        Vault.tapRow(select, R.id.rv_videos, 0);
        Vault.click(select, R.id.btn_ok);
        Vault.confirm();

        assertFalse(clip.exists());
        assertTrue(new File(FileManager.getPrivateVaultFolder(), "Trip/clip.mp4").exists());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // Hands the gallery the result of its pending request to the select screen; on RESULT_OK
        // the gallery is expected to finish, returning the flow to the vault.
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(gallery.isFinishing());
        // Resuming the vault and idling is what lets its list show the new Trip album.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(vault);
        Vault.idle();
        assertEquals(1, Vault.rows(vault, R.id.rv_vault));
    }
}
