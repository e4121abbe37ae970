/*
 * Checks that each home button starts its screen, and that the background-running button shows
 * only for the faked manufacturer. Tapping it opens that vendor's security package, hides the
 * button and stores that the screen was opened.
 */
package com.brirelor.applocker.applock.fingerprint.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.Screens;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.ui.flavor.applock_and_vault.MainHomeActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.PrivatePhotoActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.PrivateVideoActivity;
import com.brirelor.applocker.applock.fingerprint.ui.settings.SettingsActivity;
import com.brirelor.applocker.applock.fingerprint.ui.theme.themestore.ThemeStoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** The home screen's buttons (and job 7, the auto-start button of Chinese ROMs). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() {
        Screens.setUp();
    }

    @Test
    public void eachButtonOpensItsPart() {
        MainHomeActivity home = Screens.start(MainHomeActivity.class, new Intent());
        // Under the default manufacturer the background-running button is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.btn_enable_backgroud_service).getVisibility());
        Screens.click(home, R.id.btn_applications);
        Screens.follow(home, MainActivity.class);
        Screens.click(home, R.id.btn_private_photo);
        Screens.follow(home, PrivatePhotoActivity.class);
        Screens.click(home, R.id.btn_private_video);
        Screens.follow(home, PrivateVideoActivity.class);
        Screens.click(home, R.id.btn_themes);
        Screens.follow(home, ThemeStoreActivity.class);
        Screens.click(home, R.id.btn_settings);
        Screens.follow(home, SettingsActivity.class);
    }

    @Test
    public void chinaRomAsksOnceToAllowBackgroundRunning() {
        // Only the manufacturer string is changed, and that alone makes the button visible.
        ShadowBuild.setManufacturer("Xiaomi");
        MainHomeActivity home = Screens.start(MainHomeActivity.class, new Intent());
        View button = home.findViewById(R.id.btn_enable_backgroud_service);
        assertEquals(View.VISIBLE, button.getVisibility());
        Screens.click(home, R.id.btn_enable_backgroud_service);
        assertEquals("com.miui.securitycenter", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(View.GONE, button.getVisibility());
        // The stored flag records that the screen was opened once.
        assertTrue(ApplicationModules.getInstance().getDataManager().isScreenEnableBackgroundOpened());
    }
}
