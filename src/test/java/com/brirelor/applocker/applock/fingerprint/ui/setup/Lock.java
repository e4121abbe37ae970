package com.brirelor.applocker.applock.fingerprint.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brirelor.applocker.applock.fingerprint.Screens;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.service.AppCheckServices;
import com.brirelor.applocker.applock.fingerprint.ui.unlock_app.StartupActivity;
import com.tohsoft.lock.themes.ThemeModules;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

/** Test helper for the lock screens: the launcher start, drawing patterns, typing passcodes. */
public final class Lock extends Screens {
    private Lock() {
    }

    /** Overlay permission granted (no prompt), nothing else set. */
    public static void setUp() {
        Screens.setUp();
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** The launcher icon: StartupActivity with the launcher's intent. */
    public static ActivityController<StartupActivity> launch() {
        ActivityController<StartupActivity> controller = Robolectric.buildActivity(StartupActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        idle();
        return controller;
    }

    /** A later run: splash shown, setup finished, this password of this type (0 pattern, 1 passcode). */
    public static void installed(String password, int type) {
        DataManager data = ApplicationModules.getInstance().getDataManager();
        data.setIsSplashScreenShown(true);
        data.setAppSetupStatus(true);
        Context ctx = RuntimeEnvironment.getApplication();
        ThemeModules.getInstance().setLockedPassword(ctx, password);
        ThemeModules.getInstance().setCurrentTypeTheme(ctx, type);
    }

    /** Starts the screen the activity asked for last, and keeps its controller. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, next).setup();
        idle();
        return controller;
    }

    public static void wait(int ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    public static boolean serviceStarted(Activity activity) {
        Intent service = shadowOf(activity).getNextStartedService();
        return service != null && AppCheckServices.class.getName().equals(service.getComponent().getClassName());
    }
}
