/*
 * Connects FingerPrintFragment to its layout. It looks up the note text and three buttons by id,
 * stores them in the fragment's fields and routes their clicks to the fragment's handlers. unbind
 * reverses all of this exactly once.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.fingerprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

public class FingerPrintFragment_ViewBinding implements Unbinder {
  private FingerPrintFragment target;

  private View viewBtnEnable;

  private View viewBtnNotNow;

  /**
   * The back button has no field in the fragment, so this reference is the only way unbind can
   * remove its listener.
   */
  private View viewBtnBack;

  @UiThread
  public FingerPrintFragment_ViewBinding(final FingerPrintFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the quoted text names
    // the field or method in the message.
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_enable, "field 'btnEnable' and method 'useFingerPrint'");
    target.btnEnable = Utils.castView(view, R.id.btn_enable, "field 'btnEnable'", Button.class);
    viewBtnEnable = view;
    // The debouncing listener ignores quick repeat clicks, so a double tap runs the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useFingerPrint();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_not_now, "field 'btnNotNow' and method 'notUseFingerPrintNow'");
    target.btnNotNow = Utils.castView(view, R.id.btn_not_now, "field 'btnNotNow'", Button.class);
    viewBtnNotNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notUseFingerPrintNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerPrintFragment target = this.target;
    // A null target means unbind already ran, so a second call fails right away instead of
    // touching cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNote = null;
    target.btnEnable = null;
    target.btnNotNow = null;

    viewBtnEnable.setOnClickListener(null);
    viewBtnEnable = null;
    viewBtnNotNow.setOnClickListener(null);
    viewBtnNotNow = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
