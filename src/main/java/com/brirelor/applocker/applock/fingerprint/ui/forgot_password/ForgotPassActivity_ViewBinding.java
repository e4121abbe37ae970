/*
 * Binds ForgotPassActivity's root view and reset-code field by id; the one-argument constructor
 * searches under the window's decor view. unbind nulls both fields once, and a second call throws
 * IllegalStateException.
 */
package com.brirelor.applocker.applock.fingerprint.ui.forgot_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

public class ForgotPassActivity_ViewBinding implements Unbinder {
  private ForgotPassActivity target;

  @UiThread
  public ForgotPassActivity_ViewBinding(ForgotPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassActivity_ViewBinding(ForgotPassActivity target, View source) {
    this.target = target;

    // viewRoot is looked up without a type cast because the activity only uses it as a plain View
    // for the toolbar.
    target.viewRoot = Utils.findRequiredView(source, R.id.activity_forgot_pass, "field 'viewRoot'");
    target.mEdtCodeToResetPass = Utils.findRequiredViewAsType(source, R.id.edt_code_to_reset_pass, "field 'mEdtCodeToResetPass'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.mEdtCodeToResetPass = null;
  }
}
