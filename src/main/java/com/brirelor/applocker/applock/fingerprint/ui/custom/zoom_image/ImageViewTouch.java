package com.brirelor.applocker.applock.fingerprint.ui.custom.zoom_image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable photo page: pinch and double tap zoom, drag to pan, with single- and double-tap
 * listeners (the library's OnImageViewTouchSingleTapListener and OnImageViewTouchDoubleTapListener).
 */
public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
