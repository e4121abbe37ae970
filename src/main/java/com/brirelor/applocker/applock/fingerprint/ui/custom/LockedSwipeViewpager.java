/*
 * Returning false from both touch hooks means the pager never intercepts or consumes a touch.
 * Drags therefore go to its pages' children, and the page changes only when code calls
 * setCurrentItem.
 */
package com.brirelor.applocker.applock.fingerprint.ui.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager the user cannot swipe; the code moves between its pages.
 */
public class LockedSwipeViewpager extends ViewPager {
    public LockedSwipeViewpager(Context context) {
        super(context);
    }

    public LockedSwipeViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
