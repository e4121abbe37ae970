/*
 * Connects GrandAccessFragment to its layout. It finds the access button, email field, access
 * container, three text views and logo by id, stores them in the fragment, and sends clicks on the
 * access button and the submit layout to the fragment's onClick with the clicked view. unbind
 * undoes this exactly once.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.grandaccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.custom.CustomButton;

public class GrandAccessFragment_ViewBinding implements Unbinder {
  private GrandAccessFragment target;

  private View viewBtnTurnOnUseAccess;

  private View viewLayoutSubmit;

  @UiThread
  public GrandAccessFragment_ViewBinding(final GrandAccessFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from the layout, naming the field or method from
    // the quoted text.
    view = Utils.findRequiredView(source, R.id.btn_turn_on_use_access, "field 'btnTurnOnUseAccess' and method 'onClick'");
    target.btnTurnOnUseAccess = Utils.castView(view, R.id.btn_turn_on_use_access, "field 'btnTurnOnUseAccess'", CustomButton.class);
    viewBtnTurnOnUseAccess = view;
    // Passing the clicked view on lets the fragment's single onClick switch on its id; the
    // debouncing listener ignores quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.layoutGrandAccessContainer = Utils.findRequiredView(source, R.id.layout_enable_access_container, "field 'layoutGrandAccessContainer'");
    target.tvEmailToResetPass = Utils.findRequiredViewAsType(source, R.id.tv_email_to_reset_pass, "field 'tvEmailToResetPass'", TextView.class);
    target.tvTitleEnableAccess = Utils.findRequiredViewAsType(source, R.id.tv_title_enable_access, "field 'tvTitleEnableAccess'", TextView.class);
    target.imvLogoUseAccess = Utils.findRequiredViewAsType(source, R.id.img_logo_use_access, "field 'imvLogoUseAccess'", ImageView.class);
    target.tvTitleBottom = Utils.findRequiredViewAsType(source, R.id.tv_title_bottom, "field 'tvTitleBottom'", TextView.class);
    // The submit layout only gets a click listener and the fragment keeps no field for it, so
    // unbind reaches it through viewLayoutSubmit.
    view = Utils.findRequiredView(source, R.id.layout_submit, "method 'onClick'");
    viewLayoutSubmit = view;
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
    GrandAccessFragment target = this.target;
    // A null target means this binding was already cleared; clearing it twice throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTurnOnUseAccess = null;
    target.edtEmail = null;
    target.layoutGrandAccessContainer = null;
    target.tvEmailToResetPass = null;
    target.tvTitleEnableAccess = null;
    target.imvLogoUseAccess = null;
    target.tvTitleBottom = null;

    // Removing the listeners stops clicks from calling into a fragment whose view fields are now
    // null.
    viewBtnTurnOnUseAccess.setOnClickListener(null);
    viewBtnTurnOnUseAccess = null;
    viewLayoutSubmit.setOnClickListener(null);
    viewLayoutSubmit = null;
  }
}
