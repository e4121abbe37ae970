/*
 * Drives three drawer destinations under Robolectric: the device-admin request that turns
 * uninstall protection on and off, the clear-data-and-cache screen, and the pro-version offer
 * together with the lock screen's link to the same store page. Each test opens its screen through
 * the Keys helper. It then plays the outside world's part by handing back activity results,
 * setting shadow system-service state or clicking views. Finally it checks both the widgets and
 * the state kept in DataManager or Utils. setUp runs Keys.setUp, clears the PolicyManager
 * singleton and marks setup as done before any screen is started.
 */
package com.brirelor.applocker.applock.fingerprint.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.ui.clear_data.ClearDataAndCacheActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.AskGetProversionDialog;
import com.brirelor.applocker.applock.fingerprint.ui.settings.preventuninstall.PolicyManager;
import com.brirelor.applocker.applock.fingerprint.ui.settings.preventuninstall.RequestDeviceAdminActivity;
import com.brirelor.applocker.applock.fingerprint.ui.settings.preventuninstall.SampleDeviceAdminReceiver;
import com.brirelor.applocker.applock.fingerprint.ui.unlock_app.StartupActivity;
import com.brirelor.applocker.applock.fingerprint.utils.AppConstants;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;
import com.brirelor.applocker.applock.fingerprint.utils.Utils;
import com.tohsoft.lock.themes.custom.UnlockAppView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDevicePolicyManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The main screen's drawer entries of this area (each screen started as the drawer does): jobs 26, 37 and 42. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Fetched in setUp after Keys.setUp; tests seed locked apps and flags through it and read the
     * outcome back from it.
     */
    private DataManager dm;

    @Before
    public void setUp() {
        Keys.setUp();
        // the policy service is kept from the first application of the JVM
        ReflectionHelpers.setStaticField(PolicyManager.class, "instance", null);
        // Setup is marked as finished before any test starts an activity, so every screen here
        // opens on an already configured app.
        dm = ApplicationModules.getInstance().getDataManager();
        dm.setAppSetupStatus(true);
    }

    /** The drawer's "get the pro version" entry shows the offer. */
    private static DialogFragment askPro(AppCompatActivity main) {
        // Shows the offer the way the drawer entry does, through MyViewUtils. The idle step lets
        // the fragment transaction run before the lookup by tag, which would otherwise find
        // nothing.
        MyViewUtils.showDialogFragment(main, AskGetProversionDialog.newInstance(), AskGetProversionDialog.TAG);
        Keys.idle();
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(AskGetProversionDialog.TAG);
    }

    @Test
    public void preventUninstall() {
        // First run: the screen asks for device-admin rights as soon as it starts, naming
        // SampleDeviceAdminReceiver as the admin component. A cancelled answer must finish the
        // screen and leave the protection off.
        RequestDeviceAdminActivity admin = Keys.start(RequestDeviceAdminActivity.class, new Intent());
        Intent ask = shadowOf(admin).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        ComponentName receiver = ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        assertEquals(SampleDeviceAdminReceiver.class.getName(), receiver.getClassName());
        shadowOf(admin).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(admin.isFinishing());
        assertFalse(Utils.isPreventUninstallApp());

        admin = Keys.start(RequestDeviceAdminActivity.class, new Intent());
        ask = shadowOf(admin).getNextStartedActivityForResult().intent;
        // Second run: the receiver is marked active in the shadow DevicePolicyManager before
        // RESULT_OK arrives, so Utils.isPreventUninstallApp sees an active admin afterwards.
        DevicePolicyManager dpm = (DevicePolicyManager) admin.getApplicationContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
        ((ShadowDevicePolicyManager) Shadow.extract(dpm)).setActiveAdmin(receiver);
        shadowOf(admin).receiveResult(ask, Activity.RESULT_OK, null);
        assertTrue(admin.isFinishing());
        assertTrue(Utils.isPreventUninstallApp());

        // opened again while active: the protection goes off
        admin = Keys.start(RequestDeviceAdminActivity.class, new Intent());
        // Started while the admin is active, the screen finishes on its own and the receiver is no
        // longer an active admin.
        assertTrue(admin.isFinishing());
        assertFalse(dpm.isAdminActive(receiver));
        assertFalse(Utils.isPreventUninstallApp());
    }

    @Test
    public void clearDataAndCache() throws Exception {
        // A 3072-byte file under the cache directory makes the cache size predictable: 3072 / 1024
        // = 3, which is the "Cache: 3 KB" label checked below.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumbs/a.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3072]);
        }
        // One locked app gives clear-data something to remove, so the count can be seen dropping
        // from 1 to 0.
        dm.addLocked("com.android.settings");
        ClearDataAndCacheActivity clear = Keys.start(ClearDataAndCacheActivity.class, new Intent());
        TextView cache = clear.findViewById(R.id.tv_cache_size);
        assertEquals("Data: 196 KB", ((TextView) clear.findViewById(R.id.tv_data_size)).getText().toString());
        assertEquals("Cache: 3 KB", cache.getText().toString());

        // Clearing the cache deletes the file, relabels the size as 0 B and shows the success
        // toast.
        Keys.click(clear, R.id.btn_clear_cache);
        assertFalse(cached.exists());
        assertEquals("Cache: 0 B", cache.getText().toString());
        assertEquals(clear.getString(R.string.msg_success), ShadowToast.getTextOfLatestToast());

        // Clear-data asks first, and the locked app is still stored until the dialog is confirmed.
        Keys.click(clear, R.id.btn_clear_data);
        assertEquals(clear.getString(R.string.msg_confirm_clear_data), Keys.message());
        assertEquals(1, dm.getAppsLocked().size());
        Keys.confirm();
        assertEquals(0, dm.getAppsLocked().size());
        // the app-list cache is emptied in the background
        CountDownLatch written = new CountDownLatch(1);
        // Queues a task behind any work already waiting on AsyncTask's serial executor. That
        // executor runs tasks one at a time in order, so the latch opens only after the earlier
        // background work is done, within a 10-second limit.
        AsyncTask.SERIAL_EXECUTOR.execute(written::countDown);
        assertTrue(written.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void proVersion() {
        // Both the offer's buy button and the lock screen's link must open this same store
        // address.
        String store = "market://details?id=" + AppConstants.PRO_VERSION_APP_ID;
        AppCompatActivity main = Keys.start(AppCompatActivity.class, new Intent());
        DialogFragment ask = askPro(main);
        // The offer can't be dismissed by touching outside it.
        assertFalse(shadowOf(ask.getDialog()).isCancelableOnTouchOutside());
        // Buying opens the store page and removes the offer dialog.
        ask.getView().findViewById(R.id.btn_ok_buy).performClick();
        Keys.idle();
        assertEquals(store, Keys.lastStarted(main).getDataString());
        assertFalse(ask.isAdded());

        ask = askPro(main);
        // Declining writes false under the suggest-later key. The read defaults to true, so the
        // check fails if nothing was written.
        ask.getView().findViewById(R.id.btn_no_thank).performClick();
        Keys.idle();
        assertFalse(dm.getBoolean("IS_SUGGESS_PRO_VERSION_LATER", true));

        // the lock screen's "remove ads" link
        ShadowSettings.setCanDrawOverlays(true);
        // With the overlay permission granted and the splash marked as seen, StartupActivity is
        // started with ACTION_MAIN as from the launcher. The test then expects the unlock view,
        // which carries the link, to be on screen.
        dm.setIsSplashScreenShown(true);
        StartupActivity lock = Keys.start(StartupActivity.class, new Intent(Intent.ACTION_MAIN));
        ((UnlockAppView) lock.findViewById(R.id.view_unlock_app)).getTextViewBelowGift().performClick();
        assertEquals(store, Keys.lastStarted(lock).getDataString());
    }
}
