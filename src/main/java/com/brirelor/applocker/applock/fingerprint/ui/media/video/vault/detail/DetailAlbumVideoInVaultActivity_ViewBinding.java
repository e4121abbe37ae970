/*
 * Connects DetailAlbumVideoInVaultActivity's five view fields and its one click handler to the
 * layout. The constructor looks up each view by id in source, the decor view unless another is
 * given. It wires the trash, select-all and unlock buttons to a single onClick, which tells them
 * apart by view id. unbind nulls the fields and removes the three listeners.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

public class DetailAlbumVideoInVaultActivity_ViewBinding implements Unbinder {
  private DetailAlbumVideoInVaultActivity target;

  /**
   * The three button views are kept only so unbind can remove their listeners.
   */
  private View viewImgTrash;

  private View viewImgSelectAll;

  private View viewImgUnlock;

  @UiThread
  public DetailAlbumVideoInVaultActivity_ViewBinding(DetailAlbumVideoInVaultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailAlbumVideoInVaultActivity_ViewBinding(final DetailAlbumVideoInVaultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its description string when the id is absent, so a layout
    // missing any of these views fails inside ButterKnife.bind rather than later on first use.
    target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
    target.containerBannerAds = Utils.findRequiredView(source, R.id.contaner_banner_ads, "field 'containerBannerAds'");
    target.viewBannerAds = Utils.findRequiredViewAsType(source, R.id.view_banner_ads, "field 'viewBannerAds'", FrameLayout.class);
    target.bottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
    view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
    viewImgTrash = view;
    // Each listener filters rapid repeat taps and forwards the tapped view, so onClick can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_all, "method 'onClick'");
    viewImgSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
    viewImgUnlock = view;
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
    DetailAlbumVideoInVaultActivity target = this.target;
    // Nulling target first makes a second unbind throw rather than repeat the clean-up on already
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.rvVideos = null;
    target.containerBannerAds = null;
    target.viewBannerAds = null;
    target.bottomTabs = null;

    viewImgTrash.setOnClickListener(null);
    viewImgTrash = null;
    viewImgSelectAll.setOnClickListener(null);
    viewImgSelectAll = null;
    viewImgUnlock.setOnClickListener(null);
    viewImgUnlock = null;
  }
}
