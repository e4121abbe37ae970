/*
 * Binds a GalleryVideoAdapter.ViewHolder's thumbnail and album-name views from its item layout. It
 * sends clicks on the card container to the holder's onClick. unbind later clears the fields and
 * the click listener.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

public class GalleryVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryVideoAdapter.ViewHolder target;

  /**
   * Kept only so unbind can detach the click listener from the container.
   */
  private View view2131296424;

  @UiThread
  public GalleryVideoAdapter$ViewHolder_ViewBinding(final GalleryVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or is not an ImageView, naming the field in the
    // message.
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imv_gallery_left, "field 'imgThumb'", ImageView.class);
    target.tvAlbums = Utils.findRequiredViewAsType(source, R.id.tv_albums_left, "field 'tvAlbums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    view2131296424 = view;
    // Debouncing drops rapid repeat taps, so one tap opens one album.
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
    GalleryVideoAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumb = null;
    target.tvAlbums = null;

    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
