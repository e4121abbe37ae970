/*
 * Butter Knife binding for an app row holder. The constructor finds each required child view in
 * the row, stores it in the holder's fields, and sends clicks on three of them (the container
 * card, the lock icon and the ads container) to the holder's onClick. The three clickable views
 * are also kept here, so unbind can detach their listeners. unbind clears the holder's fields and
 * listeners and works once; a second call throws IllegalStateException.
 */
package com.brirelor.applocker.applock.fingerprint.ui.main.locked.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

public class InstalledAppsAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private InstalledAppsAdapter.AppViewHolder target;

  private View view2131296424;

  private View view2131296533;

  private View view2131296411;

  @UiThread
  public InstalledAppsAdapter$AppViewHolder_ViewBinding(final InstalledAppsAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the row layout. The text names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.cv_container, "field 'cvContainer' and method 'onClick'");
    target.cvContainer = Utils.castView(view, R.id.cv_container, "field 'cvContainer'", CardView.class);
    view2131296424 = view;
    // The debouncing listener ignores extra clicks until the first one has been handled, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imvThumbnail = Utils.findRequiredViewAsType(source, R.id.imv_thumbnail, "field 'imvThumbnail'", ImageView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_lock, "field 'imvLock' and method 'onClick'");
    target.imvLock = Utils.castView(view, R.id.img_lock, "field 'imvLock'", ImageView.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewBannerAds = Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.container_ads, "field 'viewContainerAds' and method 'onClick'");
    // container_ads is stored as a plain View, so no castView step is needed.
    target.viewContainerAds = view;
    view2131296411 = view;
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
    InstalledAppsAdapter.AppViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind fails here instead
    // of acting on a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvContainer = null;
    target.imvThumbnail = null;
    target.tvNote = null;
    target.tvName = null;
    target.imvLock = null;
    target.viewBannerAds = null;
    target.viewContainerAds = null;

    // Removing the listeners stops the views from calling back into the holder after unbind.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
