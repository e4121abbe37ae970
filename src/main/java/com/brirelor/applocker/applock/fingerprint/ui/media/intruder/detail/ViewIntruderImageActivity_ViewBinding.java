/*
 * Binds the two extra views of ViewIntruderImageActivity on top of what
 * DetailPhotoActivity_ViewBinding binds, and clears them again on unbind.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.intruder.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.DetailPhotoActivity_ViewBinding;

public class ViewIntruderImageActivity_ViewBinding extends DetailPhotoActivity_ViewBinding {

  private ViewIntruderImageActivity target;

  @UiThread
  public ViewIntruderImageActivity_ViewBinding(ViewIntruderImageActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole content of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewIntruderImageActivity_ViewBinding(ViewIntruderImageActivity target, View source) {
    // The parent binds its own fields first; findRequiredViewAsType throws if either id is missing
    // from the layout or has another type.
    super(target, source);

    this.target = target;

    target.tvSaveToGallery = Utils
        .findRequiredViewAsType(source, R.id.tv_save_to_gallery, "field 'tvSaveToGallery'",
            TextView.class);
    target.viewAd = Utils
        .findRequiredViewAsType(source, R.id.view_ad, "field 'viewAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ViewIntruderImageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind throw; super.unbind then clears the parent's
    // fields.
    this.target = null;

    target.tvSaveToGallery = null;
    target.viewAd = null;

    super.unbind();
  }
}
