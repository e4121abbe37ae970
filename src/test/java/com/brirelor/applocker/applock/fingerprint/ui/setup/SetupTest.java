/*
 * Drives the first run under Robolectric, from the launcher start through the splash and then the
 * setup pager's pages. The pager has three pages: page 0 takes the password, page 1 the recovery
 * e-mail and page 2 the fingerprint. Each test builds on openSetup or openEmailPage, so later
 * pages are reached the way a user reaches them. State that steers the activity's branches is set
 * on Robolectric shadows before or between lifecycle steps: fingerprint hardware and enrolment,
 * the usage-stats app-op, the SIM country and overlay permission. Results are read back from
 * ThemeModules and DataManager, the pager's current item, the status text views and the intents
 * the activity asked to start.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.TestServer;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.ui.flavor.applock_and_vault.MainHomeActivity;
import com.brirelor.applocker.applock.fingerprint.ui.setup.splash.SplashActivity;
import com.tohsoft.lock.themes.ThemeModules;
import com.tohsoft.lock.themes.custom.passcode.PasscodeView;
import com.tohsoft.lock.themes.custom.pattern.PatternView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** Jobs 1-6: the first run, from the launcher through the setup pages to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {
    /**
     * The saved form of the pattern drawn over cells 0, 1, 2, 5, as firstRunPattern expects. Each
     * cell index maps to row = index / 3 and column = index % 3, so cell 5 becomes row 1, column
     * 2.
     */
    private static final String PATTERN = "[{\"row\":0,\"column\":0},{\"row\":0,\"column\":1},{\"row\":0,\"column\":2},{\"row\":1,\"column\":2}]";
    /**
     * The ThemeModules and DataManager singletons hold the saved password, its type, the e-mail
     * and the setup flags that the assertions read.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ThemeModules themes = ThemeModules.getInstance();
    private final DataManager data = ApplicationModules.getInstance().getDataManager();

    @Before
    public void setUp() {
        // Overlay permission starts granted, so no settings prompt interrupts the setup screens;
        // overlayPrompt revokes it again on its own.
        Lock.setUp();
    }

    /** Launcher, splash (1 s), then the setup pager with its pages built. */
    private ActivityController<SetupActivity> openSetup() {
        // On a first run the launcher start hands over to SplashActivity, and by this point the
        // splash is already recorded as seen.
        SplashActivity splash = Lock.follow(Lock.launch().get(), SplashActivity.class);
        assertTrue(data.isSplashScreenShown());
        // One second of main-looper time lets the splash run its delayed start of SetupActivity,
        // which open then picks up as the next started intent.
        Lock.wait(1000);
        return Lock.open(splash, SetupActivity.class);
    }

    /** Page 0 done with the pattern 0-1-2-5; the e-mail page follows. */
    private ActivityController<SetupActivity> openEmailPage() {
        ActivityController<SetupActivity> setup = openSetup();
        PatternView grid = setup.get().findViewById(R.id.pv_setup_pattern);
        // The first draw sets the pattern and the second confirms it, which saves it and moves the
        // pager to page 1.
        Lock.draw(grid, 0, 1, 2, 5);
        Lock.draw(grid, 0, 1, 2, 5);
        return setup;
    }

    private static String text(SetupActivity setup, int id) {
        return ((TextView) setup.findViewById(id)).getText().toString();
    }

    private static int page(SetupActivity setup) {
        // Page indexes as the tests use them: 0 is the password, 1 the e-mail, 2 the fingerprint.
        return ((ViewPager) setup.findViewById(R.id.vp_setup)).getCurrentItem();
    }

    @Test
    public void firstRunPattern() {
        SetupActivity setup = openSetup().get();
        PatternView grid = setup.findViewById(R.id.pv_setup_pattern);
        Lock.draw(grid, 0, 1, 2, 5);
        // After a single draw nothing is saved yet; the status line only asks for the same pattern
        // again.
        assertEquals(setup.getString(R.string.draw_pattern_again), text(setup, R.id.tv_state_setup_pattern));
        Lock.draw(grid, 0, 1, 2, 5);
        assertEquals(PATTERN, themes.getLockedPassword(ctx));
        // A type of 0 marks a pattern password; firstRunPasscode expects 1 for a passcode.
        assertEquals(0, themes.getCurrentTypeTheme(ctx));
        assertEquals(1, page(setup));
    }

    @Test
    public void firstRunPasscode() {
        SetupActivity setup = openSetup().get();
        Lock.click(setup, R.id.layout_change_pass_type);
        // Once the keypad is switched in, the same toggle's label offers the way back to a
        // pattern.
        assertEquals(setup.getString(R.string.pattern), text(setup, R.id.tv_change_pass_type));
        PasscodeView keypad = setup.findViewById(R.id.pv_setup_passcode);
        Lock.type(keypad, "1234K");
        // The confirming entry is taken without a trailing K, and matching the first entry saves
        // the passcode.
        Lock.type(keypad, "1234");
        // A passcode is stored as its digits joined by commas.
        assertEquals("1,2,3,4", themes.getLockedPassword(ctx));
        assertEquals(1, themes.getCurrentTypeTheme(ctx));
        assertEquals(1, page(setup));
    }

    @Test
    public void shortOrMismatchedPasswordsAreRefused() {
        SetupActivity setup = openSetup().get();
        PatternView grid = setup.findViewById(R.id.pv_setup_pattern);
        Lock.draw(grid, 0, 1, 2);
        // A three-cell pattern is refused before any confirmation step starts.
        assertEquals(setup.getString(R.string.warning_pattern_not_acceptable), text(setup, R.id.tv_state_setup_pattern));
        Lock.draw(grid, 0, 1, 2, 5);
        Lock.draw(grid, 0, 1, 2, 5, 8);
        // The second draw adds cell 8, so it differs from the first and the confirmation fails.
        assertEquals(setup.getString(R.string.pattern_not_matched), text(setup, R.id.tv_state_setup_pattern));

        Lock.click(setup, R.id.layout_change_pass_type);
        PasscodeView keypad = setup.findViewById(R.id.pv_setup_passcode);
        // three digits are not taken: the fourth joins them
        Lock.type(keypad, "123K");
        assertEquals("", text(setup, R.id.tv_state_setup_passcode));
        Lock.type(keypad, "4K");
        assertEquals(setup.getString(R.string.enter_passcode_again), text(setup, R.id.tv_state_setup_passcode));
        Lock.type(keypad, "4321");
        assertEquals(setup.getString(R.string.passcode_not_match), text(setup, R.id.tv_state_setup_passcode));
        // After the mismatches nothing is saved, and the pager stays on page 0.
        assertEquals("", themes.getLockedPassword(ctx));
        assertEquals(0, page(setup));

        // Back while confirming asks before leaving setup
        setup.onBackPressed();
        // Idling lets the exit-confirmation dialog show before its message is read.
        Lock.idle();
        assertEquals(setup.getString(R.string.comfirm_exit_setup_pass), Lock.message());
        Lock.confirm();
        assertTrue(setup.isFinishing());
        // the splash was seen: the next launch goes straight to setup
        Lock.follow(Lock.launch().get(), SetupActivity.class);
    }

    @Test
    public void usageAccess() {
        ActivityController<SetupActivity> setup = openEmailPage();
        // Page 1 also shows the background-service button next to the usage-access one.
        assertEquals(View.VISIBLE, setup.get().findViewById(R.id.btn_enable_backgroud_service).getVisibility());
        Lock.click(setup.get(), R.id.btn_turn_on_use_access);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(setup.get()).getNextStartedActivity().getAction());

        // Marking usage stats as allowed for this app's uid imitates the user granting access in
        // settings.
        shadowOf(ctx.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), ctx.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Resuming makes the activity check usage access again, which disables the button and
        // labels it as enabled.
        setup.pause().resume();
        Lock.idle();
        View button = setup.get().findViewById(R.id.btn_turn_on_use_access);
        assertFalse(button.isEnabled());
        assertTrue(Lock.find(button, TextView.class, setup.get().getString(R.string.enabled)) != null);
    }

    @Test
    public void recoveryEmail() {
        SetupActivity setup = openEmailPage().get();
        EditText email = setup.findViewById(R.id.edt_email);
        // "owner@mail" has no dot after the @, so it fails the format check with a toast rather
        // than a dialog.
        email.setText("owner@mail");
        Lock.click(setup, R.id.layout_submit);
        assertEquals(setup.getString(R.string.msg_email_incorrect_format), ShadowToast.getTextOfLatestToast());
        email.setText("");
        Lock.click(setup, R.id.layout_submit);
        // An empty field shows a dialog instead of a toast, and the pager stays on page 1.
        assertEquals(setup.getString(R.string.warning_email_not_input), Lock.message());
        assertEquals(1, page(setup));
        email.setText("owner@mail.example");
        Lock.click(setup, R.id.layout_submit);
        // A valid address is saved as the restore e-mail and moves the pager to page 2.
        assertEquals("owner@mail.example", themes.getRestoreEmail(ctx));
        assertEquals(2, page(setup));
    }

    @Test
    public void notNowFinishesSetup() {
        SetupActivity setup = openEmailPage().get();
        // Submitting the empty field raises the not-entered warning; confirming it skips ahead to
        // page 2 without saving an e-mail.
        Lock.click(setup, R.id.layout_submit);
        Lock.confirm();
        assertEquals(2, page(setup));
        // no sensor here
        assertEquals(setup.getString(R.string.your_device_not_support_finger_print), text(setup, R.id.tv_note));
        // Robolectric reports no fingerprint hardware by default, so the enable button stays
        // disabled.
        assertFalse(setup.findViewById(R.id.btn_enable).isEnabled());
        Lock.click(setup, R.id.btn_not_now);
        assertTrue(data.isAppSetupFinished());
        // Not now marks setup finished and starts AppCheckServices.
        assertTrue(Lock.serviceStarted(setup));
        Intent home = shadowOf(setup).getNextStartedActivity();
        assertEquals(MainHomeActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries FLAG_ACTIVITY_CLEAR_TASK, so Back cannot return to setup.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(themes.isEnableUseFingerPrint(ctx));
    }

    @Test
    public void fingerEnrolledFinishesSetup() {
        ShadowFingerprintManager finger = Shadow.extract(ctx.getSystemService(FingerprintManager.class));
        // With hardware present but no finger enrolled, the enable button is active and sends the
        // user to security settings.
        finger.setIsHardwareDetected(true);
        ActivityController<SetupActivity> setup = openEmailPage();
        Lock.click(setup.get(), R.id.layout_submit);
        Lock.confirm();
        assertTrue(setup.get().findViewById(R.id.btn_enable).isEnabled());
        Lock.click(setup.get(), R.id.btn_enable);
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(setup.get()).getNextStartedActivity().getAction());
        // Enrolling a finger while the user is away and then resuming finishes setup on its own
        // and turns fingerprint use on.
        finger.setDefaultFingerprints(1);
        setup.pause().resume();
        Lock.idle();
        assertTrue(data.isAppSetupFinished());
        assertTrue(themes.isEnableUseFingerPrint(ctx));
        assertEquals(MainHomeActivity.class.getName(), shadowOf(setup.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fingerEnrolledBeforeThePasswordDoesNotFinishSetup() {
        ShadowFingerprintManager finger = Shadow.extract(ctx.getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        ActivityController<SetupActivity> setup = openSetup();
        // A finger enrolled while page 0 is still open does not finish setup; the password page
        // stays current.
        finger.setDefaultFingerprints(1);
        setup.pause().resume();
        Lock.idle();
        assertFalse(data.isAppSetupFinished());
        assertEquals(0, page(setup.get()));
    }

    @Test
    public void readyFingerLeavesOutItsPage() {
        ShadowFingerprintManager finger = Shadow.extract(ctx.getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        // With a finger already enrolled, a valid e-mail ends setup directly, skipping page 2.
        finger.setDefaultFingerprints(1);
        SetupActivity setup = openEmailPage().get();
        ((EditText) setup.findViewById(R.id.edt_email)).setText("owner@mail.example");
        Lock.click(setup, R.id.layout_submit);
        assertTrue(data.isAppSetupFinished());
        assertTrue(themes.isEnableUseFingerPrint(ctx));
        assertEquals(MainHomeActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void overlayPrompt() {
        ShadowSettings.setCanDrawOverlays(false);
        SetupActivity setup = openSetup().get();
        // The overlay prompt starts 500 ms after the setup screen opens.
        Lock.wait(500);
        Intent prompt = shadowOf(setup).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, prompt.getAction());
        // The package: data URI makes the settings screen open on this app's own entry.
        assertEquals("package:" + ctx.getPackageName(), prompt.getDataString());
    }

    /** Job 6: the picker offers the shipped languages, preset by country; the pick is kept. */
    @Test
    public void language() throws Exception {
        // Brings up the local server that the country lookup reads when the SIM gives no country.
        TestServer.get();
        ShadowTelephonyManager phone = shadowOf(ctx.getSystemService(android.telephony.TelephonyManager.class));
        // no SIM country: the IP lookup's (the stand-in places 127.0.0.1 in Spain)
        phone.setSimCountryIso("");
        ActivityController<SetupActivity> controller = openSetup();
        SetupActivity setup = controller.get();
        // With no SIM country, the picker presets Spanish.
        assertEquals("español", checkedLanguage(setup));
        // Dismissing the dialog lets checkedLanguage detect the next picker as a new dialog.
        Lock.dialog().dismiss();
        // a country of no shipped language: English
        phone.setSimCountryIso("de");
        assertEquals("English", checkedLanguage(setup));
        // The picker lists exactly two languages.
        assertEquals(2, Lock.dialog().getListView().getCount());
        // Picking item 1 switches the setup text to Spanish at once, without a relaunch.
        shadowOf(Lock.dialog().getListView()).performItemClick(1);
        Lock.idle();
        assertEquals("Dibuja un patrón de desbloqueo", text(controller.get(), R.id.tv_state_setup_pattern));

        // the next launch, in a process started in English, keeps it
        Configuration english = new Configuration(ctx.getResources().getConfiguration());
        // Forcing English in the configuration imitates a new process; the Spanish text after
        // relaunch shows the pick was stored.
        english.setLocale(Locale.ENGLISH);
        ctx.getResources().updateConfiguration(english, ctx.getResources().getDisplayMetrics());
        // The splash was already seen, so the launcher goes straight to SetupActivity.
        SetupActivity again = Lock.open(Lock.launch().get(), SetupActivity.class).get();
        assertEquals("Dibuja un patrón de desbloqueo", text(again, R.id.tv_state_setup_pattern));
    }

    /** Opens the language picker: the language it presets. */
    private static String checkedLanguage(SetupActivity setup) throws Exception {
        // Recording the latest dialog before the click lets the wait tell the new picker apart
        // from any earlier one.
        Dialog before = ShadowDialog.getLatestDialog();
        Lock.click(setup, R.id.btn_language);
        Lock.until(() -> ShadowDialog.getLatestDialog() != before);
        ListView list = Lock.dialog().getListView();
        // The checked row is the language the picker preset.
        return (String) list.getAdapter().getItem(list.getCheckedItemPosition());
    }
}
