package com.brirelor.applocker.applock.fingerprint.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brirelor.applocker.applock.fingerprint.Screens;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.service.AppCheckServices;
import com.brirelor.applocker.applock.fingerprint.ui.unlock_app.StartupActivity;
import com.tohsoft.lock.themes.ThemeModules;
import com.tohsoft.lock.themes.custom.pattern.PatternView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** Test helper for the lock screens: the launcher start, drawing patterns, typing passcodes. */
public final class Lock extends Screens {
    private Lock() {
    }

    /** Overlay permission granted (no prompt), nothing else set. */
    public static void setUp() {
        Screens.setUp();
        ShadowSettings.setCanDrawOverlays(true);
        // lock screens of earlier tests stay registered with the static bus
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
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
        DataManager data = ApplicationModules.getInstant().getDataManager();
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

    /** Draws through the dots numbered 0..8 row by row, as a finger would. */
    public static void draw(PatternView view, int... dots) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = (dots[i] % 3 + 0.5f) * view.getWidth() / 3, y = (dots[i] / 3 + 0.5f) * view.getHeight() / 3;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    /** Taps the keypad's keys under root, one per character ('K' is "OK"). */
    public static void type(View root, String keys) {
        for (char c : keys.toCharArray()) {
            find(root, Button.class, c == 'K' ? "OK" : String.valueOf(c)).performClick();
        }
        idle();
    }

    /** The first shown view of the class (with that text, if given) under root. */
    public static <T extends View> T find(View root, Class<T> cls, String text) {
        if (cls.isInstance(root) && root.isShown()
                && (text == null || ((TextView) root).getText().toString().equals(text))) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static boolean serviceStarted(Activity activity) {
        Intent service = shadowOf(activity).getNextStartedService();
        return service != null && AppCheckServices.class.getName().equals(service.getComponent().getClassName());
    }
}
