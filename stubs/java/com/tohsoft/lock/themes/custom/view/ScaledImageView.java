// Stand-in for the lock-theme module's scaled image: written from its callers in this app.
package com.tohsoft.lock.themes.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that scales its picture to fit, keeping the aspect ratio. */
public class ScaledImageView extends ImageView {
    public ScaledImageView(Context context) {
        this(context, null);
    }

    public ScaledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }
}
