/*
 * Binds DiySelectPhotosActivity's root view, photo list and OK icon, and routes OK clicks to its
 * onClick through a debouncing listener. The two-argument constructor accepts any source view, and
 * the single-argument one uses the window's decor view. unbind nulls the fields, removes the click
 * listener and drops btnOkView, and it throws IllegalStateException if called twice.
 */
package com.brirelor.applocker.applock.fingerprint.ui.diysetup.selectphotos.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

public class DiySelectPhotosActivity_ViewBinding implements Unbinder {
  private DiySelectPhotosActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View btnOkView;

  @UiThread
  public DiySelectPhotosActivity_ViewBinding(DiySelectPhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiySelectPhotosActivity_ViewBinding(final DiySelectPhotosActivity target, View source) {
    this.target = target;

    View view;
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    // One lookup serves both the field and the click method, so the description names both for the
    // error raised when btn_ok is missing.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mImgSelectPhoto' and method 'onClick'");
    target.mImgSelectPhoto = Utils.castView(view, R.id.btn_ok, "field 'mImgSelectPhoto'", ImageView.class);
    btnOkView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the view on to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiySelectPhotosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.rvPhotos = null;
    target.mImgSelectPhoto = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
