/*
 * Covers the video side of the vault: the album list, an album screen, the player with its media
 * controller, and restore and delete of one video or several. Unlike the photo side, a vault row
 * opens DetailAlbumVideoInVaultActivity, whose rows open DetailVideoActivity. openAlbum, playing
 * and pressController wrap those steps. playVideo plants files directly in the vault folder, while
 * restoreAndDeleteVideos first hides ordinary files through Vault.hide, so restore has original
 * paths.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.FileManager;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.PrivateVideoActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.DetailAlbumVideoInVaultActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.video.DetailVideoActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Jobs 29 and 33 to 35 on the video side: vault albums, an album, the player, restore and delete. */
@RunWith(RobolectricTestRunner.class)
public class VaultVideoTest {
    @Before
    public void setUp() {
        Vault.setUp();
    }

    private static DetailAlbumVideoInVaultActivity openAlbum(PrivateVideoActivity vault, int position) {
        Vault.tapRow(vault, R.id.rv_vault, position);
        return Vault.follow(vault, DetailAlbumVideoInVaultActivity.class);
    }

    /**
     * Reads the path that ShadowVideoView recorded from the player's last setVideoPath.
     */
    private static String playing(DetailVideoActivity player) {
        return shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath();
    }

    /**
     * VideoView keeps its controller in the private mMediaController field, reached here by
     * reflection. The next and prev buttons are looked up by name among the platform's internal
     * ids, since android.R does not expose them.
     */
    private static void pressController(DetailVideoActivity player, String button) {
        MediaController controller = ReflectionHelpers.getField(player.findViewById(R.id.video_view), "mMediaController");
        controller.findViewById(Resources.getSystem().getIdentifier(button, "id", "android")).performClick();
    }

    @Test
    public void playVideo() throws Exception {
        // Trip holds two videos and one photo, and Camera holds one video. The vault must show two
        // albums, with Trip expected at row 1 and listing only its two videos.
        File first = Vault.video(FileManager.PRIVATE_VAULT_FOLDER + "/Trip/first.mp4");
        File second = Vault.video(FileManager.PRIVATE_VAULT_FOLDER + "/Trip/second.mp4");
        Vault.video(FileManager.PRIVATE_VAULT_FOLDER + "/Camera/c.mp4");
        Vault.photo(FileManager.PRIVATE_VAULT_FOLDER + "/Trip/p.jpg", 4, 4);
        // first.mp4 gets the later time, so it is row 0 and plays first.
        first.setLastModified(2000000);
        second.setLastModified(1000000);

        PrivateVideoActivity vault = Vault.start(PrivateVideoActivity.class, new Intent());
        assertEquals(2, Vault.rows(vault, R.id.rv_vault));
        DetailAlbumVideoInVaultActivity album = openAlbum(vault, 1);
        assertEquals(2, Vault.rows(album, R.id.rv_videos));
        Vault.tapRow(album, R.id.rv_videos, 0);
        DetailVideoActivity player = Vault.follow(album, DetailVideoActivity.class);
        assertEquals(first.getPath(), playing(player));

        // Next moves from first to second. A second Next stays on second because there is no wrap
        // past the last video, and Prev returns to first.
        pressController(player, "next");
        assertEquals(second.getPath(), playing(player));
        pressController(player, "next");
        assertEquals(second.getPath(), playing(player));
        pressController(player, "prev");
        assertEquals(first.getPath(), playing(player));

        // A tap on the video area hides the bottom bar, as on the photo viewer.
        Vault.click(player, R.id.container_video_view);
        assertEquals(View.GONE, player.findViewById(R.id.bottom_tabs).getVisibility());
        Vault.click(player, R.id.img_detail);
        assertTrue(Vault.message().contains("Name: first.mp4"));
    }

    /** Jobs 34 and 35: one video from the player, several from the album's edit mode. */
    @Test
    public void restoreAndDeleteVideos() throws Exception {
        // All three come from Movies/Trip, so they share one vault album and one restore folder.
        File a = Vault.video("Movies/Trip/a.mp4"), b = Vault.video("Movies/Trip/b.mp4"), c = Vault.video("Movies/Trip/c.mp4");
        PrivateVideoActivity vault = Vault.start(PrivateVideoActivity.class, new Intent());
        Vault.hide(vault, a, b, c);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(vault);
        Vault.idle();
        DetailAlbumVideoInVaultActivity album = openAlbum(vault, 0);
        assertEquals(3, Vault.rows(album, R.id.rv_videos));

        // Which of the three is row 0 is not pinned; the name is read from the player instead.
        Vault.tapRow(album, R.id.rv_videos, 0);
        DetailVideoActivity player = Vault.follow(album, DetailVideoActivity.class);
        String name = new File(playing(player)).getName();
        Vault.click(player, R.id.img_unlock);
        Vault.confirm();
        assertTrue(Vault.file("Movies/Trip/" + name).exists());
        assertEquals(2324, shadowOf(player).getResultCode());
        // Passes the player's 2324 result to the album by hand; the album must then drop the
        // restored row, going from 3 rows to 2.
        shadowOf(album).receiveResult(player.getIntent(), 2324, shadowOf(player).getResultIntent());
        assertEquals(2, Vault.rows(album, R.id.rv_videos));

        // edit mode: back leaves it; nothing selected is refused
        Vault.click(album, R.id.img_toolbar_right);
        // Back while in edit mode only leaves edit mode: the bar hides and the screen stays open.
        album.onBackPressed();
        assertEquals(View.GONE, album.findViewById(R.id.bottom_tabs).getVisibility());
        assertFalse(album.isFinishing());
        Vault.click(album, R.id.img_toolbar_right);
        assertEquals(View.VISIBLE, album.findViewById(R.id.bottom_tabs).getVisibility());
        Vault.click(album, R.id.img_trash);
        assertEquals("Please choose at least one item", ShadowToast.getTextOfLatestToast());

        // Ticks one video and deletes it: one row and one vault file remain.
        Vault.tapRow(album, R.id.rv_videos, 0);
        Vault.click(album, R.id.img_trash);
        Vault.confirm();
        assertEquals(1, Vault.rows(album, R.id.rv_videos));
        // The remaining file's name is captured now, because the vault folder is empty after the
        // restore below.
        File[] left = new File(FileManager.getPrivateVaultFolder(), "Trip").listFiles();
        assertEquals(1, left.length);

        // Select all plus unlock restores the last video. Movies/Trip then holds 2 files, the one
        // restored from the player and this one, because the third was deleted. The emptied album
        // finishes.
        Vault.click(album, R.id.img_select_all);
        Vault.click(album, R.id.img_unlock);
        Vault.confirm();
        assertTrue(Vault.file("Movies/Trip/" + left[0].getName()).exists());
        assertEquals(0, new File(FileManager.getPrivateVaultFolder(), "Trip").list().length);
        assertEquals(2, Vault.file("Movies/Trip").list().length);
        assertTrue(album.isFinishing());
    }
}
