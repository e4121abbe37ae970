/*
 * Connects the three buttons in TestActivity's layout to its click methods and can undo that
 * wiring. The one-argument constructor searches the activity's decor view. Each button must exist
 * or construction fails, and unbind may be called only once.
 */
package com.brirelor.applocker.applock.fingerprint.ui.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * Kept so unbind can clear the listener set here; the other two button fields serve the same
   * purpose.
   */
  private View viewBtnLockView;

  private View viewBtn1;

  private View viewBtn2;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_lock_view, "method 'showLockView'");
    viewBtnLockView = view;
    // The debouncing listener drops clicks that arrive before the previous click's re-enable has
    // run, so a fast double tap starts the service once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLockView();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "method 'startViewStubUninflated'");
    viewBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startViewStubUninflated();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'startViewStubInflated'");
    viewBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startViewStubInflated();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnLockView.setOnClickListener(null);
    viewBtnLockView = null;
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
  }
}
