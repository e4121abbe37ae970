/*
 * Launcher screen for manual experiments. Its buttons, wired by the generated binding class,
 * either start the lock view service or open the second test activity with an extra that decides
 * whether that activity inflates its view stub.
 */
package com.brirelor.applocker.applock.fingerprint.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.service.LockViewService;
import com.brirelor.applocker.applock.fingerprint.utils.AppLogger;

public class TestActivity extends AppCompatActivity {

    /**
     * Creation time in milliseconds, taken in onCreate; testTimeRender subtracts it to log how
     * long the first global layout took.
     */
    public long time = 0;

    private void showToast(String log) {
        Toast.makeText(getApplicationContext(), log, Toast.LENGTH_SHORT).show();
        android.util.Log.d("HAO_SHOW_LOCK", "show log: " + log);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.time = System.currentTimeMillis();
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_lock_view)
    void showLockView() {
        Intent intent = new Intent(TestActivity.this, LockViewService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startService(intent);
    }

    @OnClick(R.id.btn1)
    void startViewStubUninflated() {
        // Test View Stub
        Intent intent = new Intent(TestActivity.this, TestActivity2.class);
        // Extra value 1 makes TestActivity2 leave its view stub uninflated; 1 is also the default
        // there when the extra is absent.
        intent.putExtra("hao", 1);
        startActivity(intent);
    }

    @OnClick(R.id.btn2)
    void startViewStubInflated() {
        Intent intent = new Intent(TestActivity.this, TestActivity2.class);
        // Extra value 2 is the only value that makes TestActivity2 inflate its stub.
        intent.putExtra("hao", 2);
        startActivity(intent);
    }

    private void testTimeRender(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first callback, so the elapsed time is logged
                // once, for the first layout pass only.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AppLogger.d("TIME_RENDER_HAO: " + (System.currentTimeMillis() - time));
            }
        });
    }
}
