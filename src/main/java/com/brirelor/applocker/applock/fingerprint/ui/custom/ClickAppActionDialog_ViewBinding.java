/*
 * Wires ClickAppActionDialog's views and clicks: the constructor looks up the lock button, icon
 * and progress bar by id, assigns them to the dialog's fields, and routes clicks on the lock
 * button, root view and open button to the dialog's onClick. Each of those three clickable views
 * is kept in a field so unbind can remove its listener. unbind clears the dialog's fields and
 * listeners and may run only once.
 */
package com.brirelor.applocker.applock.fingerprint.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

public class ClickAppActionDialog_ViewBinding implements Unbinder {
  private ClickAppActionDialog target;

  private View view2131296382;

  private View view2131296891;

  private View view2131296363;

  @UiThread
  public ClickAppActionDialog_ViewBinding(final ClickAppActionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the message names the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.btn_unlock, "field 'btnLockUnlock' and method 'onClick'");
    target.btnLockUnlock = Utils.castView(view, R.id.btn_unlock, "field 'btnLockUnlock'", TextView.class);
    view2131296382 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imvApp = Utils.findRequiredViewAsType(source, R.id.imv_app, "field 'imvApp'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.view_root, "method 'onClick'");
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onClick'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClickAppActionDialog target = this.target;
    // A second call throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLockUnlock = null;
    target.imvApp = null;
    target.mProgressBar = null;

    // Removing the listeners drops the references the anonymous listeners hold back to the dialog.
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
