/*
 * Exercises the photo side of the vault: the album list, the paged photo viewer and its
 * full-screen tap, rotate, share and details actions, then restore and delete. viewPhoto plants
 * files directly in the vault folder on primary storage. restoreThenDeletePhoto hides ordinary
 * files through Vault.hide, so the vault has original paths to restore to. Both open the viewer
 * through openAlbum.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.FileManager;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.PrivatePhotoActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.DetailPhotoActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

/** Jobs 29 to 32 on the photo side: the vault's albums, the photo viewer, restore and delete. */
@RunWith(RobolectricTestRunner.class)
public class VaultPhotoTest {
    @Before
    public void setUp() {
        Vault.setUp();
    }

    /**
     * On the photo side, a vault album row opens DetailPhotoActivity directly; there is no album
     * list screen between them.
     */
    private static DetailPhotoActivity openAlbum(PrivatePhotoActivity vault) {
        Vault.tapRow(vault, R.id.rv_vault, 0);
        return Vault.follow(vault, DetailPhotoActivity.class);
    }

    @Test
    public void viewPhoto() throws Exception {
        // PRIVATE_VAULT_FOLDER is resolved against primary storage. The video in the same album
        // must be left out of the viewer, which is why the pager counts 2.
        File a = Vault.photo(FileManager.PRIVATE_VAULT_FOLDER + "/Camera/a.jpg", 40, 20);
        File b = Vault.photo(FileManager.PRIVATE_VAULT_FOLDER + "/Camera/b.png", 40, 20);
        Vault.video(FileManager.PRIVATE_VAULT_FOLDER + "/Camera/v.mp4");
        // b.png gets the later time, so the viewer is expected to open on it, and page 1 is a.jpg.
        a.setLastModified(1000000);
        b.setLastModified(2000000);

        PrivatePhotoActivity vault = Vault.start(PrivatePhotoActivity.class, new Intent());
        assertEquals(1, Vault.rows(vault, R.id.rv_vault));
        DetailPhotoActivity detail = openAlbum(vault);
        ViewPager pager = detail.findViewById(R.id.vp_photos);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("b.png", Vault.title(detail));
        pager.setCurrentItem(1);
        assertEquals("a.jpg", Vault.title(detail));

        // a tap on the photo: full screen, without the bars
        View page = pager.findViewById(R.id.image);
        // A DOWN and an UP at (5,5) 10 ms apart form a single tap. Idling the main looper for one
        // second lets delayed tap handling run before the bars are checked.
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_tabs).getVisibility());

        // Picks item 1 of the toolbar's list dialog. The 40x20 file then reads back as 20x40, so
        // the picture must have been turned a quarter turn and written back to disk.
        Vault.click(detail, R.id.img_toolbar_right);
        Vault.dialog().getListView().performItemClick(null, 1, 1);
        Vault.idle();
        // ImageIO decodes the real bytes on the JVM, so the check sees what was written to the
        // file.
        assertEquals(20, ImageIO.read(a).getWidth());
        assertEquals(40, ImageIO.read(a).getHeight());

        // Sharing starts a chooser that wraps the real intent in EXTRA_INTENT, and its stream must
        // be a content: URI rather than a file path.
        Vault.click(detail, R.id.img_share);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Uri shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());

        Vault.click(detail, R.id.img_detail);
        assertTrue(Vault.message().contains("Name: a.jpg"));
    }

    /** Jobs 31 and 32: a restored photo returns to its old folder; a deleted one is gone. */
    @Test
    public void restoreThenDeletePhoto() throws Exception {
        // Two 8x8 photos in one folder; their order in the viewer is not fixed here, so the first
        // title decides which one is restored.
        File a = Vault.photo("Pictures/Trip/a.jpg", 8, 8);
        File b = Vault.photo("Pictures/Trip/b.jpg", 8, 8);
        PrivatePhotoActivity vault = Vault.start(PrivatePhotoActivity.class, new Intent());
        Vault.hide(vault, a, b);
        assertFalse(a.exists() || b.exists());
        // Resuming the vault and idling lets its list show the new Trip album before it is opened.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(vault);
        Vault.idle();
        DetailPhotoActivity detail = openAlbum(vault);
        String first = Vault.title(detail);
        File restored = first.equals("a.jpg") ? a : b, deleted = restored == a ? b : a;

        Vault.click(detail, R.id.img_unlock);
        Vault.confirm();
        assertTrue(restored.exists());
        File inVault = new File(FileManager.getPrivateVaultFolder(), "Trip/" + first);
        assertFalse(inVault.exists());
        // Restoring reports result code 2324 with REMOVE_MEDIA_URI set to the restored file's
        // former vault path, and the viewer moves on to the remaining photo.
        assertEquals(2324, shadowOf(detail).getResultCode());
        assertEquals(inVault.getPath(), shadowOf(detail).getResultIntent().getStringExtra("REMOVE_MEDIA_URI"));
        assertEquals(deleted.getName(), Vault.title(detail));

        // Deleting the last photo removes it from the vault without restoring it. The viewer then
        // finishes with RESULT_OK, replacing the 2324 result set earlier.
        Vault.click(detail, R.id.img_trash);
        Vault.confirm();
        assertFalse(deleted.exists() || new File(FileManager.getPrivateVaultFolder(), "Trip/" + deleted.getName()).exists());
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
