/*
 * Looks up the four views GalleryMediaActivity declares with @BindView, assigns them to its
 * fields, and sets them back to null on unbind. ButterKnife.bind(this) in initViews creates this
 * binding, so those fields are usable only after that call.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyRecyclerView;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyView;

public class GalleryMediaActivity_ViewBinding implements Unbinder {

  private GalleryMediaActivity target;

  @UiThread
  public GalleryMediaActivity_ViewBinding(GalleryMediaActivity target) {
    // The decor view is the root of the activity window, so all four ids are searched in the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryMediaActivity_ViewBinding(GalleryMediaActivity target, View source) {
    this.target = target;

    // viewRoot is looked up as a plain View; the other three use findRequiredViewAsType, which
    // throws if an id is absent or the view has another type.
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.viewBannerAdsBottom = Utils
        .findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'",
            FrameLayout.class);
    target.emptyView = Utils
        .findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.rvGallery = Utils
        .findRequiredViewAsType(source, R.id.rv_gallery, "field 'rvGallery'",
            EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryMediaActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.viewRoot = null;
    target.viewBannerAdsBottom = null;
    target.emptyView = null;
    target.rvGallery = null;
  }
}
