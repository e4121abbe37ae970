/*
 * Checks the intruder-selfie list reached from the main screen's navigation drawer. Two JPEGs
 * written to the intruder folder must appear as two rows. One is opened and saved to
 * Pictures/Intruders while its original stays, and a long-press selection then deletes it. Waits
 * go through Screens.until instead of single asserts, and row forces a layout so that the list has
 * view holders to click.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.intruder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.Screens;
import com.brirelor.applocker.applock.fingerprint.ui.main.MainActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.FileManager;
import com.brirelor.applocker.applock.fingerprint.ui.media.intruder.detail.ViewIntruderImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Job 15: the drawer's intruder selfies; one is saved to the gallery, another deleted. */
@RunWith(RobolectricTestRunner.class)
public class IntruderTest {
    @Before
    public void setUp() {
        Screens.setUp();
    }

    /**
     * Writes a 4x4 JPEG into the intruder folder and sets its modification time, so the two
     * selfies differ in time.
     */
    private static File selfie(String name, long time) throws Exception {
        File file = new File(FileManager.getIntruderFolder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(time);
        return file;
    }

    /**
     * Measures and lays out the RecyclerView at exactly 480x800. Without a layout pass it has no
     * view holders, and findViewHolderForAdapterPosition would return null.
     */
    private static View row(IntruderActivity screen, int position) {
        RecyclerView rv = screen.findViewById(R.id.rv_intruder);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void reviewSaveAndDeleteSelfies() throws Exception {
        // The two times differ, but no order is assumed: the opened selfie's name is read from the
        // viewer's title.
        File old = selfie("IMG_1.jpg", 1000000), last = selfie("IMG_2.jpg", 2000000);
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_intruder, 0);
        IntruderActivity screen = Screens.follow(main, IntruderActivity.class);
        Screens.until(() -> Screens.rows(screen, R.id.rv_intruder) == 2);

        row(screen, 0).performClick();
        ViewIntruderImageActivity view = Screens.follow(screen, ViewIntruderImageActivity.class);
        String name = Screens.title(view);
        Screens.click(view, R.id.tv_save_to_gallery);
        Screens.confirm();
        // The saved copy must appear under the public Pictures folder in Intruders, with the same
        // file name.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Intruders/" + name);
        Screens.until(copy::exists);
        assertTrue(new File(FileManager.getIntruderFolder(), name).exists());

        // a long tap selects; the toolbar's right image deletes the selection
        row(screen, 0).performLongClick();
        Screens.click(screen, R.id.img_toolbar_right);
        Screens.confirm();
        Screens.until(() -> Screens.rows(screen, R.id.rv_intruder) == 1);
        // Row 0 is the selfie opened earlier, so its file is the one expected to be gone, and
        // exactly one of the two must remain.
        assertFalse(new File(FileManager.getIntruderFolder(), name).exists());
        assertEquals(1, (old.exists() ? 1 : 0) + (last.exists() ? 1 : 0));
    }
}
