/*
 * Drives the background lock end to end under Robolectric. A running check service reads fake
 * foreground usage events and, when a locked package comes forward, asks for the lock-view
 * service. The test starts that service itself and types on the overlay it adds to the window
 * manager. setUp leaves a known four-digit password, one theme type, one locked package and a
 * started check service. Each test feeds foreground moves through front, collects any lock request
 * with lockAsked and inspects the overlay, and tearDown destroys whichever services are still
 * held.
 */
package com.brirelor.applocker.applock.fingerprint.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.WindowManager;

import com.brirelor.applocker.applock.fingerprint.Screens;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.ui.forgot_password.ForgotPassActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.FileManager;
import com.brirelor.applocker.applock.fingerprint.ui.unlock_app.StartupActivity;
import com.brirelor.applocker.applock.fingerprint.ui.unlock_app.StopAppLockInForgeGroundActivity;
import com.tohsoft.lock.themes.ThemeModules;
import com.tohsoft.lock.themes.custom.UnlockAppView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Job 12, the lock over a locked app, with job 14 (intruder selfie) and job 22 (stop from the notification). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundLockTest {
    /**
     * MAIL is the package locked in setUp; HOME is never locked, so bringing it forward between
     * two MAIL moves counts as leaving MAIL.
     */
    private static final String MAIL = "com.example.mail", HOME = "com.example.launcher";
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataManager data = ApplicationModules.getInstance().getDataManager();
    /**
     * check is built in every setUp, while lock stays null until lockAsked builds it and goes back
     * to null in assertLockGone, so tearDown destroys it only when a test left it running.
     */
    private ServiceController<AppCheckServices> check;
    private ServiceController<LockViewService> lock;

    @Before
    public void setUp() {
        Screens.setUp();
        // The device-admin flag is a static field, so it outlives a test within the same JVM; it
        // is cleared before each test because one test sets it true through
        // setIsDeviceAdminScreenShowing.
        ReflectionHelpers.setStaticField(AppCheckServices.class, "sIsDeviceAdminScreenShowing", false);
        // "1,2,3,4" is the password the tests type on the overlay to unlock, and theme type 1 is
        // the one whose digit keys tapTexts is expected to find by their text.
        ThemeModules.getInstance().setLockedPassword(app, "1,2,3,4");
        ThemeModules.getInstance().setCurrentTypeTheme(app, 1);
        data.addLocked(MAIL);
        // startCommand(0, 1) passes no flags and start id 1; the check service has to be running
        // before front feeds any event, or nothing would read it.
        check = Robolectric.buildService(AppCheckServices.class).create().startCommand(0, 1);
        Screens.idle();
    }

    @After
    public void tearDown() {
        if (lock != null) lock.destroy();
        check.destroy();
    }

    /** The app moves to the front; the service's next check sees it. */
    private void front(String pkg) throws InterruptedException {
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // the service reads the wall clock; each event gets a past millisecond of its own
        Thread.sleep(2);
        shadowOf(usage).addEvent(pkg, System.currentTimeMillis() - 1, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Advances the main looper by 300 ms so that work the service has scheduled within that
        // time runs and can read the event just added.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Starts the lock view the check service asked for, if it asked; true when it did. */
    private boolean lockAsked() {
        Intent intent;
        // Started services are taken off the shadow queue in order, so any other service starts
        // queued before the lock view are consumed and dropped, and a later call only sees newer
        // requests.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(LockViewService.class.getName())) {
                // One controller is kept per lock view, so a second request while it is held only
                // delivers another startCommand, as the system would to a running service.
                if (lock == null) lock = Robolectric.buildService(LockViewService.class, intent).create();
                lock.startCommand(0, 1);
                return true;
            }
        }
        return false;
    }

    private UnlockAppView overlay() {
        // The first view added to the window manager is taken as the lock overlay; an empty list
        // gives null, which assertLockGone uses to prove the view was removed.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return views.isEmpty() ? null : (UnlockAppView) views.get(0);
    }

    /** The lock view stopped itself: the system destroys it. */
    private void assertLockGone() {
        // The order matters: the service must have stopped itself, then destroy plays the system's
        // part, and only after that is the overlay expected to be gone.
        assertTrue(shadowOf(lock.get()).isStoppedBySelf());
        lock.destroy();
        lock = null;
        assertNull(overlay());
    }

    @Test
    public void lockedAppIsCoveredUntilTheRightPassword() throws Exception {
        front(MAIL);
        assertTrue(lockAsked());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay().getLayoutParams();
        // The overlay must use the TYPE_APPLICATION_OVERLAY window type to sit above the locked
        // app.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);

        // A wrong four-digit entry shows the retry toast and must leave the lock view running;
        // only the right entry below stops it.
        Screens.tapTexts(overlay(), "9", "9", "9", "9");
        assertEquals("Wrong password, try again", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(lock.get()).isStoppedBySelf());
        Screens.tapTexts(overlay(), "1", "2", "3", "4");
        assertLockGone();

        // just unlocked: it stays open until another app comes to the front
        front(MAIL);
        assertFalse(lockAsked());
        // HOME comes forward in between, so MAIL counts as freshly opened and is locked again.
        front(HOME);
        front(MAIL);
        assertTrue(lockAsked());
    }

    @Test
    public void nothingIsLockedWhileAppLockIsOffAnAdOrTheDeviceAdminScreenShows() throws Exception {
        // A package that was never locked brings no request even while app lock is on.
        front("com.example.notes");
        assertFalse(lockAsked());
        data.setAppLockEnable(false);
        front(MAIL);
        assertFalse(lockAsked());

        data.setAppLockEnable(true);
        // With the ad flag set, even a switch to HOME and back to MAIL asks for no lock.
        data.setIsOpeningAds(true);
        front(HOME);
        front(MAIL);
        assertFalse(lockAsked());
        // back in AppLock: the ad has closed
        front(app.getPackageName());
        assertFalse(data.isOpeningAds());

        // While the device-admin screen is flagged as showing, MAIL comes forward without a lock;
        // the assertions below show that a move to the app's own package ends that state.
        AppCheckServices.setIsDeviceAdminScreenShowing(app, true);
        front(MAIL);
        assertFalse(lockAsked());
        front(app.getPackageName());
        front(MAIL);
        assertTrue(lockAsked());
    }

    /** "Forgot" opens the reset screens; Back there shows the lock again; a reset counts as unlock. */
    @Test
    public void forgotPasswordFromTheLockView() throws Exception {
        front(MAIL);
        lockAsked();
        Screens.tapTexts(overlay(), "Forgot password?");
        assertLockGone();
        // Tapping the forgot link stops the lock view and starts the forgot-password screen with
        // the extra that marks it as opened from the service.
        Intent forgot = shadowOf(app).getNextStartedActivity();
        assertEquals(ForgotPassActivity.class.getName(), forgot.getComponent().getClassName());
        assertTrue(forgot.getBooleanExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false));

        // The app's own package is moved forward first, as it would be while its forgot screen is
        // showing.
        front(app.getPackageName());
        ForgotPassActivity screen = Screens.start(ForgotPassActivity.class, forgot);
        // Back on the forgot screen asks the check service for the lock view again, which
        // lockAsked picks up.
        screen.onBackPressed();
        Screens.idle();
        assertTrue(lockAsked());

        // as ResetPassActivity reports a new password
        app.sendBroadcast(new Intent("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS"));
        Screens.idle();
        front(MAIL);
        // After the reset broadcast, MAIL counts as unlocked, so bringing it forward asks for no
        // lock.
        assertFalse(lockAsked());
    }

    @Test
    public void notificationStopsAppLockWithThePassword() throws Exception {
        // The foreground notification's content intent is read from the shadow and must lead to
        // the stop screen.
        PendingIntent open = shadowOf(check.get()).getLastForegroundNotification().contentIntent;
        Intent intent = shadowOf(open).getSavedIntent();
        assertEquals(StopAppLockInForgeGroundActivity.class.getName(), intent.getComponent().getClassName());

        StopAppLockInForgeGroundActivity stop = Screens.start(StopAppLockInForgeGroundActivity.class, intent);
        View lockView = stop.findViewById(com.brirelor.applocker.applock.fingerprint.R.id.view_unlock_app);
        // The wrong code 4-3-2-1 leaves app lock on and the stop screen open; the right code then
        // turns it off and finishes the screen.
        Screens.tapTexts(lockView, "4", "3", "2", "1");
        assertTrue(data.isAppLockEnabled());
        assertFalse(stop.isFinishing());
        Screens.tapTexts(lockView, "1", "2", "3", "4");
        assertFalse(data.isAppLockEnabled());
        assertTrue(stop.isFinishing());

        // the service started again while app lock is off stops at once
        assertEquals(AppCheckServices.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // A fresh instance with start id 2 plays the restart the queued intent asks for; with app
        // lock off it stops itself at once.
        ServiceController<AppCheckServices> again = Robolectric.buildService(AppCheckServices.class).create().startCommand(0, 2);
        assertTrue(shadowOf(again.get()).isStoppedBySelf());
        again.destroy();
    }

    /** The unlocked launch (re)starts the service, and a repeating alarm keeps starting it. */
    @Test
    public void launchStartsTheServiceAndAnAlarmKeepsItAlive() {
        // Splash shown, setup done and the overlay permission granted let the startup screen go on
        // to start the check service.
        data.setIsSplashScreenShown(true);
        data.setAppSetupStatus(true);
        ShadowSettings.setCanDrawOverlays(true);
        Screens.start(StartupActivity.class, new Intent());
        assertEquals(AppCheckServices.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // The alarm repeats every fifteen minutes (900,000 ms), and its PendingIntent starts the
        // check service as a foreground service.
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.getIntervalMs());
        assertTrue(shadowOf(alarm.operation).isForegroundService());
        assertEquals(AppCheckServices.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /** Job 14: the third wrong try takes a front-camera photo into the intruder folder. */
    @Test
    public void intruderSelfieAfterThreeWrongTries() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A front-facing camera is registered at id 0 so that a photo can be taken.
        ShadowCamera.addCameraInfo(0, front);
        front(MAIL);
        lockAsked();
        // Three rounds of the wrong entry 5-5-5-5 without the CAMERA permission must leave no .jpg
        // in the intruder folder.
        for (int i = 0; i < 3; i++) Screens.tapTexts(overlay(), "5", "5", "5", "5");
        assertEquals(0, FileManager.getIntruderFolder().listFiles((dir, name) -> name.endsWith(".jpg")).length);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // After the permission is granted, three more wrong rounds, six in all, leave exactly one
        // .jpg.
        for (int i = 0; i < 3; i++) Screens.tapTexts(overlay(), "5", "5", "5", "5");
        File[] photos = FileManager.getIntruderFolder().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, photos.length);
    }
}
