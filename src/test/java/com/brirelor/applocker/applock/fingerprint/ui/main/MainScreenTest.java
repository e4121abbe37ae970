/*
 * Exercises the main screen. It covers the tab titles, "+" opening the gallery, every drawer
 * entry's resulting intent or dialog, the lock screen's route into the open drawer, and the vault
 * tab built from album folders on external storage. Drawer entries are fired through the
 * NavigationView menu, and each check consumes the activity that entry just started with
 * getNextStartedActivity.
 */
package com.brirelor.applocker.applock.fingerprint.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.Screens;
import com.brirelor.applocker.applock.fingerprint.TestServer;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.ui.clear_data.ClearDataAndCacheActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.AskGetProversionDialog;
import com.brirelor.applocker.applock.fingerprint.ui.flavor.applock_and_vault.MainHomeActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.FileManager;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.GalleryMediaActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.DetailPhotoActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.DetailAlbumVideoInVaultActivity;
import com.brirelor.applocker.applock.fingerprint.ui.settings.preventuninstall.RequestDeviceAdminActivity;
import com.brirelor.applocker.applock.fingerprint.ui.settings.view.ConfirmRatingDialogFragment;
import com.brirelor.applocker.applock.fingerprint.ui.unlock_app.StartupActivity;
import com.tohsoft.lock.themes.ThemeModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** MainActivity: the tabs, "+", the drawer's entries (intruder selfies: IntruderTest), and job 29's vault tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.setUp();
    }

    private static MainActivity drawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        Screens.idle();
        return main;
    }

    private static Intent next(MainActivity main) {
        // getNextStartedActivity removes the intent it returns, so each call reads the start
        // caused by the entry fired just before it.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String nextClass(MainActivity main) {
        return next(main).getComponent().getClassName();
    }

    @Test
    public void tabsAddAndDrawer() throws Exception {
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        TabLayout tabs = main.findViewById(R.id.sliding_tabs);
        assertEquals("Apps", tabs.getTabAt(0).getText().toString());
        assertEquals("Vault", tabs.getTabAt(1).getText().toString());
        Screens.click(main, R.id.btn_add);
        Screens.follow(main, GalleryMediaActivity.class);

        assertEquals(RequestDeviceAdminActivity.class.getName(), nextClass(drawer(main, R.id.nav_prevent_uninstall)));
        assertEquals(ClearDataAndCacheActivity.class.getName(), nextClass(drawer(main, R.id.nav_clear_data)));

        // Share and feedback are wrapped in a chooser, so the real intent is read from
        // EXTRA_INTENT.
        Intent share = next(drawer(main, R.id.nav_share)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + context.getPackageName()));
        Intent feedback = next(drawer(main, R.id.nav_feedback)).getParcelableExtra(Intent.EXTRA_INTENT);
        // The feedback intent's data carries the support mail address as its scheme-specific part.
        assertEquals("support@mail.example", feedback.getData().getSchemeSpecificPart());

        drawer(main, R.id.nav_rate);
        ConfirmRatingDialogFragment rating = null;
        // The rating dialog is found by its type among the fragments; if it is missing, rating
        // stays null and the next line fails.
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfirmRatingDialogFragment) rating = (ConfirmRatingDialogFragment) f;
        }
        rating.getView().findViewById(R.id.btn_like).performClick();
        // "Like" opens the store page for the app's own package.
        assertEquals("market://details?id=" + context.getPackageName(), next(main).getDataString());

        drawer(main, R.id.nav_pro_version);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(AskGetProversionDialog.TAG));

        // more apps: the link comes from the server
        TestServer.get();
        drawer(main, R.id.nav_more_apps);
        // The link arrives after the tap, so the test polls until an activity has been started.
        Screens.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(next(main).getDataString().startsWith("market://details?id="));
        assertTrue(ApplicationModules.getInstance().getDataManager().getLinkToMoreApps().startsWith("market://"));
    }

    /** The lock screen's "open the drawer" goes through the home screen. */
    @Test
    public void lockScreenOpensTheDrawer() {
        DataManager data = ApplicationModules.getInstance().getDataManager();
        data.setIsSplashScreenShown(true);
        data.setAppSetupStatus(true);
        ThemeModules.getInstance().setLockedPassword(context, "1,2,3,4");
        ThemeModules.getInstance().setCurrentTypeTheme(context, 1);
        // The OPEN_NAVIGATION_SCREEN action makes a right unlock go to home and then to the main
        // screen with the drawer open at START.
        StartupActivity lock = Screens.start(StartupActivity.class,
                new Intent().putExtra("action", "OPEN_NAVIGATION_SCREEN"));
        Screens.tapTexts(lock.findViewById(R.id.view_unlock_app), "1", "2", "3", "4");
        MainHomeActivity home = Screens.follow(lock, MainHomeActivity.class);
        MainActivity main = Screens.follow(home, MainActivity.class);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    /** Job 29: the vault tab lists the vault's albums; a tap opens the photos or the videos. */
    @Test
    public void vaultTabOpensAlbums() throws Exception {
        // Two albums are made: Clips holds an empty .mp4 and Trip a real 4x4 JPEG. The taps below
        // expect Clips at row 0, opening the video album, and Trip at row 1, opening the photos.
        File vault = new File(Environment.getExternalStorageDirectory(), FileManager.PRIVATE_VAULT_FOLDER);
        new File(vault, "Clips").mkdirs();
        new FileOutputStream(new File(vault, "Clips/v.mp4")).close();
        new File(vault, "Trip").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(vault, "Trip/a.jpg"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MainActivity main = Screens.start(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        Screens.idle();
        assertTrue(main.isVaultTabShowing());
        assertEquals(2, Screens.rows(main, R.id.rv_vault));
        Screens.tapRow(main, R.id.rv_vault, 0);
        Screens.follow(main, DetailAlbumVideoInVaultActivity.class);
        Screens.tapRow(main, R.id.rv_vault, 1);
        Screens.follow(main, DetailPhotoActivity.class);
    }
}
