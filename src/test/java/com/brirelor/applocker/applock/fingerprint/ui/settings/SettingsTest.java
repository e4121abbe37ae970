/*
 * Covers the Settings rows one at a time: turning app lock off, the fingerprint switch against a
 * shadow sensor, the visible-pattern trail drawn into a bitmap, the recovery-mail dialog, the
 * rate, share and more-apps links, and the gift button with its network and ad checks. Each test
 * starts a fresh SettingsActivity and acts on it through Keys clicks and AlertDialog buttons. It
 * then checks both the widgets and the values stored in DataManager or ThemeModules. setUp zeroes
 * the click timestamp that MyViewUtils keeps in a static field and advances the main looper before
 * any tap.
 */
package com.brirelor.applocker.applock.fingerprint.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.ui.settings.view.ConfirmRatingDialogFragment;
import com.brirelor.applocker.applock.fingerprint.utils.AppConstants;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;
import com.google.android.gms.ads.InterstitialAd;
import com.tohsoft.lock.themes.ThemeModules;
import com.tohsoft.lock.themes.custom.pattern.PatternView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** The Settings rows: jobs 21, 23, 24, 3(b), 38 to 41. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Singleton read back after each row is toggled, such as the fingerprint and visible-pattern
     * settings and the restore mail.
     */
    private final ThemeModules modules = ThemeModules.getInstance();
    private DataManager dm;

    @Before
    public void setUp() {
        Keys.setUp();
        dm = ApplicationModules.getInstance().getDataManager();
        dm.setAppSetupStatus(true);
        // a second tap within half a second of the last one (of any earlier test) is dropped
        ReflectionHelpers.setStaticField(MyViewUtils.class, "sLastClickTime", 0L);
        // With the timestamp at 0, the clock must also be more than half a second past it.
        // Advancing one second makes sure the first tap of each test is accepted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * A new SettingsActivity on each call, so rows rebuilt from stored values can be checked.
     */
    private static SettingsActivity settings() {
        return Keys.start(SettingsActivity.class, new Intent());
    }

    /**
     * Presses an AlertDialog button given by its BUTTON_ constant and lets the looper run the
     * handler.
     */
    private static void button(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        Keys.idle();
    }

    @Test
    public void appLockOffNeedsConfirmation() {
        SettingsActivity settings = settings();
        SwitchCompat lock = settings.findViewById(R.id.switch_enable);
        // Lock starts on. In the warning, POSITIVE keeps it on and NEGATIVE turns it off.
        assertTrue(lock.isChecked());
        Keys.click(settings, R.id.btn_enable_app_lock);
        assertEquals(settings.getString(R.string.msg_disable_app_lock_2), Keys.message());
        button(Keys.dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(lock.isChecked() && dm.isAppLockEnabled());

        Keys.click(settings, R.id.btn_enable_app_lock);
        button(Keys.dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(lock.isChecked() || dm.isAppLockEnabled());
        // Turning it back on needs no dialog.
        Keys.click(settings, R.id.btn_enable_app_lock);
        assertTrue(lock.isChecked() && dm.isAppLockEnabled());
    }

    @Test
    public void fingerprint() {
        // no sensor: no row
        SettingsActivity plain = settings();
        // Without a detected sensor the fingerprint row is GONE.
        assertEquals(View.GONE, plain.findViewById(R.id.rlt_fingerprint).getVisibility());
        ShadowFingerprintManager sensor = Shadow.extract(plain.getSystemService(Context.FINGERPRINT_SERVICE));

        sensor.setIsHardwareDetected(true);
        // The sensor is reported only after the first activity, so a second one is built through a
        // controller whose pause and resume make it check again.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        SwitchCompat finger = settings.findViewById(R.id.switch_use_finger_print);
        Keys.click(settings, R.id.btn_use_fingerprint);
        // With no enrolled finger, the row asks for one to be enrolled, and confirming opens the
        // system security settings.
        assertEquals(settings.getString(R.string.msg_at_least_one_fingerprint), Keys.message());
        Keys.confirm();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, Keys.lastStarted(settings).getAction());
        // back without enrolling a finger: off again
        controller.pause().resume();
        assertFalse(finger.isChecked() || modules.isEnableUseFingerPrint(settings));

        Keys.click(settings, R.id.btn_use_fingerprint);
        // Cancelling the same prompt leaves the feature off.
        button(Keys.dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(finger.isChecked() || modules.isEnableUseFingerPrint(settings));

        // With one enrolled finger a tap turns the feature on directly. Resuming keeps the switch
        // checked, and another tap turns it off.
        sensor.setDefaultFingerprints(1);
        Keys.click(settings, R.id.btn_use_fingerprint);
        assertTrue(modules.isEnableUseFingerPrint(settings));
        controller.pause().resume();
        assertTrue(finger.isChecked());
        Keys.click(settings, R.id.btn_use_fingerprint);
        assertFalse(modules.isEnableUseFingerPrint(settings));
    }

    /** Whether the line from the first dot to the second is drawn, on a lock screen's grid. */
    private static boolean trailShown(SettingsActivity settings) {
        // Replaces the screen with a bare PatternView, drags from dot 0 to dot 1 and samples one
        // pixel. (width/3, height/6) lies midway between the top-left and top-middle cells of a 3
        // by 3 split, e.g. (100, 50) on a 300 by 300 view. A nonzero pixel there means a line was
        // painted between the dots.
        PatternView grid = new PatternView(settings);
        settings.setContentView(grid);
        Keys.idle();
        Keys.enter(grid, "01");
        Bitmap bitmap = Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888);
        grid.draw(new Canvas(bitmap));
        return bitmap.getPixel(grid.getWidth() / 3, grid.getHeight() / 6) != 0;
    }

    /**
     * Native graphics mode is needed so that drawing into the Bitmap yields real pixels for
     * trailShown to sample.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void patternTrail() {
        SettingsActivity settings = settings();
        // The trail starts visible. One tap turns it off, and the grid then draws no line.
        Keys.click(settings, R.id.btn_visible_pattern);
        assertFalse(modules.isPatternVisibleOnDrawing(settings));
        assertFalse(trailShown(settings));

        // A new Settings shows the stored off state, and tapping again brings the trail back.
        settings = settings();
        assertFalse(((SwitchCompat) settings.findViewById(R.id.switch_visible_pattern)).isChecked());
        Keys.click(settings, R.id.btn_visible_pattern);
        assertTrue(trailShown(settings));
    }

    @Test
    public void changeRecoveryMail() {
        // The stored mail is shown on the row and copied into the dialog's field.
        modules.saveRestoreEmail(RuntimeEnvironment.getApplication(), "old@mail.example");
        SettingsActivity settings = settings();
        TextView current = settings.findViewById(R.id.tv_current_secu_mail);
        assertEquals("old@mail.example", current.getText().toString());
        Keys.click(settings, R.id.btn_change_security_mail);
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("ChangeSecurityMailDialog");
        EditText field = dialog.getView().findViewById(R.id.edt_content);
        assertEquals("old@mail.example", field.getText().toString());

        // An empty entry is flagged as an error on the field itself.
        field.setText("");
        dialog.getView().findViewById(R.id.btn_right).performClick();
        Keys.idle();
        assertEquals(settings.getString(R.string.hint_input_your_mail), field.getError().toString());
        // A malformed address only toasts a format error: the dialog stays open and the stored
        // mail is unchanged.
        field.setText("new.mail.example");
        dialog.getView().findViewById(R.id.btn_right).performClick();
        Keys.idle();
        assertEquals(settings.getString(R.string.msg_email_incorrect_format), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertEquals("old@mail.example", modules.getRestoreEmail(settings));

        // A valid address is stored, shown on the row, confirmed by toast, and closes the dialog.
        field.setText("new@mail.example");
        dialog.getView().findViewById(R.id.btn_right).performClick();
        Keys.idle();
        assertEquals("new@mail.example", modules.getRestoreEmail(settings));
        assertEquals("new@mail.example", current.getText().toString());
        assertEquals(settings.getString(R.string.msg_success), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
    }

    /**
     * Taps the rate row and returns the rating dialog that is currently added, or null. The
     * isAdded check skips dialogs from earlier taps that have been dismissed.
     */
    private static ConfirmRatingDialogFragment rating(SettingsActivity settings) {
        Keys.click(settings, R.id.btn_rate_app);
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfirmRatingDialogFragment && f.isAdded()) return (ConfirmRatingDialogFragment) f;
        }
        return null;
    }

    @Test
    public void rateShareMoreApps() {
        SettingsActivity settings = settings();
        // Like opens this app's own store page.
        rating(settings).getView().findViewById(R.id.btn_like).performClick();
        Keys.idle();
        assertEquals("market://details?id=" + settings.getPackageName(), Keys.lastStarted(settings).getDataString());
        // Dislike starts an intent that wraps a mail intent in EXTRA_INTENT; its scheme-specific
        // part is the feedback address.
        rating(settings).getView().findViewById(R.id.btn_dislike).performClick();
        Keys.idle();
        Intent mail = Keys.lastStarted(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@app.example", mail.getData().getSchemeSpecificPart());

        // Two share taps in a row start only one chooser, because the second tap falls within the
        // half-second window. The chooser's wrapped text links to this app's store page.
        Keys.click(settings, R.id.btn_share_app);
        Keys.click(settings, R.id.btn_share_app);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + settings.getPackageName()));
        assertNull(shadowOf(settings).getNextStartedActivity());

        // More apps opens the developer page in the store.
        Keys.click(settings, R.id.btn_more_apps);
        assertEquals("market://developer?id=Sample+Developer", Keys.lastStarted(settings).getDataString());
    }

    @Test
    public void gift() {
        SettingsActivity settings = settings();
        // The current network is saved so it can be restored after the offline check. With a null
        // active network the gift tap only toasts.
        ConnectivityManager cm = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Keys.click(settings, R.id.btn_gift);
        assertEquals(settings.getString(R.string.msg_please_check_internet_connect), ShadowToast.getTextOfLatestToast());

        // online, with an ad shown earlier that does not load again: 5 s, then the gift goes
        shadowOf(cm).setActiveNetworkInfo(online);
        // A new InterstitialAd that is never loaded is set into the field by reflection. The
        // waiting dialog then closes after 5 seconds of looper time and the gift button turns
        // INVISIBLE.
        ReflectionHelpers.setField(settings, "mInterstitialAd", new InterstitialAd(settings));
        Keys.click(settings, R.id.btn_gift);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.btn_gift).getVisibility());

        // no gift while the pro version is installed
        PackageInfo pro = new PackageInfo();
        pro.packageName = AppConstants.PRO_VERSION_APP_ID;
        shadowOf(settings.getPackageManager()).installPackage(pro);
        assertEquals(View.GONE, settings().findViewById(R.id.rlt_gift).getVisibility());
    }
}
