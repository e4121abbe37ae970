/*
 * Connects PrivateVideoActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by id in source, which is the window's decor view by default,
 * stores it on the activity, and routes btn_add clicks to onClick; unbind reverses all of it.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.vault;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyRecyclerView;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyView;

public class PrivateVideoActivity_ViewBinding implements Unbinder {
  private PrivateVideoActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View viewBtnAdd;

  @UiThread
  public PrivateVideoActivity_ViewBinding(PrivateVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateVideoActivity_ViewBinding(final PrivateVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so a layout
    // without one of these views fails at bind time.
    target.viewRoot = Utils.findRequiredView(source, R.id.activity_private_video, "field 'viewRoot'");
    target.viewBannerAdsBottom = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
    target.rvVideoVault = Utils.findRequiredViewAsType(source, R.id.rv_vault, "field 'rvVideoVault'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    viewBtnAdd = view;
    // Filters rapid repeat taps and forwards the tapped view to onClick.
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
    PrivateVideoActivity target = this.target;
    // target doubles as the bound flag, and it is nulled first, so a second unbind throws instead
    // of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.viewBannerAdsBottom = null;
    target.rvVideoVault = null;
    target.emptyView = null;

    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
