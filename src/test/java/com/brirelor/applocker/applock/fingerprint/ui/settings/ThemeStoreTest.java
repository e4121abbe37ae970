/*
 * Walks the theme store flows end to end. It changes the password through a subject's theme,
 * handles a theme whose app is missing, and sets up the DIY photo theme as the primary and as the
 * secondary password. Screens start one another and the tests follow them with Keys.follow,
 * handing result codes back outward by hand. New entries are tried on fresh lock screens hosted by
 * the plain activity app. setUp seeds the primary passcode 1,2,3,4 with theme index 1 and type 1,
 * which later checks compare against.
 */
package com.brirelor.applocker.applock.fingerprint.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.ui.change_theme.ChangePassThemeActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.CustomButton;
import com.brirelor.applocker.applock.fingerprint.ui.diysetup.DiySetupActivity;
import com.brirelor.applocker.applock.fingerprint.ui.diysetup.confirmpass.DiySetupConfirmPassActivity;
import com.brirelor.applocker.applock.fingerprint.ui.diysetup.selectphotos.GalleryPhotoDiyActivity;
import com.brirelor.applocker.applock.fingerprint.ui.diysetup.selectphotos.select.DiySelectPhotosActivity;
import com.brirelor.applocker.applock.fingerprint.ui.theme.AllThemeInSubjectActivity;
import com.brirelor.applocker.applock.fingerprint.ui.theme.themestore.ThemeStoreActivity;
import com.tohsoft.lock.themes.ThemeModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.json.JSONArray;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Jobs 16, 17 and 18: Settings → theme store → a subject's themes → a new password for the picked
 * theme; a theme app to download; the DIY photo theme.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    /**
     * Singleton holding the passwords, theme index, lock type and DIY photos that the tests check.
     */
    private final ThemeModules modules = ThemeModules.getInstance();
    /** Hosts the fresh lock screens the new passwords are tried on. */
    private Activity app;

    @Before
    public void setUp() {
        Keys.setUp();
        app = Keys.start(Activity.class, new Intent());
        ApplicationModules.getInstance().getDataManager().setAppSetupStatus(true);
        // Type 1 is the passcode lock that changePassword expects to be offered again.
        modules.setLockedPassword(app, "1,2,3,4");
        modules.setCurrentThemeIndex(app, 1);
        modules.setCurrentTypeTheme(app, 1);
    }

    /**
     * Clicks a subject row, passing the row as both position and id, then idles so the next
     * screen's start is recorded.
     */
    private static void pick(ThemeStoreActivity store, int row) {
        ListView list = store.findViewById(R.id.lv_subjects);
        list.performItemClick(null, row, row);
        Keys.idle();
    }

    @Test
    public void changePassword() {
        SettingsActivity settings = Keys.start(SettingsActivity.class, new Intent());
        Keys.click(settings, R.id.btn_change_password);
        ThemeStoreActivity store = Keys.follow(settings, ThemeStoreActivity.class);
        pick(store, 0);
        AllThemeInSubjectActivity themes = Keys.follow(store, AllThemeInSubjectActivity.class);
        // The first subject lists three themes, and the third tile is tapped.
        assertEquals(3, Keys.rows(themes, R.id.rv_themes));
        Keys.tapTile(themes, 2);
        ChangePassThemeActivity change = Keys.follow(themes, ChangePassThemeActivity.class);

        // the lock type in use (passcode) is offered; a new one, then again
        Keys.enter(change.getWindow().getDecorView(), "5678K");
        Keys.enter(change.getWindow().getDecorView(), "5678");
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // The passcode is stored as comma-separated digits, the tapped tile's index 2 becomes
        // current, and type stays 1.
        assertEquals("5,6,7,8", modules.getLockedPassword(app));
        assertEquals(2, modules.getCurrentThemeIndex(app));
        assertEquals(1, modules.getCurrentTypeTheme(app));

        // Each screen finishes once RESULT_OK is handed back to it, themes first and then the
        // store.
        shadowOf(themes).receiveResult(shadowOf(themes).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(themes.isFinishing());
        shadowOf(store).receiveResult(shadowOf(store).getNextStartedActivityForResult().intent, shadowOf(themes).getResultCode(), null);
        assertTrue(store.isFinishing());

        // On the primary lock screen the new code unlocks and the old one no longer does.
        assertTrue(Keys.unlocks(app, false, "5678"));
        assertFalse(Keys.unlocks(app, false, "1234"));
    }

    @Test
    public void themeAppMissingOffersDownload() {
        ThemeStoreActivity store = Keys.start(ThemeStoreActivity.class, new Intent());
        ListView list = store.findViewById(R.id.lv_subjects);
        // The second subject is Neon and the third is the DIY entry; pick refers to them by these
        // positions.
        assertEquals("Neon", list.getAdapter().getItem(1));
        assertEquals(store.getString(R.string.diy_theme), list.getAdapter().getItem(2));
        pick(store, 1);
        AllThemeInSubjectActivity themes = Keys.follow(store, AllThemeInSubjectActivity.class);
        // Tile 1 needs a theme app that is not installed; confirming the prompt opens that app's
        // store page.
        Keys.tapTile(themes, 1);
        assertEquals(themes.getString(R.string.msg_download_theme), Keys.message());
        Keys.confirm();
        assertEquals("market://details?id=com.example.locktheme.neon", Keys.lastStarted(themes).getDataString());

        // once the theme app is installed, its theme goes on to the password
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.locktheme.neon";
        // After the package is installed, the same tile starts ChangePassThemeActivity with
        // INDEX_THEME 1.
        shadowOf(app.getPackageManager()).installPackage(info);
        pick(store, 1);
        themes = Keys.follow(store, AllThemeInSubjectActivity.class);
        Keys.tapTile(themes, 1);
        Intent next = Keys.lastStarted(themes);
        assertEquals(ChangePassThemeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("INDEX_THEME", -1));
    }

    /**
     * Writes count 8 by 8 JPEGs into the camera folder of external storage, so the album screen
     * has photos to list.
     */
    private static void cameraPhotos(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            File f = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/p" + i + ".jpg");
            f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    @Test
    public void diyPhotoTheme() throws Exception {
        // Eleven photos, so that one more than the limit can be tried.
        cameraPhotos(11);
        ThemeStoreActivity store = Keys.start(ThemeStoreActivity.class, new Intent());
        pick(store, 2);
        DiySetupActivity diy = Keys.follow(store, DiySetupActivity.class);
        Keys.find(diy.getWindow().getDecorView(), Button.class, diy.getString(R.string.action_choose_photos)).performClick();
        GalleryPhotoDiyActivity albums = Keys.follow(diy, GalleryPhotoDiyActivity.class);
        Keys.tapRow(albums, R.id.rv_gallery, 0);
        DiySelectPhotosActivity photos = Keys.follow(albums, DiySelectPhotosActivity.class);
        // All 11 are tapped. The 11th is refused, which leaves 10 selected and confirm enabled.
        // Deselecting photo 0 leaves 9 and disables confirm, and selecting it again restores 10.
        for (int i = 0; i < 11; i++) Keys.tapRow(photos, R.id.rv_photos, i);

        // an 11th photo is refused; confirming needs exactly 10
        assertEquals(photos.getString(R.string.select_at_most_10_photos), ShadowToast.getTextOfLatestToast());
        CustomButton confirm = photos.findViewById(R.id.btn_diy_confirm);
        assertTrue(confirm.isEnabled());
        Keys.tapRow(photos, R.id.rv_photos, 0);
        assertFalse(confirm.isEnabled());
        Keys.tapRow(photos, R.id.rv_photos, 0);
        Keys.click(photos, R.id.btn_diy_confirm);

        DiySetupConfirmPassActivity pass = Keys.follow(photos, DiySetupConfirmPassActivity.class);
        View keys = pass.findViewById(R.id.diy_view_with_indicator);
        // The DIY key indexes 3, 0, 9, 3 are entered twice to set the password. Confirming then
        // closes both setup screens with RESULT_OK.
        Keys.enter(keys, "3093");
        Keys.enter(keys, "3093");
        assertEquals(pass.getString(R.string.setup_successful), ShadowToast.getTextOfLatestToast());
        Keys.click(pass, R.id.btn_diy_setup_confirm);
        assertTrue(pass.isFinishing() && diy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(diy).getResultCode());

        // Type 2 marks the DIY lock, and the ten photos are stored as a JSON array. 3093 unlocks
        // while 3039, the same keys in another order, does not, so order counts.
        assertEquals(2, modules.getCurrentTypeTheme(app));
        assertEquals(10, new JSONArray(modules.getDiyPhoto(app)).length());
        assertTrue(Keys.unlocks(app, false, "3093"));
        assertFalse(Keys.unlocks(app, false, "3039"));
    }

    /** A secondary DIY password confirmed on the album list stays secondary. */
    @Test
    public void diySecondaryConfirmedOnTheAlbumList() throws Exception {
        cameraPhotos(10);
        // The album list is started directly with the secondary-password extra, skipping the
        // store.
        GalleryPhotoDiyActivity albums = Keys.start(GalleryPhotoDiyActivity.class,
                new Intent().putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true));
        Keys.tapRow(albums, R.id.rv_gallery, 0);
        DiySelectPhotosActivity photos = Keys.follow(albums, DiySelectPhotosActivity.class);
        for (int i = 0; i < 10; i++) Keys.tapRow(photos, R.id.rv_photos, i);
        // Going back from the photo screen returns the selection, and its result intent is handed
        // to the album list with RESULT_OK.
        photos.onBackPressed();
        shadowOf(albums).receiveResult(shadowOf(albums).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(photos).getResultIntent());
        Keys.click(albums, R.id.btn_diy_confirm);

        DiySetupConfirmPassActivity pass = Keys.follow(albums, DiySetupConfirmPassActivity.class);
        Keys.enter(pass.findViewById(R.id.diy_view_with_indicator), "3093");
        Keys.enter(pass.findViewById(R.id.diy_view_with_indicator), "3093");
        Keys.click(pass, R.id.btn_diy_setup_confirm);
        // The primary passcode and type from setUp are untouched, and 3093 unlocks the secondary
        // lock screen.
        assertEquals("1,2,3,4", modules.getLockedPassword(app));
        assertEquals(1, modules.getCurrentTypeTheme(app));
        assertTrue(Keys.unlocks(app, true, "3093"));
    }
}
