package com.brirelor.applocker.applock.fingerprint;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;

import org.greenrobot.eventbus.EventBus;

import com.tohsoft.lock.themes.custom.pattern.PatternView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/** Test helper: drives the app's screens, rows and dialogs, and waits for their work. */
public class Screens {
    protected Screens() {
    }

    /**
     * AsyncTasks run their background work at once on the calling thread; their results are
     * posted to the main looper, which idle() runs.
     */
    public static void setUp() {
        // ButterKnife drops clicks until a posted runnable re-enables them; a test that ends
        // before that runs would leave the next one without clicks.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The app's double-tap guard compares with the last tap, kept in a static across tests.
        ReflectionHelpers.setStaticField(MyViewUtils.class, "sLastClickTime", Long.MIN_VALUE / 2);
        // A fresh EventBus: screens and services of earlier tests stay subscribed to the old one.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen the activity asked for last, with that intent. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Taps the row at the adapter position. */
    public static void tapRow(Activity activity, int recyclerId, int position) {
        RecyclerView rv = activity.findViewById(recyclerId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cv_container).performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps, in order, the views under root that show these texts (keypad keys, for example). */
    public static void tapTexts(View root, String... texts) {
        for (String text : texts) {
            View view = withText(root, text);
            if (view == null) throw new AssertionError("no view shows " + text);
            view.performClick();
        }
        idle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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

    /** The first shown view of the class (with that text, if given) under root; of a pager, only its current page. */
    public static <T extends View> T find(View root, Class<T> cls, String text) {
        if (!root.isShown()) return null;
        if (cls.isInstance(root)
                && (text == null || ((TextView) root).getText().toString().equals(text))) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                if (root instanceof ViewPager && ((ViewPager) root).getCurrentItem()
                        != (int) ReflectionHelpers.getField(child.getLayoutParams(), "position")) continue;
                T found = find(child, cls, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static int rows(Activity activity, int recyclerId) {
        return ((RecyclerView) activity.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString();
    }

    public static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses the positive button of the latest dialog. */
    public static void confirm() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Waits for work that ends on another thread and reports back through the main looper. */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }
}
