/*
 * Binds the confirm button of GalleryPhotoDiyActivity on top of the bindings made by
 * GalleryMediaActivity_ViewBinding. The single-argument constructor binds against the window's
 * decor view. unbind clears this class's field before delegating to the superclass, and a second
 * call throws IllegalStateException.
 */
package com.brirelor.applocker.applock.fingerprint.ui.diysetup.selectphotos;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.custom.CustomButton;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.GalleryMediaActivity_ViewBinding;

public class GalleryPhotoDiyActivity_ViewBinding extends GalleryMediaActivity_ViewBinding {
  private GalleryPhotoDiyActivity target;

  @UiThread
  public GalleryPhotoDiyActivity_ViewBinding(GalleryPhotoDiyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryPhotoDiyActivity_ViewBinding(GalleryPhotoDiyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Requires a btn_diy_confirm view of type CustomButton in the source hierarchy; the
    // description string labels the error when it is missing.
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_diy_confirm, "field 'mBtnConfirm'", CustomButton.class);
  }

  @Override
  public void unbind() {
    GalleryPhotoDiyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnConfirm = null;

    super.unbind();
  }
}
