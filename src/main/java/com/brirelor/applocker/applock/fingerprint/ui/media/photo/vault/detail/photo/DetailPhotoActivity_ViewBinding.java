/*
 * Binds DetailPhotoActivity's layout in the constructor and releases it in unbind, which may run
 * only once. The two required views are written straight into the activity's fields, while the
 * four optional bottom buttons are kept here. Their listeners hold the activity, so unbind must
 * detach them as well as null the fields.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

/**
 * Binds DetailPhotoActivity's root and pager, which every layout of it must hold, and routes the
 * bottom controls that a layout holds to the activity's onClick. Subclass bindings extend this.
 */
public class DetailPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind nulls it and uses null to detect a second call.
   */
  private DetailPhotoActivity target;

  /**
   * Held only so unbind can detach the listeners; each is null when the layout lacks that button.
   */
  private View viewImgTrash;
  private View viewImgUnlock;
  private View viewImgShare;
  private View viewImgDetail;

  @UiThread
  public DetailPhotoActivity_ViewBinding(DetailPhotoActivity target) {
    // Without an explicit source, views are looked up from the whole window, so this must run
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailPhotoActivity_ViewBinding(final DetailPhotoActivity target, View source) {
    this.target = target;

    // A required lookup fails with the quoted description instead of leaving the field null.
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_photos, "field 'viewPager'", ViewPager.class);
    viewImgTrash = bindOptionalClick(target, source, R.id.img_trash);
    viewImgUnlock = bindOptionalClick(target, source, R.id.img_unlock);
    viewImgShare = bindOptionalClick(target, source, R.id.img_share);
    viewImgDetail = bindOptionalClick(target, source, R.id.img_detail);
  }

  /**
   * A missing view is left out (null), as ButterKnife does for an optional binding.
   */
  private static View bindOptionalClick(final DetailPhotoActivity target, View source, int id) {
    View view = source.findViewById(id);
    if (view != null) {
      // The debouncing listener drops repeat clicks that arrive in quick succession.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // One handler serves all four buttons, so the activity tells them apart by the view's
          // id.
          target.onClick(p0);
        }
      });
    }
    return view;
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPhotoActivity target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.viewPager = null;

    // Detaching the listeners drops the activity reference each one captured.
    for (View view : new View[]{viewImgTrash, viewImgUnlock, viewImgShare, viewImgDetail}) {
      if (view != null) view.setOnClickListener(null);
    }
    viewImgTrash = null;
    viewImgUnlock = null;
    viewImgShare = null;
    viewImgDetail = null;
  }
}
