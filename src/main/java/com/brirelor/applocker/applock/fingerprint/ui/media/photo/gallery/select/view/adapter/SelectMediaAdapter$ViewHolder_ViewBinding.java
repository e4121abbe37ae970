/*
 * ButterKnife binding for one photo-selection row: it sets the holder's four views by id and
 * routes container clicks to the holder's onClick, and unbind clears those references again. The
 * constructor runs once per holder; unbind may run only once, since a second call throws.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

public class SelectMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectMediaAdapter.ViewHolder target;

  /**
   * Container view kept so unbind can detach its click listener.
   */
  private View view2131296424;

  @UiThread
  public SelectMediaAdapter$ViewHolder_ViewBinding(final SelectMediaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing required view makes the lookup throw, with the field name in its message.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imv_photo, "field 'imgPhoto'", ImageView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imgCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_is_video, "field 'ivVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    view2131296424 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap toggles a photo once.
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
    SelectMediaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.imgCover = null;
    target.tvName = null;
    target.ivVideo = null;

    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
