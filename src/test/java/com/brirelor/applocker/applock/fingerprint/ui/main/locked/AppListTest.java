/*
 * Tests the app list on the main screen. setUp fakes three launchable packages, and a flag on the
 * usage-stats app op decides whether a lock toggle applies at once or waits for the usage access
 * screen. openList keeps the activity controller so tests can pause and resume it. row lays the
 * RecyclerView out by hand and finds a row or group header by its name. The tests cover locking,
 * unlocking and opening, hidden locked apps, the queued toggle, the rules for Settings, and a
 * reload after an outside change.
 */
package com.brirelor.applocker.applock.fingerprint.ui.main.locked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.Screens;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.ui.main.MainActivity;
import com.brirelor.applocker.applock.fingerprint.utils.Event;
import com.brirelor.applocker.applock.fingerprint.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Jobs 9 and 10: locking, unlocking and opening apps from the list, and the rules behind it. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    /**
     * Three fake packages; SETTINGS is the one the list locks by default on first load.
     */
    private static final String SETTINGS = "com.android.settings", MAIL = "com.example.mail", NOTES = "com.example.notes";
    private final Context context = RuntimeEnvironment.getApplication();
    private final DataManager data = ApplicationModules.getInstance().getDataManager();
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        Screens.setUp();
        install(SETTINGS, "Settings");
        install(MAIL, "Mail");
        install(NOTES, "Notes");
    }

    /** An installed app with a launcher activity. */
    private void install(String pkg, String label) {
        // Each package gets a label and a launcher activity named pkg + ".Main" with a
        // MAIN/LAUNCHER filter, so it resolves as launchable, and "open" later starts that exact
        // component.
        PackageManager pm = context.getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }

    private void usageAccess(boolean granted) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // The usage-stats app op is set for the app's own uid and package: MODE_ALLOWED grants
        // access, and MODE_IGNORED withholds it.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    private MainActivity openList() {
        // setup() runs the activity through create, start and resume; the controller is kept so a
        // later pause and resume can act as returning from the settings.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idle();
        return controller.get();
    }

    /** The row (or group header) whose name reads so. */
    private static View row(MainActivity activity, String name) {
        RecyclerView rv = activity.findViewById(R.id.rv_apps);
        // The RecyclerView is measured and laid out by hand at 480x2000, so only rows that fit in
        // that height become children and can be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        // Headers and app rows both carry tv_name, so a header such as "Locked apps (1)" is found
        // the same way.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.tv_name);
            if (tv.getText().toString().equals(name)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        Screens.idle();
    }

    private static View actionDialog(MainActivity activity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ClickAppActionDialog");
        // Returns null once the dialog is dismissed or was never added, which the tests check
        // after each action.
        return dialog == null || !dialog.isAdded() ? null : dialog.getView();
    }

    @Test
    public void lockUnlockAndOpenFromTheList() {
        usageAccess(true);
        MainActivity list = openList();
        // Settings is locked once by default (job 43)
        assertEquals(Collections.singletonList(SETTINGS), data.getAppsLocked());
        // The headers count their members: 1 locked (Settings) and 2 others (Mail and Notes).
        row(list, "Locked apps (1)");
        row(list, "Other apps (2)");

        tap(row(list, "Mail"), R.id.img_lock);
        // A newly locked app is added after the ones already locked.
        assertEquals(Arrays.asList(SETTINGS, MAIL), data.getAppsLocked());
        row(list, "Locked apps (2)");

        // a tap on the row offers open and unlock
        tap(row(list, "Mail"), R.id.cv_container);
        TextView unlock = actionDialog(list).findViewById(R.id.btn_unlock);
        assertEquals("Unlock", unlock.getText().toString());
        unlock.performClick();
        Screens.idle();
        assertEquals(Collections.singletonList(SETTINGS), data.getAppsLocked());
        // Unlocking from the dialog also closes it.
        assertNull(actionDialog(list));

        // job 10: "open" starts the app
        tap(row(list, "Notes"), R.id.cv_container);
        actionDialog(list).findViewById(R.id.btn_open).performClick();
        Screens.idle();
        Intent started = shadowOf(list).getNextStartedActivity();
        // "Open" starts the package's own launcher activity and closes the dialog.
        assertEquals(new ComponentName(NOTES, NOTES + ".Main"), started.getComponent());
        assertNull(actionDialog(list));
    }

    /** With "hide locked apps" on, the scanned list leaves the locked apps out. */
    @Test
    public void hiddenLockedAppsStayOutOfTheList() {
        usageAccess(true);
        data.setHideAppAlreadyLocked(true);
        data.addLocked(MAIL);
        MainActivity list = openList();
        row(list, "Other apps (1)");
        // With Settings and Mail locked and hidden, only Notes is left, so the list holds two
        // rows: the "Other apps (1)" header and Notes.
        assertEquals(2, Screens.rows(list, R.id.rv_apps));
    }

    /** Without usage access a toggle waits for the access screen; Cancel drops it. */
    @Test
    public void withoutUsageAccessTheChoiceIsQueued() {
        usageAccess(false);
        MainActivity list = openList();
        tap(row(list, "Mail"), R.id.img_lock);
        // A toggle without access asks to open the access settings, and confirming starts that
        // screen without locking Mail yet.
        assertEquals(context.getString(R.string.msg_confirm_enable_use_access_data), Screens.message());
        Screens.confirm();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(list).getNextStartedActivity().getAction());
        assertFalse(data.getAppsLocked().contains(MAIL));

        // back from the settings with access: the queued toggle is applied
        usageAccess(true);
        // Pausing and resuming with access granted applies the queued toggle, so Mail is locked
        // after Settings.
        controller.pause().resume();
        Screens.idle();
        assertEquals(Arrays.asList(SETTINGS, MAIL), data.getAppsLocked());

        usageAccess(false);
        tap(row(list, "Notes"), R.id.img_lock);
        // Cancelling drops the queued toggle, so even after access and a resume Notes stays
        // unlocked.
        Screens.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        usageAccess(true);
        controller.pause().resume();
        Screens.idle();
        assertEquals(Arrays.asList(SETTINGS, MAIL), data.getAppsLocked());
    }

    /**
     * With the icon hidden, the last locked app stays locked; unlocking Settings turns prevent
     * uninstall off (OFF_PREVENT_UNINSTALL_APP).
     */
    @Test
    public void unlockingSettings() {
        usageAccess(true);
        MainActivity list = openList();
        // With the icon flagged hidden, unlocking the only locked app is refused with a toast.
        data.saveBoolean("KEY_APP_ICON_IS_HIDED", true);
        tap(row(list, "Settings"), R.id.img_lock);
        assertEquals(context.getString(R.string.msg_keep_one_app_locked_while_icon_hidden), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(SETTINGS), data.getAppsLocked());

        data.saveBoolean("KEY_APP_ICON_IS_HIDED", false);
        // With the icon shown, unlocking Settings empties the lock list and turns prevent
        // uninstall off.
        Utils.setPreventUninstallApp(true);
        tap(row(list, "Settings"), R.id.img_lock);
        assertTrue(data.getAppsLocked().isEmpty());
        assertFalse(Utils.isPreventUninstallApp());
        // All three apps now fall under "Other apps".
        row(list, "Other apps (3)");
    }

    /** A lock-list change made elsewhere reaches the list through APPS_LOCKED_CHANGED. */
    @Test
    public void listReloadsWhenTheLockListChangesElsewhere() {
        usageAccess(true);
        MainActivity list = openList();
        // Changing the stored list alone does not refresh the screen; posting APPS_LOCKED_CHANGED
        // makes it reload.
        data.addLocked(NOTES);
        EventBus.getDefault().post(Event.APPS_LOCKED_CHANGED);
        Screens.idle();
        row(list, "Locked apps (2)");
        // The Notes row's lock icon must be built from R.drawable.ic_lock.
        assertEquals(R.drawable.ic_lock, shadowOf(((android.widget.ImageView) row(list, "Notes")
                .findViewById(R.id.img_lock)).getDrawable()).getCreatedFromResId());
    }
}
