/*
 * Displays a test layout and, only when the launching intent's integer extra equals 2, inflates
 * its view stub and shows a toast saying whether the inflated view is a SurfaceView.
 */
package com.brirelor.applocker.applock.fingerprint.ui.test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.brirelor.applocker.applock.fingerprint.R;

public class TestActivity2 extends AppCompatActivity {

    ViewStub viewStub;

    private void showToast(String log) {
        Toast.makeText(getApplicationContext(), log, Toast.LENGTH_SHORT).show();
        android.util.Log.d("HAO_SHOW_LOCK", "show log: " + log);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);

        // A missing extra defaults to 1, so the stub stays uninflated unless the caller passes 2
        // explicitly.
        if (getIntent().getIntExtra("hao", 1) == 2) {
            viewStub = findViewById(R.id.view_stub);
            View view = viewStub.inflate();
            if (view instanceof SurfaceView) {
                showToast("ok, good");
            } else {
                showToast("not, good");
            }
        }
    }
}
