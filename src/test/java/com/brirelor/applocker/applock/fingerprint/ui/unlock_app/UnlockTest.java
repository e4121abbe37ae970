/*
 * Drives later runs after setup is done: Lock.installed seeds the password and its type, then each
 * test launches StartupActivity. The splash view covers the lock for 2 s, after which input goes
 * to the UnlockAppView in the activity. A correct pattern, passcode or fingerprint starts
 * MainHomeActivity with the task cleared and sets KEY_APP_IS_UNLOCKED. A wrong one gives a toast,
 * a vibration and a shake instead. Other tests cover skipping the lock after a recent unlock, and
 * withholding AppCheckServices until overlay permission is granted.
 */
package com.brirelor.applocker.applock.fingerprint.ui.unlock_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.ui.flavor.applock_and_vault.MainHomeActivity;
import com.brirelor.applocker.applock.fingerprint.ui.setup.Lock;
import com.tohsoft.lock.themes.ThemeModules;
import com.tohsoft.lock.themes.custom.UnlockAppView;
import com.tohsoft.lock.themes.custom.pattern.PatternView;
import com.tohsoft.lock.themes.data.preference.PreferencesThemeHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Job 8: later runs open on the lock screen; the right password or finger opens home. */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    /**
     * The saved form of cells 0, 4, 8, 7: down the diagonal to row 2, column 2, then left to row
     * 2, column 1.
     */
    private static final String PATTERN = "[{\"row\":0,\"column\":0},{\"row\":1,\"column\":1},{\"row\":2,\"column\":2},{\"row\":2,\"column\":1}]";
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * KEY_APP_IS_UNLOCKED is read from these preferences to check what each unlock attempt
     * recorded.
     */
    private final PreferencesThemeHelper themePrefs = PreferencesThemeHelper.getInstance(ctx);

    @Before
    public void setUp() {
        Lock.setUp();
    }

    /** The launcher, then the 2 s splash over the lock view. */
    private StartupActivity lockScreen() {
        StartupActivity startup = Lock.launch().get();
        assertEquals(View.VISIBLE, startup.findViewById(R.id.splash_view).getVisibility());
        // Two seconds of main-looper time runs the delayed hide of the splash, which uncovers the
        // lock view.
        Lock.wait(2000);
        assertEquals(View.GONE, startup.findViewById(R.id.splash_view).getVisibility());
        return startup;
    }

    private static void assertHome(StartupActivity startup) {
        Intent home = shadowOf(startup).getNextStartedActivity();
        assertEquals(MainHomeActivity.class.getName(), home.getComponent().getClassName());
        // Clearing the task keeps the lock screen out of the back stack.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void patternUnlocks() {
        Lock.installed(PATTERN, 0);
        StartupActivity startup = lockScreen();
        // With overlay permission granted, the launch itself starts AppCheckServices.
        assertTrue(Lock.serviceStarted(startup));
        // The PatternView is looked up inside the lock view; the null argument means no text
        // filter.
        Lock.draw(Lock.find(startup.findViewById(R.id.view_unlock_app), PatternView.class, null), 0, 4, 8, 7);
        assertHome(startup);
        // A correct unlock records KEY_APP_IS_UNLOCKED, which recentUnlockSkipsTheLock relies on.
        assertTrue(themePrefs.getBoolean("KEY_APP_IS_UNLOCKED", false));
    }

    @Test
    public void passcodeUnlocks() {
        Lock.installed("2,5,8,0", 1);
        StartupActivity startup = lockScreen();
        // The passcode is typed as plain digits against the comma-joined stored form, and no K is
        // needed.
        Lock.type(startup.findViewById(R.id.view_unlock_app), "2580");
        assertHome(startup);
    }

    @Test
    public void fingerprintUnlocks() {
        Lock.installed(PATTERN, 0);
        ShadowFingerprintManager finger = Shadow.extract(ctx.getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        // Hardware, an enrolled finger and the saved preference are all set before launch.
        ThemeModules.getInstance().saveIsUseFingerPrint(ctx, true);
        StartupActivity startup = lockScreen();
        finger.authenticationSucceeds();
        // Idling delivers the authentication callback to the activity.
        Lock.idle();
        assertHome(startup);
    }

    @Test
    public void wrongPatternShakes() {
        Lock.installed(PATTERN, 0);
        StartupActivity startup = lockScreen();
        UnlockAppView lock = startup.findViewById(R.id.view_unlock_app);
        Lock.draw(Lock.find(lock, PatternView.class, null), 0, 1, 2, 5);
        assertNull(shadowOf(startup).getNextStartedActivity());
        assertEquals("Wrong password, try again", ShadowToast.getTextOfLatestToast());
        // A wrong pattern vibrates for exactly 100 ms.
        assertEquals(100, shadowOf(ctx.getSystemService(Vibrator.class)).getMilliseconds());
        assertTrue(startup.getAnimShake().hasStarted());
        assertFalse(themePrefs.getBoolean("KEY_APP_IS_UNLOCKED", false));
    }

    @Test
    public void recentUnlockSkipsTheLock() {
        Lock.installed(PATTERN, 0);
        themePrefs.saveBoolean("KEY_APP_IS_UNLOCKED", true);
        // Unlocked 30 s ago with the flag still set, the launch skips the lock and finishes
        // StartupActivity.
        ApplicationModules.getInstance().getDataManager().saveLong("LAST_ACTIVE_TIME", System.currentTimeMillis() - 30_000);
        StartupActivity startup = Lock.launch().get();
        Lock.wait(2000);
        assertEquals(MainHomeActivity.class.getName(), shadowOf(startup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(startup.isFinishing());

        // left more than a minute ago: the lock shows and the unlock is forgotten
        ApplicationModules.getInstance().getDataManager().saveLong("LAST_ACTIVE_TIME", System.currentTimeMillis() - 61_000);
        startup = Lock.launch().get();
        Lock.wait(2000);
        assertNull(shadowOf(startup).getNextStartedActivity());
        // The default of true means this passes only if the flag was actually stored as false, not
        // just absent.
        assertFalse(themePrefs.getBoolean("KEY_APP_IS_UNLOCKED", true));
    }

    @Test
    public void overlayPromptUntilGranted() {
        Lock.installed(PATTERN, 0);
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<StartupActivity> startup = Lock.launch();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(startup.get()).getNextStartedActivity().getAction());
        // While overlays are denied, the settings prompt starts but the service does not.
        assertFalse(Lock.serviceStarted(startup.get()));
        ShadowSettings.setCanDrawOverlays(true);
        // Resuming after the grant makes the activity check again and start the service.
        startup.pause().resume();
        assertTrue(Lock.serviceStarted(startup.get()));
    }
}
