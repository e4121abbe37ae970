/*
 * Holds two view animations: one shared scale pulse for clicked buttons, and a slide-up entrance
 * that makes the view visible before it moves.
 */
package com.brirelor.applocker.applock.fingerprint.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class MyAnimationUtils {
    /**
     * A short press-in of a clicked button.
     */
    public static final Animation ANIM_BTN_CLICKED = createClickAnimation();

    private static Animation createClickAnimation() {
        // Scales both axes to 90% around the view's centre (pivot 0.5 of its own size). One
        // reverse repeat shrinks it over 80 ms and grows it back over another 80 ms, 160 ms in
        // all.
        Animation animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(80);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    /**
     * Shows the view sliding up from its bottom edge.
     */
    public static void showToTop(Context context, View view) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        // Visibility is set first; otherwise a hidden view would animate unseen.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }
}
