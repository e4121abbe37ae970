/*
 * Pages through vault photos in a pager, one zoomable image per page loaded from each photo's URI,
 * and forwards single and double taps to an optional listener. getItemPosition always returns
 * POSITION_NONE. Every notifyDataSetChanged, including those from reloadRotatedImage and
 * refreshAllPhotos, therefore makes the pager rebuild its pages and load their images again. Pager
 * state is neither saved nor restored.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.view.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.custom.zoom_image.ImageViewTouch;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;

import java.util.Vector;

public class SlidingImageAdapter extends PagerAdapter {

  public interface ItfSlidingImageListener {
    void onDoubleTapInPhoto();

    void onTapInPhoto();
  }

  private Context mContext;

  private LayoutInflater inflater;

  /**
   * Shared with the caller, so the page count and pages follow whatever that Vector holds when the
   * pager asks.
   */
  private Vector<MediaObj> mPhotos;

  private boolean mIsRefreshAllPhotos = false;
  private int indexRotatedImage = -1;

  private ItfSlidingImageListener mListener;

  public SlidingImageAdapter(Context context, Vector<MediaObj> photos) {
    this.mContext = context;
    this.mPhotos = photos;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return mPhotos != null ? mPhotos.size() : 0;
  }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  @Override
  public Object instantiateItem(ViewGroup view, int position) {
    // The inflated layout itself is the page key returned to the pager, which isViewFromObject
    // compares against.
    View imageLayout = inflater.inflate(R.layout.sliding_photo_layout, view, false);
    assert imageLayout != null;
    ImageViewTouch imageView = imageLayout.findViewById(R.id.image);

    // The listener is checked at tap time, so setting it after pages exist still takes effect.
    imageView.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
      @Override
      public void onSingleTapConfirmed() {
        if (mListener != null) {
          mListener.onTapInPhoto();
        }
      }
    });

    imageView.setDoubleTapListener(new ImageViewTouch.OnImageViewTouchDoubleTapListener() {
      @Override
      public void onDoubleTap() {
        if (mListener != null) {
          mListener.onDoubleTapInPhoto();
        }
      }
    });

    // position must be a valid index into mPhotos at the moment the pager creates the page.
    MyViewUtils.loadPhotoFitXyNoCache(mContext, mPhotos.get(position).getUri(), imageView);

    mIsRefreshAllPhotos = false;

    view.addView(imageLayout, 0);
    return imageLayout;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view.equals(object);
  }

  @Override
  public void notifyDataSetChanged() {
    super.notifyDataSetChanged();
  }

  /**
   * Records the rotated page's index, then triggers the full page rebuild.
   */
  public void reloadRotatedImage(int position) {
    indexRotatedImage = position;
    notifyDataSetChanged();
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {
  }

  @Override
  public Parcelable saveState() {
    return null;
  }

  /**
   * Sets the refresh flag, then rebuilds every page. instantiateItem clears the flag as pages are
   * made.
   */
  public void refreshAllPhotos() {
    mIsRefreshAllPhotos = true;
    notifyDataSetChanged();
  }

  public void setItfSlidingImageListener(ItfSlidingImageListener ref) {
    this.mListener = ref;
  }

}
