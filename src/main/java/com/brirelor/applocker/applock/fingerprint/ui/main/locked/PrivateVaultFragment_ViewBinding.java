/*
 * Binds PrivateVaultFragment's list, empty view and progress bar from the fragment's view in the
 * constructor, and clears those fields again in unbind. unbind works only once: it drops its
 * target first and throws on a second call.
 */
package com.brirelor.applocker.applock.fingerprint.ui.main.locked;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyRecyclerView;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyView;

public class PrivateVaultFragment_ViewBinding implements Unbinder {
  private PrivateVaultFragment target;

  @UiThread
  public PrivateVaultFragment_ViewBinding(PrivateVaultFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type; the quoted field
    // name goes into that error message.
    target.rvVault = Utils.findRequiredViewAsType(source, R.id.rv_vault, "field 'rvVault'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateVaultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVault = null;
    target.emptyView = null;
    target.mProgressBar = null;
  }
}
