/*
 * Connects MainHomeActivity's views to its fields and click handlers through ButterKnife's
 * Unbinder contract. The two-argument constructor looks up each required view by id under the
 * source view and fills three activity fields. It gives six buttons a debounced click listener
 * that calls a matching activity method, and keeps each of those six views in its own field so
 * that unbind can detach the listener later. unbind may run only once: it clears the target
 * reference first, then nulls the activity fields and removes all six listeners.
 */
package com.brirelor.applocker.applock.fingerprint.ui.flavor.applock_and_vault;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

public class MainHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, where it also marks the bindings as
   * already cleared.
   */
  private MainHomeActivity target;

  /**
   * Holds the background-service button so unbind can remove its listener; each of the other five
   * view fields does the same for one button.
   */
  private View view2131296345;

  private View view2131296333;

  private View view2131296369;

  private View view2131296370;

  private View view2131296379;

  private View view2131296377;

  @UiThread
  public MainHomeActivity_ViewBinding(MainHomeActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainHomeActivity_ViewBinding(final MainHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted description when
    // the id is absent or the view has another type.
    target.adsBottom = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'adsBottom'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    // This button backs both a field and a click method, so it is found once untyped and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.btn_enable_backgroud_service, "field 'btnEnableBkgService' and method 'enableBackgroundService'");
    target.btnEnableBkgService = Utils.castView(view, R.id.btn_enable_backgroud_service, "field 'btnEnableBkgService'", ImageButton.class);
    view2131296345 = view;
    // The DebouncingOnClickListener collapses rapid repeat taps, so a double tap calls
    // enableBackgroundService only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableBackgroundService();
      }
    });
    // This button and the four after it are bound only for their click methods and get no activity
    // field.
    view = Utils.findRequiredView(source, R.id.btn_applications, "method 'allApps'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allApps();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_private_photo, "method 'privatePhoto'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privatePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_private_video, "method 'privateVideo'");
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privateVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_themes, "method 'changeThemes'");
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeThemes();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settings, "method 'settings'");
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeActivity target = this.target;
    // A second unbind throws here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adsBottom = null;
    target.mProgressBar = null;
    target.btnEnableBkgService = null;

    // Removing the listener drops the anonymous class, which captures target, so the view stops
    // keeping the activity reachable.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
  }
}
