/*
 * RelativeLayout that takes over the back key while a listener is set. Every back event is
 * consumed there, and the listener fires on key-up only when more than 200 ms have passed since
 * its last call. With no listener, back events go through normal dispatch.
 */
package com.brirelor.applocker.applock.fingerprint.ui.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class BackButtonRelativeLayout extends RelativeLayout {

    private @Nullable
    BackButtonListener mListener;
    /**
     * Starts at construction time, so a release soon after creation is swallowed. Created at t=0:
     * a release at 150 is ignored; one at 250 fires and stores 250; one at 400 is then ignored.
     */
    private long mLastBackTime = System.currentTimeMillis();

    public BackButtonRelativeLayout(Context context) {
        super(context);
    }

    public BackButtonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackButtonRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && mListener != null) {
            long now = System.currentTimeMillis();
            // Only the up event of a press counts, so the listener runs once per press.
            if (event.getAction() == KeyEvent.ACTION_UP && now - mLastBackTime > 200) {
                mLastBackTime = now;
                mListener.onBackButtonPressed();
            }
            // Down events are also consumed, so neither half of a back press reaches the parent's
            // handling.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    public void setBackButtonListener(@Nullable BackButtonListener mListener) {
        this.mListener = mListener;
    }


    public interface BackButtonListener {
        void onBackButtonPressed();
    }
}
