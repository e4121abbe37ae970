/*
 * Binds SelectAppToLockFragment's views by id: the constructor fills rvAllApps, viewRoot, btnDone
 * and emptyView on the fragment and routes done-button clicks through a DebouncingOnClickListener
 * to target.onClick. unbind nulls those fields, detaches the click listener and clears target.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.selectapptolock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyRecyclerView;

public class SelectAppToLockFragment_ViewBinding implements Unbinder {
  private SelectAppToLockFragment target;

  /**
   * Kept so unbind can detach the click listener from the done button.
   */
  private View view2131296342;

  @UiThread
  public SelectAppToLockFragment_ViewBinding(final SelectAppToLockFragment target, View source) {
    this.target = target;

    View view;
    target.rvAllApps = Utils.findRequiredViewAsType(source, R.id.rv_all_apps, "field 'rvAllApps'", EmptyRecyclerView.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    // The description string names both the field and the click method, and it appears in the
    // error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_done_button, "field 'btnDone' and method 'onClick'");
    target.btnDone = view;
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.tv_no_result_search, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAppToLockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAllApps = null;
    target.viewRoot = null;
    target.btnDone = null;
    target.emptyView = null;

    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
