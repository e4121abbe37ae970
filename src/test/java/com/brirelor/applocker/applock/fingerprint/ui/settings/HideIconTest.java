/*
 * Exercises the hide-icon row in Settings, in two cases. The first refuses to hide while no app is
 * locked, and on the first hide sets up a secondary password through the theme store. The second
 * shows the icon again only after the secondary password is confirmed. Results from the chained
 * screens are handed back by hand with receiveResult, innermost screen first, because Robolectric
 * does not pass results between activities. Each outcome is checked on the switch, the stored
 * flags and the enabled state of the launcher component read by launcherState. setUp opens
 * Settings and stores a pattern as the primary password, which hideIcon later shows to be
 * unchanged.
 */
package com.brirelor.applocker.applock.fingerprint.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.ui.change_theme.ChangePassThemeActivity;
import com.brirelor.applocker.applock.fingerprint.ui.theme.AllThemeInSubjectActivity;
import com.brirelor.applocker.applock.fingerprint.ui.theme.themestore.ThemeStoreActivity;
import com.brirelor.applocker.applock.fingerprint.ui.unlock_app.Confirm2ndPassActivity;
import com.brirelor.applocker.applock.fingerprint.utils.AppUtils;
import com.tohsoft.lock.themes.ThemeModules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 19, 20 and 25: hiding the launcher icon behind a secondary password, and showing it again. */
@RunWith(RobolectricTestRunner.class)
public class HideIconTest {
    /** The pattern 0-3-6-7 (down the left column, then right). */
    private static final String PRIMARY = "[{\"row\":0,\"column\":0},{\"row\":1,\"column\":0},{\"row\":2,\"column\":0},{\"row\":2,\"column\":1}]";
    /**
     * Singleton holding the primary and secondary passwords and theme choices; tests write and
     * read these directly.
     */
    private final ThemeModules modules = ThemeModules.getInstance();
    private DataManager dm;
    private SettingsActivity settings;

    @Before
    public void setUp() {
        Keys.setUp();
        dm = ApplicationModules.getInstance().getDataManager();
        dm.setAppSetupStatus(true);
        // Settings is started first, because setLockedPassword takes it as its Context.
        settings = Keys.start(SettingsActivity.class, new Intent());
        modules.setLockedPassword(settings, PRIMARY);
    }

    /**
     * Reads the enabled setting of the component named package name + ".Launcher". A hidden icon
     * is checked as DISABLED and a shown one as ENABLED.
     */
    private int launcherState() {
        return settings.getPackageManager().getComponentEnabledSetting(
                new ComponentName(settings, settings.getPackageName() + ".Launcher"));
    }

    @Test
    public void hideIcon() {
        SwitchCompat hide = settings.findViewById(R.id.switch_hide_applock);
        // The switch itself ignores taps; the row button drives it.
        assertFalse(hide.isClickable());
        // With no locked app the row only shows a toast and starts no screen.
        Keys.click(settings, R.id.btn_hide_applock);
        assertEquals(settings.getString(R.string.lock_at_least_1_app_to_enable_hide_my_self), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(settings).getNextStartedActivity() == null);

        // With one locked app the row first asks for a secondary password, and confirming opens
        // the theme store.
        dm.addLocked("com.android.settings");
        Keys.click(settings, R.id.btn_hide_applock);
        assertEquals(settings.getString(R.string.plz_setup_secondary_password), Keys.message());
        Keys.confirm();
        ThemeStoreActivity store = Keys.follow(settings, ThemeStoreActivity.class);
        ((ListView) store.findViewById(R.id.lv_subjects)).performItemClick(null, 0, 0);
        AllThemeInSubjectActivity themes = Keys.follow(store, AllThemeInSubjectActivity.class);
        Keys.tapTile(themes, 0);
        ChangePassThemeActivity change = Keys.follow(themes, ChangePassThemeActivity.class);
        // The secondary password is entered twice, once to set it and once to confirm it. The
        // primary pattern is then still stored, and secondary theme index 0 is the tile that was
        // tapped.
        Keys.enter(change.getWindow().getDecorView(), "0125");
        Keys.enter(change.getWindow().getDecorView(), "0125");
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals(PRIMARY, modules.getLockedPassword(settings));
        assertEquals(0, modules.getCurrentThemeIndex2nd(settings));

        // Results go back outward. The themes screen gets RESULT_OK, the store gets the themes
        // screen's code, and Settings gets the store's code. The Settings request must carry the
        // secondary-password extra.
        shadowOf(themes).receiveResult(shadowOf(themes).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        shadowOf(store).receiveResult(shadowOf(store).getNextStartedActivityForResult().intent, shadowOf(themes).getResultCode(), null);
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertTrue(request.hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD"));
        shadowOf(settings).receiveResult(request, shadowOf(store).getResultCode(), null);

        // After the result the switch is on, both hide flags are stored, the toast is shown and
        // the launcher component is disabled.
        assertTrue(hide.isChecked());
        assertTrue(dm.getBoolean("KEY_APP_ICON_IS_HIDED", false));
        assertTrue(dm.isHideAppAlreadyLocked());
        assertEquals(settings.getString(R.string.app_icon_will_be_hide_in_a_few_seconds), ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, launcherState());
        // the secondary password is not the primary one
        assertFalse(Keys.unlocks(settings, false, "0125"));
        assertTrue(Keys.unlocks(settings, false, "0367"));
    }

    @Test
    public void showIconAgain() {
        // Puts the app straight into the hidden state: separate primary and secondary passcodes, a
        // locked app, the hidden flag and a disabled launcher. Settings is then restarted so it
        // builds its rows from these values.
        modules.setLockedPassword(settings, "1,2,3,4");
        modules.save2ndPassword(settings, "9,8,7,6");
        modules.setCurrentTypeTheme2nd(settings, 1);
        dm.addLocked("com.android.settings");
        dm.saveBoolean("KEY_APP_ICON_IS_HIDED", true);
        AppUtils.setAppIconVisibility(settings, false);
        settings = Keys.start(SettingsActivity.class, new Intent());
        SwitchCompat hide = settings.findViewById(R.id.switch_hide_applock);
        assertTrue(hide.isChecked());

        Keys.click(settings, R.id.btn_hide_applock);
        Confirm2ndPassActivity confirm = Keys.follow(settings, Confirm2ndPassActivity.class);
        // the primary password does not count here
        Keys.enter(confirm.getWindow().getDecorView(), "1234");
        assertFalse(confirm.isFinishing());
        Keys.enter(confirm.getWindow().getDecorView(), "9876");
        assertTrue(confirm.isFinishing());

        // The confirm screen's result code is handed to Settings as the answer to its request.
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).receiveResult(request, shadowOf(confirm).getResultCode(), null);
        // Showing again turns off the switch and both flags, shows the toast and re-enables the
        // launcher component.
        assertFalse(hide.isChecked());
        assertFalse(dm.getBoolean("KEY_APP_ICON_IS_HIDED", true));
        assertFalse(dm.isHideAppAlreadyLocked());
        assertEquals(settings.getString(R.string.app_icon_will_be_shown), ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, launcherState());
    }
}
