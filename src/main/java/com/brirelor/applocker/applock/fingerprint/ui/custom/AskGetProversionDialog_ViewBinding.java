/*
 * Binds AskGetProversionDialog. It finds the three buttons in the inflated view and sends their
 * clicks to the dialog's onClick through DebouncingOnClickListener, which drops a click that
 * follows another too closely. The dialog has no bound fields, so only listeners are set. unbind
 * removes the listeners and releases the views, and it may run only once.
 */
package com.brirelor.applocker.applock.fingerprint.ui.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

public class AskGetProversionDialog_ViewBinding implements Unbinder {
  private AskGetProversionDialog target;

  private View viewNoThank;
  private View viewLater;
  private View viewOkBuy;

  @UiThread
  public AskGetProversionDialog_ViewBinding(final AskGetProversionDialog dialog, View source) {
    target = dialog;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // what needed that view in the error.
    view = Utils.findRequiredView(source, R.id.btn_no_thank, "method 'onClick'");
    viewNoThank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_later, "method 'onClick'");
    viewLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok_buy, "method 'onClick'");
    viewOkBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The first unbind sets target to null, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewNoThank.setOnClickListener(null);
    viewNoThank = null;
    viewLater.setOnClickListener(null);
    viewLater = null;
    viewOkBuy.setOnClickListener(null);
    viewOkBuy = null;
  }
}
