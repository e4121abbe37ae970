/*
 * Binds SelectVideosActivity's views by id. The constructor looks up view_root, rv_videos and
 * btn_ok in the given source view and stores the first two in the activity's fields. OK clicks are
 * routed to the activity's onClick through a debouncing listener. unbind reverses this once and
 * throws if it is called again.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

public class SelectVideosActivity_ViewBinding implements Unbinder {
  private SelectVideosActivity target;

  private View viewBtnOk;

  @UiThread
  public SelectVideosActivity_ViewBinding(SelectVideosActivity target) {
    // With no source given, lookups run against the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectVideosActivity_ViewBinding(final SelectVideosActivity target, View source) {
    this.target = target;

    View view;
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewBtnOk = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVideosActivity target = this.target;
    // A cleared target marks an earlier unbind, so a second call fails instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.rvVideos = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
