package com.brirelor.applocker.applock.fingerprint.ui.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.data.db.sqlite.AppDbHelper;
import com.brirelor.applocker.applock.fingerprint.service.AppCheckServices;
import com.brirelor.applocker.applock.fingerprint.ui.flavor.applock_and_vault.MainHomeActivity;
import com.brirelor.applocker.applock.fingerprint.utils.LocaleManager;
import com.brirelor.applocker.applock.fingerprint.utils.MyAdUtil;
import com.brirelor.applocker.applock.fingerprint.utils.TimeOutUtils;
import com.brirelor.applocker.applock.fingerprint.utils.ToastUtils;
import com.tohsoft.lock.themes.ThemeModules;
import com.tohsoft.lock.themes.utils.FingerPrintStatus;
import com.tohsoft.lock.themes.utils.ThemeAndroidUtils;

/**
 * Base of every screen: navigation helpers, the shared dialog, the finish broadcast of the DIY
 * screens, and the app-wide data and theme stores.
 */
public class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();

    /**
     * True when the activity is recreated from saved state; subclasses set it in onCreate.
     */
    protected boolean isRecreated;

    protected AlertDialog dialog;

    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleOnReceiver(intent);
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
    }

    public void handleOnReceiver(Intent intent) {
        if (intent.getExtras() != null && intent.getExtras().containsKey("EXTRA_KEY_FINISH_ACTIVITY")) {
            finish();
        }
    }

    public Context getContext() {
        return this;
    }

    public DataManager getDataManager() {
        return ApplicationModules.getInstance().getDataManager();
    }

    public ThemeModules getThemeModules() {
        return ThemeModules.getInstance();
    }

    /**
     * The home screen of this flavour.
     */
    public Class<?> mainActivity() {
        return MainHomeActivity.class;
    }

    protected void startAppCheckService() {
        ContextCompat.startForegroundService(this, new Intent(this, AppCheckServices.class));
    }

    /**
     * A repeating alarm starts the lock service again, so it comes back after the system has
     * stopped it. Setting it again replaces the earlier alarm.
     */
    public void periodicCheckRunServiceLock() {
        Intent intent = new Intent(this, AppCheckServices.class);
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? PendingIntent.getForegroundService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                : PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
    }

    public void startActivityNow(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Starts the screen as the only one in a new task, so Back leaves the app from there.
     */
    public void startActivityClearTask(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void startActivityAndFinish(Class<?> cls) {
        startActivityNow(cls);
        finish();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows a toast for a string resource.
     */
    protected void showToast(int resId) {
        ToastUtils.show(resId);
    }

    /**
     * Whether fingerprint unlock can be used: the user turned it on and a finger is enrolled.
     */
    protected boolean canUnlockWithFingerprint() {
        return getThemeModules().isEnableUseFingerPrint(this)
                && ThemeAndroidUtils.myFingerPrintStatus(this) == FingerPrintStatus.READY_FOR_USE;
    }

    /**
     * Start-up work of the lock screen: the full-screen ad and the cached app list.
     */
    protected StartupWork getStartupWork() {
        return new StartupWork();
    }

    @Override
    protected void onStop() {
        super.onStop();
        TimeOutUtils.updateLastActiveTime();
    }

    public class StartupWork {
        public void initOnCreateFullAd() {
            MyAdUtil.showFullAdOnLoad(BaseActivity.this);
        }

        /**
         * Keeps the cached app list in memory, without a new scan of the installed apps.
         */
        public void getCacheApps() {
            AppDbHelper.getInstance(BaseActivity.this).runGetCacheAppsTask();
        }
    }
}
