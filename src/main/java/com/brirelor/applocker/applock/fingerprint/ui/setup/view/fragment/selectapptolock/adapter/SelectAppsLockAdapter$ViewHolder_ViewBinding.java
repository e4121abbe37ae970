/*
 * Binds a row of SelectAppsLockAdapter.ViewHolder: the constructor finds the card container, note
 * text, thumbnail, name text and lock checkbox by id and stores them in the holder's fields. The
 * card container and the checkbox both get a DebouncingOnClickListener that calls the holder's
 * onClick with the clicked view, so one method handles both and tells them apart by id. unbind
 * nulls the five fields, removes both click listeners and clears target, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.selectapptolock.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

public class SelectAppsLockAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectAppsLockAdapter.ViewHolder target;

  /**
   * References to the two clickable views, held so unbind can remove their listeners.
   */
  private View view2131296424;

  private View view2131296796;

  @UiThread
  public SelectAppsLockAdapter$ViewHolder_ViewBinding(final SelectAppsLockAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cv_container, "field 'cvContainer' and method 'onClick'");
    // castView requires the found view to be a CardView; the unconverted reference is kept for the
    // listener.
    target.cvContainer = Utils.castView(view, R.id.cv_container, "field 'cvContainer'", CardView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.imvThumbnail = Utils.findRequiredViewAsType(source, R.id.imv_thumbnail, "field 'imvThumbnail'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_lock, "field 'switchLock' and method 'onClick'");
    // The checkbox must be an AppCompatCheckBox for the cast to succeed.
    target.switchLock = Utils.castView(view, R.id.switch_lock, "field 'switchLock'", AppCompatCheckBox.class);
    view2131296796 = view;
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
    SelectAppsLockAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvContainer = null;
    target.tvNote = null;
    target.imvThumbnail = null;
    target.tvName = null;
    target.switchLock = null;

    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
  }
}
