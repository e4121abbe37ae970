/*
 * Tests recovery of a forgotten lock. A recovery address is saved through a dialog, a code is
 * mailed through TestServer and read back from its outbox file, and entering the code leads to the
 * reset screen. setUp installs a known pattern lock before each test. Helpers tap buttons by their
 * label, reach the mail dialog by its fragment tag and type a code before pressing reset. Other
 * tests cover empty, wrong and expired codes, the dialog's input checks, the offline case, and
 * where a right code leads for theme type 2 or a secondary password.
 */
package com.brirelor.applocker.applock.fingerprint.ui.forgot_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.TestServer;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.ui.diysetup.DiySetupActivity;
import com.brirelor.applocker.applock.fingerprint.ui.flavor.applock_and_vault.MainHomeActivity;
import com.brirelor.applocker.applock.fingerprint.ui.forgot_password.model.ForgotPassModel;
import com.brirelor.applocker.applock.fingerprint.ui.setup.Lock;
import com.brirelor.applocker.applock.fingerprint.ui.unlock_app.StartupActivity;
import com.tohsoft.lock.themes.ThemeModules;
import com.tohsoft.lock.themes.custom.pattern.PatternView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 13 and 3(c): a forgotten password is reset with a code mailed to the recovery address. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPassTest {
    /**
     * The stored lock is a JSON list of grid cells, here (0,0), (1,1), (2,2) and (2,1), the same
     * form getLockedPassword returns after a reset.
     */
    private static final String PATTERN = "[{\"row\":0,\"column\":0},{\"row\":1,\"column\":1},{\"row\":2,\"column\":2},{\"row\":2,\"column\":1}]";
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Lock.setUp();
        Lock.installed(PATTERN, 0);
    }

    private static void tap(Activity activity, int text) {
        // Buttons are found by the text resolved from their string resource, so the helper follows
        // a label change in resources.
        Lock.find(activity.getWindow().getDecorView(), Button.class, activity.getString(text)).performClick();
        Lock.idle();
    }

    private static DialogFragment mailDialog(ForgotPassActivity forgot) {
        // Returns null when the dialog was never shown or has been dismissed, which the tests
        // check with assertNull.
        return (DialogFragment) forgot.getSupportFragmentManager().findFragmentByTag("InputYouSecurityMailDialog");
    }

    private static ForgotPassActivity forgotScreen(Intent intent) {
        return Lock.start(ForgotPassActivity.class, intent);
    }

    private static void enterCode(ForgotPassActivity forgot, String code) {
        ((EditText) forgot.findViewById(R.id.edt_code_to_reset_pass)).setText(code);
        tap(forgot, R.string.forgot_reset_password);
    }

    private static String outbox() throws Exception {
        // A missing outbox reads as an empty string, so the length taken before sending is 0 and
        // substring still yields the whole new mail.
        return TestServer.OUTBOX.exists() ? new String(Files.readAllBytes(TestServer.OUTBOX.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void resetByMailedCode() throws Exception {
        TestServer.get();
        StartupActivity startup = Lock.launch().get();
        // The launch gets 2000 ms before the lock view's "Forgot password?" link is looked up and
        // tapped.
        Lock.wait(2000);
        Lock.find(startup.findViewById(R.id.view_unlock_app), TextView.class, "Forgot password?").performClick();
        ForgotPassActivity forgot = Lock.follow(startup, ForgotPassActivity.class);

        // no recovery address yet: the dialog asks for one first
        tap(forgot, R.string.forgot_send_code);
        View dialog = mailDialog(forgot).getView();
        ((EditText) dialog.findViewById(R.id.edt_content)).setText("owner@mail.example");
        dialog.findViewById(R.id.btn_right).performClick();
        Lock.idle();
        assertEquals("owner@mail.example", ThemeModules.getInstance().getRestoreEmail(ctx));
        assertEquals(forgot.getString(R.string.msg_success), ShadowToast.getTextOfLatestToast());

        // The outbox length before sending marks where the new mail begins, so substring(sent)
        // reads only this mail even if earlier tests wrote to the file.
        int sent = outbox().length();
        tap(forgot, R.string.forgot_send_code);
        // The mail is sent after the tap returns, so the test polls until the "sent" toast appears
        // before reading the outbox.
        Lock.until(() -> forgot.getString(R.string.reset_pass_confirm_sent_email).equals(ShadowToast.getTextOfLatestToast()));
        String mail = outbox().substring(sent);
        assertTrue(mail, mail.contains("To: owner@mail.example"));
        // The code is taken as six lowercase hex characters following "is: " in the mail body.
        Matcher code = Pattern.compile("is: ([0-9a-f]{6})").matcher(mail);
        assertTrue(mail, code.find());

        enterCode(forgot, code.group(1));
        ResetPassActivity reset = Lock.follow(forgot, ResetPassActivity.class);
        // The reset screen opened from recovery hides both the language button and the lock-type
        // switch.
        assertEquals(View.GONE, reset.findViewById(R.id.btn_language).getVisibility());
        assertEquals(View.GONE, reset.findViewById(R.id.layout_change_pass_type).getVisibility());
        PatternView grid = reset.findViewById(R.id.pv_setup_pattern);
        // The same four cells are drawn twice, to set and to confirm. The saved JSON shows the
        // indexes run row by row on a 3-wide grid: 6 is (2,0), 7 is (2,1), 8 is (2,2) and 5 is
        // (1,2).
        Lock.draw(grid, 6, 7, 8, 5);
        Lock.draw(grid, 6, 7, 8, 5);
        assertEquals("[{\"row\":2,\"column\":0},{\"row\":2,\"column\":1},{\"row\":2,\"column\":2},{\"row\":1,\"column\":2}]",
                ThemeModules.getInstance().getLockedPassword(ctx));
        Intent home = shadowOf(reset).getNextStartedActivity();
        assertEquals(MainHomeActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so home replaces the recovery screens in the task.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void wrongOrExpiredCodeIsRefused() {
        // The code is saved directly, skipping the mail, so these checks need no server.
        ForgotPassModel.saveVerifyCode("a1b2c3");
        ForgotPassActivity forgot = forgotScreen(new Intent());
        // An empty code only asks for one, and a code differing in its last character is refused.
        enterCode(forgot, "");
        assertEquals(forgot.getString(R.string.enter_reset_code), ShadowToast.getTextOfLatestToast());
        enterCode(forgot, "a1b2c4");
        assertEquals(forgot.getString(R.string.reset_code_not_correct), ShadowToast.getTextOfLatestToast());
        // Moving the save time 31 minutes into the past makes the right code fail with the same
        // "not correct" toast as a wrong one.
        ApplicationModules.getInstance().getDataManager().saveLong("TIME_SAVE_VERIFY_CODE", System.currentTimeMillis() - 31 * 60_000);
        enterCode(forgot, "a1b2c3");
        assertEquals(forgot.getString(R.string.reset_code_not_correct), ShadowToast.getTextOfLatestToast());
        // None of the three attempts may start another screen.
        assertNull(shadowOf(forgot).getNextStartedActivity());
    }

    @Test
    public void mailDialogAndOfflineRules() {
        ForgotPassActivity forgot = forgotScreen(new Intent());
        tap(forgot, R.string.forgot_send_code);
        View dialog = mailDialog(forgot).getView();
        EditText mail = dialog.findViewById(R.id.edt_content);
        // Confirming an empty address sets an error on the field instead of showing a toast.
        dialog.findViewById(R.id.btn_right).performClick();
        Lock.idle();
        assertEquals(forgot.getString(R.string.hint_input_your_mail), mail.getError().toString());
        // "owner@" fails the format check: the dialog stays added and the recovery address stays
        // empty.
        mail.setText("owner@");
        dialog.findViewById(R.id.btn_right).performClick();
        Lock.idle();
        assertEquals(forgot.getString(R.string.msg_email_incorrect_format), ShadowToast.getTextOfLatestToast());
        assertTrue(mailDialog(forgot).isAdded());
        assertEquals("", ThemeModules.getInstance().getRestoreEmail(ctx));
        // The left button dismisses the dialog without saving.
        dialog.findViewById(R.id.btn_left).performClick();
        Lock.idle();
        assertNull(mailDialog(forgot));

        // With no active network, sending shows the connection toast and opens no mail dialog.
        shadowOf(ctx.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(forgot, R.string.forgot_send_code);
        assertEquals(forgot.getString(R.string.msg_please_check_internet_connect), ShadowToast.getTextOfLatestToast());
        assertNull(mailDialog(forgot));
    }

    @Test
    public void rightCodeForDiyOrSecondPassword() {
        ForgotPassModel.saveVerifyCode("a1b2c3");
        // With theme type 2, a right code goes to DiySetupActivity and finishes the forgot screen.
        ThemeModules.getInstance().setCurrentTypeTheme(ctx, 2);
        ForgotPassActivity forgot = forgotScreen(new Intent());
        // "A1B2C3" matches the saved "a1b2c3", so the comparison ignores case.
        enterCode(forgot, "A1B2C3");
        assertEquals(DiySetupActivity.class.getName(), shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());
        assertTrue(forgot.isFinishing());

        // For a secondary password the right code finishes the screen with RESULT_OK and starts
        // nothing.
        forgot = forgotScreen(new Intent().putExtra("EXTRA_FORGOT_SECONDARY_PASSWORD", true));
        enterCode(forgot, "a1b2c3");
        assertEquals(Activity.RESULT_OK, shadowOf(forgot).getResultCode());
        assertTrue(forgot.isFinishing());
    }
}
