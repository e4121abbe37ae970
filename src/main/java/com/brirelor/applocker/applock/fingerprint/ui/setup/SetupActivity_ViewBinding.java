/*
 * Binds SetupActivity's background-service button. The constructor finds the required view, stores
 * it in the activity field and attaches a debounced click listener that calls
 * enableBackgroundService. unbind clears the field and the listener, and it may be called only
 * once.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

public class SetupActivity_ViewBinding implements Unbinder {
  private SetupActivity target;

  private View btnEnableBackgroundServiceView;

  @UiThread
  public SetupActivity_ViewBinding(SetupActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupActivity_ViewBinding(final SetupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_enable_backgroud_service, "field 'btnEnableBackgroundService' and method 'enableBackgroundService'");
    target.btnEnableBackgroundService = Utils.castView(view, R.id.btn_enable_backgroud_service, "field 'btnEnableBackgroundService'", ImageButton.class);
    btnEnableBackgroundServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableBackgroundService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupActivity target = this.target;
    // A second call throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEnableBackgroundService = null;

    // The listener is detached so the view no longer holds a reference back to the activity.
    btnEnableBackgroundServiceView.setOnClickListener(null);
    btnEnableBackgroundServiceView = null;
  }
}
