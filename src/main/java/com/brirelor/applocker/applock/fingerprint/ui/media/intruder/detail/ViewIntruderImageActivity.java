/*
 * Shows one intruder photo, reusing DetailPhotoActivity's viewer with its own layout, and adds a
 * save-to-gallery action and a bottom banner ad. Saving asks for confirmation first, then passes
 * the inherited mediaObj to IntruderMvpModel.copyPhotosToGallery, which copies off the main thread
 * and shows a success toast back on it.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.intruder.detail;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.media.intruder.IntruderMvpModel;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.DetailPhotoActivity;
import com.brirelor.applocker.applock.fingerprint.utils.DialogUtils;
import com.brirelor.applocker.applock.fingerprint.utils.MyAdUtil;
import com.brirelor.applocker.applock.fingerprint.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.Vector;

public class ViewIntruderImageActivity extends DetailPhotoActivity {

  @BindView(R.id.tv_save_to_gallery)
  TextView tvSaveToGallery;
  @BindView(R.id.view_ad)
  FrameLayout viewAd;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_view_intruder_image;
  }

  @Override
  public void initViews() {
    // Runs the parent's view setup before the toolbar background and click handler are added on
    // top of it.
    super.initViews();
    toolbar.setBackGround(R.drawable.nav_bg);
    tvSaveToGallery.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onClickSaveToGallery();
      }
    });
    loadBannerAds();
  }

  private void onClickSaveToGallery() {
    DialogUtils.showConfirmDialog(this, R.string.confirm_save_intruder_image_to_gallery
        , new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Wraps the single displayed item in a one-element Vector because copyPhotosToGallery
            // takes a list.
            IntruderMvpModel
                .copyPhotosToGallery(new Vector<>(Collections.singletonList(mediaObj))
                    , new Consumer<Boolean>() {
                      @Override
                      public void accept(Boolean aBoolean) {
                        ToastUtils.show(R.string.msg_success);
                      }
                    });
          }
        });
  }

  public void loadBannerAds() {
    // Posting defers the ad load to a later message on this thread's looper, which runs after
    // initViews has returned.
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        MyAdUtil.loadBannerTo(viewAd);
      }
    });
  }
}
