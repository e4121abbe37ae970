/*
 * Binds SelectMediaActivity's root view, photo list and OK button from a source view, and routes
 * OK clicks to the activity's onClick through a DebouncingOnClickListener. unbind reverses all of
 * this and may run only once.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

public class SelectMediaActivity_ViewBinding implements Unbinder {
  private SelectMediaActivity target;

  private View view2131296361;

  @UiThread
  public SelectMediaActivity_ViewBinding(SelectMediaActivity target) {
    // With no source given, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMediaActivity_ViewBinding(final SelectMediaActivity target, View source) {
    this.target = target;

    View view;
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view2131296361 = view;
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
    SelectMediaActivity target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.rvPhotos = null;

    // The click listener is removed so the button no longer holds the activity.
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
  }
}
