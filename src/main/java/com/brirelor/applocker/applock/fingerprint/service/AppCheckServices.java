package com.brirelor.applocker.applock.fingerprint.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.data.model.eventbus.Event;
import com.brirelor.applocker.applock.fingerprint.ui.forgot_password.ForgotPassActivity;
import com.brirelor.applocker.applock.fingerprint.ui.unlock_app.StopAppLockInForgeGroundActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The background lock. A foreground service that polls the usage events for the app in front and
 * covers a locked one with the lock view (LockViewService). Its notification opens the screen that
 * turns app lock off; while app lock is off it stops as soon as it is started.
 */
public class AppCheckServices extends Service {
    private static final String CHANNEL_ID = "APP_LOCK_SERVICE";
    private static final int NOTIFICATION_ID = 1001;
    private static final long CHECK_INTERVAL = 300;
    /**
     * How far back the usage events are read on each check.
     */
    private static final long EVENTS_WINDOW = 10000;

    private static boolean sIsRunning;
    private static boolean sIsDeviceAdminScreenShowing;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DataManager mDataManager;
    private UsageStatsManager mUsageStatsManager;
    /**
     * The app last seen in front.
     */
    private String mForegroundPackage;
    /**
     * The app the lock view covers, or covered last.
     */
    private String mLockedPackage;
    /**
     * Unlocked with the password; it stays open until another app comes to the front.
     */
    private String mUnlockedPackage;

    private final Runnable mCheckRunnable = new Runnable() {
        @Override
        public void run() {
            String packageName = getForegroundPackage();
            if (packageName != null && !packageName.equals(mForegroundPackage)) {
                onForegroundAppChanged(packageName);
            }
            mHandler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    /**
     * The forgot-password screens opened from the lock view report back: Back there asks for the
     * lock view again, a new password counts as an unlock of the covered app.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP".equals(intent.getAction())) {
                if (mLockedPackage != null && isNeedLock(mLockedPackage)) {
                    showLockView(mLockedPackage);
                }
            } else {
                mUnlockedPackage = mLockedPackage;
            }
        }
    };

    public static boolean isRunning(Context context) {
        return sIsRunning;
    }

    /**
     * While the system's device-admin screen shows, nothing is locked; AppLock coming back to the
     * front ends it.
     */
    public static void setIsDeviceAdminScreenShowing(Context context, boolean showing) {
        sIsDeviceAdminScreenShowing = showing;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sIsRunning = true;
        mDataManager = ApplicationModules.getInstance().getDataManager();
        mUsageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        IntentFilter filter = new IntentFilter("INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP");
        filter.addAction("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS");
        registerReceiver(mReceiver, filter);
        EventBus.getDefault().register(this);
        mHandler.post(mCheckRunnable);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started as a foreground service, so it must show its notification even when it stops.
        startForeground(NOTIFICATION_ID, buildNotification());
        if (!mDataManager.isAppLockEnabled()) {
            stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sIsRunning = false;
        mHandler.removeCallbacks(mCheckRunnable);
        unregisterReceiver(mReceiver);
        EventBus.getDefault().unregister(this);
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, getString(R.string.title_channel_app_lock),
                            NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent stopAppLock = PendingIntent.getActivity(this, 0,
                new Intent(this, StopAppLockInForgeGroundActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_lock)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.msg_app_lock_is_running))
                .setContentIntent(stopAppLock)
                .build();
    }

    /**
     * The package of the last app moved to the front in the last seconds, or null.
     */
    private String getForegroundPackage() {
        long now = System.currentTimeMillis();
        UsageEvents events = mUsageStatsManager.queryEvents(now - EVENTS_WINDOW, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String packageName = null;
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                packageName = event.getPackageName();
            }
        }
        return packageName;
    }

    void onForegroundAppChanged(String packageName) {
        mForegroundPackage = packageName;
        if (packageName.equals(getPackageName())) {
            // Back in AppLock: an ad or the device-admin screen it opened has closed.
            mDataManager.setIsOpeningAds(false);
            sIsDeviceAdminScreenShowing = false;
        }
        if (!packageName.equals(mUnlockedPackage)) {
            mUnlockedPackage = null;
        }
        if (isNeedLock(packageName)) {
            showLockView(packageName);
        } else {
            // The covered app has left the front: its lock view goes with it.
            EventBus.getDefault().post(new Event.ForceDismissUnlockDialog());
        }
    }

    /**
     * A locked app is covered while app lock is on, unless it has just been unlocked, or an ad or
     * the device-admin screen that AppLock opened is showing.
     */
    boolean isNeedLock(String packageName) {
        return mDataManager.isAppLockEnabled()
                && mDataManager.getAppsLocked().contains(packageName)
                && !packageName.equals(mUnlockedPackage)
                && !mDataManager.isOpeningAds()
                && !sIsDeviceAdminScreenShowing;
    }

    private void showLockView(String packageName) {
        mLockedPackage = packageName;
        startService(new Intent(this, LockViewService.class)
                .putExtra(LockViewService.EXTRA_PACKAGE_NAME, packageName));
    }

    @Subscribe
    public void onPasswordConfirmed(Event.PasswordUnlockAppsConfirmed event) {
        mUnlockedPackage = mLockedPackage;
    }

    @Subscribe
    public void onForgotPassword(Event.ForgotPasswordFromLockedApp event) {
        startActivity(new Intent(this, ForgotPassActivity.class)
                .putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
