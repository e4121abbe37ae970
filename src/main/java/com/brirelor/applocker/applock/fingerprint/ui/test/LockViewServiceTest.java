/*
 * Shows a full-screen overlay window from a service as soon as the service is created, and tears
 * it down when the service stops. onCreate gets the window manager, then initUI inflates the
 * layout, adds it as a phone-type overlay, applies immersive flags and, once the view has been
 * posted, wires its unlock button. A failure while adding the view or wiring the button stops the
 * service, and onDestroy removes the overlay.
 */
package com.brirelor.applocker.applock.fingerprint.ui.test;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.brirelor.applocker.applock.fingerprint.R;

public class LockViewServiceTest extends Service {

    protected WindowManager windowManager;

    protected View lockView;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before initUI, because addLockView uses it to attach the overlay.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        initUI();
    }

    /**
     * Unlocking only stops the service; the overlay itself is removed later in onDestroy, not
     * here.
     */
    private void forceUnLock() {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeView();
        super.onDestroy();
    }

    private void initUI() {
        // Inflated with no parent because the window manager, not a view hierarchy, becomes its
        // container.
        lockView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.lock_view_service_test, null);
        try {
            // If the window cannot be added, the service stops at once and no UI flags or click
            // listeners are set.
            addLockView();
        } catch (Exception ex) {
            forceUnLock();
            return;
        }

        setSystemUiVisibility(lockView);

        // Binding is deferred through the view's message queue so it runs after the window is
        // attached; a failure there also stops the service.
        lockView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    bindUnlockButton();
                } catch (Exception ex) {
                    forceUnLock();
                }
            }
        });
    }

    /**
     * The null checks and the catch-all are needed because onDestroy can run when the view was
     * never attached, as after a failed addLockView; the removal then throws and the exception is
     * dropped.
     */
    private void removeView() {
        try {
            if (lockView != null && windowManager != null) {
                windowManager.removeView(lockView);
            }
        } catch (Exception ex) {
            // Ignore this exception
        }
    }

    private void setSystemUiVisibility(View view) {
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    protected void addLockView() {
        // Covers the whole screen as a translucent phone-type overlay with the fullscreen flag,
        // centered by gravity.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT
        );

        layoutParams.gravity = Gravity.CENTER;

        windowManager.addView(lockView, layoutParams);
    }

    protected void bindUnlockButton() {
        lockView.findViewById(R.id.btn_unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forceUnLock();
            }
        });
    }
}
