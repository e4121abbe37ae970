/*
 * Butter Knife binding for a group header row. It fills the name and close-icon fields and sends
 * clicks on the container card to onGroupItemClick, with no view argument. The card is not a
 * holder field; it is kept only here so unbind can remove its listener. A second unbind throws
 * IllegalStateException.
 */
package com.brirelor.applocker.applock.fingerprint.ui.main.locked.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

public class InstalledAppsAdapter$GroupAppViewHolder_ViewBinding implements Unbinder {
  private InstalledAppsAdapter.GroupAppViewHolder target;

  private View view2131296424;

  @UiThread
  public InstalledAppsAdapter$GroupAppViewHolder_ViewBinding(final InstalledAppsAdapter.GroupAppViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imvClose = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imvClose'", ImageView.class);
    // The container is looked up only for its click method, so the error text names just the
    // method.
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onGroupItemClick'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupItemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstalledAppsAdapter.GroupAppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imvClose = null;

    // Removing the listener stops the card from calling back into a released holder.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
