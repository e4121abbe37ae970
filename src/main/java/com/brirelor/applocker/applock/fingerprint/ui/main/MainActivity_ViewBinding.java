/*
 * Butter Knife binding for MainActivity. The constructor looks up each annotated view under a root
 * view and assigns it to the activity's fields. It also wires the add button's click to
 * addToVault. unbind reverses this by nulling the fields and detaching the click listener, and it
 * may run only once per binding.
 */
package com.brirelor.applocker.applock.fingerprint.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.custom.navigationdrawer.MyNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Keeps the add button so unbind can remove its click listener after the activity's field has
   * been cleared.
   */
  private View view2131296332;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit source, the window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout; the quoted string names the
    // field in that error.
    target.viewRoot = Utils.findRequiredView(source, R.id.main_container, "field 'viewRoot'");
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mMyNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mMyNavigationView'", MyNavigationView.class);
    target.adBottomContainer = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'adBottomContainer'", ViewGroup.class);
    target.adsBottom = Utils.findRequiredViewAsType(source, R.id.ads_bottom, "field 'adsBottom'", FrameLayout.class);
    // One lookup serves both the btnAdd field and the click binding, and the same view is kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'addToVault'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
    view2131296332 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap calls addToVault once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToVault();
      }
    });
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", TabLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.appBarSlidingTab = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarSlidingTab'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeat call hits the check above.
    this.target = null;

    target.viewRoot = null;
    target.tvLoading = null;
    target.mToolbar = null;
    target.mDrawerLayout = null;
    target.mMyNavigationView = null;
    target.adBottomContainer = null;
    target.adsBottom = null;
    target.btnAdd = null;
    target.slidingTabs = null;
    target.mProgressBar = null;
    target.appBarSlidingTab = null;

    // Detaching the listener stops the button from still calling back into the unbound activity.
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
